// Stand-in for B4A's ScrollViewWrapper: a vertical ScrollView holding one BALayout panel (its height set through getPanel()).
package anywheresoftware.b4a.objects;

import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			ScrollView sv = new ScrollView(ba.context);
			// the inner panel keeps the height it is given, even when the ScrollView measures it unbounded
			BALayout inner = new BALayout(ba.context) {
				@Override protected void onMeasure(int w, int h) {
					int ph = getLayoutParams() != null ? getLayoutParams().height : -1;
					super.onMeasure(w, ph >= 0 ? MeasureSpec.makeMeasureSpec(ph, MeasureSpec.EXACTLY) : h);
				}
			};
			sv.addView(inner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
			setObject(sv);
		}
		super.innerInitialize(ba, eventName, keepOldObject);
	}
	/** The inner panel: add the content here and set its Height. */
	public PanelWrapper getPanel() {
		return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup) getObject().getChildAt(0));
	}
	public int getScrollPosition() { return getObject().getScrollY(); }
	public void setScrollPosition(int y) { getObject().scrollTo(0, y); }
}
