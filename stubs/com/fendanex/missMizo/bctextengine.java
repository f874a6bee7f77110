// Replaces the rich-text engine class the scrolling title takes: here a plain holder of its BA and parent panel.
package com.fendanex.missMizo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bctextengine {
    public BA ba;
    public B4XViewWrapper parent;

    public String _initialize(BA ba, B4XViewWrapper parent) {
        this.ba = ba;
        this.parent = parent;
        return "";
    }
}
