/*
 * Activity that searches verses for a typed word and opens the chosen match in main. Its lifecycle
 * code matches the other activities. onCreate makes processBA once per process and polls every 5
 * ms until the layout has a width. afterFirstLayout then raises globals, activity_create and
 * activity_resume, which reach the static subs at the end. _btnsearch_click queries the verses
 * table from starter's database and fills _clvmatch, building a row panel for each match with
 * _creatematchrow. _clvmatch_itemclick hands the tapped row's page and verse to starter, starts
 * main and finishes this screen. Static state such as mostCurrent, processBA, previousOne and
 * isFirst is shared by all instances and posted runnables.
 */
package com.fendanex.missMizo;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class sqlsearch extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Every static
	 * sub and runnable reaches the views through it, so it must point at a live instance when they
	 * run.
	 */
	public static sqlsearch mostCurrent;
	/**
	 * False after onCreate and true once WaitForLayout has seen a width, so afterFirstLayout is
	 * not run twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the process raises its first activity_create. It is passed to that event as
	 * the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance paused without finishing, so the next onCreate can finish it
     * without keeping that instance alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * If true, onPause raises activity_pause but keeps processBA unpaused and mostCurrent set.
     */
    public static boolean dontPause;

/**
 * Finds main through the package name plus ".main" and calls its initializeProcessGlobals
 * reflectively. Any exception is wrapped and rethrown, ending the creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // processBA is created once per process and outlives the activity instances. A later
        // instance instead finishes any earlier one still alive, so only one sqlsearch instance is
        // current.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.fendanex.missMizo", "com.fendanex.missMizo.sqlsearch");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sqlsearch).");
				p.finish();
			}
		}
        // The paused flag is cleared later, by afterFirstLayout or by a ResumeMessage.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Must precede setContentView, which Android enforces. includeTitle is false, so the
        	// title is always removed.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
        // Cleared until afterFirstLayout stores this instance's activity BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only a true result posts the first poll after 5 ms. Otherwise wl is left with
        // StarterHelper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the root layout's width is 0. It then fixes the layout
	 * params to the measured size, sets afterFirstLayout and runs it once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Returns early for a stale instance. After activity_create it checks mostCurrent again, so a
	 * newer instance that appeared during that event is not resumed twice.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.fendanex.missMizo", "com.fendanex.missMizo.sqlsearch");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Reset before the layout is loaded.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true,"CREATE", true, "com.fendanex.missMizo.sqlsearch", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals first, then activity globals, then activity_create, so each sub finds
        // its fields created.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sqlsearch) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sqlsearch) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Reflective call so the menu is rebuilt with items added during activity_create.
				// Errors are printed and ignored.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Stored until onCreateOptionsMenu turns the items into menu entries. The list stays null when
	 * no item is added.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A true hook result replaces the menu built from menuItems.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// No items gives false, and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Each click raises the lowered event name with "_click" appended.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id raises activity_actionbarhomeclick. Every other id goes to the default handler.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }
    public static Class<?> getObject() {
		return sqlsearch.class;
	}
    /**
     * Filled from subExists on the first key event and then reused.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From API 18 back is consumed at once and handled by a posted runnable. Other keys
            // raise keypress inline and reach the default handler only on a false result.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
            
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result consumes the key. False finishes the activity for back and returns
         * false for other keys.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
    @Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout there is no _activity, so an early pause raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sqlsearch) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sqlsearch) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an unfinished pause leaves this instance for the next onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs activity_resume after onResume, and only while the instance that posted it is still
     * mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sqlsearch) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One activity_permissionresult per permission, with true when its grant result is 0.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edsearch = null;
/**
 * Result list. Each item's value carries where main should jump.
 */
public b4a.example3.customlistview _clvmatch = null;
/**
 * _lbheader and _lbbody refer to the labels of the row most recently built by _creatematchrow,
 * because each LoadLayout rebinds them.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbheader = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbbody = null;
public main _main = null;
public starter _starter = null;
public books _books = null;
public chapterx _chapterx = null;
public int2rgba _colorconverter = null;
public code _code = null;
public noz _noz = null;
public imager _imager = null;
public bookmarks _bookmarks = null;
public highlights _highlights = null;
public readnotes _readnotes = null;
public settings _settings = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading "such" binds _edsearch and _clvmatch to that layout's views before any click can use
// them.
mostCurrent._activity.LoadLayout("such",mostCurrent.activityBA);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnsearch_click() throws Exception{
String _word = "";
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
String _bookname = "";
// Trimmed, so a box holding only spaces counts as empty.
_word = mostCurrent._edsearch.getText().trim();
// An empty box searches nothing and leaves the list as it is.
if (_word.length()==0) { 
if (true) return "";};
// Cleared only once a non-empty word is present, so earlier results stay on an empty search.
mostCurrent._clvmatch._clear();
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// The word is wrapped in % for both the english and local columns, so "grace" becomes "%grace%"
// and matches anywhere in either text. Rows come back ordered by page, then verse.
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery2("SELECT bookid,chapterid,verseid,page,english FROM verses WHERE english LIKE ? OR local LIKE ? ORDER BY page,verseid",new String[]{"%"+_word+"%","%"+_word+"%"})));
// Each row's value is {page, verseid}; the no-match row has "" instead.
while (_rs.NextRow()) {
// Book name by position: the bookid's index in _bookids selects the entry in _englishbooknames, so
// both lists must stay in the same order.
_bookname = BA.ObjectToString(mostCurrent._starter._englishbooknames.Get(mostCurrent._starter._bookids.IndexOf((Object)(_rs.GetString("bookid")))));
// The header reads book, chapter and verse, for example "Name 3:16". The body always shows the
// english text, even when only the local column matched.
mostCurrent._clvmatch._add(_creatematchrow(_bookname+" "+BA.NumberToString(_rs.GetInt("chapterid"))+":"+BA.NumberToString(_rs.GetInt("verseid")),_rs.GetString("english")),(Object)(new int[]{_rs.GetInt("page"),_rs.GetInt("verseid")}));
 }
;
// Counted after the loop. Zero rows adds one text item naming the word.
if (_rs.getRowCount()==0) { 
mostCurrent._clvmatch._addtextitem((Object)("NO VERSE HOLDS \""+_word+"\""),(Object)(""));
 };
// Closed after the row count is read.
_rs.Close();
return "";
}
/**
 * One result row: layout sela in a new panel as wide as the list. Loading the layout rebinds
 * _lbheader and _lbbody to this row's labels; the body grows to fit its text.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper  _creatematchrow(String _header,String _body) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
_p = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(processBA,"");
// The panel starts as wide as the list and 90 dip tall. Its final height is set below, after the
// body is measured.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._clvmatch._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
_p.LoadLayout("sela",mostCurrent.activityBA);
mostCurrent._lbheader.setText(BA.ObjectToCharSequence(_header));
mostCurrent._lbbody.setText(BA.ObjectToCharSequence(_body));
_su = new anywheresoftware.b4a.objects.StringUtils();
// The body label takes the measured height of its text at the label's current width and font.
mostCurrent._lbbody.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbbody.getObject()),BA.ObjectToCharSequence(_body)));
// Panel height is body top plus body height plus 5 dip. For example, top 30 px, text 120 px and 5
// dip at density 2 give 30 + 120 + 10 = 160 px.
_p.setHeight((int) (mostCurrent._lbbody.getTop()+mostCurrent._lbbody.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
return _p;
}
public static String  _clvmatch_itemclick(int _index,Object _value) throws Exception{
int[] _pageverse = null;
// The no-match row carries "", not an int[], so tapping it does nothing.
if (!(_value instanceof int[])) { 
if (true) return "";};
// Element 0 is the page and element 1 the verse, in the order _btnsearch_click stores them. For
// example, {42, 3} sets page 42 and jump item 2.
_pageverse = (int[]) (_value);
mostCurrent._starter._currentpage = _pageverse[(int) (0)];
// verseid is 1-based in the table, _pendingjumpitem is the 0-based item main jumps to.
mostCurrent._starter._pendingjumpitem = (int) (_pageverse[(int) (1)]-1);
// main is started and this screen finished, so going back from main does not return to the search.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for each instance, created before activity_create loads "such" into them.
mostCurrent._edsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._clvmatch = new b4a.example3.customlistview();
mostCurrent._lbheader = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbbody = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
