// Stand-in for B4A's runtime class BA: one per module (process) or activity; finds subs by name and raises events.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import anywheresoftware.b4a.keywords.Common;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Handler handler;
	public static final Locale cul = Locale.US;
	public static String packageName;
	public static Application applicationContext;
	public final Context context;
	public Activity activity;
	public final BA processBA;
	public BALayout vg;
	public Service service;
	public final String className;
	public HashMap<String, Method> htSubs;
	public SharedProcessBA sharedProcessBA;
	private static int lastRequestCode;
	private static final HashMap<Class<?>, HashMap<String, Method>> hooks = new HashMap<>();

	/** State shared by a module's process BA and its activity BAs. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public Object sender;
		public boolean isActivityPaused;
		public Exception lastException;
		final ArrayList<Object[]> waiting = new ArrayList<>(); // {event, sender, ResumableSub}
		final ArrayList<Runnable> duringPause = new ArrayList<>(); // Sleeps that ended while the activity was paused
		final HashMap<Integer, IOnActivityResult> results = new HashMap<>();
	}

	/** A sub compiled as a state machine (Sleep / Wait For): resume continues at `state`. */
	public static abstract class ResumableSub {
		public int state;
		public int catchState;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		Object Get(int index);
		int getSize();
	}

	public BA(Context ctx, BALayout vg, BA processBA, String pkg, String className) {
		if (ctx != null) {
			applicationContext = (Application) ctx.getApplicationContext();
			Common.Density = ctx.getResources().getDisplayMetrics().density;
		}
		if (handler == null || handler.getLooper() != Looper.getMainLooper()) handler = new Handler(Looper.getMainLooper());
		packageName = pkg;
		this.context = ctx;
		this.activity = ctx instanceof Activity ? (Activity) ctx : null;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		if (processBA == null) sharedProcessBA = new SharedProcessBA();
		else { sharedProcessBA = processBA.sharedProcessBA; htSubs = processBA.htSubs; }
	}

	/** Maps every static method `_name` of the module to "name" (lower case). */
	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<>();
		for (Method m : cls.getDeclaredMethods())
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers())) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
	}

	private HashMap<String, Method> subs() { return processBA != null ? processBA.htSubs : htSubs; }

	public boolean subExists(String sub) {
		HashMap<String, Method> s = subs();
		return s != null && s.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the module's sub `_<event>` with Sender = sender, then resumes the subs waiting for the event. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		String ev = event.toLowerCase(cul);
		if (params == null) params = new Object[0];
		HashMap<String, Method> s = subs();
		Method m = s == null ? null : s.get(ev);
		Object result = null;
		if (m == null) {
			if (throwErrorIfMissing) throw new RuntimeException("Sub " + ev + " was not found.");
		} else {
			// allowDuringPause is never read here, so subs run even while the activity is paused.
			// B4A instead ignores such an event during a pause unless allowDuringPause is true.
			Object old = sharedProcessBA.sender;
			sharedProcessBA.sender = sender;
			try {
				result = m.invoke(null, params);
			} catch (InvocationTargetException e) {
				throw rethrow(e.getCause());
			} catch (IllegalAccessException | IllegalArgumentException e) {
				throw new RuntimeException("Sub " + ev + ": " + e, e);
			} finally {
				sharedProcessBA.sender = old;
			}
		}
		resumeWaiting(sender, ev, params);
		return result;
	}

	void resumeWaiting(Object sender, String ev, Object[] params) {
		ArrayList<ResumableSub> due = new ArrayList<>();
		for (int i = 0; i < sharedProcessBA.waiting.size(); i++) {
			Object[] w = sharedProcessBA.waiting.get(i);
			if (w[0].equals(ev) && (w[1] == null || w[1] == sender)) {
				due.add((ResumableSub) w[2]);
				sharedProcessBA.waiting.remove(i--);
			}
		}
		for (ResumableSub rs : due) resume(rs, params);
	}

	/** Registers rs to be resumed with the arguments of the next `event` (from `sender`, if not null). */
	public void waitFor(String event, ResumableSub rs, Object sender) {
		sharedProcessBA.waiting.add(new Object[] {event.toLowerCase(cul), sender, rs});
	}

	public void resume(ResumableSub rs, Object[] result) {
		try {
			rs.resume(this, result);
		} catch (Exception e) {
			throw rethrow(e);
		}
	}

	public static RuntimeException rethrow(Throwable t) {
		if (t instanceof RuntimeException) return (RuntimeException) t;
		if (t instanceof Error) throw (Error) t;
		return new RuntimeException(t);
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(() -> raiseEvent(sender, event, params));
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissing, params));
	}

	/** Runs the module's inline hook method `_<hookName>` on target when it has one; true if it returned true. */
	public boolean runHook(String hookName, Object target, Object[] args) {
		HashMap<String, Method> h;
		synchronized (hooks) {
			h = hooks.get(target.getClass());
			if (h == null) {
				h = new HashMap<>();
				for (Method m : target.getClass().getDeclaredMethods())
					if (m.getName().startsWith("_") && !Modifier.isStatic(m.getModifiers()))
						h.put(m.getName().substring(1).toLowerCase(cul), m);
				hooks.put(target.getClass(), h);
			}
		}
		Method m = h.get(hookName.toLowerCase(cul));
		if (m == null) return false;
		try {
			m.setAccessible(true);
			return Boolean.TRUE.equals(m.invoke(target, args == null ? new Object[0] : args));
		} catch (InvocationTargetException e) {
			throw rethrow(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
		if (paused) return;
		ArrayList<Runnable> due = new ArrayList<>(sharedProcessBA.duringPause);
		sharedProcessBA.duringPause.clear();
		for (Runnable r : due) r.run();
	}

	/** Resumes rs now, or once the activity is resumed when it is paused (as B4A does after a Sleep). */
	public void resumeWhenActive(ResumableSub rs) {
		if (sharedProcessBA.isActivityPaused) sharedProcessBA.duringPause.add(() -> resume(rs, null));
		else resume(rs, null);
	}
	public void setLastException(Exception e) { sharedProcessBA.lastException = e; }

	/** Starts intent from the module's visible activity; the result goes to callback.ResultArrived. */
	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		BA aba = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		Activity a = aba != null && aba.activity != null ? aba.activity : activity;
		int code = lastRequestCode = (lastRequestCode + 1) & 0xffff;
		sharedProcessBA.results.put(code, callback);
		a.startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult r = sharedProcessBA.results.remove(requestCode);
		if (r != null) r.ResultArrived(resultCode, data);
	}

	/**
	 * Fixed to false in this stub. B4A returns true when the BA belongs to a rapid-debug shell
	 * run.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) { return false; }
	public static void LogInfo(String msg) { Log.i("B4A", msg); }

	public static String NumberToString(int value) { return Integer.toString(value); }
	/** Integral values print without ".0" (5.0 gives "5"). */
	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15) return Long.toString((long) value);
		return Double.toString(value);
	}
	public static String ObjectToString(Object o) { return String.valueOf(o); }
	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}
	public static double ObjectToNumber(Object o) {
		if (o instanceof Number) return ((Number) o).doubleValue();
		if (o instanceof Character) return (Character) o;
		return Double.parseDouble(String.valueOf(o));
	}
	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}
	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) { return Enum.valueOf(cls, name); }

	/** Index of the first value equal to test (numbers compared by value), or -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue()) return i;
			} else if (test != null && test.equals(values[i])) return i;
		}
		return -1;
	}
}
