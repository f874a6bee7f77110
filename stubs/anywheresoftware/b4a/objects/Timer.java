// Stand-in for B4A's Timer: raises <event>_tick through its BA every interval while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/**
 * No Interval property here, so the interval stays fixed at Initialize, unlike B4A's Timer.
 */
public class Timer {
	private BA ba;
	private String event;
	private long interval;
	private boolean enabled;
	private final Runnable tick = new Runnable() {
		public void run() {
			if (!enabled) return;
			BA.handler.postDelayed(this, interval);
			if (!ba.sharedProcessBA.isActivityPaused) ba.raiseEvent2(Timer.this, false, event, false);
		}
	};

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}
	public boolean getEnabled() { return enabled; }
	public void setEnabled(boolean value) {
		if (BA.handler != null) BA.handler.removeCallbacks(tick);
		enabled = value;
		if (value) BA.handler.postDelayed(tick, interval);
	}
}
