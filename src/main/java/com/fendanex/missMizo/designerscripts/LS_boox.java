/*
 * After the shared 0.3 auto-scale, this layout script pins an edit field to the top, fills the
 * rest of the height with a scroll view, and places a list view by its bottom edge.
 */
package com.fendanex.missMizo.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_boox {
    public static void LS_general(BA ba, View view, LayoutValues LV, final Map props, final Map<String, LayoutBuilder.ViewWrapperAndAnchor> vw,
            int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(vw);
        // 55 dip converted to pixels; e.g. scale 2 gives 110, so edittext1 spans 0 to 110 and
        // scrollview1 runs from 110 to the bottom.
        double _ht = 55.0d * scale;
        vw.get("edittext1").vw.setTop(0);
        vw.get("edittext1").vw.setHeight((int) (_ht - 0.0d));
        vw.get("scrollview1").vw.setTop((int) _ht);
        vw.get("scrollview1").vw.setHeight((int) ((height * 1.0d) - _ht));
        vw.get("listview1").vw.setTop((int) ((vw.get("edittext1").vw.getTop() + vw.get("edittext1").vw.getHeight()) + (5.0d * scale)));
        // Puts the bottom of listview1 at 70% of the height; e.g. height 800 and list height 200
        // give top 360.
        vw.get("listview1").vw.setTop((int) ((height * 0.7d) - vw.get("listview1").vw.getHeight()));
    }
}
