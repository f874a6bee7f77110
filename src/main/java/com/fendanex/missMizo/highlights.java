/*
 * Shows the verses the user has highlighted in one colour, lets them pick another colour, jump to
 * a verse or clear a highlight. Android lifecycle callbacks are passed to a shared BA runtime,
 * which raises named events such as activity_create, activity_resume and globals; the
 * underscore-prefixed static methods further down handle them. Start-up runs onCreate, then
 * WaitForLayout polling, then afterFirstLayout, which runs _globals and then _activity_create. The
 * handlers share static selection state (_coloridx, _selectedcoloridx, _selecteditemidx) and the
 * _rowids list, and read every view through mostCurrent, so they only work while an instance is
 * current. Rows come from the verses table of the starter module's database, and a tap writes the
 * target page and verse back to the starter before main is started.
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
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.sql.SQL;

import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * An Activity that implements B4AActivity. Its lifecycle methods forward to processBA hooks and
 * events rather than holding screen logic themselves.
 */
public class highlights extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every event handler below reaches views through it, so a handler that runs
	 * while it is null fails.
	 */
	public static highlights mostCurrent;
	/**
	 * Reset to false in each onCreate and set once the layout has a measured width. A late
	 * WaitForLayout run that sees it set does nothing.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. It is passed to
	 * _activity_create as firstTime and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, built on the first onCreate only and reused when the activity is
	 * recreated.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime, built in afterFirstLayout. It is still null during the first onResume,
	 * which is why that resume is raised from afterFirstLayout instead.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to the last instance paused without finishing. A later onCreate finishes that
     * instance so two copies do not run side by side, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists. It stays null until the first key press
     * and is looked up only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    /**
     * First start (processBA null) creates the process runtime, loads the handler table of this
     * class and records the display density for layout scaling. Later starts finish a stale
     * previous instance instead.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.fendanex.missMizo", "com.fendanex.missMizo.highlights");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (highlights).");
				p.finish();
			}
		}
        // Events stay marked paused until afterFirstLayout has built activityBA.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The no-title window feature must be requested before setContentView, or Android throws.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the shared weak link to the old instance's activityBA so nothing uses it before
        // the new one exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted 5 ms later only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins the layout params and
	 * calls afterFirstLayout once. It stops quietly if the activity is no longer current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // wait until the layout has been measured
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixes the params to the measured pixel size, so layouts loaded later size against
            // fixed dimensions instead of wrap or match rules.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Order matters: build activityBA, reset view ids, initialize process globals, run _globals,
	 * raise activity_create, then resume. Each step relies on the state the previous ones set up.
	 */
	private void afterFirstLayout() {
        // A poll belonging to an instance that was replaced meanwhile must not build views on it.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.fendanex.missMizo", "com.fendanex.missMizo.highlights");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views of this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.fendanex.missMizo.highlights", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Goes through main, by reflection, so process globals are initialized however the app was
        // entered.
        initializeProcessGlobals();
        // _globals must run before activity_create, because it resets the wrappers, lists and
        // indices that _activity_create and _addverserows write to.
        initializeGlobals();

        BA.LogInfo("** Activity (highlights) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent may have been cleared or replaced while the create event ran, for example by
		// onPause. In that case resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (highlights) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. Calling it makes Android rebuild the menu with
        // any items added during create. It is reached by reflection and failures are only
        // printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects menu items. The list stays null until the first item, and onCreateOptionsMenu
	 * returns false (no menu) while it is null.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	/**
	 * The home button is enabled only when a handler for it exists. A hook that returns true
	 * replaces the default menu building.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar appear
				        // in the action bar when there is space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with BA.cul, so an item named "Save" raises
			// "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}

    /**
     * The home button raises activity_actionbarhomeclick and consumes the selection. Other items
     * fall through to the click listeners set in onCreateOptionsMenu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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

    /**
     * Raised only when a handler exists, passing the new focus state.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	/**
	 * Raises "<eventName>_click" with the menu item's title as sender and always reports the click
	 * as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    /**
     * Returns the class object. Other code starts an activity by passing such a value, as this
     * file does with main.getObject().
     */
    public static Class<?> getObject() {
		return highlights.class;
	}

    /**
     * A hook returning true wins. Without an activity_keypress handler the key goes to the default
     * handling. On API 18 and above, BACK is handled after the current call returns, so true is
     * returned at once.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// the back key is handled asynchronously on newer devices
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Raises activity_keypress and turns its result into the key outcome. For example, a handler
	 * returning false for BACK makes runDirectly call finish().
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result (no value returned) counts as consumed, the same as true.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}

    /**
     * Same pattern as onKeyDown, but without the BACK special case: a null or true result from
     * activity_keyup consumes the key.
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

	/**
	 * setIntent makes later getIntent calls return this newest intent instead of the one that
	 * created the activity.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    /**
     * Skips instances that never finished their first layout (_activity is null) or are no longer
     * current. isFinishing is reported as UserClosed to activity_pause.
     */
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes an open message box before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (highlights) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (highlights) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clearing previousOne keeps the destroyed instance from being finished again by a later
	 * onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    /**
     * The resume event is posted, not raised directly, so it runs after Android's resume
     * completes. It is skipped while activityBA is null, because afterFirstLayout raises it in
     * that case.
     */
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Holds the target weakly and raises activity_resume only if that instance is still current
     * when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            highlights mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (highlights) Resume **");
            // mostCurrent is checked again after logging, because the instance can change between
            // the two reads.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

	/**
	 * Results go to processBA first. The hook receives only the two codes, not the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	/**
	 * Raises the globals event, which is handled by _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    /**
     * Raises one activity_permissionresult per permission. A grant result of 0 is
     * PackageManager.PERMISSION_GRANTED, so {CAMERA, 0} is reported as (CAMERA, true). Events go
     * through the cross-thread path.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Looks up "<package>.main" by reflection. Any failure, including a missing method, is
     * rethrown unchecked and stops start-up.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Created once per process in _process_globals and used to create each verse panel.
 */
public static B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbverse = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbscrollverse = null;
public b4a.example3.customlistview _clvhighlights = null;
/**
 * Fields of the row being built: {bookid, chapterid, verseid, english text}, with the numbers held
 * as strings.
 */
public static String[] _currentparts = null;
public static int _rowid = 0;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
/**
 * Row ids for the colour in _coloridx. Position i matches list item i, which is how the delete
 * button finds its row.
 */
public anywheresoftware.b4a.objects.collections.List _rowids = null;
/**
 * Four ints from the colour converter, passed to Colors.ARGB in the order alpha, red, green, blue.
 */
public static int[] _backgroundargb = null;
public static int _dateticks = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnllabelshighlights = null;
/**
 * Colour index used only to pick the colour of the "not used" message. The picker sets it to the
 * same value as _coloridx.
 */
public static int _selectedcoloridx = 0;
/**
 * Colour index passed to _getrowidsbycolor. It starts at 0, so the first screen shows colour 0.
 */
public static int _coloridx = 0;
/**
 * Index of the list item that currently shows the Delete and Cancel buttons, or -1 when none does.
 */
public static int _selecteditemidx = 0;
/**
 * References to other modules. This file uses starter (database, pages, theme), colorconverter
 * (row lookup and colour conversion) and main (jump target).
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
public readnotes _readnotes = null;
public settings _settings = null;
public sqlsearch _sqlsearch = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;

/**
 * Runs on creation and again after a delete, called with false. It loads the screen layout,
 * fetches the row ids for _coloridx, fills the list and then applies dark colours.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("highlite",mostCurrent.activityBA);
mostCurrent._rowids = mostCurrent._colorconverter._getrowidsbycolor(mostCurrent.activityBA,_coloridx);
_addverserows(mostCurrent._rowids);
_applythemecolors();
return "";
}
/**
 * No pause work. Selection state lives in statics and survives the pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Re-applies the theme, so a dark-mode change made on another screen shows on return.
 */
public static String  _activity_resume() throws Exception{
_applythemecolors();
return "";
}
/**
 * Shared by the Delete and Cancel buttons, which both use the event name btnDell and are told
 * apart by their tag. Both buttons exist only on the item at _selecteditemidx, so that index is
 * valid when this runs.
 */
public static String  _btndell_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
BA.IterableList _lstviews = null;
int _i = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
int _rid = 0;
anywheresoftware.b4a.objects.ButtonWrapper _childbutton = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Fetched before the switch because the Cancel branch needs the selected panel.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl, (android.view.ViewGroup)(mostCurrent._clvhighlights._getpanel(_selecteditemidx).getObject()));
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// tag 0 is the delete button, tag 1 the cancel button
switch ((int)(BA.ObjectToNumber(_btn.getTag()))) {
// Delete clears the highlight in the database, then rebuilds the whole list. For example, with
// _rowids [12, 40, 57] and index 1 selected, row 40 gets bgcolor 0.
case 0: {
// An empty list only holds the message item, which has no row id, so there is nothing to delete.
if (mostCurrent._rowids.getSize()<=0) { 
if (true) return "";};
_rid = (int)(BA.ObjectToNumber(mostCurrent._rowids.Get(_selecteditemidx)));
mostCurrent._starter._database.ExecNonQuery2("UPDATE verses SET bgcolor=? WHERE rowid=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(0),BA.NumberToString(_rid)}));
// main redraws its page on return, so the cleared highlight no longer shows there.
mostCurrent._starter._redrawpage = anywheresoftware.b4a.keywords.Common.True;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl, (android.view.ViewGroup)(mostCurrent._clvhighlights._getpanel(_selecteditemidx).getObject()));
// The panel is removed before _clear and the rebuild. _selecteditemidx is reset first, so the
// rebuilt list shows no buttons.
_pnl.RemoveView();
_selecteditemidx = (int)(-1);
mostCurrent._clvhighlights._clear();
_activity_create(anywheresoftware.b4a.keywords.Common.False);
 break; }
// Cancel removes only the Button children of the selected item, leaving its labels. It then marks
// no item as selected.
case 1: {
_lstviews = _pnl.GetAllViewsRecursive();
{
final int step15 = 1;
final int limit15 = (int)(_lstviews.getSize()-1);
_i = (int)(0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cv = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cv, (android.view.View)(_lstviews.Get(_i)));
if (_cv.getObjectOrNull() instanceof android.widget.Button) { 
_childbutton = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_cv.getObject()));
_childbutton.RemoveView();
_selecteditemidx = (int)(-1);
 };
 }
};
 break; }
}
;
return "";
}
/**
 * Tapping a verse jumps to it in main. Row ids are fetched again for _coloridx, and the tapped
 * index is looked up there.
 */
public static String  _clvhighlights_itemclick(int _index,Object _value) throws Exception{
int _rid = 0;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rst = null;
try {
// When no verse has this colour, index 0 is the message item. Get(0) then fails on the empty list,
// and the catch below only logs the error.
_rid = (int)(BA.ObjectToNumber(mostCurrent._colorconverter._getrowidsbycolor(mostCurrent.activityBA,_coloridx).Get(_index)));
_rst = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rst = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_rst, mostCurrent._starter._database.ExecQuery2("SELECT bookid,chapterid,verseid,page FROM verses WHERE rowid=?",new String[]{BA.NumberToString(_rid)}));
// Reads the first row without checking for one. A missing rowid ends up in the catch below.
_rst.NextRow();
mostCurrent._starter._currentpage = _rst.GetInt("page");
// verseid is 1-based in the table while _pendingjumpitem is 0-based, so verse 5 becomes 4.
mostCurrent._starter._pendingjumpitem = (int)(_rst.GetInt("verseid")-1);
_rst.Close();
// Main is started with the page and verse stored in the starter, and this screen finishes so BACK
// does not return to it.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
anywheresoftware.b4a.keywords.Common.LogImpl("426673165",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Long-press shows Delete and Cancel on one item. Long-pressing the item that already shows them
 * does nothing.
 */
public static String  _clvhighlights_itemlongclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
BA.IterableList _lstviews = null;
int _i = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
StateListDrawable _deletestates = null;
ColorDrawable _deletenormal = null;
ColorDrawable _deletepressed = null;
StateListDrawable _cancelstates = null;
ColorDrawable _cancelnormal = null;
ColorDrawable _cancelpressed = null;
// Only one item shows buttons at a time, so those of the previous item are removed first.
if (_index!=_selecteditemidx) { 
// remove the buttons from the previously selected item
if (_selecteditemidx>=0) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl, (android.view.ViewGroup)(mostCurrent._clvhighlights._getpanel(_selecteditemidx).getObject()));
_lstviews = _pnl.GetAllViewsRecursive();
{
final int step8 = 1;
final int limit8 = (int)(_lstviews.getSize()-1);
_i = (int)(0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cv = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cv, (View)(_lstviews.Get(_i)));
if (_cv.getObjectOrNull() instanceof android.widget.Button) { 
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_cv.getObject()));
_btn.RemoveView();
 };
 }
};
 };
_selecteditemidx = _index;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl, (ViewGroup)(mostCurrent._clvhighlights._getpanel(_index).getObject()));
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
// Delete carries tag 0 and Cancel tag 1. _btndell_click switches on these tags, so they must stay
// in step.
_btn.Initialize(mostCurrent.activityBA,"btnDell");
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn.setText(BA.ObjectToCharSequence("Delete"));
_btn.setTag((Object)(0));
_deletestates = new StateListDrawable();
_deletestates.Initialize();
_deletenormal = new ColorDrawable();
_deletepressed = new ColorDrawable();
_deletenormal.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Red,(int)(5));
_deletepressed.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int)(5));
// Android uses the first state set that matches, so the normal entry excludes pressed and a press
// falls through to the grey drawable. Both drawables are rounded by 5.
_deletestates.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_deletenormal.getObject());
_deletestates.AddState2(new int[]{android.R.attr.state_pressed},_deletepressed.getObject());
_btn.setBackground(_deletestates.getObject());
_btncancel.Initialize(mostCurrent.activityBA,"btnDell");
_btncancel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btncancel.setText(BA.ObjectToCharSequence("Cancel"));
_btncancel.setTag((Object)(1));
_cancelstates = new StateListDrawable();
_cancelstates.Initialize();
_cancelnormal = new ColorDrawable();
_cancelpressed = new ColorDrawable();
_cancelnormal.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Black,(int)(5));
_cancelpressed.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,(int)(5));
_cancelstates.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_cancelnormal.getObject());
_cancelstates.AddState2(new int[]{android.R.attr.state_pressed},_cancelpressed.getObject());
_btncancel.setBackground(_cancelstates.getObject());
// Buttons are placed inside the item panel. For example, on a 360 px wide screen at density 1,
// Delete sits at x 154 (40% plus 10) and Cancel at x 262 (70% plus 10). Each is 79 px wide (22%)
// and 45 dip high, with its top at panel top plus height minus 68 dip.
_pnl.AddView((android.view.View)(_btn.getObject()),(int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(40),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10))),(int)(_pnl.getTop()+_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(75))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(7))),(int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(22),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(45)));
_pnl.AddView((android.view.View)(_btncancel.getObject()),(int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(70),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(10))),(int)(_pnl.getTop()+_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(75))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(7))),(int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(22),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(45)));
 };
return "";
}
/**
 * Builds one list item. It loads the cell layout into a new panel, fills the three labels from
 * _parts and the ticks, then sizes the panel to its text. The label fields are written straight
 * after the layout is loaded, so each call styles the labels of the panel it just loaded.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createversepanel(int _ticks,String[] _parts,int _itemwidth,int _itemheight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
StringUtils _m = null;
int[] _clr = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_p, (android.view.ViewGroup)(_xui.CreatePanel(processBA,"").getObject()));
_p.SetLayoutAnimated((int)(0),(int)(0),(int)(0),_itemwidth,_itemheight);
_p.LoadLayout("highlitecells",mostCurrent.activityBA);
mostCurrent._lbverse.setTextColor((int) (0xff008080));
// The book name is found by the position of the book id in the starter's id list. If "X" sits at
// index 2, the label reads localbooknames[2] + " " + chapter + ":" + verse.
mostCurrent._lbverse.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._starter._localbooknames.Get(mostCurrent._starter._bookids.IndexOf((Object)(_parts[(int)(0)]))))+" "+_parts[(int)(1)]+":"+_parts[(int)(2)]));
mostCurrent._lbscrollverse.setText(BA.ObjectToCharSequence(_parts[(int)(3)]));
mostCurrent._lbdate.setText(BA.ObjectToCharSequence(mostCurrent._colorconverter._converter_formatunixtime(mostCurrent.activityBA,_ticks)));
_m = new anywheresoftware.b4a.objects.StringUtils();
// The verse label gets the measured height of its full text, so long verses are not cut off.
mostCurrent._lbscrollverse.setHeight(_m.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbscrollverse.getObject()),BA.ObjectToCharSequence(mostCurrent._lbscrollverse.getText())));
// The 140 dip height passed in is replaced here. With label heights of 200, 40 and 30 px, the
// panel becomes 270 px.
_p.setHeight((int)(mostCurrent._lbscrollverse.getHeight()+mostCurrent._lbverse.getHeight()+mostCurrent._lbdate.getHeight()));
// The verse text is drawn in its highlight colour, which the dark-mode branch below replaces.
mostCurrent._lbscrollverse.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_backgroundargb[(int)(0)],_backgroundargb[(int)(1)],_backgroundargb[(int)(2)],_backgroundargb[(int)(3)]));
// In dark mode both header labels take the dark background colour. The same converter call is
// repeated for each channel.
if (mostCurrent._starter._darkmode) { 
mostCurrent._lbdate.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).b));
mostCurrent._lbverse.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).b));
// convert the highlight colour to its dark mode counterpart
_clr = mostCurrent._colorconverter._converter_colortoargbarray(mostCurrent.activityBA,mostCurrent._starter._maphighlightcolor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_backgroundargb[(int)(0)],_backgroundargb[(int)(1)],_backgroundargb[(int)(2)],_backgroundargb[(int)(3)])));
mostCurrent._lbscrollverse.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_clr[(int)(0)],_clr[(int)(1)],_clr[(int)(2)],_clr[(int)(3)]));
 };
// The panel is always returned, and the null after it is never reached.
if (true) return _p;
return null;
}
/**
 * In light mode nothing changes and the layout's own colours stay. In dark mode the activity and
 * panel1 take the dark background and the colour picker panel takes the surface colour.
 */
public static String  _applythemecolors() throws Exception{
if (!mostCurrent._starter._darkmode) { 
if (true) return "";};
mostCurrent._activity.setColor(Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).b));
mostCurrent._panel1.setColor(Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).b));
mostCurrent._pnllabelshighlights.setColor(Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._surfacecolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._surfacecolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._surfacecolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._surfacecolor).b));
// Sets the default background for text items of the list, such as the "not used" message.
mostCurrent._clvhighlights._defaulttextbackgroundcolor = Colors.ARGB(mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).a,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).r,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).g,mostCurrent._colorconverter._converter_colortoargbcolor(mostCurrent.activityBA,mostCurrent._starter._darkbackgroundcolor).b);
return "";
}
/**
 * Fills the list from the given row ids. An empty list gets one message item and no rows, because
 * the loop then runs zero times.
 */
public static String  _addverserows(List _rowlist) throws Exception{
CSBuilder _cs = null;
int _i = 0;
SQL.ResultSetWrapper _rst = null;
// no highlighted verses: show a message in the colour that was chosen
if (_rowlist.getSize()==0) { 
_cs = new CSBuilder();
_cs.Initialize();
_cs.Bold();
// The message colour follows _selectedcoloridx. An index outside 0..8 leaves the builder empty and
// adds a blank item.
switch (_selectedcoloridx) {
case 0: {
// Case 0 spells the message word by word, the seven words in the colours of cases 1 to 7 and the
// FontAwesome character in that of case 8.
_cs.Color(Colors.ARGB(255,176,224,230)).Append(BA.ObjectToCharSequence("YOU ")).Color(Colors.ARGB(255,240,230,140)).Append(BA.ObjectToCharSequence("HAVE ")).Color(Colors.ARGB(255,233,150,122)).Append(BA.ObjectToCharSequence("NOT ")).Color(Colors.ARGB(255,0,255,127)).Append(BA.ObjectToCharSequence("HIGHLIGHTED ")).Color(-18751).Append(BA.ObjectToCharSequence("WITH ")).Color(-2572328).Append(BA.ObjectToCharSequence("ANY ")).Color(-14634326).Append(BA.ObjectToCharSequence("COLOR ")).Color(-6972).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(62074))).PopAll();
 break; }
case 1: {
_cs.Color(Colors.ARGB(255,176,224,230)).Append(BA.ObjectToCharSequence("YOU HAVE NOT USED THIS COLOR")).PopAll();
 break; }
case 2: {
_cs.Color(Colors.ARGB(255,240,230,140)).Append(BA.ObjectToCharSequence("YOU HAVE NOT USED THIS COLOR")).PopAll();
 break; }
case 3: {
_cs.Color(Colors.ARGB(255,233,150,122)).Append(BA.ObjectToCharSequence("YOU HAVE NOT USED THIS COLOR")).PopAll();
 break; }
case 4: {
_cs.Color(Colors.ARGB(255,0,255,127)).Append(BA.ObjectToCharSequence("YOU HAVE NOT USED THIS COLOR")).PopAll();
 break; }
case 5: {
_cs.Color(-18751).Append(BA.ObjectToCharSequence("YOU HAVE NOT USED THIS COLOR")).PopAll();
 break; }
case 6: {
_cs.Color(-2572328).Append(BA.ObjectToCharSequence("YOU HAVE NOT USED THIS COLOR")).PopAll();
 break; }
case 7: {
_cs.Color(-14634326).Append(BA.ObjectToCharSequence("YOU HAVE NOT USED THIS COLOR")).PopAll();
 break; }
case 8: {
_cs.Color(-6972).Append(BA.ObjectToCharSequence("YOU HAVE NOT USED THIS COLOR")).PopAll();
 break; }
}
;
// The message item carries "" as its value, like the verse rows.
mostCurrent._clvhighlights._addtextitem((Object)(_cs.getObject()),(Object)(""));
 };
{
// Each iteration runs one SELECT for one row id, so n highlights cost n queries.
final int step1 = 1;
final int limit1 = (int)(_rowlist.getSize()-1);
_i = (int)(0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
// _rowid, _dateticks, _backgroundargb and _currentparts are static and overwritten for each row.
// _createversepanel reads _backgroundargb directly, so it must be set before that call.
_rowid = (int)(BA.ObjectToNumber(_rowlist.Get(_i)));
_rst = new SQL.ResultSetWrapper();
_rst = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(_rst, mostCurrent._starter._database.ExecQuery2("SELECT * FROM verses WHERE rowid=?",new String[]{BA.NumberToString(_rowid)}));
// Assumes the rowid still exists. bookid and english are read as strings, and chapter and verse as
// ints that are turned into strings.
_rst.NextRow();
_dateticks = _rst.GetInt("dateticks");
_backgroundargb = mostCurrent._colorconverter._converter_colortoargbarray(mostCurrent.activityBA,_rst.GetInt("bgcolor"));
_currentparts = new String[]{_rst.GetString("bookid"),BA.NumberToString(_rst.GetInt("chapterid")),BA.NumberToString(_rst.GetInt("verseid")),_rst.GetString("english")};
_rst.Close();
// Each panel is created at the current list width with 140 dip as its starting height, then added
// with an empty value.
mostCurrent._clvhighlights._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_createversepanel(_dateticks,_currentparts,mostCurrent._clvhighlights._asview().getWidth(),Common.DipToCurrent((int)(140))).getObject())),(Object)(""));
 }
};
return "";
}
/**
 * Resets per-activity state. The empty arrays mean _currentparts and _backgroundargb have no
 * elements until _addverserows fills them, and the selection starts at -1 with colour 0.
 */
public static String  _globals() throws Exception{
_currentparts = new String[(int)(0)];
Arrays.fill(_currentparts,"");
mostCurrent._lbdate = new LabelWrapper();
mostCurrent._lbverse = new LabelWrapper();
mostCurrent._lbscrollverse = new LabelWrapper();
mostCurrent._clvhighlights = new customlistview();
_rowid = 0;
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._rowids = new List();
_backgroundargb = new int[(int)(0)];
_dateticks = 0;
mostCurrent._pnllabelshighlights = new PanelWrapper();
_coloridx = 0;
_selectedcoloridx = 0;
_selecteditemidx = (int)(-1);
return "";
}
/**
 * Shared click handler of the nine colour labels, whose tags 0 to 8 name the colour. It restores
 * every label, highlights the tapped one and reloads the list for that colour.
 */
public static String  _lbhighlightchoose_click() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _back = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
BA.IterableList _lstviews = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lw = null;
_back = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cv = new ConcreteViewWrapper();
_lstviews = mostCurrent._pnllabelshighlights.GetAllViewsRecursive();
// reset every colour label to its plain background
{
final int step5 = 1;
final int limit5 = (int)(_lstviews.getSize()-1);
_i = (int)(0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_cv = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cv, (android.view.View)(_lstviews.Get(_i)));
// Every TextView child is reset by its tag. A tag outside 0..8 skips the switch and gets whatever
// the drawable held last.
if (_cv.getObjectOrNull() instanceof TextView) { 
_lw = new anywheresoftware.b4a.objects.LabelWrapper();
_lw = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lw, (android.widget.TextView)(_cv.getObject()));
switch ((int)(BA.ObjectToNumber(_lw.getTag()))) {
case 0: {
_back.Initialize(-332841,(int)(10));
 break; }
case 1: {
_back.Initialize(-6636611,(int)(10));
 break; }
case 2: {
_back.Initialize(-2110877,(int)(10));
 break; }
case 3: {
_back.Initialize(-1466502,(int)(10));
 break; }
case 4: {
_back.Initialize(-7278945,(int)(10));
 break; }
case 5: {
_back.Initialize(-18751,(int)(10));
 break; }
case 6: {
_back.Initialize(-2572328,(int)(10));
 break; }
case 7: {
_back.Initialize(-14634326,(int)(10));
 break; }
case 8: {
_back.Initialize(-6972,(int)(10));
 break; }
}
;
// Each plain background has corner radius 10.
_lw.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
 };
 }
};
// mark the chosen label with a red border and load its verses
_lw = new anywheresoftware.b4a.objects.LabelWrapper();
_lw = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The sender's tag sets both colour indices to the same value. For example, tag 3 sets _coloridx
// and _selectedcoloridx to 3 and loads the row ids for colour 3.
_selectedcoloridx = (int)(BA.ObjectToNumber(_lw.getTag()));
switch (_selectedcoloridx) {
case 0: {
// Initialize2 takes colour, corner radius 20, border width 5 and a red border. This border marks
// the chosen colour.
_back.Initialize2(-332841,(int)(20),(int)(5),anywheresoftware.b4a.keywords.Common.Colors.Red);
_coloridx = (int)(0);
mostCurrent._rowids = mostCurrent._colorconverter._getrowidsbycolor(mostCurrent.activityBA,(int)(0));
 break; }
case 1: {
_back.Initialize2(-6636611,(int)(20),(int)(5),anywheresoftware.b4a.keywords.Common.Colors.Red);
_coloridx = (int)(1);
mostCurrent._rowids = mostCurrent._colorconverter._getrowidsbycolor(mostCurrent.activityBA,(int)(1));
 break; }
case 2: {
_back.Initialize2(-2110877,(int)(20),(int)(5),anywheresoftware.b4a.keywords.Common.Colors.Red);
_coloridx = (int)(2);
mostCurrent._rowids = mostCurrent._colorconverter._getrowidsbycolor(mostCurrent.activityBA,(int)(2));
 break; }
case 3: {
_back.Initialize2(-1466502,(int)(20),(int)(5),anywheresoftware.b4a.keywords.Common.Colors.Red);
_coloridx = (int)(3);
mostCurrent._rowids = mostCurrent._colorconverter._getrowidsbycolor(mostCurrent.activityBA,(int)(3));
 break; }
case 4: {
_back.Initialize2(-7278945,(int)(20),(int)(5),anywheresoftware.b4a.keywords.Common.Colors.Red);
_coloridx = (int)(4);
mostCurrent._rowids = mostCurrent._colorconverter._getrowidsbycolor(mostCurrent.activityBA,(int)(4));
 break; }
case 5: {
_back.Initialize2(-18751,(int)(20),(int)(5),anywheresoftware.b4a.keywords.Common.Colors.Red);
_coloridx = (int)(5);
mostCurrent._rowids = mostCurrent._colorconverter._getrowidsbycolor(mostCurrent.activityBA,(int)(5));
 break; }
case 6: {
_back.Initialize2(-2572328,(int)(20),(int)(5),anywheresoftware.b4a.keywords.Common.Colors.Red);
_coloridx = (int)(6);
mostCurrent._rowids = mostCurrent._colorconverter._getrowidsbycolor(mostCurrent.activityBA,(int)(6));
 break; }
case 7: {
_back.Initialize2(-14634326,(int)(20),(int)(5),anywheresoftware.b4a.keywords.Common.Colors.Red);
_coloridx = (int)(7);
mostCurrent._rowids = mostCurrent._colorconverter._getrowidsbycolor(mostCurrent.activityBA,(int)(7));
 break; }
case 8: {
_back.Initialize2(-6972,(int)(20),(int)(5),anywheresoftware.b4a.keywords.Common.Colors.Red);
_coloridx = (int)(8);
mostCurrent._rowids = mostCurrent._colorconverter._getrowidsbycolor(mostCurrent.activityBA,(int)(8));
 break; }
}
;
// A tag outside 0..8 reaches here with _back still set to the last reset colour and _rowids
// unchanged.
_lw.setBackground((android.graphics.drawable.Drawable)(_back.getObject()));
// Cleared first, otherwise the new colour's rows would be appended below the old ones. No item of
// the new list shows the buttons.
mostCurrent._clvhighlights._clear();
_selecteditemidx = (int)(-1);
_addverserows(mostCurrent._rowids);
return "";
}
/**
 * Runs once per process, so one XUI instance serves every activity instance.
 */
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
}
