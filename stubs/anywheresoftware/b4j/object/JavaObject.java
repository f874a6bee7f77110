// Stand-in for B4A's JavaObject: calls constructors, methods and fields by name through Java reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

public class JavaObject extends AbsObjectWrapper<Object> {

	/** Creates a new instance; nested classes may be named with dots ("a.b.Outer.Inner"). */
	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		Class<?> cls = classForName(className);
		final Object[] a = args == null ? new Object[0] : args;
		ArrayList<Executable> cands = new ArrayList<Executable>();
		for (Constructor<?> k : cls.getConstructors()) cands.add(k);
		final Constructor<?> c = (Constructor<?>) pick(cands, a, className);
		setObject(unwrapInvoke(() -> c.newInstance(convert(c.getParameterTypes(), a))));
		return this;
	}
	/** Wraps the class itself: RunMethod/GetField then reach its static members. */
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(classForName(className));
		return this;
	}
	/** The activity currently shown for ba's process, else ba's activity, else ba's context. */
	public JavaObject InitializeContext(BA ba) {
		BA p = ba.processBA != null ? ba.processBA : ba;
		Object ctx = null;
		if (p.sharedProcessBA != null && p.sharedProcessBA.activityBA != null) {
			BA a = p.sharedProcessBA.activityBA.get();
			if (a != null) ctx = a.activity;
		}
		if (ctx == null) ctx = ba.activity;
		if (ctx == null) ctx = ba.context;
		setObject(ctx);
		return this;
	}

	public Object RunMethod(String methodName, Object[] args) throws Exception {
		final Object target = getObject();
		Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
		final Object[] a = args == null ? new Object[0] : args;
		ArrayList<Executable> cands = new ArrayList<Executable>();
		for (Class<?> k = cls; k != null; k = k.getSuperclass())
			for (Method m : k.getDeclaredMethods()) if (m.getName().equals(methodName)) cands.add(m);
		for (Method m : cls.getMethods()) if (m.getName().equals(methodName)) cands.add(m);
		final Method m = (Method) pick(cands, a, methodName);
		accessible(m);
		return unwrapInvoke(() -> m.invoke(target instanceof Class ? null : target, convert(m.getParameterTypes(), a)));
	}
	public JavaObject RunMethodJO(String methodName, Object[] args) throws Exception {
		return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), RunMethod(methodName, args));
	}
	public Object GetField(String fieldName) throws Exception {
		Object target = getObject();
		Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
		Field f = field(cls, fieldName);
		return f.get(target instanceof Class ? null : target);
	}

	/** A proxy implementing interfaceName whose calls raise <eventName>_event(methodName, args) through ba. */
	public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultReturn) throws Exception {
		final String ev = eventName.toLowerCase(java.util.Locale.US) + "_event";
		final Object sender = getObjectOrNull();
		Class<?> itf = classForName(interfaceName);
		return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[] { itf }, (proxy, m, args) -> {
			if (m.getDeclaringClass() == Object.class) {
				if (m.getName().equals("equals")) return proxy == args[0];
				if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
				return "JavaObject event proxy (" + ev + ")";
			}
			Object r = ba.raiseEvent(sender, ev, m.getName(), args == null ? new Object[0] : args);
			if (m.getReturnType() == void.class) return null;
			return r != null ? r : defaultReturn;
		});
	}

	// ---- reflection helpers ----
	private interface Call { Object run() throws Exception; }
	private static Object unwrapInvoke(Call c) throws Exception {
		try { return c.run(); }
		catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof Exception) throw (Exception) t;
			if (t instanceof Error) throw (Error) t;
			throw e;
		}
	}
	static Class<?> classForName(String name) throws ClassNotFoundException {
		String n = name;
		while (true) {
			try { return Class.forName(n); }
			catch (ClassNotFoundException e) {
				int dot = n.lastIndexOf('.');
				if (dot < 0) throw new ClassNotFoundException(name);
				n = n.substring(0, dot) + "$" + n.substring(dot + 1);
			}
		}
	}
	static Field field(Class<?> cls, String name) throws NoSuchFieldException {
		for (Class<?> k = cls; k != null; k = k.getSuperclass()) {
			try { Field f = k.getDeclaredField(name); accessible(f); return f; }
			catch (NoSuchFieldException e) { }
		}
		return cls.getField(name);
	}
	static void accessible(java.lang.reflect.AccessibleObject o) {
		try { o.setAccessible(true); } catch (RuntimeException e) { }
	}
	private static Class<?> box(Class<?> c) {
		if (!c.isPrimitive()) return c;
		if (c == int.class) return Integer.class;
		if (c == long.class) return Long.class;
		if (c == float.class) return Float.class;
		if (c == double.class) return Double.class;
		if (c == boolean.class) return Boolean.class;
		if (c == short.class) return Short.class;
		if (c == byte.class) return Byte.class;
		return Character.class;
	}
	/** 2 = exact, 1 = a number converted to another number type, 0 = no. */
	private static int fit(Class<?> p, Object a) {
		if (a == null) return p.isPrimitive() ? 0 : 2;
		Class<?> b = box(p);
		if (b.isInstance(a)) return 2;
		return Number.class.isAssignableFrom(b) && a instanceof Number ? 1 : 0;
	}
	/** The candidate whose parameters fit args best (all exact first). */
	static Executable pick(ArrayList<Executable> cands, Object[] args, String name) throws NoSuchMethodException {
		Executable best = null;
		int bestScore = -1;
		for (Executable e : cands) {
			Class<?>[] ps = e.getParameterTypes();
			if (ps.length != args.length) continue;
			int score = 0;
			for (int i = 0; i < ps.length && score >= 0; i++) {
				int f = fit(ps[i], args[i]);
				score = f == 0 ? -1 : score + f;
			}
			if (score > bestScore) { best = e; bestScore = score; }
		}
		if (best == null) throw new NoSuchMethodException(name + " with " + args.length + " argument(s)");
		return best;
	}
	static Object[] convert(Class<?>[] ps, Object[] args) {
		Object[] r = args.clone();
		for (int i = 0; i < ps.length; i++) {
			Class<?> b = box(ps[i]);
			if (r[i] instanceof Number && !b.isInstance(r[i])) {
				Number n = (Number) r[i];
				if (b == Integer.class) r[i] = n.intValue();
				else if (b == Long.class) r[i] = n.longValue();
				else if (b == Float.class) r[i] = n.floatValue();
				else if (b == Double.class) r[i] = n.doubleValue();
				else if (b == Short.class) r[i] = n.shortValue();
				else if (b == Byte.class) r[i] = n.byteValue();
			}
		}
		return r;
	}
}
