// Stand-in for B4A's List: a wrapper over a mutable java.util.List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.Collections;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() { setObject(new ArrayList<Object>()); }
	public void Add(Object item) { getObject().add(item); }
	public Object Get(int index) { return getObject().get(index); }
	public int getSize() { return getObject().size(); }
	public int IndexOf(Object item) { return getObject().indexOf(item); }
	public void RemoveAt(int index) { getObject().remove(index); }
	public void Clear() { getObject().clear(); }
	/** Numbers by value, anything else by its text. */
	public void Sort(boolean ascending) {
		Collections.sort(getObject(), (a, b) -> {
			int c = a instanceof Number && b instanceof Number ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
					: String.valueOf(a).compareTo(String.valueOf(b));
			return ascending ? c : -c;
		});
	}
}
