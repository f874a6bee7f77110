/*
 * After the 0.3 auto-scale, this layout script gives customlistview1 a fixed left margin and
 * stretches it to 99% of the width.
 */
package com.fendanex.missMizo.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_clv {
    public static void LS_general(BA ba, View view, LayoutValues LV, final Map props, final Map<String, LayoutBuilder.ViewWrapperAndAnchor> vw,
            int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(vw);
        // A 10 dip margin; with width 1000 and scale 2 the list starts at 20 and is 990 - 20 = 970
        // wide.
        double _leftx = 10.0d * scale;
        vw.get("customlistview1").vw.setLeft((int) _leftx);
        vw.get("customlistview1").vw.setWidth((int) ((width * 0.99d) - _leftx));
    }
}
