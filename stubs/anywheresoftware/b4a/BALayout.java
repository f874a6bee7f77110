// Stand-in for B4A's BALayout: the absolute layout behind every activity and panel (children at left/top, fixed size).
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	public BALayout(Context context) { super(context); }

	/**
	 * The scale passed in is dropped here, unlike B4A's BALayout, which keeps it as the device
	 * scale it reports later; this stub reads no scale anywhere.
	 */
	public static void setDeviceScale(float scale) { }

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;
		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}

	/** Each child gets exactly its params' size (MATCH_PARENT = this layout's size). */
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
		ViewGroup.LayoutParams own = getLayoutParams();
		if (MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED && own != null && own.width >= 0) w = own.width;
		if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED && own != null && own.height >= 0) h = own.height;
		int right = 0, bottom = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE) continue;
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			c.measure(spec(lp.width, w), spec(lp.height, h));
			right = Math.max(right, lp.left + c.getMeasuredWidth());
			bottom = Math.max(bottom, lp.top + c.getMeasuredHeight());
		}
		setMeasuredDimension(MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED && (own == null || own.width < 0) ? right : w,
				MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED && (own == null || own.height < 0) ? bottom : h);
	}

	private static int spec(int size, int parent) {
		if (size == LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.EXACTLY);
		if (size == LayoutParams.WRAP_CONTENT) return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE) continue;
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			c.layout(lp.left, lp.top, lp.left + c.getMeasuredWidth(), lp.top + c.getMeasuredHeight());
		}
	}
}
