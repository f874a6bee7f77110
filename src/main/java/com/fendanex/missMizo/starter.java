/*
 * Runs the app's starter background service and holds the process-wide state that the rest of the
 * app reads: the open SQLite database, settings flags, the book lists, the highlight colors and
 * the shared helper-module instances. The Android lifecycle methods (onCreate, onStartCommand,
 * onTimeout, onTaskRemoved) pass their work to processBA, which raises named events such as
 * service_create and service_start. processBA finds those events in the _service_create and
 * _service_start methods further down. _service_create copies in and opens the database and loads
 * settings, book stats and colors. The static helpers _addpageverses and _maphighlightcolor must
 * not run before it, because they depend on those values and on mostCurrent.
 */
package com.fendanex.missMizo;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example3.customlistview;

public class starter extends Service{
    /**
     * Broadcast receiver that only starts the starter service, wrapping the received intent inside
     * the start intent so the service can unpack it later.
     */
    public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            // A null broadcast intent is not forwarded, so the service then starts with no
            // internal intent extra.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
        }

    }
    /**
     * Set on every onCreate, so the static helpers below always reach the latest service instance
     * and its helper-module fields.
     */
    static starter mostCurrent;
	/**
	 * Static and created only once per process, so a service that is destroyed and created again
	 * reuses the same BA and its registered subs.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // On the first creation in a process, the BA is built, main's process globals are
        // initialized and the subs are registered. Later creations skip this whole block.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.fendanex.missMizo", "com.fendanex.missMizo.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls main.initializeProcessGlobals by reflection. Any failure is rethrown as a
                // RuntimeException, which aborts onCreate before subs are loaded.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's methods in processBA.htSubs, which handleStart and raiseEvent
            // use to find handlers such as service_create and service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new ServiceHelper is made on every creation. _service_start later uses it to stop
        // automatic foreground mode.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.fendanex.missMizo.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Dispatches to _service_create, which opens the database and loads settings, so statics
        // like _fontsize are ready only after this line.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // When the starter helper reports it should not wait for layouts, the service was created
        // without a start request, so it stops itself right away.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
        // The legacy onStart entry point is routed through onStartCommand with zero flags and
        // start id, so both paths share one code path.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        // If the starter helper can run the start now, handleStart is run through the given
        // Runnable. Otherwise the start is queued until layouts are ready.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
                @Override
                public void run() {
                    handleStart(intent);
                }
            }))
        {
            // The deferred path raises service_create again before handling the start, then
            // removes the queued entry so it does not run twice.
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY tells Android not to recreate the service by itself after the process
        // is killed.
        return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Forwards the removal of the app's task to a service_taskremoved handler, which does
        // nothing here.
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        // Looks up the start handler by its lowercase event name. If none is registered, the start
        // is ignored.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // _service_start takes one parameter, so this branch runs: the raw intent is wrapped
            // in an IntentWrapper and passed along.
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
    @Override
	public void onTimeout(int startId) {
        BA.LogInfo("** Service (starter) Timeout **");
        // The timeout start id is handed to the handler in a Map under the key StartId.
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.Initialize();
        m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Logs only. Static state such as _database stays in place after the service is destroyed.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// The service cannot be bound. Callers reach it only through start intents and its static
		// members.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _ad_unit_id = "";
public static int _currentpage = 0;
public static int _resumecount = 0;
public static int _defaultcolorindex = 0;
/**
 * Shared database handle. It is created in _process_globals and opened in _service_create, and
 * every query in this class goes through it.
 */
public static anywheresoftware.b4a.sql.SQL _database = null;
/**
 * Set of highlights. It is replaced in _service_create with a set built by the b4xcollections
 * module.
 */
public static com.fendanex.missMizo.b4xset _highlightset = null;
public static boolean _redrawpage = false;
public static int _noteslistverse = 0;
public static boolean _noteslistedit = false;
public static boolean _darkmode = false;
public static int _fontsize = 0;
public static anywheresoftware.b4a.objects.collections.List _englishbooknames = null;
public static anywheresoftware.b4a.objects.collections.List _localbooknames = null;
public static anywheresoftware.b4a.objects.collections.List _chaptercounts = null;
public static anywheresoftware.b4a.objects.collections.List _bookids = null;
public static String _emptytext = "";
public static int _selectedbookindex = 0;
public static int _darkbackgroundcolor = 0;
public static int _lighttextcolor = 0;
public static int _accentcolor = 0;
public static int _counterzero = 0;
public static int _surfacecolor = 0;
public static int _bluehighlightcolor = 0;
public static int _brownhighlightcolor = 0;
public static int _redhighlightcolor = 0;
public static int _mauvehighlightcolor = 0;
public static int _greenhighlightcolor = 0;
public static int _orangehighlightcolor = 0;
public static int _plumhighlightcolor = 0;
public static int _tanhighlightcolor = 0;
public static int _counterfive = 0;
public static int _sizelimit = 0;
public static int _countersix = 0;
public static anywheresoftware.b4a.objects.collections.List _pendinglist = null;
public static anywheresoftware.b4a.objects.Timer _refreshtimer = null;
public static int _counterseven = 0;
public static int _countereight = 0;
/**
 * Scratch color array that _addpageverses refills for each verse row, with the alpha, red, green
 * and blue parts in indices 0 to 3 in the order Colors.ARGB takes them.
 */
public static int[] _backgroundrgba = null;
public static int _pendingjumpitem = 0;
public static int _lastselectedverse = 0;
public static int _languageindex = 0;
public com.fendanex.missMizo.main _main = null;
public com.fendanex.missMizo.books _books = null;
public com.fendanex.missMizo.chapterx _chapterx = null;
public com.fendanex.missMizo.int2rgba _colorconverter = null;
public com.fendanex.missMizo.code _code = null;
public com.fendanex.missMizo.noz _noz = null;
public com.fendanex.missMizo.imager _imager = null;
public com.fendanex.missMizo.bookmarks _bookmarks = null;
public com.fendanex.missMizo.highlights _highlights = null;
public com.fendanex.missMizo.readnotes _readnotes = null;
public com.fendanex.missMizo.settings _settings = null;
public com.fendanex.missMizo.sqlsearch _sqlsearch = null;
public com.fendanex.missMizo.b4xcollections _b4xcollections = null;
public com.fendanex.missMizo.httputils2service _httputils2service = null;
/**
 * Adds one styled text item to the list for each row of the verses table on the given page. Each
 * item shows optional marker icons, a bold verse number, the english text and then the local text,
 * with an optional background highlight. Requires _service_create to have run first, for
 * _database, _fontsize, the colors and mostCurrent.
 */
public static String  _addpageverses(customlistview _verselist,int _page) throws Exception{
// In dark mode the list background and default text colors are set once before any row is added.
// Each color is rebuilt from the components the converter module gives back.
if (_darkmode) {
B4XViewWrapper _listview = _verselist._asview();
_listview.setColor(Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _darkbackgroundcolor).a,
        mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _darkbackgroundcolor).r,
        mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _darkbackgroundcolor).g,
        mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _darkbackgroundcolor).b));
_verselist._defaulttextbackgroundcolor = Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _darkbackgroundcolor).a,
        mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _darkbackgroundcolor).r,
        mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _darkbackgroundcolor).g,
        mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _darkbackgroundcolor).b);
_verselist._defaulttextcolor = Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _lighttextcolor).a,
        mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _lighttextcolor).r,
        mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _lighttextcolor).g,
        mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _lighttextcolor).b);
}
// The page number is an int turned into text, so the query holds only a number.
String _query = "SELECT * FROM verses WHERE page = " + Common.SmartStringFormatter("", _page);
SQL.ResultSetWrapper _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _database.ExecQuery(_query));
while (_rs.NextRow()) {
// A verse counts as bookmarked when its bookmark column is not 0.
boolean _hasbookmark = _rs.GetInt("bookmark") != 0;
// A bgcolor of 0 means no highlight, so a stored color equal to 0 can never show as a highlight.
boolean _hashighlight = _rs.GetInt("bgcolor") != 0;
// A note counts only when the versenote text is not empty.
boolean _hasnote = _rs.GetString("versenote").length() != 0;
CSBuilder _cs = new CSBuilder();
_cs.Initialize();
// the first-line indent depends on how many icons precede the verse number
if (_hasnote && _hasbookmark) {
// With both icons the margin is 0 dip, because the two icons already take up the first-line space.
// With neither icon the first line is indented 25 dip, and with one icon 20 dip. The second value,
// 0, is the indent of the following lines.
Common.CallSubNew3(processBA, getObject(), "AddLeadingMarginSpan", _cs, new int[]{Common.DipToCurrent(0), Common.DipToCurrent(0)});
} else if (!_hasnote && !_hasbookmark) {
Common.CallSubNew3(processBA, getObject(), "AddLeadingMarginSpan", _cs, new int[]{Common.DipToCurrent(25), Common.DipToCurrent(0)});
} else {
Common.CallSubNew3(processBA, getObject(), "AddLeadingMarginSpan", _cs, new int[]{Common.DipToCurrent(20), Common.DipToCurrent(0)});
}
// Splits the stored bgcolor into its parts. In dark mode these are joined again below so the color
// can be mapped.
_backgroundrgba = mostCurrent._colorconverter._converter_colortoargbarray(processBA, _rs.GetInt("bgcolor"));
if (_hasbookmark && _hasnote) {
if (_darkmode) {
// Icon size is limited to 18. For example, _fontsize 14 gives 16 and _fontsize 20 gives 18. In
// dark mode the icons use the accent color, and in light mode a fixed color.
_cs.Size((int) Common.Min(18, _fontsize + 2)).VerticalAlign(Common.DipToCurrent(1))
        .Color(Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _accentcolor).a,
                mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _accentcolor).r,
                mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _accentcolor).g,
                mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _accentcolor).b))
        .Typeface(TypefaceWrapper.getFONTAWESOME())
        .Append(BA.ObjectToCharSequence(Common.Chr(61486))).Append(BA.ObjectToCharSequence("\t"))
        .Append(BA.ObjectToCharSequence(Common.Chr(61788))).Pop().Pop().Pop()
        .Append(BA.ObjectToCharSequence("\t")).PopAll();
} else {
// Same icon pair as the dark branch, differing only in the fixed color passed to Color.
_cs.Size((int) Common.Min(18, _fontsize + 2)).VerticalAlign(Common.DipToCurrent(1)).Color(-16744320)
        .Typeface(TypefaceWrapper.getFONTAWESOME())
        .Append(BA.ObjectToCharSequence(Common.Chr(61486))).Append(BA.ObjectToCharSequence("\t"))
        .Append(BA.ObjectToCharSequence(Common.Chr(61788))).Pop().Pop().Pop()
        .Append(BA.ObjectToCharSequence("\t")).PopAll();
}
} else if (_hasbookmark) {
if (_darkmode) {
_cs.Size((int) Common.Min(18, _fontsize + 2)).VerticalAlign(Common.DipToCurrent(1))
        .Color(Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _accentcolor).a,
                mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _accentcolor).r,
                mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _accentcolor).g,
                mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _accentcolor).b))
        .Typeface(TypefaceWrapper.getFONTAWESOME())
        .Append(BA.ObjectToCharSequence(Common.Chr(61486))).Pop().Pop().Pop()
        .Append(BA.ObjectToCharSequence("\t")).PopAll();
} else {
_cs.Size((int) Common.Min(18, _fontsize + 2)).VerticalAlign(Common.DipToCurrent(1)).Color(-16744320)
        .Typeface(TypefaceWrapper.getFONTAWESOME())
        .Append(BA.ObjectToCharSequence(Common.Chr(61486))).Pop().Pop().Pop()
        .Append(BA.ObjectToCharSequence("\t")).PopAll();
}
} else if (_hasnote) {
if (_darkmode) {
_cs.Size((int) Common.Min(18, _fontsize + 2)).VerticalAlign(Common.DipToCurrent(1))
        .Color(Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _accentcolor).a,
                mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _accentcolor).r,
                mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _accentcolor).g,
                mostCurrent._colorconverter._converter_colortoargbcolor(processBA, _accentcolor).b))
        .Typeface(TypefaceWrapper.getFONTAWESOME())
        .Append(BA.ObjectToCharSequence(Common.Chr(61788))).Pop().Pop().Pop()
        .Append(BA.ObjectToCharSequence("\t")).PopAll();
} else {
_cs.Size((int) Common.Min(18, _fontsize + 2)).VerticalAlign(Common.DipToCurrent(1)).Color(-16744320)
        .Typeface(TypefaceWrapper.getFONTAWESOME())
        .Append(BA.ObjectToCharSequence(Common.Chr(61788))).Pop().Pop().Pop()
        .Append(BA.ObjectToCharSequence("\t")).PopAll();
}
}
// For a highlighted verse the trailing space goes inside the bold, colored verse-number span.
if (_hashighlight) {
_cs.Size(_fontsize).Bold().Color(-3980481).Append(BA.ObjectToCharSequence(_rs.GetInt("verseid")))
        .Append(BA.ObjectToCharSequence(" ")).PopAll();
} else {
// For an unhighlighted verse the space is added after PopAll, so it carries no styling.
_cs.Size(_fontsize).Bold().Color(-3980481).Append(BA.ObjectToCharSequence(_rs.GetInt("verseid")))
        .PopAll().Append(BA.ObjectToCharSequence(" "));
}
if (_hashighlight) {
if (_darkmode) {
// use the dark-mode variant of the highlight color
int[] _mapped = mostCurrent._colorconverter._converter_colortoargbarray(processBA, _maphighlightcolor(Colors.ARGB(_backgroundrgba[0], _backgroundrgba[1], _backgroundrgba[2], _backgroundrgba[3])));
_cs.BackgroundColor(Colors.ARGB(_mapped[0], _mapped[1], _mapped[2], _mapped[3]));
} else {
_cs.BackgroundColor(Colors.ARGB(_backgroundrgba[0], _backgroundrgba[1], _backgroundrgba[2], _backgroundrgba[3]));
}
// The background color span opened above stays open until the final PopAll, so it covers the
// english text, the blank line and the local text. The local text is bold and one size smaller
// than _fontsize.
_cs.Size(_fontsize).Append(BA.ObjectToCharSequence(_rs.GetString("english"))).Pop()
        .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n")).Bold()
        .Size(_fontsize - 1).Append(BA.ObjectToCharSequence(_rs.GetString("local"))).PopAll();
} else {
_cs.Size(_fontsize).Append(BA.ObjectToCharSequence(_rs.GetString("english"))).Pop()
        .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n")).Bold()
        .Size(_fontsize - 1).Append(BA.ObjectToCharSequence(_rs.GetString("local"))).PopAll();
}
// This newline comes after PopAll, so it sits outside every span, including the highlight
// background.
_cs.Append(BA.ObjectToCharSequence("\n"));
// The page number is passed as the item's value, so each item added by one call carries the same
// page.
_verselist._addtextitem(_cs.getObject(), _page);
}
// The result set is closed only after the loop ends, so an exception thrown while building a row
// leaves it open.
_rs.Close();
return "";
}
/**
 * Builds a LeadingMarginSpan.Standard with _margins[0] as the first-line indent and _margins[1] as
 * the indent of the following lines, then opens it on the given CSBuilder. The caller's later
 * PopAll closes it, so it covers the whole verse item. _margins must hold at least two values.
 */
public static String  _addleadingmarginspan(Object _cs,int[] _margins) throws Exception{
anywheresoftware.b4j.object.JavaObject _span = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_span = new anywheresoftware.b4j.object.JavaObject();
_span.InitializeNewInstance("android.text.style.LeadingMarginSpan.Standard",new Object[]{(Object)(_margins[(int) (0)]),(Object)(_margins[(int) (1)])});
_jo = new anywheresoftware.b4j.object.JavaObject();
// Wraps the raw CSBuilder object so its open method can be called by name with a span it does not
// build itself.
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, _cs);
_jo.RunMethod("open",new Object[]{_span.getObject()});
return "";
}
/**
 * Reads every row of the stats table and appends the english name, local name, chapter count and
 * book id of each row at the same index of four parallel lists. The lists must already be
 * initialized. Nothing here clears them, so callers reinitialize them before loading again, as
 * _service_create does.
 */
public static String  _loadbookstats() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rsbooks = null;
String _englishbookname = "";
String _localbookname = "";
String _bookid = "";
int _chaptercount = 0;
_rsbooks = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Reads the shared _database field directly. It must be open by this point.
_rsbooks = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_rsbooks, starter._database.ExecQuery("SELECT * FROM stats"));
while (_rsbooks.NextRow()) {
_englishbookname = _rsbooks.GetString("englishname");
_localbookname = _rsbooks.GetString("localname");
_chaptercount = _rsbooks.GetInt("chapters");
_bookid = _rsbooks.GetString("bookid");
_englishbooknames.Add((Object)(_englishbookname));
_localbooknames.Add((Object)(_localbookname));
_chaptercounts.Add((Object)(_chaptercount));
_bookids.Add((Object)(_bookid));
 }
;
_rsbooks.Close();
return "";
}
/**
 * Turns a stored light-mode highlight color into its dark-mode color. It returns _c unchanged when
 * the color matches none of the eight known values.
 */
public static int  _maphighlightcolor(int _c) throws Exception{
int _mappedcolor = 0;
int _lblue = 0;
int _lyellow = 0;
int _lsalmon = 0;
int _mintgreen = 0;
int _ltan = 0;
// The default result is the input itself, so any color not listed is passed through unchanged.
_mappedcolor = _c;
_lblue = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (176),(int) (224),(int) (230));
_lyellow = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (240),(int) (230),(int) (140));
_lsalmon = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (233),(int) (150),(int) (122));
_mintgreen = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (255),(int) (127));
_ltan = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (139),(int) (69),(int) (19));
// switchObjectToInt gives the index of the first listed value equal to _c. For example, _c equal
// to ARGB(150,240,230,140) matches index 1 and returns _brownhighlightcolor, and _c equal to
// -2572328 matches index 6 and returns _plumhighlightcolor.
switch (BA.switchObjectToInt(_c,_lblue,_lyellow,_lsalmon,_mintgreen,_ltan,-18751,-2572328,-6972)) {
case 0: {
_mappedcolor = _bluehighlightcolor;
 break; }
case 1: {
_mappedcolor = _brownhighlightcolor;
 break; }
case 2: {
_mappedcolor = _redhighlightcolor;
 break; }
case 3: {
_mappedcolor = _greenhighlightcolor;
 break; }
case 4: {
_mappedcolor = _orangehighlightcolor;
 break; }
case 5: {
_mappedcolor = _mauvehighlightcolor;
 break; }
case 6: {
_mappedcolor = _plumhighlightcolor;
 break; }
case 7: {
_mappedcolor = _tanhighlightcolor;
 break; }
default: {
// no match: keep the original color
 break; }
}
;
// When the switch runs before _service_create has set the dark colors, each matching branch
// returns 0.
return _mappedcolor;
}
/**
 * Gives every process global its starting value. Most are zeroed or given new empty objects.
 * _resumecount starts at 3, _defaultcolorindex at 1 and _sizelimit at 5. The lists built here are
 * initialized later in _service_create, and _pendinglist and _refreshtimer are not initialized
 * anywhere shown.
 */
public static String  _process_globals() throws Exception{
// Starts as an empty array. _addpageverses replaces it before reading any index.
_backgroundrgba = new int[(int) (0)];
_currentpage = 0;
_ad_unit_id = main.decodeString(new byte[]{}, 653722);
_resumecount = (int) (3);
_defaultcolorindex = (int) (1);
_database = new anywheresoftware.b4a.sql.SQL();
_highlightset = new com.fendanex.missMizo.b4xset();
_redrawpage = false;
_noteslistverse = 0;
_noteslistedit = false;
_darkmode = false;
_fontsize = 0;
_englishbooknames = new anywheresoftware.b4a.objects.collections.List();
_localbooknames = new anywheresoftware.b4a.objects.collections.List();
_chaptercounts = new anywheresoftware.b4a.objects.collections.List();
_bookids = new anywheresoftware.b4a.objects.collections.List();
_emptytext = "";
_selectedbookindex = (int) (0);
_darkbackgroundcolor = 0;
_lighttextcolor = 0;
_accentcolor = 0;
_counterzero = (int) (0);
_surfacecolor = (int) (0);
_bluehighlightcolor = 0;
_brownhighlightcolor = 0;
_redhighlightcolor = 0;
_mauvehighlightcolor = 0;
_greenhighlightcolor = 0;
_orangehighlightcolor = 0;
_plumhighlightcolor = 0;
_tanhighlightcolor = 0;
_counterfive = (int) (0);
_sizelimit = (int) (5);
_countersix = (int) (0);
_pendinglist = new anywheresoftware.b4a.objects.collections.List();
_refreshtimer = new anywheresoftware.b4a.objects.Timer();
_counterseven = (int) (0);
_countereight = (int) (0);
_pendingjumpitem = (int) (0);
_lastselectedverse = (int) (0);
_languageindex = (int) (0);
return "";
}
/**
 * Handles service_create: prepares the database file, opens it and loads settings, book stats,
 * colors and the highlight set, in that order. It can run more than once, for example on the
 * deferred start path, so the steps here are written to be repeated.
 */
public static String  _service_create() throws Exception{
String _databasename = "";
String _databasefolder = "";
_databasefolder = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// delete the obsolete database files if present
_databasename = "bible.db";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_databasefolder,_databasename)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_databasefolder,_databasename);
 };
_databasename = "bible2.db";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_databasefolder,_databasename)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_databasefolder,_databasename);
 };
// The asset copy is made only when the file is missing, so an existing copy in internal storage is
// kept.
_databasename = "paprika.db";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_databasefolder,_databasename))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_databasename,_databasefolder,_databasename);
 };
// The file is opened only once per process. The False argument means Initialize does not create a
// database that is missing.
if (anywheresoftware.b4a.keywords.Common.Not(_database.IsInitialized())) { 
_database.Initialize(_databasefolder,_databasename,anywheresoftware.b4a.keywords.Common.False);
 };
// Settings come from row 1 of the settings table. The text result is parsed as a number, so a
// darkmode value of 1.0 or 1 is true and 0 is false.
_darkmode = BA.ObjectToBoolean((int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT darkmode FROM settings WHERE rowid = 1"))) != 0);
_fontsize = (int) (Double.parseDouble(_database.ExecQuerySingleResult("SELECT fontsize FROM settings WHERE rowid = 1")));
// Each of the four lists is initialized again here, which empties any entries left from an earlier
// run before _loadbookstats appends to them.
_englishbooknames.Initialize();
_localbooknames.Initialize();
_chaptercounts.Initialize();
_bookids.Initialize();
_loadbookstats();
// These colors are only set after the book stats load. _addpageverses and _maphighlightcolor read
// them, so calls made before this point see 0.
_darkbackgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (20),(int) (20),(int) (20));
_lighttextcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (230),(int) (230),(int) (230));
_accentcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (88),(int) (255),(int) (255));
_counterzero = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (15),(int) (0),(int) (0));
_surfacecolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (20),(int) (20),(int) (20));
_bluehighlightcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (221),(int) (13),(int) (59),(int) (67));
_brownhighlightcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (62),(int) (37),(int) (1));
_redhighlightcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (185),(int) (75),(int) (13),(int) (13));
_greenhighlightcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (211),(int) (4),(int) (78),(int) (4));
_orangehighlightcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (158),(int) (77),(int) (22));
_mauvehighlightcolor = (int) (-7380376);
_plumhighlightcolor = (int) (-9286798);
_tanhighlightcolor = (int) (-6718630);
// Replaces the set created in _process_globals with a new set from the b4xcollections module, so
// any earlier highlight entries are dropped.
_highlightset = mostCurrent._b4xcollections._newset(processBA);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Handles service_start by leaving automatic foreground mode through the helper made in onCreate.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Catches uncaught application errors for the whole process and always returns true.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
}
