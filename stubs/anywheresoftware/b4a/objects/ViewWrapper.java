// Stand-in for B4A's ViewWrapper: the base of the view wrappers (position, colour, tag, visibility, events).
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	/** Creates the view (done by the subclass in innerInitialize) and hooks its events. */
	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName, false);
	}

	/** Subclasses create their view first (unless keepOldObject), then call this. */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(java.util.Locale.US);
		final String ev = this.eventName;
		final T v = getObject();
		if (v.getId() == View.NO_ID) v.setId(++lastId);
		if (ba.subExists(ev + "_click"))
			v.setOnClickListener(x -> ba.raiseEvent(v, ev + "_click"));
		if (ba.subExists(ev + "_longclick"))
			v.setOnLongClickListener(x -> { ba.raiseEvent(v, ev + "_longclick"); return true; });
		if (ba.subExists(ev + "_touch"))
			v.setOnTouchListener((x, e) -> {
				Object r = ba.raiseEvent(v, ev + "_touch", e.getAction(), e.getX(), e.getY());
				return r instanceof Boolean ? (Boolean) r : true;
			});
	}

	private ViewGroup.LayoutParams lp() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null) {
			lp = new BALayout.LayoutParams(0, 0, getObject().getWidth(), getObject().getHeight());
			getObject().setLayoutParams(lp);
		}
		return lp;
	}
	private void changed(ViewGroup.LayoutParams lp) { getObject().setLayoutParams(lp); }

	public int getLeft() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
	}
	public int getTop() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
	}
	public int getWidth() { return size(getObject(), true); }
	public int getHeight() { return size(getObject(), false); }
	/** The size in the LayoutParams; for MATCH_PARENT before the first layout pass, the parent's size (resolved upwards). */
	static int size(View v, boolean width) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int s = lp == null ? -3 : width ? lp.width : lp.height;
		if (s >= 0) return s;
		int actual = width ? v.getWidth() : v.getHeight();
		if (actual > 0 || s != ViewGroup.LayoutParams.MATCH_PARENT || !(v.getParent() instanceof View)) return actual;
		return size((View) v.getParent(), width);
	}
	public void setLeft(int left) {
		ViewGroup.LayoutParams lp = lp();
		if (lp instanceof BALayout.LayoutParams) { ((BALayout.LayoutParams) lp).left = left; changed(lp); }
	}
	public void setTop(int top) {
		ViewGroup.LayoutParams lp = lp();
		if (lp instanceof BALayout.LayoutParams) { ((BALayout.LayoutParams) lp).top = top; changed(lp); }
	}
	public void setWidth(int width) { ViewGroup.LayoutParams lp = lp(); lp.width = width; changed(lp); }
	public void setHeight(int height) { ViewGroup.LayoutParams lp = lp(); lp.height = height; changed(lp); }

	public void SetLayout(int left, int top, int width, int height) {
		ViewGroup.LayoutParams lp = lp();
		if (lp instanceof BALayout.LayoutParams) {
			((BALayout.LayoutParams) lp).left = left;
			((BALayout.LayoutParams) lp).top = top;
		}
		lp.width = width;
		lp.height = height;
		changed(lp);
	}

	/** Moves/resizes the view to the new place over ms milliseconds. */
	public void SetLayoutAnimated(int ms, final int left, final int top, final int width, final int height) {
		if (ms <= 0) { SetLayout(left, top, width, height); return; }
		final int l0 = getLeft(), t0 = getTop(), w0 = getWidth(), h0 = getHeight();
		ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
		a.setDuration(ms);
		a.addUpdateListener(an -> {
			float f = an.getAnimatedFraction();
			SetLayout(l0 + Math.round((left - l0) * f), t0 + Math.round((top - t0) * f),
					w0 + Math.round((width - w0) * f), h0 + Math.round((height - h0) * f));
		});
		a.start();
	}

	/**
	 * Android's setBackgroundColor swaps a GradientDrawable background for a plain ColorDrawable,
	 * so rounded corners are lost here, whereas B4A's Color keeps the corner radius of a
	 * GradientDrawable or ColorDrawable background.
	 */
	public void setColor(int color) { getObject().setBackgroundColor(color); }
	public void setBackground(Drawable d) { getObject().setBackground(d); }
	public void setTag(Object tag) { getObject().setTag(tag); }
	public Object getTag() { return getObject().getTag(); }
	public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }
	public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup) ((ViewGroup) getObject().getParent()).removeView(getObject());
	}
}
