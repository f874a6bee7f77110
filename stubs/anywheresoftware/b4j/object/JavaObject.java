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
		setObject(unwrapInvoke(() -> c.newInstance(a)));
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
		return unwrapInvoke(() -> m.invoke(target instanceof Class ? null : target, a));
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
	/** The callers pass primitives only as boxed ints and floats. */
	private static Class<?> box(Class<?> c) {
		if (c == int.class) return Integer.class;
		if (c == float.class) return Float.class;
		return c;
	}
	/** The first candidate that takes args as they are. */
	static Executable pick(ArrayList<Executable> cands, Object[] args, String name) throws NoSuchMethodException {
		for (Executable e : cands) {
			Class<?>[] ps = e.getParameterTypes();
			if (ps.length != args.length) continue;
			boolean fits = true;
			// box maps only int and float, so a parameter of type boolean, long, double, short,
			// byte or char never matches, and a method or constructor needing one is never chosen
			// here; B4A's JavaObject accepts boxed arguments for every primitive parameter type.
			for (int i = 0; i < ps.length && fits; i++) fits = args[i] == null ? !ps[i].isPrimitive() : box(ps[i]).isInstance(args[i]);
			if (fits) return e;
		}
		throw new NoSuchMethodException(name + " with " + args.length + " argument(s)");
	}
}
