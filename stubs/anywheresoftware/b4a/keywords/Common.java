// Stand-in for B4A's Common: the core keywords (Sleep, Wait For, CallSub, StartActivity, dialogs, conversions...).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1f; // set by every BA constructor from its context
	public static final Colors Colors = new Colors();
	public static final Gravity Gravity = new Gravity();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final DialogResponse DialogResponse = new DialogResponse();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();
	public static final Bit Bit = new Bit();
	public static final B4AApplication Application = new B4AApplication();
	public static final File File = new File();
	private static final Random random = new Random();

	public static boolean Not(boolean value) { return !value; }
	public static char Chr(int code) { return (char) code; }
	public static double Min(double a, double b) { return Math.min(a, b); }
	/** Random integer from min (inclusive) to max (exclusive). */
	public static int Rnd(int min, int max) { return min + random.nextInt(max - min); }

	public static int DipToCurrent(int length) { return (int) (Density * length); }
	/** percent of the activity's width (ba.vg, or the activity BA of a process BA). */
	public static int PerXToCurrent(float percent, BA ba) { return (int) (percent / 100f * root(ba).getWidth()); }
	private static View root(BA ba) {
		if (ba.vg != null) return ba.vg;
		BA pba = ba.processBA != null ? ba.processBA : ba;
		return pba.sharedProcessBA.activityBA.get().vg;
	}

	/**
	 * id and color are dropped here, and the text goes only to logcat under tag B4A. B4A also uses
	 * color when showing the line in its log.
	 */
	public static void LogImpl(String id, String message, int color) { Log.i("B4A", message); }
	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.sharedProcessBA.lastException);
		return e;
	}
	/** The object that raised the event being handled. */
	public static Object Sender(BA ba) { return ba.sharedProcessBA.sender; }

	/** B4A's $"..."$ formatting of one value: numbers without a needless ".0"; format "minInt.maxFrac" for numbers. */
	public static String SmartStringFormatter(String format, Object value) {
		// Only number formats such as "1.2" work here: 3.14159 gives "3.14". B4A also takes the
		// date, time, datetime and xml formats. Here, such a format makes Integer.parseInt throw
		// when the value is a number, and is ignored for any other value.
		if (format.length() > 0 && value instanceof Number) {
			String[] p = format.split("\\.");
			java.text.NumberFormat nf = java.text.NumberFormat.getInstance(BA.cul);
			nf.setMinimumIntegerDigits(Integer.parseInt(p[0]));
			nf.setMaximumFractionDigits(p.length > 1 ? Integer.parseInt(p[1]) : 0);
			return nf.format(((Number) value).doubleValue());
		}
		if (value instanceof Float || value instanceof Double) return BA.NumberToString(((Number) value).doubleValue());
		return String.valueOf(value);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(() -> ba.resumeWhenActive(rs), ms);
	}
	/** Resumes rs with the event's arguments when `event` is next raised in ba's module. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) { ba.waitFor(event, rs, sender); }

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return callSub(ba, component, sub, arg1, arg2);
	}

	/** component: a module class (its static subs, through its processBA). */
	private static Object callSub(BA ba, Object component, String sub, Object... args) {
		String name = "_" + sub.toLowerCase(BA.cul);
		Class<?> c = (Class<?>) component;
		BA target = null;
		try { target = (BA) c.getField("processBA").get(null); } catch (ReflectiveOperationException e) { }
		if (target != null) return target.raiseEvent2(null, true, sub, false, args);
		for (Method m : c.getDeclaredMethods())
			if (Modifier.isStatic(m.getModifiers()) && m.getName().equalsIgnoreCase(name)) return invoke(m, null, args);
		return null;
	}
	private static Object invoke(Method m, Object target, Object[] args) {
		try {
			m.setAccessible(true);
			return m.invoke(target, args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw BA.rethrow(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** activity: a module class, its name, an Intent or an IntentWrapper. */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent i;
		if (activity instanceof AbsObjectWrapper) activity = ((AbsObjectWrapper<?>) activity).getObject();
		if (activity instanceof Intent) i = (Intent) activity;
		else {
			Class<?> c = activity instanceof Class ? (Class<?>) activity
					: Class.forName(BA.packageName + "." + String.valueOf(activity).toLowerCase(BA.cul));
			i = new Intent(BA.applicationContext, c);
		}
		BA pba = ba.processBA != null ? ba.processBA : ba;
		BA aba = pba.sharedProcessBA.activityBA == null ? null : pba.sharedProcessBA.activityBA.get();
		if (aba != null && aba.activity != null) aba.activity.startActivity(i);
		else {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BA.applicationContext.startActivity(i);
		}
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Single-choice list dialog; raises inputlist_result(index), or DialogResponse.CANCEL when cancelled. */
	public static Object InputListAsync(List items, CharSequence title, int checkedItem, final BA ba, boolean cancelable) {
		BA pba = ba.processBA != null ? ba.processBA : ba;
		Activity a = ba.activity != null ? ba.activity : pba.sharedProcessBA.activityBA.get().activity;
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++) texts[i] = BA.ObjectToCharSequence(items.Get(i));
		final AlertDialog[] d = new AlertDialog[1];
		d[0] = new AlertDialog.Builder(a).setTitle(title).setCancelable(cancelable)
				.setSingleChoiceItems(texts, checkedItem, (dlg, which) -> {
					dlg.dismiss();
					ba.raiseEvent(d[0], "inputlist_result", which);
				})
				.setOnCancelListener(dlg -> ba.raiseEvent(d[0], "inputlist_result", anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL))
				.create();
		Msgbox.register(d[0]);
		d[0].show();
		return d[0];
	}

	/** Loads a bitmap from the assets (File.getDirAssets()) or from a folder. */
	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
		w.Initialize(dir, fileName);
		return w;
	}
}
