// Stand-in for B4A's AbsObjectWrapper: the base of every wrapper, holding one Android/Java object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public void setObject(T o) { object = o; }
	public T getObject() { return object; }
	public T getObjectOrNull() { return object; }
	public boolean IsInitialized() { return object != null; }

	/** Puts o into the wrapper w and returns w (the generated code casts it back). */
	@SuppressWarnings("unchecked")
	public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W w, Object o) {
		((AbsObjectWrapper<Object>) w).setObject(o);
		return w;
	}

	@Override public String toString() { return object == null ? "(not initialized)" : String.valueOf(object); }
	@Override public boolean equals(Object o) {
		return o instanceof AbsObjectWrapper ? object == ((AbsObjectWrapper<?>) o).object : object == o;
	}
	@Override public int hashCode() { return object == null ? 0 : object.hashCode(); }
}
