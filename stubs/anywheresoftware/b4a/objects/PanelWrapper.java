// Stand-in for B4A's PanelWrapper: a panel, which here is always an absolute-layout BALayout.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewGroupWrapper<ViewGroup> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) setObject(new BALayout(ba.context));
		super.innerInitialize(ba, eventName, keepOldObject);
	}
}
