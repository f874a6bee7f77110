// Stand-in for B4A's ScrollViewWrapper: a vertical ScrollView (the one layout that has one puts nothing in it).
package anywheresoftware.b4a.objects;

import android.widget.ScrollView;
import anywheresoftware.b4a.BA;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) setObject(new ScrollView(ba.context));
		super.innerInitialize(ba, eventName, keepOldObject);
	}
}
