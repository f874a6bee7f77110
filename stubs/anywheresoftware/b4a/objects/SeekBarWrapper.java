// Stand-in for B4A's SeekBarWrapper: a SeekBar raising <event>_valuechanged(value, userChanged).
package anywheresoftware.b4a.objects;

import android.widget.SeekBar;
import anywheresoftware.b4a.BA;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) setObject(new SeekBar(ba.context));
		super.innerInitialize(ba, eventName, keepOldObject);
		final SeekBar sb = getObject();
		final String ev = this.eventName;
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
				ba.raiseEvent(sb, ev + "_valuechanged", progress, fromUser);
			}
			public void onStartTrackingTouch(SeekBar s) { }
			public void onStopTrackingTouch(SeekBar s) { }
		});
	}
	public void setMax(int max) { getObject().setMax(max); }
	/**
	 * Value can only be set here, while B4A's SeekBar also lets it be read.
	 */
	public void setValue(int value) { getObject().setProgress(value); }
}
