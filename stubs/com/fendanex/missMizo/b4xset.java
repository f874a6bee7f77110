// Replaces the B4XSet class (insertion-ordered): distinct keys kept in one List, which _aslist hands out.
package com.fendanex.missMizo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class b4xset {
    private final List keys = new List();

    public b4xset() {
        keys.Initialize();
    }

    public String _initialize(BA ba) {
        keys.Clear();
        return "";
    }

    public String _add(Object key) {
        if (keys.IndexOf(key) < 0) keys.Add(key);
        return "";
    }

    public String _remove(Object key) {
        int i = keys.IndexOf(key);
        if (i >= 0) keys.RemoveAt(i);
        return "";
    }

    public boolean _contains(Object key) {
        return keys.IndexOf(key) >= 0;
    }

    public int _getsize() {
        return keys.getSize();
    }

    public String _clear() {
        keys.Clear();
        return "";
    }

    /** The set's own key list (not a copy): sorting it sorts the set. */
    public List _aslist() {
        return keys;
    }
}
