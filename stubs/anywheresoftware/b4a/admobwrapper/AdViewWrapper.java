// Stand-in for B4A's AdMob library: no ad ever loads; LoadAd reports <event>_failedtoreceivead and Ready stays false.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper {

	public static class InterstitialAdWrapper extends AbsObjectWrapper<String> {
		private BA ba;
		private String eventName;

		/** Keeps the BA, event name and ad unit id; no ad service is contacted. */
		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(java.util.Locale.US);
			setObject(adUnitId);
		}
		public void LoadAd(BA ba) {
			this.ba.raiseEventFromUI(this, eventName + "_failedtoreceivead", "No ads in this build");
		}
		public boolean getReady() { return false; }
		public void Show(BA ba) { }
	}
}
