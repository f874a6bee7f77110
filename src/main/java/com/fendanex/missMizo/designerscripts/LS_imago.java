package com.fendanex.missMizo.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_imago {
    /**
     * Unlike LS_general this does not call scaleAll.
     */
    public static void LS_320x480_1(BA ba, View view, LayoutValues LV, final Map props, final Map<String, LayoutBuilder.ViewWrapperAndAnchor> vw,
            int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        vw.get("tblanguage").vw.setLeft((int) (width * 0.02d));
        // Both toolbar buttons take the top of tblanguage.
        vw.get("tbtextsize").vw.setTop(vw.get("tblanguage").vw.getTop());
        vw.get("tbtxtcol").vw.setTop(vw.get("tbtextsize").vw.getTop());
        // pnlmain starts 5 dip under tblanguage and ends at 55% of the height.
        vw.get("pnlmain").vw.setTop((int) ((vw.get("tblanguage").vw.getTop() + vw.get("tblanguage").vw.getHeight()) + (5.0d * scale)));
        vw.get("pnlmain").vw.setHeight((int) ((height * 0.55d) - ((vw.get("tblanguage").vw.getTop() + vw.get("tblanguage").vw.getHeight()) + (5.0d * scale))));
        // The pager spans 61% to 88% of the height, e.g. height 1000 gives top 610 and height 270.
        vw.get("asviewpager1").vw.setTop((int) (height * 0.61d));
        vw.get("asviewpager1").vw.setHeight((int) ((height * 0.88d) - (height * 0.61d)));
        vw.get("btnlibrary").vw.setTop(vw.get("asviewpager1").vw.getTop());
        vw.get("btnsave").vw.setTop((int) ((vw.get("btnlibrary").vw.getTop() + vw.get("btnlibrary").vw.getHeight()) + (15.0d * scale)));
        vw.get("label1").vw.setTop((int) ((vw.get("asviewpager1").vw.getTop() + vw.get("asviewpager1").vw.getHeight()) + (2.0d * scale)));
        // Right edge of imvicon sits 25 dip inside pnlmain's right edge; its bottom is at 44% of the height.
        vw.get("imvicon").vw.setLeft((int) (((vw.get("pnlmain").vw.getLeft() + vw.get("pnlmain").vw.getWidth()) - (25.0d * scale)) - vw.get("imvicon").vw.getWidth()));
        vw.get("imvicon").vw.setTop((int) ((height * 0.44d) - vw.get("imvicon").vw.getHeight()));
    }

    public static void LS_general(BA ba, View view, LayoutValues LV, final Map props, final Map<String, LayoutBuilder.ViewWrapperAndAnchor> vw,
            int width, int height, float scale) throws Exception {
        // Scales every view in vw at rate 0.3; the placements are in LS_320x480_1.
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(vw);
    }
}
