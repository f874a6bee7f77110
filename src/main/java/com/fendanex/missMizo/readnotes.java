/*
 * Shows a scrolling list of verses that carry notes and lets the user pick one row to edit its
 * note, jump to its verse, deselect it or clear its note. onCreate builds the root layout and
 * posts WaitForLayout, which polls until the layout has a width and then calls afterFirstLayout;
 * that method creates the per-activity BA, runs the globals initialisers and raises
 * activity_create and then activity_resume. Android callbacks are passed to processBA as named
 * hooks or events, and those events reach the underscore-prefixed static handlers, which work
 * through mostCurrent. Row ids come from _colorconverter, each row is read from the verses table
 * through _starter._database, and _selectedindex links the item-click handler to the shared button
 * handler.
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

/**
 * Every lifecycle, menu and key callback checks processBA before doing its own work, and a true
 * hook result ends the callback early where the code tests it; the static event handlers below
 * reach views and modules only through mostCurrent.
 */
public class readnotes extends Activity implements B4AActivity{
	/**
	 * The instance whose events are live. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set, and ResumeMessage and afterFirstLayout compare against it
	 * to drop work meant for a stale instance.
	 */
	public static readnotes mostCurrent;
	/**
	 * Reset to false on each onCreate and set once WaitForLayout has seen a measured layout, so
	 * the create sequence runs once per layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised; it is passed as
	 * the firsttime argument and gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide and created only when null, so it survives activity recreation; the
	 * per-activity BA in activityBA is chained to it.
	 */
	public static BA processBA;
    /**
     * Stays null until afterFirstLayout runs, and onResume treats null as meaning the create
     * sequence is still waiting.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Built lazily by addMenuItem; while it is null, onCreateOptionsMenu returns false and no menu
     * is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Because this is false, onCreate requests FEATURE_NO_TITLE, which has to happen before
	 * setContentView.
	 */
	public static final boolean includeTitle = false;
    /**
     * Holds the last instance that paused without finishing, so the next onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves processBA
     * unpaused.
     */
    public static boolean dontPause;

/**
 * Looks up the main class by package name and calls its static initializeProcessGlobals through
 * reflection; any reflection or invocation error is rethrown unchecked, which aborts the create
 * sequence.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
    /**
     * The order matters: processBA must exist before the hooks run, the window feature must be
     * requested before setContentView, and the layout wait is started last.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first creation in the process builds processBA, loads the handler map and sets
        // the device scale. A later creation instead finishes an older instance that is still
        // reachable and is not this one.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.fendanex.missMizo", "com.fendanex.missMizo.readnotes");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (readnotes).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
        // Drops the shared reference to the old per-activity BA, so nothing uses it before
        // afterFirstLayout publishes a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared here because the flag is static and would otherwise still be true from an
		// earlier instance, making WaitForLayout return at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when startFromActivity returns true; wl is also
        // handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the layout reports a non-zero width, then fixes
	 * its size and starts the create sequence once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A zero width means the layout has not been measured yet, so it reposts itself and
			// checks again after 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params so later layout passes
			// keep these exact pixel sizes.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs only for the current instance. It builds the per-activity BA and the activity wrapper,
	 * runs the global initialisers and then raises create followed by resume.
	 */
	private void afterFirstLayout() {
        // A newer instance can become mostCurrent while this one waits for layout; the stale
        // instance then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.fendanex.missMizo", "com.fendanex.missMizo.readnotes");
        
        // Published as a weak reference so the shared state does not keep this activity alive
        // after it is destroyed.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this activity creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the CREATE event passes this activity's objects to the shell, and the
        // wrapper is then reinitialised for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true,"CREATE", true, "com.fendanex.missMizo.readnotes", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before the activity globals, and both run before activity_create, so
        // _globals has put fresh wrappers into the fields before _activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (readnotes) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can pause this activity or start another one, so resume is raised
		// only if this is still the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (readnotes) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated through reflection, so items added
        // during create are shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are kept in the order added; onCreateOptionsMenu turns them into real menu entries.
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
        // A hook that returns true takes over the menu, and menuItems is then ignored.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each stored item becomes a menu entry with its optional icon; it is shown in the bar
		// when addToBar is set and gets a click listener keyed by its lower-cased event name, so
		// an event name "mnuSave" raises "mnusave_click".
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
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item with this id raises activity_actionbarhomeclick and consumes the selection; any
    // other id goes to the default handling.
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
    // Returns true whatever the hook returns, so the menu is always displayed.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only pass the callback on to processBA as a hook.
  */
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
       // The focus change is raised only when a handler for it exists, and hasFocus is its one
       // argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Raises "<eventName>_click" with the item title as the sender and always consumes the click.
     */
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
    /**
     * Returns the class object of this activity.
     */
    public static Class<?> getObject() {
		return readnotes.class;
	}
    /**
     * These hold null until the first key event, then cache whether each handler exists for the
     * rest of this instance's life.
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
    /**
     * kc carries the key code when the handling is posted through run; runDirectly is the path
     * used when the key is handled at once.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A handler result of true, or null, consumes the key. When the result is false, a back
         * key finishes the activity and any other key is passed back. So false for back closes the
         * activity, while false for a volume key lets onKeyDown fall through to super.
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
		// Stores the new intent so getIntent returns it from now on; the hook receives it too.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (readnotes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (readnotes) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // The weak reference is kept only when the activity is not finishing, so a recreated
        // instance can finish this one in its onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared because a destroyed instance must not be finished again by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
        super.onResume();
        // mostCurrent is set at once, but the resume event is posted to the handler, so it runs
        // after the current callback has returned.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued message does not keep a finished activity in memory.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the resume when nothing is current, or when a different instance has become
			// current since the message was posted.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (readnotes) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA receives the full result; the hook gets only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which reaches _globals and resets the per-activity fields.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, with its name and a flag that is
        // true when its grant result is 0. Two permissions in one request give two separate
        // events, in array order.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbscrollverse = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbverse = null;
/**
 * Holds one panel per entry of _rowids in the same order, so a list index is also a _rowids index;
 * when _rowids is empty it holds a single text item instead.
 */
public b4a.example3.customlistview _clvnotes = null;
/**
 * _dateticks and _notepiece are scratch values for the row that _addnoterows is building;
 * _notepiece holds book id, chapter, verse and note text in that order.
 */
public static int _dateticks = 0;
public static String[] _notepiece = null;
/**
 * Reloaded from _getrowidswithnotes on create and on resume after a pause has emptied the list.
 */
public anywheresoftware.b4a.objects.collections.List _rowids = null;
public static int _rowid = 0;
/**
 * Index of the row that currently shows the action buttons, or -1.
 */
public static int _selectedindex = 0;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
/**
 * Module references: _starter supplies the database and shared navigation state, and _main and
 * _noz are the activities started from the row buttons.
 */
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
public settings _settings = null;
public sqlsearch _sqlsearch = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
/**
 * The layout is loaded before rows are added because _addnoterows sizes each row from the list
 * view's width. _btndell_click also calls this after a delete to rebuild the rows.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Readnotz",mostCurrent.activityBA);
mostCurrent._rowids = mostCurrent._colorconverter._getrowidswithnotes(mostCurrent.activityBA);
_addnoterows(mostCurrent._rowids);
_applythemecolors();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Rows are cleared on every pause, and _activity_create or _activity_resume rebuilds them, so the
// list matches the database after returning.
mostCurrent._clvnotes._clear();
return "";
}
public static String  _activity_resume() throws Exception{
// After a pause without a new create the list is empty: rebuilt here with no row selected.
if (mostCurrent._clvnotes._getsize()==0) { 
_selectedindex = (int) (-1);
mostCurrent._rowids = mostCurrent._colorconverter._getrowidswithnotes(mostCurrent.activityBA);
_addnoterows(mostCurrent._rowids);
 };
return "";
}
/**
 * Turns the given row into the selected row. It colours its panel and adds four buttons that share
 * the event name btnDell, so a single handler serves them all, and each button's tag, 0 to 3,
 * selects the action.
 */
public static String  _addactionbuttons(anywheresoftware.b4a.objects.PanelWrapper _rowpanel) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btnedit = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnverse = null;
anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndelete = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld1 = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld2 = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld3 = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld4 = null;
int[] _states1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd1pressed = null;
int[] _states2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd2pressed = null;
int[] _states3 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd3 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd3pressed = null;
int[] _states4 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd4 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd4pressed = null;
_btnedit = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnverse = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndelete = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnedit.Initialize(mostCurrent.activityBA,"btnDell");
_btnedit.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btnedit.setText(BA.ObjectToCharSequence("Edit"));
// The tag is the action number that _btndell_click switches on.
_btnedit.setTag((Object)(0));
_sld1 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld1.Initialize();
// The negative attribute means the pressed state must be absent, so this first entry matches only
// an enabled button that is not pressed, and a pressed button falls through to the gray entry
// added next.
_states1 = new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed};
_cd1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd1pressed = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The second argument is the corner radius, 5 for every button background here.
_cd1.Initialize((int) (0xff00bfff),(int) (5));
_cd1pressed.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (5));
_sld1.AddState2(_states1,(android.graphics.drawable.Drawable)(_cd1.getObject()));
_sld1.AddState2(new int[]{android.R.attr.state_pressed},(android.graphics.drawable.Drawable)(_cd1pressed.getObject()));
_btnedit.setBackground((android.graphics.drawable.Drawable)(_sld1.getObject()));
_btnverse.Initialize(mostCurrent.activityBA,"btnDell");
_btnverse.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btnverse.setText(BA.ObjectToCharSequence("verse"));
_btnverse.setTag((Object)(1));
_sld2 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld2.Initialize();
_states2 = new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed};
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd2pressed = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd2.Initialize((int) (0xff1e90ff),(int) (5));
_cd2pressed.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (5));
_sld2.AddState2(_states2,(android.graphics.drawable.Drawable)(_cd2.getObject()));
_sld2.AddState2(new int[]{android.R.attr.state_pressed},(android.graphics.drawable.Drawable)(_cd2pressed.getObject()));
_btnverse.setBackground((android.graphics.drawable.Drawable)(_sld2.getObject()));
_btncancel.Initialize(mostCurrent.activityBA,"btnDell");
_btncancel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btncancel.setText(BA.ObjectToCharSequence("cancel"));
_btncancel.setTag((Object)(2));
_sld3 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld3.Initialize();
_states3 = new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed};
_cd3 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd3pressed = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd3.Initialize((int) (0xff20b2aa),(int) (5));
_cd3pressed.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (5));
_sld3.AddState2(_states3,(android.graphics.drawable.Drawable)(_cd3.getObject()));
_sld3.AddState2(new int[]{android.R.attr.state_pressed},(android.graphics.drawable.Drawable)(_cd3pressed.getObject()));
_btncancel.setBackground((android.graphics.drawable.Drawable)(_sld3.getObject()));
_btndelete.Initialize(mostCurrent.activityBA,"btnDell");
_btndelete.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btndelete.setText(BA.ObjectToCharSequence("Delete"));
_btndelete.setTag((Object)(3));
_sld4 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld4.Initialize();
_states4 = new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed};
_cd4 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd4pressed = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd4.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (5));
_cd4pressed.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (5));
_sld4.AddState2(_states4,(android.graphics.drawable.Drawable)(_cd4.getObject()));
_sld4.AddState2(new int[]{android.R.attr.state_pressed},(android.graphics.drawable.Drawable)(_cd4pressed.getObject()));
_btndelete.setBackground((android.graphics.drawable.Drawable)(_sld4.getObject()));
// This colour marks the selected row, and deselecting sets the panel back to transparent.
_rowpanel.setColor((int) (0xff2f4f4f));
// The buttons sit at 10, 32, 54 and 76 percent of the width, each 20 percent wide, with 2 percent
// between them. Each is 45 dip high, and its top is the panel's top plus its height minus 68 dip,
// so a panel at top 0 that is 200 dip high gets its buttons at 132 dip.
_rowpanel.AddView((android.view.View)(_btnedit.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),_rowpanel.getTop()+_rowpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_rowpanel.AddView((android.view.View)(_btnverse.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (32),mostCurrent.activityBA),_rowpanel.getTop()+_rowpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_rowpanel.AddView((android.view.View)(_btncancel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),mostCurrent.activityBA),_rowpanel.getTop()+_rowpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_rowpanel.AddView((android.view.View)(_btndelete.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (76),mostCurrent.activityBA),_rowpanel.getTop()+_rowpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
return "";
}
/**
 * Sender gives the button that was tapped, and its tag picks the action. Actions 0 and 1 read the
 * selected row's page and verse, store them in _starter, start another activity and finish this
 * one.
 */
public static String  _btndell_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
int _actiontoperform = 0;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
int _rid = 0;
int _page = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _p0 = null;
BA.IterableList _childrenlist = null;
int _i = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _childview = null;
anywheresoftware.b4a.objects.ButtonWrapper _childbutton = null;
anywheresoftware.b4a.objects.PanelWrapper _notepanel = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_actiontoperform = (int) (BA.ObjectToNumber(_b.getTag()));
// The button tag selects the action: 0 edit note, 1 open verse, 2 cancel selection, 3 delete note
switch (_actiontoperform) {
case 0: {
// With no note rows there is nothing to edit, so the click is ignored.
if (mostCurrent._rowids.getSize()<=0) { 
if (true) return "";};
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery2("SELECT bookid,page,verseid FROM verses WHERE rowid=?",new String[]{BA.ObjectToString(mostCurrent._colorconverter._getrowidswithnotes(mostCurrent.activityBA).Get(_selectedindex))})));
_rs.NextRow();
// _noz reads these _starter fields: the page, the verse and the flag saying the edit came from the
// notes list.
mostCurrent._starter._currentpage = _rs.GetInt("page");
mostCurrent._starter._noteslistverse = _rs.GetInt("verseid");
mostCurrent._starter._noteslistedit = anywheresoftware.b4a.keywords.Common.True;
_rs.Close();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._noz.getObject()));
mostCurrent._activity.Finish();
 break; }
case 1: {
if (mostCurrent._rowids.getSize()<=0) { 
if (true) return "";};
// The selected row id is read first, and its page and verse are looked up in the verses table.
_rid = (int) (BA.ObjectToNumber(mostCurrent._colorconverter._getrowidswithnotes(mostCurrent.activityBA).Get(_selectedindex)));
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery2("SELECT page,verseid FROM verses WHERE rowid=?",new String[]{BA.NumberToString(_rid)})));
_rs.NextRow();
_page = _rs.GetInt("page");
// The stored verse number is reduced by one, so verse 5 becomes pending jump item 4.
mostCurrent._starter._pendingjumpitem = (int) (_rs.GetInt("verseid")-1);
_rs.Close();
mostCurrent._starter._currentpage = _page;
// The selection is reset before leaving, because the list is rebuilt with nothing selected.
_selectedindex = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
 break; }
case 2: {
// Cancel does not check for an empty list. It clears the selection colour and removes the buttons
// of the selected row only.
_p0 = mostCurrent._clvnotes._getpanel(_selectedindex);
_p0.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Walks every view under the selected panel and removes each Button found; the selection is reset
// inside that branch.
_childrenlist = mostCurrent._clvnotes._getpanel(_selectedindex).GetAllViewsRecursive();
{
final int step46 = 1;
final int limit46 = (int) (_childrenlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit46 ;_i = _i + step46 ) {
_childview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_childview = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_childrenlist.Get(_i))));
if (_childview.getObjectOrNull() instanceof android.widget.Button) { 
_childbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_childbutton = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_childview.getObject())));
_childbutton.RemoveView();
_selectedindex = (int) (-1);
 };
 }
};
 break; }
case 3: {
if (mostCurrent._rowids.getSize()<=0) { 
if (true) return "";};
// Unlike actions 0 and 1, the row id is taken from the cached _rowids at the selected index.
_rid = (int) (BA.ObjectToNumber(mostCurrent._rowids.Get(_selectedindex)));
// The note text is set to an empty string; the verses row itself stays in the table.
mostCurrent._starter._database.ExecNonQuery2("UPDATE verses SET versenote=? WHERE rowid=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"",BA.NumberToString(_rid)}));
// main redraws its page on return, so the note mark no longer shows there.
mostCurrent._starter._redrawpage = anywheresoftware.b4a.keywords.Common.True;
_notepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_notepanel = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._clvnotes._getpanel(_selectedindex).getObject())));
// The panel is detached, the selection reset, the list cleared, and create is run again with true
// to reload the row ids and rows.
_notepanel.RemoveView();
_selectedindex = (int) (-1);
mostCurrent._clvnotes._clear();
_activity_create(anywheresoftware.b4a.keywords.Common.True);
 break; }
default: {
 break; }
}
;
return "";
}
public static String  _clvnotes_itemclick(int _index,Object _value) throws Exception{
// Tapping the already selected row does nothing. Any other tap moves the selection to the new row
// and adds its buttons. An exception is stored as the last exception and logged, not rethrown.
anywheresoftware.b4a.objects.PanelWrapper _p = null;
BA.IterableList _childrenlist = null;
int _i = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _childview = null;
anywheresoftware.b4a.objects.ButtonWrapper _childbutton = null;
try {
if (_index==_selectedindex) { 
if (true) return "";};
// A negative index means no row is selected and there is nothing to undo. Otherwise the old row
// loses its selection colour and its buttons before the new row is marked.
if (_selectedindex>=0) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._clvnotes._getpanel(_selectedindex).getObject())));
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_childrenlist = _p.GetAllViewsRecursive();
{
final int step23 = 1;
final int limit23 = (int) (_childrenlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit23 ;_i = _i + step23 ) {
_childview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_childview = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_childrenlist.Get(_i))));
if (_childview.getObjectOrNull() instanceof android.widget.Button) { 
_childbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_childbutton = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_childview.getObject())));
_childbutton.RemoveView();
 };
 }
};
 };
// The index is stored before the buttons are added, so _btndell_click reads the row that now shows
// them.
_selectedindex = _index;
_addactionbuttons((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._clvnotes._getpanel(_index).getObject()))));
} catch (Exception e) {
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("427328532",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
}
return "";
}
/**
 * Builds one row panel width by height pixels and loads the row layout into it. After loading, the
 * three label fields refer to this panel's labels, which is why they are set right away. parts
 * holds book id, chapter, verse and note, and ts is the time shown in the date label.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createrowpanel(int _ts,String[] _parts,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _bookname = "";
anywheresoftware.b4a.objects.StringUtils _sizecalculator = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(processBA,"").getObject())));
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
_p.LoadLayout("highlitecells",mostCurrent.activityBA);
mostCurrent._lbverse.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lbverse.setTextColor(((int)0xff008080));
mostCurrent._lbscrollverse.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL));
// _bookids and _localbooknames are read as parallel lists: the position of the book id picks the
// display name.
_bookname = BA.ObjectToString(mostCurrent._starter._localbooknames.Get(mostCurrent._starter._bookids.IndexOf((Object)(_parts[(int) (0)]))));
// Parts {id, "3", "16", note} give "<book name> 3:16" in the verse label, and the note text goes
// into the scrolling label.
mostCurrent._lbverse.setText(BA.ObjectToCharSequence(_bookname+" "+_parts[(int) (1)]+":"+_parts[(int) (2)]));
mostCurrent._lbscrollverse.setText(BA.ObjectToCharSequence(_parts[(int) (3)]));
mostCurrent._lbdate.setText(BA.ObjectToCharSequence(mostCurrent._colorconverter._converter_formatunixtime(mostCurrent.activityBA,_ts)));
// In dark mode all three labels get the dark background and the note text gets the light text
// colour; light mode keeps the colours from the layout.
if (mostCurrent._starter._darkmode) { 
mostCurrent._lbdate.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).b));
mostCurrent._lbverse.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).b));
mostCurrent._lbscrollverse.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).b));
mostCurrent._lbscrollverse.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._lighttextcolor).b));
 };
_sizecalculator = new anywheresoftware.b4a.objects.StringUtils();
// The note label grows to fit its text. The panel height becomes the sum of the three labels, so
// the height passed in only matters until this point.
mostCurrent._lbscrollverse.setHeight(_sizecalculator.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbscrollverse.getObject()),BA.ObjectToCharSequence(mostCurrent._lbscrollverse.getText())));
_p.setHeight((int) (mostCurrent._lbscrollverse.getHeight()+mostCurrent._lbverse.getHeight()+mostCurrent._lbdate.getHeight()));
return _p;
}
/**
 * Runs through the globals event before each activity_create and puts new, empty wrappers and
 * default values into the per-activity fields.
 */
public static String  _globals() throws Exception{
mostCurrent._lbdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbscrollverse = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbverse = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clvnotes = new b4a.example3.customlistview();
_dateticks = 0;
// The array has zero length, so the fill that follows changes nothing; _addnoterows replaces it
// for each row.
_notepiece = new String[(int) (0)];
java.util.Arrays.fill(_notepiece,"");
mostCurrent._rowids = new anywheresoftware.b4a.objects.collections.List();
_rowid = 0;
// -1 means no row is selected. The item click handler treats any negative value that way.
_selectedindex = (int) (-1);
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Creates the XUI object stored in _xui.
 */
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
/**
 * Adds one panel per row id in list order, with one database query per id, so three ids mean three
 * queries and panels at indexes 0 to 2. An empty list gets a single text item instead, and the
 * loop then does not run because its limit is -1.
 */
public static String  _addnoterows(anywheresoftware.b4a.objects.collections.List _rowidslist) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
if (_rowidslist.getSize()==0) { 
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// In dark mode the empty-list message is coloured cyan; otherwise it uses the list's default text
// colour.
if (mostCurrent._starter._darkmode) { 
_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Cyan).Append(BA.ObjectToCharSequence("YOU HAVEN'T ADDED NO NOTES")).PopAll();
 }else {
_cs.Initialize().Append(BA.ObjectToCharSequence("YOU HAVEN'T ADDED NO NOTES"));
 };
mostCurrent._clvnotes._addtextitem((Object)(_cs.getObject()),(Object)(""));
 };
{
final int step12 = 1;
final int limit12 = (int) (_rowidslist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
_rowid = (int) (BA.ObjectToNumber(_rowidslist.Get(_i)));
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery2("SELECT * FROM verses WHERE rowid=?",new String[]{BA.NumberToString(_rowid)})));
_rs.NextRow();
_dateticks = _rs.GetInt("dateticks");
// The chapter and verse numbers are turned into strings so that all four parts fit in one String
// array for _createrowpanel.
_notepiece = new String[]{_rs.GetString("bookid"),BA.NumberToString(_rs.GetInt("chapterid")),BA.NumberToString(_rs.GetInt("verseid")),_rs.GetString("versenote")};
_rs.Close();
// Each row starts at the list view's current width and 140 dip high, and _createrowpanel then sets
// the final height from its labels.
mostCurrent._clvnotes._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _createrowpanel(_dateticks,_notepiece,mostCurrent._clvnotes._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))).getObject())),(Object)(""));
 }
};
return "";
}
/**
 * Does nothing in light mode. In dark mode it paints the activity, _panel1 and the list's default
 * text background with the dark background colour, which is split into its ARGB parts and rebuilt
 * for each use.
 */
public static String  _applythemecolors() throws Exception{
if (mostCurrent._starter._darkmode==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).b));
mostCurrent._panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).b));
mostCurrent._clvnotes._defaulttextbackgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).b);
return "";
}
}
