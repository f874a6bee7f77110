// Replaces the B4XCollections code module: only the set factory and its (empty) process globals.
package com.fendanex.missMizo;

import anywheresoftware.b4a.BA;

public class b4xcollections {
    public static b4xset _newset(BA ba) {
        b4xset s = new b4xset();
        s._initialize(ba);
        return s;
    }

    public static String _process_globals() {
        return "";
    }
}
