/*
 * Two layout entry points for one layout: LS_320x480_1 sets the rate and places the views without
 * calling scaleAll, while LS_general scales everything. The placement puts a header panel over the
 * top 15% of the height and a list directly beneath it.
 */
package com.fendanex.missMizo.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_such {
    /**
     * Places panel1 and clvmatch by fractions of the height only; widths and lefts are untouched.
     */
    public static void LS_320x480_1(BA ba, View view, LayoutValues LV, final Map props, final Map<String, LayoutBuilder.ViewWrapperAndAnchor> vw,
            int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        vw.get("panel1").vw.setTop(0);
        // panel1 takes the top 15% of the height; e.g. height 480 gives 72, so clvmatch starts at
        // 72.
        vw.get("panel1").vw.setHeight((int) ((height * 0.15d) - 0.0d));
        vw.get("clvmatch").vw.setTop(vw.get("panel1").vw.getTop() + vw.get("panel1").vw.getHeight());
    }

    public static void LS_general(BA ba, View view, LayoutValues LV, final Map props, final Map<String, LayoutBuilder.ViewWrapperAndAnchor> vw,
            int width, int height, float scale) throws Exception {
        // Scales every view in vw at rate 0.3; the placements are in LS_320x480_1.
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(vw);
    }
}
