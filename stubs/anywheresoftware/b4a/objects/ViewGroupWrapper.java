// Stand-in for B4A's ViewGroupWrapper: adding and finding child views, and loading layouts into the group.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import java.util.ArrayList;

public class ViewGroupWrapper<T extends ViewGroup> extends ViewWrapper<T> {
	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}
	/** All descendants, depth first (a child, then its own children). */
	public BA.IterableList GetAllViewsRecursive() {
		final ArrayList<View> views = new ArrayList<View>();
		collect(getObject(), views);
		return new BA.IterableList() {
			public Object Get(int index) { return views.get(index); }
			public int getSize() { return views.size(); }
		};
	}
	public LayoutValues LoadLayout(String layoutFile, BA ba) throws Exception {
		return LayoutBuilder.loadLayout(layoutFile, ba, getObject());
	}

	private static void collect(ViewGroup g, ArrayList<View> out) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			out.add(v);
			if (v instanceof ViewGroup) collect((ViewGroup) v, out);
		}
	}
}
