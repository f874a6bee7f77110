// Stand-in for B4A's exception wrapper (LastException): an exception shown as "(Type) message".
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
	@Override public String toString() {
		return getObject() == null ? "(not initialized)" : "(" + getObject().getClass().getSimpleName() + ") " + getObject();
	}
}
