// Replaces the colour seek bar custom view: a SeekBar over a colour gradient raising ColorChanged(position, value, color).
package com.fendanex.missMizo;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class colorseekbar {
    /** The gradient along the bar, left to right. */
    private static final int[] STOPS = {Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.BLACK};
    private BA ba;
    private String eventName;
    private SeekBar bar;

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        bar = new SeekBar(((ViewGroup) base).getContext());
        bar.setMax(100);
        bar.setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, STOPS));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar s, int position, boolean fromUser) {
                int color = colorAt(position);
                float[] hsv = new float[3];
                Color.colorToHSV(color, hsv);
                ba.raiseEvent(colorseekbar.this, eventName + "_colorchanged", position, (int) hsv[0], color);
            }
            public void onStartTrackingTouch(SeekBar s) { }
            public void onStopTrackingTouch(SeekBar s) { }
        });
        ((ViewGroup) base).addView(bar, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    /** The gradient's colour at position 0..100 (linear between neighbouring stops). */
    static int colorAt(int position) {
        float t = position / 100f * (STOPS.length - 1);
        int i = Math.min((int) t, STOPS.length - 2);
        float f = t - i;
        int a = STOPS[i], b = STOPS[i + 1];
        return Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * f),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * f),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
    }
}
