package com.fendanex.missMizo.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

@SuppressWarnings("all")
public class LS_toolkid{

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv,
		java.util.Map replacements, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwal,
		int width, int height, float scale) throws Exception {
// The rate must be set before scaleAll, and the positioning below reads the already scaled sizes.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(vwal);
 // action panel sits at the bottom, 5 scaled units above the edge
vwal.get("pnlaction").vw.setTop((int) (1.0*height-vwal.get("pnlaction").vw.getHeight()-scale*5.0));
 // popup panel is centred on the screen
vwal.get("pnlpopup").vw.setLeft((int) (0.5*width-vwal.get("pnlpopup").vw.getWidth()/2));
// getHeight()/2 is integer division, so a 101-pixel panel is offset by 50.
vwal.get("pnlpopup").vw.setTop((int) (0.5*height-vwal.get("pnlpopup").vw.getHeight()/2));
}
}
