/*
 * A paged verse reader's main screen: an Android activity that runs the BA runtime, passes its
 * lifecycle, menu, key and permission callbacks on as BA events and hooks, and holds the handlers
 * those events reach. After the first layout pass it builds a drawer with an eight-entry menu and
 * fills a view pager with 1189 empty pages, each of which loads its verse list only when the pager
 * asks for it. Reading state lives on the starter object: current page, selected verses in
 * highlightset, pending jump item and the SQL database. The handlers therefore run in a fixed
 * order: globals, then activity_create, then activity_resume and page-change events. An
 * interstitial ad is loaded at counted intervals and shown on pause only when the user left for
 * another screen of the app.
 */
package com.fendanex.missMizo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example3.customlistview;
import b4a.util.BClipboard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set; every static handler below reaches its views through it.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once the first measured layout is seen, and reset in each onCreate, so
	 * afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to that
	 * handler as firsttime.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run every module's process globals only once per process.
     */
    private static boolean processGlobalsRun = false;
    /**
     * Key parts cached by decodeString: slots 0 to 2 are filled on the first call only, and slot 3
     * is rewritten on every call.
     */
    private static byte[][] decodeKeys;
    BALayout layout;
	/**
	 * Process-wide runtime, built by the first onCreate and reused by every later instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime; it stays null until afterFirstLayout, which lets onResume tell a first
	 * creation from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem; while it is null, onCreateOptionsMenu shows no items.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so a newer onCreate can finish
     * it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves the runtime
     * unpaused.
     */
    public static boolean dontPause;
    public static B4XViewWrapper.XUI xui;
    /**
     * Counts verse shares between ad loads; _process_globals starts it at 3, so the first share
     * loads an ad.
     */
    public static int _interstitialcounter;
    public Common __c = null;
public b4xdrawer _drawer = null;
public bctextengine _texteng = null;
public bbscrollinglabel _bbscrollinglabel1 = null;
public PanelWrapper _pnlspinner = null;
public customlistview _clvmenu = null;
public asviewpager _asviewpager1 = null;
public customlistview _customlistview1 = null;
public PanelWrapper _pnlaction = null;
public PanelWrapper _pnlpopup = null;
public LabelWrapper _lbhighlightazure = null;
public LabelWrapper _lbhighlightgreen = null;
public LabelWrapper _lbhighlightsalmon = null;
public LabelWrapper _lbhighlightyellow = null;
public LabelWrapper _lblitepink = null;
public LabelWrapper _lbbisque = null;
public LabelWrapper _lbthistle = null;
public LabelWrapper _lblitesea = null;
public BClipboard _clipboard = null;
/**
 * ARGB value last written by a highlight choice; _globals resets it to transparent.
 */
public static int _highlightcolor = 0;
/**
 * Parameter order is bgcolor, dateticks, verseid, page; every ExecNonQuery2 call in
 * _lbhighlights_click builds its list in that order.
 */
public static String _updatehighlightsql = "";
/**
 * The list of the page the user last tapped. Item clicks and redraws on resume set it, and
 * bookmark and highlight actions clear and refill it.
 */
public customlistview _verselist = null;
/**
 * The list of the page reached by a pending jump; _setpanelcolor flashes a row in it.
 */
public customlistview _currentpagelist = null;
/**
 * Collects each lazily built page list while a jump is pending; nothing here reads it back.
 */
public List _verseidlist = null;
/**
 * Ticks of the TimerX refresh timer, counted from 0 up to 5.
 */
public static int _timerticks = 0;
/**
 * Page read from settings row 1 at creation; the "last closed" menu entry jumps to it.
 */
public static int _lastclosedpage = 0;
/**
 * Once set by a first back press, the next back press makes the key handler return false, which
 * finishes the activity.
 */
public static boolean _backpressedonce = false;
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
public sqlsearch _sqlsearch = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
/**
 * Set just before another screen of the app is started, and cleared on resume. activity_pause
 * shows the interstitial only while it is true.
 */
public static boolean _openingscreen = false;

/**
 * Polls every 5 ms until the root layout has a width. It then fixes the layout parameters to the
 * measured size and calls afterFirstLayout.
 */
static class WaitForLayout implements Runnable {

	@Override
	public void run() {
		// Stops when the layout was already handled, or when no instance is current because it
		// paused or was replaced.
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		// A width of zero means the first layout pass has not happened yet, so the check is posted
		// again.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Copies the measured height and width into the layout parameters, so the root keeps the
		// size found on the first pass.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
    /**
     * Cached results of subExists; they stay null until the first key event of each kind.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * Makes or reuses the process runtime, sets a bare BALayout as content and starts polling for the
 * first layout; no BA event is raised until that poll succeeds.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is null only for the first instance in the process. That is when the runtime
		// is built, its subs are loaded and the display density is handed to BALayout.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.fendanex.missMizo", "com.fendanex.missMizo.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// For a later instance, an earlier one that paused without finishing is finished, so
			// only one stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The runtime counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The window feature is requested before setContentView, as Android requires.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
        // Drops the old instance's activity runtime until afterFirstLayout builds a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is passed to the starter helper; the poll is posted from here only when the helper
        // returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Builds the activity runtime and activity wrapper, then raises globals, activity_create and
	 * activity_resume in that order. It returns early when this instance is no longer current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.fendanex.missMizo", "com.fendanex.missMizo.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so views made for this instance start from zero.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the create step is raised as events and the wrapper is set up again for
        // the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.fendanex.missMizo.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then _globals, because activity_create reads the view
        // wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because mostCurrent can change while activity_create runs. Resume is
		// raised only if this instance is still in front.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later, so the menu is
        // rebuilt with the items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are only collected here; onCreateOptionsMenu turns them into Android menu entries.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the Android menu from menuItems, unless a hook handles it first. An absent or empty
	 * list shows no items, and each added item fires "<event>_click".
	 */
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when a handler for its
            // click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
               Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                   getClass().getMethod("getActionBar").invoke(this), true);
            }
            }
        catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so bar items show in the
				        // action bar when there is space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with the runtime's locale before being bound, so
			// handler lookup does not depend on how the item's name is cased.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is turned into activity_actionbarhomeclick; all other items fall
        // through to the framework.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }
    @Override
     public boolean onPrepareOptionsMenu(Menu menu) {
    	super.onPrepareOptionsMenu(menu);
    	processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    	return true;
    	
    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, which saves a dispatch on every focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as sender, and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * A hook gets the key first, then activity_keypress if it exists, and only keys left unhandled
	 * reach the framework.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, back is consumed at once and handled on a posted message. The
            // handler's answer then decides whether runDirectly finishes the activity. All other
            // keys are decided right away.
            if (keyCode == KeyCodes.KEYCODE_BACK &&
            		Build.VERSION.SDK_INT >= 18) {
            	HandleKeyDelayed hk = new HandleKeyDelayed();
            	hk.kc = keyCode;
            	BA.handler.post(hk);
            	return true;
            }
            else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress for one key code, either directly or from a posted message for back.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means consumed. A false result for back finishes the activity.
			// Trace with _activity_keypress: the first back returns true and shows a toast, the
			// second returns false and finish is called.
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Same as onKeyDown for key release, but with no special case for back and no finishing.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// The new intent is stored, so getIntent returns the latest one to the hook and to later
		// code.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with the isFinishing flag as userClosed, and marks the runtime paused
     * unless dontPause is set.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // A null wrapper means afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are closed before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the event is raised but the instance stays current and the runtime
        // stays active.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance left alive is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the reference, so a later onCreate has no earlier instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted, so it runs after onResume returns and only if this
        	// instance is still current then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued message does not keep a closed instance alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			main current = mostCurrent;
			// Skips the resume when another instance became current or the activity paused before
			// the message ran.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current != mostCurrent)
            	return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The runtime gets the full result first, then the hook receives only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	
	private static void initializeGlobals() {
		// Raises the globals sub, which rebuilds this instance's view wrappers and per-activity
		// state.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one event per permission. A grant result of 0 is PERMISSION_GRANTED, so the
        // second argument is true for granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * True when at least one of the ten listed activities has a current instance. The ORs never stop
 * early, so every one is checked.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (books.mostCurrent != null);
vis = vis | (chapterx.mostCurrent != null);
vis = vis | (noz.mostCurrent != null);
vis = vis | (imager.mostCurrent != null);
vis = vis | (bookmarks.mostCurrent != null);
vis = vis | (highlights.mostCurrent != null);
vis = vis | (readnotes.mostCurrent != null);
vis = vis | (settings.mostCurrent != null);
vis = vis | (sqlsearch.mostCurrent != null);
return vis;}

/**
 * Runs the create logic as a resumable sub with a null parent; the sub reaches all state through
 * mostCurrent and static fields.
 */
public static void _activity_create(final boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine. State 0 sets up the drawer and menu. States 1, 5, 3 and 6 form a loop that adds
 * one empty pager page per index from 0 to 1188, 1189 in all. State 4 sleeps for 0 ms, and state 7
 * reloads the pager and reads the last closed page.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
int _page = 0;
PanelWrapper _xpnl = null;
int step;
int limit;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The drawer is built over the activity view, with its side panel set to 80% of the screen width.
mostCurrent._drawer._initialize(mostCurrent.activityBA,main.getObject(),"Drawer",(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(mostCurrent._activity.getObject()))),Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
// These layouts fill the view fields used below, such as pnlspinner, clvmenu and asviewpager1, so
// they must load before those fields are touched.
mostCurrent._drawer._getcenterpanel().LoadLayout("Layout",mostCurrent.activityBA);
mostCurrent._drawer._getcenterpanel().LoadLayout("toolkid",mostCurrent.activityBA);
mostCurrent._drawer._getleftpanel().LoadLayout("aside",mostCurrent.activityBA);
mostCurrent._texteng._initialize(mostCurrent.activityBA,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(mostCurrent._pnlspinner.getObject()))));
mostCurrent._bbscrollinglabel1._settextengine(mostCurrent._texteng);
// Needs clvmenu from the "aside" layout loaded just above.
_buildmenuitems();
// Initialized before any page can load lazily, because lazy loading may add to this list.
mostCurrent._verseidlist.Initialize();
break;

case 1:
// pages 0 to 1188
this.state = 4;
step = 1;
limit = 1188;
// The loop starts at 0 and runs while page is at most limit. After page 1188 is added, page
// becomes 1189, state 5 fails its test and control goes to state 4.
_page = 0;
this.state = 5;
break;

case 3:
this.state = 6;
_xpnl = new PanelWrapper();
_xpnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(B4XViewWrapper.XUI.CreatePanel(processBA,"").getObject())));
// Each empty page is sized to match the pager's current page view.
_xpnl.SetLayoutAnimated(0,0,0,mostCurrent._asviewpager1._getcurrentpageview().getWidth(),mostCurrent._asviewpager1._getcurrentpageview().getHeight());
// The page index is stored with the page, and lazy loading later receives it as _page.
mostCurrent._asviewpager1._addpage((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_xpnl.getObject()))),_page);
break;

case 4:
this.state = -1;
// Sleep(0) hands control back to the message queue. The sub resumes later in state 7, after layout
// work queued by the loop has run.
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 7;
return;

case 5:
this.state = 4;
if ((step > 0 && _page <= limit) || (step < 0 && _page >= limit)) this.state = 3;
break;

case 6:
this.state = 5;
_page = _page + step;
break;

case 7:
this.state = -1;
mostCurrent._asviewpager1._reload();
// The stored text value is parsed as a double, then truncated to an int page index.
_lastclosedpage = (int)(Double.parseDouble(mostCurrent._starter._database.ExecQuerySingleResult("SELECT lastpage FROM settings WHERE rowid = 1")));
break;
            }
        }
    }
}
/**
 * The first back press only arms _backpressedonce and shows a toast. Any later back press returns
 * false, and HandleKeyDelayed then finishes the activity. Other keys return false and go to the
 * framework.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (_backpressedonce) { 
return false;}
_backpressedonce = Common.True;
Common.ToastMessageShow(BA.ObjectToCharSequence("Press Again To Exit"),Common.False);
return Common.True;
 }
return Common.False;
}
/**
 * On a user close, the current page is saved to settings row 1 and starter's page is reset to 0.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._starter._database.ExecNonQuery("UPDATE settings SET lastpage="+Common.SmartStringFormatter("",(Object)(mostCurrent._starter._currentpage))+" WHERE rowid=1");
mostCurrent._starter._currentpage = (int) (0);
 };
// The ad is shown only when the pause came from opening another screen of the app and an ad is
// already loaded.
if (_openingscreen && mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show(mostCurrent.activityBA);
 };
return "";
}
/**
 * Restores the saved page, re-runs the page change logic, applies dark colors, redraws a marked
 * page and counts resumes toward an ad load.
 */
public static String  _activity_resume() throws Exception{
_openingscreen = Common.False;
mostCurrent._asviewpager1._setcurrentpage(mostCurrent._starter._currentpage);
// Called directly because setting the page may not fire PageChanged, and the title and panels must
// still be updated.
_asviewpager1_pagechanged(mostCurrent._starter._currentpage);
if (mostCurrent._starter._darkmode) { 
mostCurrent._activity.setColor(mostCurrent._starter._darkbackgroundcolor);
_applycolors();
 };
if (mostCurrent._starter._redrawpage) { 
// The page's list is found through the tag of the panel's first view, which lazy loading set to
// the list itself.
mostCurrent._verselist = (customlistview)(mostCurrent._asviewpager1._getviewpanel()._getpanel(mostCurrent._starter._currentpage).GetView((int) (0)).getTag());
mostCurrent._verselist._clear();
mostCurrent._starter._addpageverses(mostCurrent._verselist,mostCurrent._starter._currentpage);
mostCurrent._starter._redrawpage = Common.False;
 };
// Example: counts of 4 and 8 trigger an ad load; 5, 6 and 7 do not.
mostCurrent._starter._resumecount = (int) (mostCurrent._starter._resumecount+1);
// the interstitial ad is prepared when the resume count, shared with imager, is a multiple of four
if (mostCurrent._starter._resumecount%4==0) { 
if (Common.Not(mostCurrent._iad.IsInitialized())) { 
mostCurrent._iad.Initialize(mostCurrent.activityBA,"Iad",mostCurrent._starter._ad_unit_id);
 };
if (Common.Not(mostCurrent._iad.getReady())) { 
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
 };
 };
return "";
}
/**
 * Called by the pager when a page first needs content. It loads the "clv" layout into that page
 * and fills the list with that page's verses.
 */
public static String  _asviewpager1_lazyloadingaddcontent(B4XViewWrapper _xview,Object _page) throws Exception{
customlistview _list = null;
_xview.LoadLayout("clv",mostCurrent.activityBA);
// Each load rebinds customlistview1 to the new page's list, so the list is saved in its own view's
// tag for later lookup by page.
_list = mostCurrent._customlistview1;
_list._asview().setTag((Object)(_list));
// Only while a jump is pending is the new list also collected in verseidlist.
if (mostCurrent._starter._pendingjumpitem>0) { 
mostCurrent._verseidlist.Add((Object)(_list));
 };
mostCurrent._starter._addpageverses(_list,(int) (BA.ObjectToNumber(_page)));
return "";
}
/**
 * Runs the page change logic as a resumable sub, so its 1500 ms wait does not block the caller.
 */
public static void _asviewpager1_pagechanged(int _index) throws Exception{
ResumableSub_ASViewPager1_PageChanged rsub = new ResumableSub_ASViewPager1_PageChanged(null,_index);
rsub.resume(processBA, null);
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._drawer._setleftopen(Common.True);
return "";
}
public static String  _btnsearch_click() throws Exception{
// Setting the flag before starting another screen allows the interstitial to show in
// activity_pause.
_openingscreen = Common.True;
Common.StartActivity(processBA,(Object)(sqlsearch.getObject()));
return "";
}
public static String  _btnspinner_click() throws Exception{
_openingscreen = Common.True;
Common.StartActivity(processBA,(Object)(books.getObject()));
return "";
}
public static String  _btntool_click() throws Exception{
int _tag = 0;
String _sql = "";
// Each toolbar button carries a tag that picks its action: 1 toggles the bookmark, 2 toggles the
// popup, 3 opens imager.
_tag = (int) (BA.ObjectToNumber(((ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(mostCurrent.activityBA))).getTag()));
switch (_tag) {
case 1: {
// Toggles the bookmark of the last selected verse on the current page, then clears the selection
// and redraws the list.
if (_isbookmarked(mostCurrent._starter._database,mostCurrent._starter._currentpage,mostCurrent._starter._lastselectedverse)) { 
_sql = "UPDATE verses SET bookmark = 0 WHERE page="+Common.SmartStringFormatter("",(Object)(mostCurrent._starter._currentpage))+" AND verseid="+Common.SmartStringFormatter("",(Object)(mostCurrent._starter._lastselectedverse));
 }else {
_sql = "UPDATE verses SET bookmark = 1 WHERE page="+Common.SmartStringFormatter("",(Object)(mostCurrent._starter._currentpage))+" AND verseid="+Common.SmartStringFormatter("",(Object)(mostCurrent._starter._lastselectedverse));
 };
mostCurrent._starter._database.ExecNonQuery(_sql);
mostCurrent._starter._highlightset._clear();
mostCurrent._pnlaction.setVisible(Common.False);
mostCurrent._verselist._clear();
mostCurrent._starter._addpageverses(mostCurrent._verselist,mostCurrent._starter._currentpage);
 break; }
case 2: {
// Shows the popup when it is hidden and hides it when it is shown.
mostCurrent._pnlpopup.setVisible(Common.Not(mostCurrent._pnlpopup.getVisible()));
 break; }
case 3: {
_openingscreen = Common.True;
Common.StartActivity(processBA,(Object)(imager.getObject()));
// The list is redrawn straight after the start request, while this activity is still running.
mostCurrent._verselist._clear();
mostCurrent._starter._addpageverses(mostCurrent._verselist,mostCurrent._starter._currentpage);
 break; }
}
;
return "";
}
/**
 * Builds the scrolling title from the page's book and chapter. The page's bookid is looked up by
 * index in starter's id list, and that index then picks the English and local names.
 */
public static String  _updatetitle(int _page) throws Exception{
String _sql = "";
String _bookid = "";
int _bookindex = 0;
String _bookname = "";
String _localbookname = "";
int _chapternumber = 0;
// A page is looked up with DISTINCT, and ExecQuerySingleResult keeps only the first value, so a
// page spanning two books shows the first one returned.
_sql = "SELECT DISTINCT bookid FROM verses WHERE page="+Common.SmartStringFormatter("",(Object)(_page));
_bookid = mostCurrent._starter._database.ExecQuerySingleResult(_sql);
_bookindex = mostCurrent._starter._bookids.IndexOf((Object)(_bookid));
_bookname = BA.ObjectToString(mostCurrent._starter._englishbooknames.Get(_bookindex));
_localbookname = BA.ObjectToString(mostCurrent._starter._localbooknames.Get(_bookindex));
_chapternumber = (int)(Double.parseDouble(mostCurrent._starter._database.ExecQuerySingleResult("SELECT DISTINCT chapterid FROM verses WHERE page="+Common.SmartStringFormatter("",(Object)(_page)))));
// Both names appear with the same chapter number, with runs of spaces as gaps for the scrolling
// label.
mostCurrent._bbscrollinglabel1._settext(_bookname+" "+BA.NumberToString(_chapternumber)+"                             "+_localbookname+"  "+BA.NumberToString(_chapternumber)+"               ");
return "";
}
/**
 * Positions follow the eight menu entries from _buildmenuitems: bookmarks, highlights, notes,
 * settings, day/night, share, rate and last closed.
 */
public static String  _clvmenu_itemclick(int _position,Object _value) throws Exception{
IntentWrapper _int = null;
String _message = "";
switch (_position) {
case 0: {
_openingscreen = Common.True;
Common.StartActivity(processBA,(Object)(bookmarks.getObject()));
 break; }
case 1: {
_openingscreen = Common.True;
Common.StartActivity(processBA,(Object)(highlights.getObject()));
 break; }
case 2: {
_openingscreen = Common.True;
Common.StartActivity(processBA,(Object)(readnotes.getObject()));
 break; }
case 3: {
_openingscreen = Common.True;
Common.StartActivity(processBA,(Object)(settings.getObject()));
 break; }
case 4: {
_openingscreen = Common.False;
// Day/night flips the flag, stores 1 or 0 in settings row 1 and recreates the activity. The new
// instance builds its menu and colors from the new flag.
mostCurrent._starter._darkmode = Common.Not(mostCurrent._starter._darkmode);
if (mostCurrent._starter._darkmode) { 
mostCurrent._starter._database.ExecNonQuery2("UPDATE settings SET darkmode=? WHERE rowid=?",Common.ArrayToList(new String[]{BA.NumberToString(1),BA.NumberToString(1)}));
 }else {
mostCurrent._starter._database.ExecNonQuery2("UPDATE settings SET darkmode=? WHERE rowid=?",Common.ArrayToList(new String[]{BA.NumberToString(0),BA.NumberToString(1)}));
 };
_recreateactivity();
// The page is reset to 0, so the recreated screen opens on the first page.
mostCurrent._starter._currentpage = (int) (0);
_updatetitle((int) (0));
 break; }
case 5: {
_int = new IntentWrapper();
// A plain-text send intent that carries a store link built from this app's package name.
_int.Initialize("android.intent.action.MAIN","");
_int.setAction("android.intent.action.SEND");
_int.SetType("text/plain");
_message = Common.SmartStringFormatter("","Check out this cool new bible app i'm using "+Common.SmartStringFormatter("","\n")+" "+Common.SmartStringFormatter("","\n"));
_int.PutExtra("android.intent.extra.TEXT",_message+" https://play.google.com/store/apps/details?id="+Common.SmartStringFormatter("",B4AApplication.getPackageName()));
Common.StartActivity(processBA,(Object)(_int.getObject()));
 break; }
case 6: {
mostCurrent._drawer._setleftopen(Common.False);
Common.ToastMessageShow(BA.ObjectToCharSequence("If you like our app consider rating us 5 STARS on play store"),Common.True);
 break; }
case 7: {
mostCurrent._drawer._setleftopen(Common.False);
// Jumps to the page saved on the last user close; the direct call updates the title as with any
// page change.
mostCurrent._asviewpager1._setcurrentpage(_lastclosedpage);
_asviewpager1_pagechanged(_lastclosedpage);
 break; }
}
;
// The drawer is closed after every choice, including positions with no case.
mostCurrent._drawer._setleftopen(Common.False);
return "";
}
public static String  _customlistview1_itemclick(int _position,Object _value) throws Exception{
customlistview _listview = null;
// The sender is the clicked page's own list, so verselist follows whichever page the user touched.
_listview = (customlistview)(Common.Sender(mostCurrent.activityBA));
mostCurrent._verselist = _listview;
// The code module handles the row: it receives the position, the list, the item value and both
// action panels.
code._bindlistitem(mostCurrent.activityBA,_position,_listview,(int) (BA.ObjectToNumber(_value)),mostCurrent._pnlaction,mostCurrent._pnlpopup);
return "";
}
/**
 * Does nothing in light mode. In dark mode it recolors the page, menu list, popup and highlight
 * swatches, and logs any exception instead of passing it on.
 */
public static String  _applycolors() throws Exception{
if (!mostCurrent._starter._darkmode) { 
return "";}
try {
// Each color is split into a, r, g and b by the converter and joined again with Colors.ARGB, which
// gives the same packed value.
mostCurrent._asviewpager1._getcurrentpageview().setColor(Colors.ARGB(int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).a,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).r,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).g,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).b));
mostCurrent._clvmenu._defaulttextbackgroundcolor = Colors.ARGB(int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).a,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).r,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).g,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).b);
mostCurrent._clvmenu._defaulttextcolor = Colors.ARGB(int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).a,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).r,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).g,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).b);
mostCurrent._pnlpopup.setColor(Colors.ARGB(int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).a,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).r,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).g,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).b));
mostCurrent._lbhighlightazure.setColor(Colors.ARGB(int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._bluehighlightcolor).a,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._bluehighlightcolor).r,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._bluehighlightcolor).g,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._bluehighlightcolor).b));
mostCurrent._lbhighlightyellow.setColor(Colors.ARGB(int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._brownhighlightcolor).a,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._brownhighlightcolor).r,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._brownhighlightcolor).g,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._brownhighlightcolor).b));
mostCurrent._lbhighlightsalmon.setColor(Colors.ARGB(int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._redhighlightcolor).a,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._redhighlightcolor).r,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._redhighlightcolor).g,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._redhighlightcolor).b));
mostCurrent._lblitepink.setColor(Colors.ARGB(int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._mauvehighlightcolor).a,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._mauvehighlightcolor).r,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._mauvehighlightcolor).g,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._mauvehighlightcolor).b));
mostCurrent._lbhighlightgreen.setColor(Colors.ARGB(int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._greenhighlightcolor).a,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._greenhighlightcolor).r,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._greenhighlightcolor).g,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._greenhighlightcolor).b));
mostCurrent._lbthistle.setColor(Colors.ARGB(int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._plumhighlightcolor).a,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._plumhighlightcolor).r,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._plumhighlightcolor).g,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._plumhighlightcolor).b));
mostCurrent._lbbisque.setColor(Colors.ARGB(int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._tanhighlightcolor).a,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._tanhighlightcolor).r,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._tanhighlightcolor).g,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._tanhighlightcolor).b));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Adds eight rich-text rows to clvmenu, each with an icon glyph and a title. The row value is the
 * index, which _clvmenu_itemclick receives as position.
 */
public static String  _buildmenuitems() throws Exception{
String[] _menutitles = null;
int _i = 0;
CSBuilder _sb = null;
int _backcolor = 0;
int _frontcolor = 0;
int _textcolor = 0;
_menutitles = new String[]{"bookmarks","highlights","Notes","Settings","Day/Night","share App","Rate","last closed"};
_sb = new CSBuilder();
_backcolor = Colors.ARGB(int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).a,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).r,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).g,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).b);
_frontcolor = Colors.ARGB(int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._accentcolor).a,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._accentcolor).r,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._accentcolor).g,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._accentcolor).b);
_textcolor = Colors.ARGB(int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).a,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).r,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).g,int2rgba._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).b);
for (_i = 0; _i <= 7; _i++) {
// The builder is reset for each row, so no styling carries over from the previous row.
_sb.Initialize();
if (mostCurrent._starter._darkmode) { 
_sb.Color(_frontcolor);
 };
// icon glyph for each menu entry
switch (_i) {
case 0: {
_sb.Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(Common.Chr((int) (59494))));
 break; }
case 1: {
_sb.Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(Common.Chr((int) (57916))));
 break; }
case 2: {
_sb.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (61686))));
 break; }
case 3: {
_sb.Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(Common.Chr((int) (59576))));
 break; }
case 4: {
// The day/night row shows a different glyph and icon font depending on the current mode.
if (mostCurrent._starter._darkmode) { 
_sb.Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(Common.Chr((int) (58416))));
 }else {
_sb.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (61830))));
 };
 break; }
case 5: {
_sb.Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(Common.Chr((int) (59405))));
 break; }
case 6: {
_sb.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (61445)))).Append(BA.ObjectToCharSequence(Common.Chr((int) (61445)))).Append(BA.ObjectToCharSequence(Common.Chr((int) (61445)))).Append(BA.ObjectToCharSequence(Common.Chr((int) (61445)))).Append(BA.ObjectToCharSequence(Common.Chr((int) (61731))));
 break; }
case 7: {
_sb.Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(Common.Chr((int) (59529))));
 break; }
}
;
// The first Pop closes the Typeface span so the three spaces use normal text. In dark mode the
// second Pop closes the front color, and the title is drawn in the light text color.
_sb.Pop().Append(BA.ObjectToCharSequence("   "));
if (mostCurrent._starter._darkmode) { 
_sb.Pop().Color(_textcolor);
 };
// The title is raised by 1 dip, and PopAll closes the spans still open.
_sb.VerticalAlign((int) (-Common.DipToCurrent((int) (1)))).Append(BA.ObjectToCharSequence(_menutitles[_i])).PopAll();
mostCurrent._clvmenu._addtextitem((CharSequence)(_sb.getObject()),(Object)(_i));
if (mostCurrent._starter._darkmode) { 
// In dark mode each row panel and, after the loop, the whole list get the dark background.
mostCurrent._clvmenu._getpanel(_i).setColor(_backcolor);
 };
 }
;
if (mostCurrent._starter._darkmode) { 
mostCurrent._clvmenu._asview().setColor(_backcolor);
 };
return "";
}
/**
 * Runs on each afterFirstLayout. It gives this instance new view wrappers and resets the
 * per-activity flags, counters and highlight SQL.
 */
public static String  _globals() throws Exception{
mostCurrent._drawer = new b4xdrawer();
mostCurrent._texteng = new bctextengine();
mostCurrent._bbscrollinglabel1 = new bbscrollinglabel();
mostCurrent._pnlspinner = new PanelWrapper();
mostCurrent._clvmenu = new customlistview();
mostCurrent._asviewpager1 = new asviewpager();
mostCurrent._customlistview1 = new customlistview();
mostCurrent._pnlaction = new PanelWrapper();
mostCurrent._pnlpopup = new PanelWrapper();
mostCurrent._lbhighlightazure = new LabelWrapper();
mostCurrent._lbhighlightgreen = new LabelWrapper();
mostCurrent._lbhighlightsalmon = new LabelWrapper();
mostCurrent._lbhighlightyellow = new LabelWrapper();
mostCurrent._lblitepink = new LabelWrapper();
mostCurrent._lbbisque = new LabelWrapper();
mostCurrent._lbthistle = new LabelWrapper();
mostCurrent._lblitesea = new LabelWrapper();
mostCurrent._clipboard = new BClipboard();
_highlightcolor = Colors.Transparent;
_updatehighlightsql = "UPDATE verses SET bgcolor=?,dateticks=? WHERE verseid=? AND page=?";
mostCurrent._verselist = new customlistview();
mostCurrent._currentpagelist = new customlistview();
mostCurrent._verseidlist = new List();
_timerticks = (int) (0);
_lastclosedpage = (int) (0);
_backpressedonce = Common.False;
mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
_openingscreen = Common.False;
return "";
}
public static String  _iad_adclosed() throws Exception{
Common.LogImpl("","Iad closed",0);
return "";
}
public static String  _iad_adopened() throws Exception{
Common.LogImpl("","Iad opened",0);
return "";
}
public static String  _iad_failedtoreceivead(String _reason) throws Exception{
Common.LogImpl("",_reason,0);
return "";
}
public static String  _iad_receivead() throws Exception{
Common.LogImpl("","Iad Received.Now wait for an appropriate time to show",0);
return "";
}
/**
 * Returns false only when the bookmark column reads "0"; any other value counts as bookmarked.
 */
public static boolean  _isbookmarked(SQL _database,int _pageid,int _verseid) throws Exception{
String _status = "";
_status = _database.ExecQuerySingleResult("SELECT bookmark FROM verses WHERE page = "+Common.SmartStringFormatter("",(Object)(_pageid))+" AND verseid="+Common.SmartStringFormatter("",(Object)(_verseid)));
if (_status.equals(BA.NumberToString(0))) { 
return false;}
return Common.True;
}
/**
 * Applies the tapped swatch or action to every selected verse, then hides both panels, redraws the
 * page and clears the selection.
 */
public static String  _lbhighlights_click() throws Exception{
int _choice = 0;
int _itemposition = 0;
int _limit = 0;
int _itemcount = 0;
String _addedverse = "";
int _currentpagechapter = 0;
String _currentpagebook = "";
PanelWrapper _pnl = null;
ConcreteViewWrapper _cv = null;
IntentWrapper _intent = null;
BA.IterableList _views;
int _viewindex;
int _viewcount;
// The swatch tag picks the action. 0 clears the highlight, 1 to 6, 10 and 11 set a color, 7
// copies, 8 shares and 9 opens noz. Other values only log.
_choice = (int) (BA.ObjectToNumber(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(mostCurrent.activityBA))).getTag()));
if (mostCurrent._starter._highlightset._getsize()>=1) { 
_limit = mostCurrent._starter._highlightset._getsize()-1;
for (int _i = 0;_i <= _limit ;_i++) {
// Selection entries are zero-based list positions, and verseid is position + 1. Example: position
// 2 updates verseid 3 on the current page.
_itemposition = (int) (BA.ObjectToNumber(mostCurrent._starter._highlightset._aslist().Get(_i)));
switch (_choice) {
case 0: {
// Clearing writes 0 for both color and timestamp.
mostCurrent._starter._database.ExecNonQuery2(_updatehighlightsql,Common.ArrayToList(new Object[]{(Object)(0),(Object)(0),(Object)(_itemposition+1),(Object)(mostCurrent._starter._currentpage)}));
 break; }
case 1: {
_highlightcolor = Colors.ARGB((int) (200),(int) (176),(int) (224),(int) (230));
// The timestamp is in seconds: DateTime.Now in milliseconds divided by 1000.
mostCurrent._starter._database.ExecNonQuery2(_updatehighlightsql,Common.ArrayToList(new Object[]{(Object)(_highlightcolor),(Object)(DateTime.getNow()/(double)1000),(Object)(_itemposition+1),(Object)(mostCurrent._starter._currentpage)}));
 break; }
case 2: {
_highlightcolor = Colors.ARGB((int) (150),(int) (240),(int) (230),(int) (140));
mostCurrent._starter._database.ExecNonQuery2(_updatehighlightsql,Common.ArrayToList(new Object[]{(Object)(_highlightcolor),(Object)(DateTime.getNow()/(double)1000),(Object)(_itemposition+1),(Object)(mostCurrent._starter._currentpage)}));
 break; }
case 3: {
_highlightcolor = Colors.ARGB((int) (100),(int) (233),(int) (150),(int) (122));
mostCurrent._starter._database.ExecNonQuery2(_updatehighlightsql,Common.ArrayToList(new Object[]{(Object)(_highlightcolor),(Object)(DateTime.getNow()/(double)1000),(Object)(_itemposition+1),(Object)(mostCurrent._starter._currentpage)}));
 break; }
case 4: {
_highlightcolor = Colors.ARGB((int) (255),(int) (255),(int) (182),(int) (193));
mostCurrent._starter._database.ExecNonQuery2(_updatehighlightsql,Common.ArrayToList(new Object[]{(Object)(_highlightcolor),(Object)(DateTime.getNow()/(double)1000),(Object)(_itemposition+1),(Object)(mostCurrent._starter._currentpage)}));
 break; }
case 5: {
_highlightcolor = Colors.ARGB((int) (100),(int) (0),(int) (255),(int) (127));
mostCurrent._starter._database.ExecNonQuery2(_updatehighlightsql,Common.ArrayToList(new Object[]{(Object)(_highlightcolor),(Object)(DateTime.getNow()/(double)1000),(Object)(_itemposition+1),(Object)(mostCurrent._starter._currentpage)}));
 break; }
case 6: {
// A color given as a single packed int rather than ARGB parts.
_highlightcolor = (int) (-2572328);
mostCurrent._starter._database.ExecNonQuery2(_updatehighlightsql,Common.ArrayToList(new Object[]{(Object)(_highlightcolor),(Object)(DateTime.getNow()/(double)1000),(Object)(_itemposition+1),(Object)(mostCurrent._starter._currentpage)}));
 break; }
case 7: {
// copy the selected verses to the clipboard, once for the whole selection
if (_i>0) { 
 break;};
// Any text already on the clipboard is removed before the new text is set.
if (mostCurrent._clipboard.hasText(mostCurrent.activityBA)) { 
mostCurrent._clipboard.clrText(mostCurrent.activityBA);};
// Sorting by position puts the copied verses in reading order, whatever order they were tapped in.
mostCurrent._starter._highlightset._aslist().Sort(Common.True);
_itemcount = mostCurrent._starter._highlightset._aslist().getSize()-1;
_addedverse = "";
for (int _j = 0;_j <= _itemcount ;_j++) {
// Every TextView inside each selected row panel adds its text, preceded by a blank line.
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._verselist._getpanel((int) (BA.ObjectToNumber(mostCurrent._starter._highlightset._aslist().Get(_j)))).getObject())));
_views = _pnl.GetAllViewsRecursive();
_viewcount = _views.getSize();
for (_viewindex = 0; _viewindex < _viewcount;_viewindex++){
_cv = (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_views.Get(_viewindex))));
if (_cv.getObjectOrNull() instanceof TextView) { 
_addedverse = _addedverse+"\n\n"+((LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_cv.getObject())))).getText();
 };
 }
 }
_currentpagechapter = (int)(Double.parseDouble(mostCurrent._starter._database.ExecQuerySingleResult("SELECT DISTINCT chapterid FROM verses WHERE page="+Common.SmartStringFormatter("",(Object)(mostCurrent._starter._currentpage)))));
_currentpagebook = mostCurrent._starter._database.ExecQuerySingleResult("SELECT DISTINCT bookid FROM verses WHERE page="+Common.SmartStringFormatter("",(Object)(mostCurrent._starter._currentpage)));
// The copied text begins with the bookid and chapter, followed by the verses.
mostCurrent._clipboard.setText(mostCurrent.activityBA,_currentpagebook+" "+BA.NumberToString(_currentpagechapter)+_addedverse);
Common.ToastMessageShow(BA.ObjectToCharSequence("copied to clipboard"),Common.False);
 break; }
case 8: {
// share the selected verses, once for the whole selection; every third share prepares an
// interstitial ad
if (_i>0) { 
 break;};
// Trace from the starting value of 3: the first share loads an ad and sets the counter to 1. The
// next two shares raise it to 2 and then 3, and the share after that loads again.
if (_interstitialcounter==3) { 
if (Common.Not(mostCurrent._iad.IsInitialized())) { 
mostCurrent._iad.Initialize(mostCurrent.activityBA,"Iad",mostCurrent._starter._ad_unit_id);
 };
if (Common.Not(mostCurrent._iad.getReady())) { 
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
 };
_interstitialcounter = (int) (0);
 };
_interstitialcounter = (int) (_interstitialcounter+1);
mostCurrent._starter._highlightset._aslist().Sort(Common.True);
_itemcount = mostCurrent._starter._highlightset._aslist().getSize()-1;
_addedverse = "";
for (int _j = 0;_j <= _itemcount ;_j++) {
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._verselist._getpanel((int) (BA.ObjectToNumber(mostCurrent._starter._highlightset._aslist().Get(_j)))).getObject())));
_views = _pnl.GetAllViewsRecursive();
_viewcount = _views.getSize();
for (_viewindex = 0; _viewindex < _viewcount;_viewindex++){
_cv = (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_views.Get(_viewindex))));
if (_cv.getObjectOrNull() instanceof TextView) { 
_addedverse = _addedverse+"\n\n"+((LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_cv.getObject())))).getText();
 };
 }
 }
_intent = new IntentWrapper();
_intent.Initialize("android.intent.action.MAIN","");
_intent.setAction("android.intent.action.SEND");
_intent.SetType("text/plain");
_currentpagechapter = (int)(Double.parseDouble(mostCurrent._starter._database.ExecQuerySingleResult("SELECT DISTINCT chapterid FROM verses WHERE page="+Common.SmartStringFormatter("",(Object)(mostCurrent._starter._currentpage)))));
_currentpagebook = mostCurrent._starter._database.ExecQuerySingleResult("SELECT DISTINCT bookid FROM verses WHERE page="+Common.SmartStringFormatter("",(Object)(mostCurrent._starter._currentpage)));
// The share text has the same form as the copy text: bookid, chapter, then the verses separated by
// blank lines.
_intent.PutExtra("android.intent.extra.TEXT",_currentpagebook+" "+BA.NumberToString(_currentpagechapter)+_addedverse);
Common.StartActivity(processBA,(Object)(_intent.getObject()));
 break; }
case 9: {
_openingscreen = Common.True;
Common.StartActivity(processBA,(Object)(noz.getObject()));
 break; }
case 10: {
_highlightcolor = (int) (-14634326);
mostCurrent._starter._database.ExecNonQuery2(_updatehighlightsql,Common.ArrayToList(new Object[]{(Object)(_highlightcolor),(Object)(DateTime.getNow()/(double)1000),(Object)(_itemposition+1),(Object)(mostCurrent._starter._currentpage)}));
 break; }
case 11: {
_highlightcolor = Colors.ARGB((int) (255),(int) (255),(int) (228),(int) (196));
mostCurrent._starter._database.ExecNonQuery2(_updatehighlightsql,Common.ArrayToList(new Object[]{(Object)(_highlightcolor),(Object)(DateTime.getNow()/(double)1000),(Object)(_itemposition+1),(Object)(mostCurrent._starter._currentpage)}));
 break; }
default: {
Common.LogImpl("","empty ",0);
 break; }
}
;
 }
};
// Runs even when nothing was selected, so the panels always close and the page is redrawn.
mostCurrent._pnlpopup.setVisible(Common.False);
mostCurrent._pnlaction.setVisible(Common.False);
mostCurrent._verselist._clear();
mostCurrent._starter._addpageverses(mostCurrent._verselist,mostCurrent._starter._currentpage);
mostCurrent._starter._highlightset._clear();
return "";
}
/**
 * Flash step for a jumped-to row. Tick counts 1 and 3 set the flash color, 2 and 4 set
 * transparent, and any other count leaves the row as it is.
 */
public static String  _setpanelcolor(int _position,int _colornumber) throws Exception{
PanelWrapper _pnl = null;
_pnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._currentpagelist._getpanel(_position).getObject())));
switch (_colornumber) {
case 1:
case 3: {
_pnl.setColor((int) (-38476));
 break; }
case 2: {
_pnl.setColor(Colors.Transparent);
 break; }
case 4: {
_pnl.setColor(Colors.Transparent);
 break; }
}
;
return "";
}
public static String  _pnlaction_touch(int _action,float _x,float _y) throws Exception{
return "";
}

/**
 * Runs the process globals of every listed module, once per process. Any failure is rethrown
 * unchecked, which stops creation.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
starter._process_globals();
books._process_globals();
chapterx._process_globals();
int2rgba._process_globals();
code._process_globals();
noz._process_globals();
imager._process_globals();
bookmarks._process_globals();
highlights._process_globals();
readnotes._process_globals();
settings._process_globals();
sqlsearch._process_globals();
b4xcollections._process_globals();
httputils2service._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
// XORs the data in place with keys derived from the package name, version and seed.
public static String decodeString(final byte[] data, final int seed) throws Exception {
	// The work runs in the instance initializer of an anonymous Runnable, so it happens when the
	// object is built; run itself is empty.
	new Runnable() {
		{
			// seed is divided by 4 in integer arithmetic, then the constant is added.
			int key = seed / 4 + 939049;
			if (decodeKeys == null) {
				decodeKeys = new byte[4][];
				decodeKeys[0] = BA.packageName.getBytes("UTF8");
				decodeKeys[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");
				if (decodeKeys[1].length == 0)
					decodeKeys[1] = "".getBytes("UTF8");
				decodeKeys[2] = new byte[] {(byte)BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode};
			}
			// The per-call key is stored as 4 bytes, most significant first.
			decodeKeys[3] = new byte[] {(byte)(key >>> 24), (byte)(key >>> 16), (byte)(key >>> 8), (byte)key};
			// Four passes run, one per key part, each cycling its key over the data with j modulo
			// the key length.
			for (int part = 0; part < 4; part++) {
				try {
					for (int j = 0; j < data.length; j++) {
						data[j] ^= decodeKeys[part][j % decodeKeys[part].length];
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
		@Override
		public void run() {
		}
	};
	// The data array was changed in place, so the caller's bytes now hold the result that is
	// turned into text.
	return new String(data, "UTF8");
}
public static String  _process_globals() throws Exception{
xui = new B4XViewWrapper.XUI();
// Starting at 3 makes the first share meet the == 3 test in _lbhighlights_click.
_interstitialcounter = (int) (3);
return "";
}
/**
 * Calls NativeRecreateActivity by name through JavaObject, which restarts this activity through
 * onCreate, globals and activity_create.
 */
public static String  _recreateactivity() throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.InitializeContext(processBA);
_jo.RunMethod("NativeRecreateActivity",(Object[])(Common.Null));
return "";
}
/**
 * Runs every 600 ms while a jump flash is active. At the fifth tick it stops the timer, clears the
 * pending jump and resets the count, and the following _setpanelcolor call with count 0 then
 * changes nothing.
 */
public static String  _timerx_tick() throws Exception{
_timerticks = (int) (_timerticks+1);
if (_timerticks>=5) { 
mostCurrent._starter._refreshtimer.setEnabled(Common.False);
mostCurrent._starter._pendingjumpitem = (int) (0);
_timerticks = (int) (0);
 };
_setpanelcolor(mostCurrent._starter._pendingjumpitem,_timerticks);
return "";
}

/**
 * Public so that _recreateactivity can find it by name through reflection.
 */
public void NativeRecreateActivity() {
	recreate();
}
/**
 * State machine. State 0 records the page, updates the title and hides the panels. States 1 and 3
 * clear any selection. State 4 waits 1500 ms. States 5 to 13 jump to a pending item inside a try
 * whose catch state is 12.
 */
public static class ResumableSub_ASViewPager1_PageChanged extends BA.ResumableSub {
public ResumableSub_ASViewPager1_PageChanged(main parent,int _index) {
this.parent = parent;
this._index = _index;
}
main parent;
int _index;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// starter's current page is updated first, because the title, highlight and bookmark code all read
// it.
mostCurrent._starter._currentpage = _index;
_updatetitle(_index);
mostCurrent._pnlaction.setVisible(Common.False);
mostCurrent._pnlpopup.setVisible(Common.False);
break;

case 1:
this.state = 4;
if (mostCurrent._starter._highlightset._getsize()>=1) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._starter._highlightset._clear();
break;

case 4:
this.state = 5;
// The sub returns here and resumes in state 15 after 1500 ms, and from there goes on to state 5.
Common.Sleep(mostCurrent.activityBA,this,(int) (1500));
this.state = 15;
return;
case 15:
this.state = 5;
break;

case 5:
this.state = 14;
// A pending jump is acted on only if it is still above 0 after the wait.
if (mostCurrent._starter._pendingjumpitem>0) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 13;
this.catchState = 12;
this.state = 10;
break;

case 10:
this.state = 13;
this.catchState = 12;
// The list is found by this event's own index through the page panel's tag, not through starter's
// current page.
mostCurrent._currentpagelist = (customlistview)(mostCurrent._asviewpager1._getviewpanel()._getpanel(_index).GetView((int) (0)).getTag());
mostCurrent._currentpagelist._jumptoitem(mostCurrent._starter._pendingjumpitem);
// Restarting the 600 ms timer drives the five-tick flash in _timerx_tick.
mostCurrent._starter._refreshtimer.Initialize(processBA,"TimerX",(long) (600));
mostCurrent._starter._refreshtimer.setEnabled(Common.True);
break;

case 12:
this.state = 13;
this.catchState = 0;
// If the lookup or jump throws, the pending jump is dropped and the exception is logged, so the
// flash never starts.
mostCurrent._starter._pendingjumpitem = (int) (0);
Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 13:
this.state = 14;
this.catchState = 0;
break;

case 14:
this.state = -1;
break;

            }
        } 
        catch (Exception e) {
			// With no catch state set, the exception goes to the caller. Otherwise the sub moves
			// to the catch state and stores the exception for LastException.
			if (this.catchState == 0)
				throw e;
            else {
                this.state = this.catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
}
