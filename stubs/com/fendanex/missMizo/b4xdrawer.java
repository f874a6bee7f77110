// Replaces the B4XDrawer class: a centre panel filling the parent and a left panel sliding over it.
package com.fendanex.missMizo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdrawer {
    private BALayout center, left;
    private View overlay;
    private int width;

    /**
     * Ignores callback and eventName: no StateChanged event and no edge swipe, unlike B4XDrawer.
     */
    public String _initialize(BA ba, Object callback, String eventName, B4XViewWrapper parent, int width) {
        ViewGroup root = (ViewGroup) parent.getObject();
        this.width = width;
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        center = new BALayout(ba.context);
        root.addView(center, new BALayout.LayoutParams(0, 0, match, match));
        overlay = new View(ba.context);
        overlay.setBackgroundColor(0x88000000);
        overlay.setVisibility(View.GONE);
        overlay.setOnClickListener(v -> _setleftopen(false));
        root.addView(overlay, new BALayout.LayoutParams(0, 0, match, match));
        left = new BALayout(ba.context);
        left.setBackgroundColor(Color.WHITE);
        left.setClickable(true); // taps on its empty parts stay in the drawer
        left.setVisibility(View.INVISIBLE);
        root.addView(left, new BALayout.LayoutParams(-width, 0, width, match));
        return "";
    }

    public B4XViewWrapper _getcenterpanel() {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), center);
    }

    public B4XViewWrapper _getleftpanel() {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), left);
    }

    /** Opens (slides in, darkens the centre) or closes the left panel. */
    public String _setleftopen(boolean open) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) left.getLayoutParams();
        // Jumps into place, unlike B4XDrawer, which animates the slide.
        lp.left = open ? 0 : -width;
        left.setLayoutParams(lp);
        left.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        overlay.setVisibility(open ? View.VISIBLE : View.GONE);
        return "";
    }
}
