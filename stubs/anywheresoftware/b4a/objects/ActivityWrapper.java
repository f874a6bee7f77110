// Stand-in for B4A's ActivityWrapper: the activity's root layout (ba.vg) plus Finish.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewGroupWrapper<BALayout> {
	public ActivityWrapper(BA ba, String name) {
		reinitializeForShell(ba, name);
	}
	public void reinitializeForShell(BA ba, String name) {
		setObject(ba.vg);
		this.ba = ba;
		this.eventName = name.toLowerCase(java.util.Locale.US);
	}
	public void Finish() { if (ba.activity != null) ba.activity.finish(); }
}
