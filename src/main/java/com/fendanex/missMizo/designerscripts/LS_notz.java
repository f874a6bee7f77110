/*
 * After the 0.3 auto-scale, this layout script stacks the views top to bottom: two buttons on row
 * 0, a label 20 dip under button1, and a note editor filling the remaining height.
 */
package com.fendanex.missMizo.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_notz {
    public static void LS_general(BA ba, View view, LayoutValues LV, final Map props, final Map<String, LayoutBuilder.ViewWrapperAndAnchor> vw,
            int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(vw);
        vw.get("button1").vw.setTop(0);
        // button2 shares button1's top, which is 0.
        vw.get("button2").vw.setTop(vw.get("button1").vw.getTop());
        vw.get("lbnoteverse").vw.setTop((int) ((vw.get("button1").vw.getTop() + vw.get("button1").vw.getHeight()) + (20.0d * scale)));
        vw.get("ednote").vw.setTop(vw.get("lbnoteverse").vw.getTop() + vw.get("lbnoteverse").vw.getHeight());
        // Height is the full height minus the editor's top, so its bottom meets the parent's
        // bottom; e.g. height 800 and top 150 give 650.
        vw.get("ednote").vw.setHeight((int) ((height * 1.0d) - (vw.get("lbnoteverse").vw.getTop() + vw.get("lbnoteverse").vw.getHeight())));
    }
}
