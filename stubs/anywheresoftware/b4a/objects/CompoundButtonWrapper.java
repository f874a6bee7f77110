// Stand-in for B4A's CompoundButtonWrapper (+ToggleButtonWrapper): a checkable button raising <event>_checkedchange(checked).
package anywheresoftware.b4a.objects;

import android.widget.CompoundButton;
import android.widget.ToggleButton;
import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final T v = getObject();
		final String ev = this.eventName;
		if (ba.subExists(ev + "_checkedchange"))
			v.setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(v, ev + "_checkedchange", checked));
	}
	public boolean getChecked() { return getObject().isChecked(); }
	public void setChecked(boolean checked) { getObject().setChecked(checked); }

	public static class ToggleButtonWrapper extends CompoundButtonWrapper<ToggleButton> {
		@Override
		public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
			if (!keepOldObject) setObject(new ToggleButton(ba.context));
			super.innerInitialize(ba, eventName, keepOldObject);
		}
	}
}
