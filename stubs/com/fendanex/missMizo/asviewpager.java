// Replaces the ASViewPager custom view: a row of page panels, one shown at a time, filled lazily.
package com.fendanex.missMizo;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class asviewpager {
    private BA ba;
    private String eventName;
    private ViewGroup base;
    private b4a.example3.customlistview pages;
    private final ArrayList<Object> values = new ArrayList<>();
    private int current;

    /** Fills the base and watches every touch that goes through it, turning a horizontal swipe into a page change. */
    private class SwipeFrame extends BALayout {
        private float downX, downY;
        private boolean swiping;
        private final int slop, threshold;

        SwipeFrame(Context c) {
            super(c);
            slop = ViewConfiguration.get(c).getScaledTouchSlop();
            threshold = Math.round(50 * c.getResources().getDisplayMetrics().density);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            float dx = ev.getX() - downX, dy = ev.getY() - downY;
            boolean across = Math.abs(dx) > Math.abs(dy);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    swiping = false;
                    super.dispatchTouchEvent(ev);
                    return true; // keep receiving the gesture even where no child takes it
                case MotionEvent.ACTION_MOVE:
                    if (!swiping && across && Math.abs(dx) > slop) {
                        swiping = true;
                        cancelChildren(ev);
                    }
                    if (swiping) return true;
                    break;
                case MotionEvent.ACTION_UP:
                    if (swiping || (across && Math.abs(dx) >= threshold)) {
                        if (!swiping) cancelChildren(ev);
                        swiping = false;
                        if (across && Math.abs(dx) >= threshold) swipeTo(current + (dx < 0 ? 1 : -1));
                        return true;
                    }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }

        private void cancelChildren(MotionEvent ev) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
    }

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        this.base = (ViewGroup) base;
        SwipeFrame frame = new SwipeFrame(this.base.getContext());
        this.base.addView(frame, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pages = new b4a.example3.customlistview();
        pages._initialize(ba, null, null);
        pages.horizontal = true;
        pages._designercreateview(frame, null, null);
        return "";
    }

    /** Adds a page; its content is requested through LazyLoadingAddContent once it comes near the current page. */
    public String _addpage(B4XViewWrapper pnl, Object value) {
        pages._add(pnl, value);
        values.add(value);
        return "";
    }

    /** Shows page index (no PageChanged: the callers raise it themselves after this call). */
    public String _setcurrentpage(int index) {
        if (index < 0 || index >= values.size()) return "";
        current = index;
        pages._jumptoitem(index);
        loadAround();
        return "";
    }

    private void swipeTo(int index) {
        if (index < 0 || index >= values.size() || index == current) return;
        _setcurrentpage(index);
        ba.raiseEvent(this, eventName + "_pagechanged", index);
    }

    /** Raises LazyLoadingAddContent for the current page and its neighbours whose panels are still empty. */
    private void loadAround() {
        for (int i = Math.max(0, current - 1); i <= Math.min(values.size() - 1, current + 1); i++) {
            B4XViewWrapper page = pages._getpanel(i);
            if (((ViewGroup) page.getObject()).getChildCount() == 0)
                ba.raiseEvent(this, eventName + "_lazyloadingaddcontent", page, values.get(i));
        }
    }

    public String _reload() {
        _setcurrentpage(Math.min(current, values.size() - 1));
        return "";
    }

    public String _commitchanges() {
        return _reload();
    }

    public B4XViewWrapper _getbase() {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
    }

    /** The current page's panel, or the base while there is no page. */
    public B4XViewWrapper _getcurrentpageview() {
        return values.isEmpty() ? _getbase() : pages._getpanel(current);
    }

    /** The list that holds the page panels: _getviewpanel()._getpanel(i) is page i as added. */
    public b4a.example3.customlistview _getviewpanel() {
        return pages;
    }
}
