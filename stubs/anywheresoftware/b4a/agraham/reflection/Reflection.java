// Stand-in for the Reflection library: reads fields and calls methods of its Target object by name.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	/** The BA of the activity currently shown for ba's process (ba itself if it is an activity BA). */
	public Object GetActivityBA(BA ba) {
		if (ba.vg != null) return ba;
		BA p = ba.processBA != null ? ba.processBA : ba;
		if (p.sharedProcessBA != null && p.sharedProcessBA.activityBA != null) return p.sharedProcessBA.activityBA.get();
		return null;
	}

	/** The value of Target's field (declared in its class or a superclass, any visibility). */
	public Object GetField(String name) throws Exception {
		for (Class<?> k = Target.getClass(); k != null; k = k.getSuperclass()) {
			try {
				Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) { }
		}
		throw new NoSuchFieldException(name);
	}

	/** Calls Target's method with the given argument type names ("int", "android.graphics.Canvas", ...). */
	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] ps = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++) ps[i] = Class.forName(types[i]);
		Method m = null;
		for (Class<?> k = Target.getClass(); k != null && m == null; k = k.getSuperclass()) {
			try { m = k.getDeclaredMethod(method, ps); } catch (NoSuchMethodException e) { }
		}
		if (m == null) m = Target.getClass().getMethod(method, ps);
		m.setAccessible(true);
		try { return m.invoke(Target, args); }
		catch (InvocationTargetException e) {
			if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
			throw e;
		}
	}
}
