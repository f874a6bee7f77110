/*
 * Layout script with scaling alone: the rate is set to 0.3 ahead of scaleAll, which then resizes
 * each view in vw, and no view is repositioned afterwards.
 */
package com.fendanex.missMizo.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layout {
    public static void LS_general(BA ba, View view, LayoutValues LV, final Map props, final Map<String, LayoutBuilder.ViewWrapperAndAnchor> vw,
            int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(vw);
    }
}
