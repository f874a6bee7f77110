// Stand-in for B4A's Map: a wrapper over an insertion-ordered java.util.LinkedHashMap.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public void Initialize() { setObject(new LinkedHashMap<Object, Object>()); }
	public Object Put(Object key, Object value) { return getObject().put(key, value); }
	public Object Get(Object key) { return getObject().get(key); }
	public Object GetDefault(Object key, Object defaultValue) { return getObject().containsKey(key) ? getObject().get(key) : defaultValue; }
	public boolean ContainsKey(Object key) { return getObject().containsKey(key); }
	public Object Remove(Object key) { return getObject().remove(key); }
	public int getSize() { return getObject().size(); }
	public Object GetKeyAt(int index) { return at(index, true); }
	public Object GetValueAt(int index) { return at(index, false); }
	private Object at(int index, boolean key) {
		Iterator<java.util.Map.Entry<Object, Object>> it = getObject().entrySet().iterator();
		for (int i = 0; i < index; i++) it.next();
		java.util.Map.Entry<Object, Object> e = it.next();
		return key ? e.getKey() : e.getValue();
	}
}
