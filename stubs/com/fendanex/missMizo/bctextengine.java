// Replaces the BCTextEngine class that BBScrollingLabel takes: here it only has to exist (nothing reads its BA or panel).
package com.fendanex.missMizo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bctextengine {
    public String _initialize(BA ba, B4XViewWrapper parent) {
        return "";
    }
}
