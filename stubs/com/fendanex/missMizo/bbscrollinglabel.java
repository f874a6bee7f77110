// Replaces BCTextEngine's BBScrollingLabel custom view: a single-line TextView whose text scrolls by (marquee).
package com.fendanex.missMizo;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class bbscrollinglabel {
    private TextView text;

    public String _initialize(BA ba, Object callback, String eventName) {
        return "";
    }

    /** Uses the designer's label (its text size and colour) as the scrolling line, filling the base. */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        text = lbl.getObject();
        if (text.getParent() != null) ((ViewGroup) text.getParent()).removeView(text);
        text.setSingleLine(true);
        text.setHorizontallyScrolling(true);
        text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        text.setMarqueeRepeatLimit(-1);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setSelected(true);
        ((ViewGroup) base).addView(text, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    public String _settext(String s) {
        text.setText(s);
        text.setSelected(true);
        return "";
    }

    public String _settextengine(bctextengine engine) {
        return "";
    }
}
