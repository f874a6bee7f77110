// Replaces the xCustomListView library view: a scrolling column (or row) of item panels raising ItemClick/ItemLongClick.
package b4a.example3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview {
    public int _defaulttextcolor = Color.BLACK;
    public int _defaulttextbackgroundcolor = Color.WHITE;
    /** Set before _designercreateview to stack the items side by side (the pager's page strip). */
    public boolean horizontal;

    private BA ba;
    private String eventName;
    private ViewGroup base;
    private ScrollView scroller;      // vertical mode
    private Content content;
    private final ArrayList<Item> items = new ArrayList<>();
    private int divider, extent;
    private float density = 1;

    private static class Item {
        BALayout outer; View user; TextView label; Object value; int size, offset;
    }

    /** The panel that holds the items; in vertical mode it reports the items' total height to the ScrollView. */
    private class Content extends BALayout {
        Content(Context c) { super(c); }
        @Override
        protected void onMeasure(int wSpec, int hSpec) {
            if (!horizontal) {
                int w = MeasureSpec.getSize(wSpec);
                boolean changed = false;
                for (Item it : items) {
                    if (it.label == null || w <= 0) continue;
                    int h = textHeight(it.label, w);
                    it.label.getLayoutParams().width = w - 2 * pad(8);
                    if (h != it.size) {
                        it.size = h;
                        it.label.getLayoutParams().height = h - 2 * pad(10);
                        it.user.getLayoutParams().height = h;
                        changed = true;
                    }
                }
                if (changed) place();
                super.onMeasure(wSpec, hSpec);
                setMeasuredDimension(w, extent);
            } else {
                super.onMeasure(wSpec, hSpec);
            }
        }
    }

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        return "";
    }

    /**
     * lbl is ignored here, and text items get a fixed 16 sp text size, whereas xCustomListView
     * keeps the designer label and gives its font to the labels of text items.
     */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        this.base = (ViewGroup) base;
        Context c = this.base.getContext();
        density = c.getResources().getDisplayMetrics().density;
        content = new Content(c);
        if (props != null && props.ContainsKey("DividerColor")) {
            content.setBackgroundColor((Integer) props.Get("DividerColor"));
            divider = pad(1);
        }
        // Horizontal items sit in a plain BALayout with no scroll view, so the strip cannot be
        // dragged and only _jumptoitem moves it, unlike xCustomListView, whose horizontal mode
        // scrolls by touch.
        if (horizontal) {
            BALayout clip = new BALayout(c);
            this.base.addView(clip, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            clip.addView(content, new BALayout.LayoutParams(0, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scroller = new ScrollView(c);
            this.base.addView(scroller, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scroller.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return "";
    }

    /** Adds pnl as a new item; the item takes pnl's height (its width in horizontal mode). */
    public String _add(B4XViewWrapper pnl, Object value) {
        View v = (View) pnl.getObject();
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int w = lp != null && lp.width > 0 ? lp.width : v.getWidth();
        int h = lp != null && lp.height > 0 ? lp.height : v.getHeight();
        Item it = new Item();
        it.user = v;
        it.value = value;
        it.size = horizontal ? (w > 0 ? w : listWidth()) : h;
        addItem(it, horizontal ? it.size : (w > 0 ? w : ViewGroup.LayoutParams.MATCH_PARENT),
                horizontal ? (h > 0 ? h : ViewGroup.LayoutParams.MATCH_PARENT) : h);
        return "";
    }

    /** Adds an item holding one label with the text, in the default text colours, as tall as the text. */
    public String _addtextitem(Object text, Object value) {
        Context c = base.getContext();
        BALayout pnl = new BALayout(c);
        pnl.setBackgroundColor(_defaulttextbackgroundcolor);
        TextView lbl = new TextView(c);
        lbl.setText(text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
        lbl.setTextColor(_defaulttextcolor);
        lbl.setTextSize(16);
        lbl.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        int w = listWidth();
        int h = textHeight(lbl, w);
        pnl.addView(lbl, new BALayout.LayoutParams(pad(8), pad(10), w - 2 * pad(8), h - 2 * pad(10)));
        Item it = new Item();
        it.user = pnl;
        it.label = lbl;
        it.value = value;
        it.size = h;
        addItem(it, ViewGroup.LayoutParams.MATCH_PARENT, h);
        return "";
    }

    private void addItem(Item it, int userW, int userH) {
        it.outer = new BALayout(base.getContext());
        Drawable colour = it.user.getBackground(); // the item's colour stays on its frame; its panel becomes transparent
        it.user.setBackground(new ColorDrawable(Color.TRANSPARENT));
        it.outer.setBackground(colour);
        it.outer.addView(it.user, new BALayout.LayoutParams(0, 0, userW, userH));
        if (horizontal) content.addView(it.outer, new BALayout.LayoutParams(0, 0, it.size, ViewGroup.LayoutParams.MATCH_PARENT));
        else content.addView(it.outer, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, it.size));
        if (eventName != null && eventName.length() > 0) {
            it.outer.setOnClickListener(x -> ba.raiseEvent(this, eventName + "_itemclick", items.indexOf(it), it.value));
            it.outer.setOnLongClickListener(x -> {
                ba.raiseEvent(this, eventName + "_itemlongclick", items.indexOf(it), it.value);
                return true;
            });
        }
        items.add(it);
        place();
        content.requestLayout();
    }

    /** Recomputes every item's offset and the total extent. */
    private void place() {
        int pos = 0;
        for (Item it : items) {
            BALayout.LayoutParams lp = (BALayout.LayoutParams) it.outer.getLayoutParams();
            it.offset = pos;
            if (horizontal) { lp.left = pos; lp.top = 0; lp.width = it.size; }
            else { lp.left = 0; lp.top = pos; lp.height = it.size; }
            pos += it.size + divider;
        }
        extent = Math.max(0, pos - divider);
        if (horizontal) content.getLayoutParams().width = extent;
    }

    private int textHeight(TextView lbl, int listWidth) {
        lbl.measure(View.MeasureSpec.makeMeasureSpec(Math.max(1, listWidth - 2 * pad(8)), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return lbl.getMeasuredHeight() + 2 * pad(10);
    }

    private int listWidth() {
        if (base.getWidth() > 0) return base.getWidth();
        ViewGroup.LayoutParams lp = base.getLayoutParams();
        if (lp != null && lp.width > 0) return lp.width;
        return base.getResources().getDisplayMetrics().widthPixels;
    }

    private int pad(int dip) { return Math.round(dip * density); }

    /** The user panel of item index (for a text item, the panel whose child 0 is the label). */
    public B4XViewWrapper _getpanel(int index) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), items.get(index).user);
    }

    public int _getsize() { return items.size(); }

    public String _clear() {
        content.removeAllViews();
        items.clear();
        place();
        content.requestLayout();
        if (scroller != null) scroller.scrollTo(0, 0);
        return "";
    }

    /** Scrolls so that item index starts at the top (left edge in horizontal mode). */
    public String _jumptoitem(int index) {
        int offset = items.get(index).offset;
        if (horizontal) {
            BALayout.LayoutParams lp = (BALayout.LayoutParams) content.getLayoutParams();
            lp.left = -offset;
            content.setLayoutParams(lp);
        } else if (scroller.isLaidOut()) {
            scroller.scrollTo(0, offset);
        } else {
            scroller.post(() -> scroller.scrollTo(0, offset));
        }
        return "";
    }

    public B4XViewWrapper _asview() {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
    }
}
