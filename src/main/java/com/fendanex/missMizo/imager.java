/*
 * Runs one Android screen that shows a swipeable set of eight asset images with the selected verse
 * or verses drawn over them, and lets the user restyle, share or save that picture. The lifecycle
 * methods create one process-wide BA once, wait for the first measured layout, then raise
 * activity_create, activity_resume and activity_pause, which reach the underscore-prefixed static
 * handlers further down. Those handlers share static state (verseData, textSize, textColor, the
 * adjust flags, backPressed) and read the selection, language and page from _starter. Handlers
 * that wait on a dialog or picker run as state machines whose resume method is entered again after
 * each wait.
 */
package com.fendanex.missMizo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class imager extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; the static
	 * handlers reach every view through it, so they need it non-null while they run.
	 */
	public static imager mostCurrent;
	/**
	 * Set once WaitForLayout has seen a nonzero width, and reset by each onCreate so that every
	 * new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; afterFirstLayout passes
	 * it as the FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances in the process and created only by the first onCreate, so later
	 * creations reuse its loaded handler table.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; a later onCreate finishes it if it
     * is still alive and is not the new instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    public static B4XViewWrapper.XUI xui;
    /**
     * Point size of the verse text: 15 after _globals, and 10 or more once the slider has set it.
     */
    public static int textSize;
    /**
     * Set by a back key press and read by _activity_pause to decide whether to show the
     * interstitial ad; each resume clears it.
     */
    public static boolean backPressed;
    public static int textColor;
    public static int backColor;
    public static boolean adjustTextSize;
    /**
     * Book, chapter, verse list and text of the current selection, built by _loadversedata; an
     * empty array means there is nothing to show.
     */
    public static String[] verseData;
    /**
     * Together with adjustTextSize, this picks what the color slider changes;
     * _colorseekbar1_colorchanged only shows a toast when both are set.
     */
    public static boolean adjustTextColor;
		

	
	/**
	 * The first creation in a process builds processBA, loads the handler table and records the
	 * device scale; any later creation finishes the instance held in previousOne. The window then
	 * loses its title, a BALayout becomes the content view, and the starter service is started;
	 * when that call returns true, WaitForLayout is posted after 5 ms to carry on once the layout
	 * has a size.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.fendanex.missMizo", "com.fendanex.missMizo.imager");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (imager).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout clears this after activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// requestFeature has to run before setContentView below, or Android throws.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		// Drops the link to the previous instance's activity BA; afterFirstLayout publishes the
		// new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the content layout has been measured with a nonzero width, then pins
	 * the layout params to the measured width and height and runs afterFirstLayout. It stops early
	 * if a layout has already completed or if no instance is current.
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
	 * Runs only for the current instance. It builds the activity-level BA bound to the layout,
	 * publishes it weakly on the shared process BA and wraps the activity. It then runs the
	 * process globals through main and the activity globals before raising activity_create with
	 * isFirst. If mostCurrent has changed by then, the resume step is skipped; otherwise the
	 * activity is unpaused, activity_resume is raised and the options menu is rebuilt.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.fendanex.missMizo", "com.fendanex.missMizo.imager");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before any view of this instance is created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised on the first creation, then CREATE with this
        // instance's objects, and the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.fendanex.missMizo.imager", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (imager) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (imager) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection, so it is called only on API 11 and
        // higher, and any failure is just printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects menu items in the order they are added; onCreateOptionsMenu turns them into real
	 * menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button by reflection, and only when an
	 * activity_actionbarhomeclick handler exists. A hook returning true takes over the whole menu,
	 * and with no collected items false is returned, so no menu is shown. Each item gets its
	 * title, an optional icon, an action bar request when addToBar is set, and a click listener.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
            }catch (Exception e) {
			e.printStackTrace();
			}
if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				// Passes 1 to setShowAsAction through reflection, so a missing method is only
				// printed.
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul and the listener appends _click, so an item
			// with event Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item with this id raises activity_actionbarhomeclick and consumes the selection; every
    // other item goes to the superclass.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}@Override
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
       // Raised only when that handler exists, so no event is raised for nothing.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event on the UI path, with the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private  final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Gives _getprocessba the class whose static processBA field it reads.
     */
    public static Class<?> getObject() {
		return imager.class;
	}
    /**
     * These two flags are null until the first key event checks whether the handler exists; the
     * answer is then reused for the life of the instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook may consume the key first. When activity_keypress exists, a back key on API 18 and
	 * higher is consumed at once and handled on a later message through HandleKeyDelayed. Other
	 * keys run the handler now and reach the superclass only when it returns False.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
	 * runDirectly consumes the key when the handler returns True or nothing. A False result is
	 * passed on, except for the back key, which finishes the activity. Since _activity_keypress
	 * always returns False, a back press sets backPressed and then finishes the activity.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Same hook-then-handler order as onKeyDown, with no special back handling: True or null from
	 * activity_keyup consumes the key.
	 */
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
        // Stores the new intent so that later getIntent calls see it.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skipped before afterFirstLayout has built _activity, and for instances that are no longer
     * current. Open message boxes are dismissed, then activity_pause gets isFinishing as its
     * UserClosed argument. Unless dontPause is set, the shared BA is paused and mostCurrent is
     * cleared, so ResumeMessage ignores this instance until onResume sets it again. An instance
     * paused without finishing is remembered in previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (imager) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (imager) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared whichever instance is destroyed, so the next onCreate has no earlier instance to
		// finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	/**
	 * Makes this instance current again; activity_resume is raised afterwards through
	 * ResumeMessage, not inside onResume.
	 */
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
     * Holds the resumed activity weakly and, when it runs, acts only if that activity is still
     * mostCurrent: it unpauses the shared BA and raises activity_resume. The second check catches
     * a change of mostCurrent during setActivityPaused or the logging.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			imager current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (imager) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The shared BA gets the full result, intent included, first; the hook gets only the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which resets the per-instance fields through _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult for each permission, pairing its name with whether its
     * grant code is 0, which is PERMISSION_GRANTED. Both arrays are read by the same index.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs initializeProcessGlobals of the main class in the app's package by reflection; any
     * failure, a missing class included, is rethrown as an unchecked RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public Object activityResultEvent = null;
/**
 * _globals creates these as uninitialized wrappers; _pnlmain, _asviewpager1, _lbdate and _imvicon
 * are read after LoadLayout("imago") in activity create, while _textlabel is initialized in code.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlmain = null;
public anywheresoftware.b4a.objects.LabelWrapper _textlabel = null;
public com.fendanex.missMizo.asviewpager _asviewpager1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdate = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
public com.fendanex.missMizo.fileprovider _fileprovider = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tbtextsize = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tbtxtcol = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imvicon = null;
public com.fendanex.missMizo.main _main = null;
/**
 * _starter supplies the database, the verse selection, the page, the language, the book names, the
 * resume count, the refresh timer and the ad unit id used here.
 */
public com.fendanex.missMizo.starter _starter = null;
public com.fendanex.missMizo.books _books = null;
public com.fendanex.missMizo.chapterx _chapterx = null;
public com.fendanex.missMizo.int2rgba _colorconverter = null;
public com.fendanex.missMizo.code _code = null;
public com.fendanex.missMizo.noz _noz = null;
public com.fendanex.missMizo.bookmarks _bookmarks = null;
public com.fendanex.missMizo.highlights _highlights = null;
public com.fendanex.missMizo.readnotes _readnotes = null;
public com.fendanex.missMizo.settings _settings = null;
public com.fendanex.missMizo.sqlsearch _sqlsearch = null;
public com.fendanex.missMizo.b4xcollections _b4xcollections = null;
public com.fendanex.missMizo.httputils2service _httputils2service = null;

/**
 * Starts the create state machine, which runs synchronously up to its Sleep(0) and then returns;
 * the rest runs on a later message.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * parent is null here, yet parent.mostCurrent and parent.textColor still work because they are
 * static members, reached through the reference type and not through the object. State 0 builds
 * the screen; states 1, 5, 3 and 6 form the loop over n from 1 to 8; state 4 sleeps; state 7
 * commits the pages.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.fendanex.missMizo.imager parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.fendanex.missMizo.imager parent;
boolean _firsttime;
anywheresoftware.b4a.objects.PanelWrapper _xpan = null;
int _n = 0;
/**
 * Loop step and bound: with step 1 and limit 8, state 5 enters the body while n is at most 8.
 */
int step14;
int limit14;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Runs before the view work below, which reads _pnlmain's size and sets _imvicon's bitmap.
parent.mostCurrent._activity.LoadLayout("imago",mostCurrent.activityBA);
// The share action later reads _sharedfolder and _getfileuri from this object.
mostCurrent._fileprovider._initialize(processBA);
// Shows the app's own launcher icon.
parent.mostCurrent._imvicon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()));
// White on black replaces the zeros set by _globals; textSize keeps 15.
parent.textColor = anywheresoftware.b4a.keywords.Common.Colors.White;
parent.backColor = anywheresoftware.b4a.keywords.Common.Colors.Black;
parent.mostCurrent._textlabel.Initialize(mostCurrent.activityBA,"");
parent.mostCurrent._textlabel.setTextColor(parent.textColor);
parent.mostCurrent._textlabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
parent.mostCurrent._textlabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The label is placed at the panel's own left and top plus 15 dip, measured inside the panel, and
// sized to 3/4 of the panel. A 400 by 600 panel gives a 300 by 450 label.
parent.mostCurrent._pnlmain.AddView((android.view.View)(parent.mostCurrent._textlabel.getObject()),parent.mostCurrent._pnlmain.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),parent.mostCurrent._pnlmain.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (parent.mostCurrent._pnlmain.getWidth()*3/(double)4),(int) (parent.mostCurrent._pnlmain.getHeight()*3/(double)4));
parent.mostCurrent._pnlmain.setColor(parent.backColor);
// Builds verseData from the current selection, then renders it into the label; with no selection
// the label stays empty.
_loadversedata();
_updatelabeltext();
if (true) break;

case 1:
// add pages 1 to 8
this.state = 4;
step14 = 1;
limit14 = (int) (8);
_n = (int) (1) ;
this.state = 5;
if (true) break;

case 5:
this.state = 4;
// A negative step would count down to the limit instead; here the step is always 1.
if ((step14 > 0 && _n <= limit14) || (step14 < 0 && _n >= limit14)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_n = _n + step14 ;
if (true) break;

case 3:
this.state = 6;
// Each page starts as an empty panel sized to the pager. n is passed as the page value, and
// _asviewpager1_lazyloadingaddcontent turns a value into value + ".jpg", so page 3 shows 3.jpg.
_xpan = new anywheresoftware.b4a.objects.PanelWrapper();
_xpan = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(processBA,"").getObject())));
_xpan.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.mostCurrent._asviewpager1._getbase().getWidth(),parent.mostCurrent._asviewpager1._getbase().getHeight());
parent.mostCurrent._asviewpager1._addpage((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_xpan.getObject()))),_n);
if (true) break;

case 4:
this.state = -1;
// Sleep(0) returns to the message loop and resume is later entered again at state 7, so the pages
// are committed after the messages already queued have run.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 7;
return;
case 7:
this.state = -1;
parent.mostCurrent._asviewpager1._commitchanges();
if (true) break;
            }
        }
    }
}
/**
 * Only records a back press. The False result lets HandleKeyDelayed.runDirectly finish the
 * activity on back and sends other keys to the superclass.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
backPressed = anywheresoftware.b4a.keywords.Common.True;
}
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * When the user closed the screen, the verse selection is cleared. The refresh timer is stopped on
 * every pause. After a back press, the interstitial ad is shown only if it has finished loading.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._highlightset._clear();
}
mostCurrent._starter._refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (backPressed && mostCurrent._interstitialad.getReady()) { 
mostCurrent._interstitialad.Show(mostCurrent.activityBA);
}
return "";
}
/**
 * Clears backPressed, shows today's date and puts asset 1.jpg behind _pnlmain, the same file
 * _asviewpager1_pagechanged uses for position 0.
 */
public static String  _activity_resume() throws Exception{
String _curpage = "";
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bg = null;
backPressed = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lbdate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.getNow())));
_curpage = BA.NumberToString(1)+".jpg";
_bg = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bg.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_curpage).getObject()));
mostCurrent._pnlmain.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
// The resume count is shared with main and rises by one per resume; the interstitial ad is
// prepared when it is even.
mostCurrent._starter._resumecount = (int) (mostCurrent._starter._resumecount +1);
// Counts of 1, 2, 3 and 4 prepare the ad on 2 and 4. It is initialized only once, with the ad unit
// from _starter, and a load starts only when no ad is ready yet.
if (mostCurrent._starter._resumecount %2==0) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._interstitialad.IsInitialized())) { 
mostCurrent._interstitialad.Initialize(mostCurrent.activityBA,"Iad",mostCurrent._starter._ad_unit_id);
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._interstitialad.getReady())) { 
mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
 };
 };
return "";
}
/**
 * Applies textSize first so that the measured multiline height uses the new size, then makes that
 * height the label's height.
 */
public static String  _fitlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
_lbl.setTextSize((float) (textSize));
_lbl.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText())));
return "";
}
/**
 * The builder opens a color span and a sans-serif span, adds the verse text at textSize and a
 * newline, then adds the reference at size 12, aligned to the opposite side; PopAll closes every
 * open span. Book John, chapter 3 and verses 16,17 give the text, then John 3:16,17 on its own
 * line. _lbdate takes the same color even when there is nothing to show.
 */
public static String  _updatelabeltext() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cb = null;
String _book = "";
int _chapter = 0;
String _verse = "";
String _txt = "";
_cb = new anywheresoftware.b4a.objects.CSBuilder();
_cb.Initialize().Color(textColor);
mostCurrent._lbdate.setTextColor(textColor);
_cb.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF);
// verseData must hold four entries: book, chapter, verse or verses, and text. Entry 1 must parse
// as a number. With no verse selected it is empty, and the label stays empty.
if (verseData.length<4) { 
return "";}
_book = verseData[(int) (0)];
// The chapter goes through Double.parseDouble, so both 3 and 3.0 become 3.
_chapter = (int) (Double.parseDouble(verseData[(int) (1)]));
_verse = verseData[(int) (2)];
_txt = verseData[(int) (3)];
_cb.Size(textSize).Append(BA.ObjectToCharSequence(_txt)).Append(BA.ObjectToCharSequence("\n"));
_cb.Size((int) (12)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_OPPOSITE")).Append(BA.ObjectToCharSequence(_book)).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(_chapter)).Append(BA.ObjectToCharSequence(":")).Append(BA.ObjectToCharSequence(_verse));
_cb.PopAll();
mostCurrent._textlabel.setText(BA.ObjectToCharSequence(_cb.getObject()));
_fitlabelheight(mostCurrent._textlabel);
return "";
}
/**
 * Builds a page's content on demand: a black image view showing asset value + ".jpg", filling the
 * page at the pager base's size; value 3 loads 3.jpg.
 */
public static String  _asviewpager1_lazyloadingaddcontent(anywheresoftware.b4a.objects.B4XViewWrapper _xpnl,Object _value) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imv = null;
_imv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imv.Initialize(mostCurrent.activityBA,"Pic");
_imv.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_imv.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_imv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(_value)+".jpg").getObject()));
_xpnl.AddView((android.view.View)(_imv.getObject()),(int) (0),(int) (0),mostCurrent._asviewpager1._getbase().getWidth(),mostCurrent._asviewpager1._getbase().getHeight());
return "";
}
/**
 * Positions count from 0 while asset names count from 1, so position 2 makes 3.jpg the background
 * of _pnlmain and the panel behind the verse follows the visible page.
 */
public static String  _asviewpager1_pagechanged(int _position) throws Exception{
String _curpage = "";
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bg = null;
_curpage = BA.NumberToString((_position+1))+".jpg";
_bg = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bg.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_curpage).getObject()));
mostCurrent._pnlmain.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
return "";
}
/**
 * Starts the share-or-save state machine, whose first state reads the Sender's tag before any
 * wait.
 */
public static void  _btnoptions_click() throws Exception{
ResumableSub_btnOptions_Click rsub = new ResumableSub_btnOptions_Click(null);
rsub.resume(processBA, null);
}
/**
 * With both flags set, only a toast appears; with neither, nothing changes. Text color takes the
 * slider's color as it is. Text size is position / 5 with the fraction dropped, plus 10: position
 * 52 gives 10.4, then 10, so 20; position 0 gives 10.
 */
public static String  _colorseekbar1_colorchanged(int _position,int _value,int _color) throws Exception{
if (adjustTextColor && adjustTextSize) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Uncheck text size or text color button"),anywheresoftware.b4a.keywords.Common.True);
return "";
}
if (adjustTextColor) { 
textColor = _color;
_updatelabeltext();
}
if (adjustTextSize) { 
textSize = (int) (_position/(double)5)+10;
_updatelabeltext();
}
return "";
}
/**
 * Returns the object held in the processBA field, read by reflection through JavaObject;
 * _startpicker wraps the result as a JavaObject.
 */
public static Object  _getprocessba() throws Exception{
anywheresoftware.b4j.object.JavaObject _target = null;
// reads the static processBA field of this activity class
_target = new anywheresoftware.b4j.object.JavaObject();
// Class.toString gives "class com.fendanex.missMizo.imager". Dropping the first 6 characters leaves
// the bare class name that InitializeStatic needs.
_target.InitializeStatic(BA.ObjectToString(imager.getObject()).substring(6));
return _target.GetField("processBA");
}
/**
 * Reads one verse row. The caller's index counts from 0 and the table's verseid from 1, so index 4
 * asks for verseid 5. With no rows the empty array is returned; with several rows the last one
 * wins. A _lang outside 0 to 2 leaves the array as it was. Each result has four entries: book
 * name, chapter, verse number and text.
 */
public static String[]  _queryverses(int _page,int _verseindex,int _lang) throws Exception{
String[] _out = null;
String _q = "";
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
String _bookid = "";
int _chapter = 0;
String _verse = "";
String _english = "";
String _local = "";
int _idx = 0;
_out = new String[(int) (0)];
java.util.Arrays.fill(_out,"");
_q = "SELECT * FROM verses WHERE page="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_page))+" AND verseid="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_verseindex+1));
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery(_q)));
while (_rs.NextRow()) {
_bookid = _rs.GetString("bookid");
_chapter = _rs.GetInt("chapterid");
_verse = BA.NumberToString(_rs.GetInt("verseid"));
_english = _rs.GetString("english");
_local = _rs.GetString("local");
// 0 = English, 1 = Local, 2 = both
switch (_lang) {
case 0: {
// The book name sits at the same position in the name list as the bookid sits in _bookids.
_idx = mostCurrent._starter._bookids.IndexOf((Object)(_bookid));
_out = new String[]{BA.ObjectToString(mostCurrent._starter._englishbooknames.Get(_idx)),BA.NumberToString(_chapter),_verse,_english};
 break; }
case 1: {
_idx = mostCurrent._starter._bookids.IndexOf((Object)(_bookid));
_out = new String[]{BA.ObjectToString(mostCurrent._starter._localbooknames.Get(_idx)),BA.NumberToString(_chapter),_verse,_local};
 break; }
case 2: {
_idx = mostCurrent._starter._bookids.IndexOf((Object)(_bookid));
// Uses the English book name, with the English and local texts separated by a blank line.
_out = new String[]{BA.ObjectToString(mostCurrent._starter._englishbooknames.Get(_idx)),BA.NumberToString(_chapter),_verse,_english+"\n\n"+_local};
 break; }
}
 }
_rs.Close();
return _out;
}
/**
 * Resets per-instance state on each creation: both adjust flags off, colors 0 until activity
 * create sets them, textSize 15, verseData empty, and new uninitialized wrappers for the views.
 */
public static String  _globals() throws Exception{
mostCurrent.activityResultEvent = new Object();
adjustTextColor = anywheresoftware.b4a.keywords.Common.False;
adjustTextSize = anywheresoftware.b4a.keywords.Common.False;
textColor = 0;
backColor = 0;
mostCurrent._pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._textlabel = new anywheresoftware.b4a.objects.LabelWrapper();
textSize = (int) (15);
mostCurrent._asviewpager1 = new com.fendanex.missMizo.asviewpager();
mostCurrent._lbdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._interstitialad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
backPressed = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._fileprovider = new com.fendanex.missMizo.fileprovider();
// An empty array makes _updatelabeltext return at once.
verseData = new String[(int) (0)];
java.util.Arrays.fill(verseData,"");
mostCurrent._tbtextsize = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._tbtxtcol = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._imvicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Flips the visibility of every Button anywhere under the activity, ToggleButtons included, since
 * they are Button subclasses. Calling it twice restores each button's previous state, which is how
 * btnOptions hides the buttons only for the capture.
 */
public static String  _togglebuttonvisibility() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group1 = mostCurrent._activity.GetAllViewsRecursive();
final int groupLen1 = group1.getSize();
for (int index1 = 0;index1 < groupLen1 ;index1++){
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group1.Get(index1))));
if (_v.getObjectOrNull() instanceof android.widget.Button) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_v.getObject())));
_btn.setVisible(anywheresoftware.b4a.keywords.Common.Not(_btn.getVisible()));
 };
 }
};
return "";
}
/**
 * The Iad handlers match the event prefix given to the interstitial at Initialize; they only log.
 */
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("424641537","Iad closed",0);
return "";
}
public static String  _iad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("424576001","Iad opened",0);
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("424510465",_errorcode,0);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("424444929","Iad Received.Now wait for an appropriate time to show",0);
return "";
}
/**
 * The bitmap runs from the root's origin to the panel's bottom-right corner: a panel at left 20
 * and top 40, 400 wide and 600 high, gives a 420 by 640 bitmap, so anything above or to the left
 * of the panel is drawn as well. The canvas wrapper's inner canvas field is taken out and passed
 * to draw.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _capturebitmap(anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflector1 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _reflector2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
Object[] _args = null;
String[] _types = null;
_reflector1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflector2 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// draws the activity's root view group onto a canvas backed by a new bitmap
_reflector1.Target = (Object)(_reflector1.GetActivityBA(processBA));
// vg is read by reflection from the activity-level BA found through processBA.
_reflector1.Target = _reflector1.GetField("vg");
_bmp.InitializeMutable((int) (_p.getLeft()+_p.getWidth()),(int) (_p.getTop()+_p.getHeight()));
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_args = new Object[]{new Object()};
_types = new String[(int) (1)];
java.util.Arrays.fill(_types,"");
_reflector2.Target = (Object)(_cvs);
_reflector2.Target = _reflector2.GetField("canvas");
_args[(int) (0)] = _reflector2.Target;
_types[(int) (0)] = "android.graphics.Canvas";
// draw is looked up by its parameter types, so the types array must name android.graphics.Canvas.
_reflector1.RunMethod4("draw",_args,_types);
return _bmp;
}
public static String  _process_globals() throws Exception{
// The shared XUI makes the pager's pages in activity create.
xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
/**
 * Wraps processBA as a JavaObject, creates a proxy that implements IOnActivityResult under the
 * prefix ion, keeps it in activityResultEvent and starts the intent for a result through it.
 */
public static String  _startpicker(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
// the result comes back as the ion_Event event
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _getprocessba()));
mostCurrent.activityResultEvent = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{mostCurrent.activityResultEvent,(Object)(_i.getObject())});
return "";
}
/**
 * With one selected verse, the query result is used as it is. With several, verses are read in the
 * selection's list order: texts are joined by blank lines and verse numbers by commas, and book
 * and chapter come from the last verse. Indices 4 and 5 give verses 5,6 and the text of 5, a blank
 * line, then the text of 6. An empty selection leaves verseData unchanged.
 */
public static String  _loadversedata() throws Exception{
int _last = 0;
String _book = "";
String _verses = "";
String _text = "";
int _chapter = 0;
int _verseindex = 0;
String[] _data = null;
int _verse = 0;
String _txt = "";
if (mostCurrent._starter._highlightset._getsize()==1) { 
verseData = _queryverses(mostCurrent._starter._currentpage,(int)(BA.ObjectToNumber(mostCurrent._starter._highlightset._aslist().Get((int) (0)))),mostCurrent._starter._languageindex);
}else if (mostCurrent._starter._highlightset._getsize()>1) { 
// several verses selected: join their numbers and texts
_last = (int) (mostCurrent._starter._highlightset._getsize()-1);
for (int _i = 0; _i <= _last; _i++) {
_verseindex = (int)(BA.ObjectToNumber(mostCurrent._starter._highlightset._aslist().Get(_i)));
_data = _queryverses(mostCurrent._starter._currentpage,_verseindex,mostCurrent._starter._languageindex);
_book = _data[(int) (0)];
_chapter = (int) (Double.parseDouble(_data[(int) (1)]));
_verse = (int) (Double.parseDouble(_data[(int) (2)]));
_txt = _data[(int) (3)];
if (_text.length()>1) { 
_txt = _text+"\n\n"+_txt;
}
_text = _txt;
if (_verses.length()>0) { 
_verses = _verses+","+BA.NumberToString(_verse);
}else { 
_verses = BA.NumberToString(_verse);
}
}
verseData = new String[]{_book,BA.NumberToString(_chapter),_verses,_text};
}
return "";
}
/**
 * Share path: states 3, 4, 6 (8 on error) and 9. Save path: 11, 19 and 12, then 14 or 16. Any
 * other tag goes straight to 18 and ends. catchState names the state that an exception jumps to; 0
 * rethrows it.
 */
public static class ResumableSub_btnOptions_Click extends BA.ResumableSub {
public ResumableSub_btnOptions_Click(com.fendanex.missMizo.imager parent) {
this.parent = parent;
}
com.fendanex.missMizo.imager parent;
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
int _n = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _src = null;
byte[] _buffer = null;
String _imagename = "";
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
String _methodname = "";
Object[] _args = null;
anywheresoftware.b4a.objects.IntentWrapper _result = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _contentresolver = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_n = (int)(BA.ObjectToNumber(_bt.getTag()));
if (true) break;

case 1:
// tag 1 shares the image, tag 2 saves it
this.state = 18;
switch (_n) {
case 1: {
this.state = 3;
 break; }
case 2: {
this.state = 11;
 break; }
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
// Removes any older 123.jpg before a new one is written; a failure is only logged in state 8, and
// sharing goes on.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._fileprovider._sharedfolder,"123.jpg");
if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
// LastException returns what the catch block stored with setLastException.
anywheresoftware.b4a.keywords.Common.LogImpl("425231369",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
if (true) break;

case 9:
this.state = 18;
this.catchState = 0;
// Buttons are hidden and the background is set to backColor only for the capture. Afterwards the
// activity is set to Gray.
_togglebuttonvisibility();
parent.mostCurrent._activity.setColor(parent.backColor);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = _capturebitmap(parent.mostCurrent._pnlmain);
parent.mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_togglebuttonvisibility();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is False, so the fixed name 123.jpg is overwritten each time.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent.mostCurrent._fileprovider._sharedfolder,"123.jpg",anywheresoftware.b4a.keywords.Common.False);
// JPEG at quality 100 for sharing; the save path uses 80.
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize("android.intent.action.SEND","");
_intent1.SetType("image/*");
// The stream extra holds the URI that fileprovider gives for 123.jpg, not a file path.
_intent1.PutExtra("android.intent.extra.STREAM",(Object)(parent.mostCurrent._fileprovider._getfileuri("123.jpg")));
// grant read permission on the shared file URI
_intent1.setFlags((int) (1));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent1.getObject()));
if (true) break;

case 11:
this.state = 12;
_src = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_togglebuttonvisibility();
parent.mostCurrent._activity.setColor(parent.backColor);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = _capturebitmap(parent.mostCurrent._pnlmain);
parent.mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_togglebuttonvisibility();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Compresses into memory; the bytes are wrapped as an input stream that is copied once the user
// has picked a target.
_out.InitializeToBytesArray((int) (0));
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (80),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_buffer = _out.ToBytesArray();
_out.Close();
_src.InitializeFromBytesArray(_buffer,(int) (0),_buffer.length);
// The suggested file name is built from the verse reference plus a random suffix. Book "1 John",
// chapter "3" and verses "16,17" give "1_John_chapter_3_verse_16_and_17_x", then the Rnd(0, 99)
// value and ".jpg". This needs verseData to hold at least three entries; with no verse selected
// the name is only "x", the Rnd value and ".jpg".
if (parent.verseData.length<3) { 
_imagename = "x"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (99)))+".jpg";
}else { 
_imagename = parent.verseData[(int) (0)].replace(" ","_")+"_chapter_"+parent.verseData[(int) (1)]+"_verse_"+parent.verseData[(int) (2)].replace(",","_and_")+"_x"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (99)))+".jpg";
}
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// CREATE_DOCUMENT with the OPENABLE category asks the system picker for a new document, and the
// TITLE extra pre-fills _imagename as its name.
_intent.Initialize("android.intent.action.CREATE_DOCUMENT","");
_intent.AddCategory("android.intent.category.OPENABLE");
_intent.PutExtra("android.intent.extra.TITLE",(Object)(_imagename));
_intent.SetType("image/*");
_startpicker(_intent);
// Suspends until ion_event fires; resume then enters state 19 with the event's method name and
// argument array.
anywheresoftware.b4a.keywords.Common.WaitFor("ion_event", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 12;
_methodname = (String) result[0];
_args = (Object[]) result[1];
if (true) break;

case 12:
// -1 is the OK result code
this.state = 17;
if (-1.0d==BA.ObjectToNumber(_args[(int) (0)])) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
_result = new anywheresoftware.b4a.objects.IntentWrapper();
_result = (anywheresoftware.b4a.objects.IntentWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[(int) (1)])));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(_result.getObject())));
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_contentresolver = new anywheresoftware.b4j.object.JavaObject();
_contentresolver = _ctxt.InitializeContext(processBA).RunMethodJO("getContentResolver",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The content resolver opens the URI from the returned intent in mode wt, which writes and
// truncates.
_out = (anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper(), (java.io.OutputStream)(_contentresolver.RunMethod("openOutputStream",new Object[]{_jo.RunMethod("getData",(Object[])(anywheresoftware.b4a.keywords.Common.Null)),(Object)("wt")}))));
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_src.getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_imagename))+" Saved"),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("error saving image"),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = -1;
if (true) break;
}
} catch (Exception e) {
// With no catch state, the exception goes to the caller; otherwise the machine resumes at the
// catch state with the exception recorded.
if (this.catchState == 0) throw e;
this.state = this.catchState;
parent.processBA.setLastException(e);
}
}
}
}
/**
 * Empty; the values of this event are taken by the WaitFor in ResumableSub_btnOptions_Click.
 */
public static void  _ion_event(String _methodname,Object[] _args) throws Exception{
}
/**
 * Empty; the chosen index is taken by the WaitFor in ResumableSub_togAction_CheckedChange.
 */
public static void  _inputlist_result(int _index) throws Exception{
}
/**
 * Starts the toggle state machine, whose first state reads the sender's tag to pick the action.
 */
public static void  _togaction_checkedchange(boolean _checked) throws Exception{
ResumableSub_togAction_CheckedChange rsub = new ResumableSub_togAction_CheckedChange(null,_checked);
rsub.resume(processBA, null);
}
/**
 * Tag 1 runs states 3 to 11, tag 5 runs states 13 to 23 and tag 6 runs states 25 to 35; any other
 * tag ends at 36. Only the language branch waits, and only when the toggle becomes checked.
 */
public static class ResumableSub_togAction_CheckedChange extends BA.ResumableSub {
public ResumableSub_togAction_CheckedChange(com.fendanex.missMizo.imager parent,boolean _checked) {
this.parent = parent;
this._checked = _checked;
}
com.fendanex.missMizo.imager parent;
boolean _checked;
anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _toggle = null;
int _n = 0;
anywheresoftware.b4a.objects.collections.List _options = null;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_toggle = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_toggle = (anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper(), (android.widget.ToggleButton)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_n = (int)(BA.ObjectToNumber(_toggle.getTag()));
if (true) break;

case 1:
// tag 1 selects the language, 5 the text size, 6 the text color
this.state = 36;
switch (_n) {
case 1: {
this.state = 3;
 break; }
case 5: {
this.state = 13;
 break; }
case 6: {
this.state = 25;
 break; }
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_options = new anywheresoftware.b4a.objects.collections.List();
_options = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("English"),(Object)("Local"),(Object)("Both")});
// The dialog preselects the current language, and the choice comes back as inputlist_result.
anywheresoftware.b4a.keywords.Common.InputListAsync(_options,BA.ObjectToCharSequence("Select Language"),mostCurrent._starter._languageindex,processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 37;
return;
case 37:
this.state = 7;
_index = (int) result[0];
if (true) break;

case 7:
this.state = 10;
// A cancelled dialog leaves both the language and the checked toggle as they were.
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Reloads verseData in the new language, redraws the label and unchecks the toggle, ready for the
// next choice.
mostCurrent._starter._languageindex = _index;
_loadversedata();
_updatelabeltext();
_toggle.setChecked(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 36;
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 23;
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 16;
}else {
this.state = 22;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 20;
// Unchecks _tbtxtcol first if it is on, then turns size adjustment on.
if (parent.mostCurrent._tbtxtcol.getChecked()) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
parent.mostCurrent._tbtxtcol.setChecked(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 20:
this.state = 23;
parent.adjustTextSize = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Now drag the slider"),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 22:
this.state = 23;
// Unchecking only clears the flag; textSize keeps its last value.
parent.adjustTextSize = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 23:
this.state = 36;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 35;
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 28;
}else {
this.state = 34;
}if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 32;
// Unchecks _tbtextsize first if it is on, then turns color adjustment on.
if (parent.mostCurrent._tbtextsize.getChecked()) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
parent.mostCurrent._tbtextsize.setChecked(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 32:
this.state = 35;
parent.adjustTextColor = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Now drag the slider"),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 34:
this.state = 35;
// Unchecking only clears the flag; textColor keeps its last value.
parent.adjustTextColor = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = -1;
if (true) break;
}
}
}
}
}
