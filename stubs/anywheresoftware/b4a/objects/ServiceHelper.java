// Stand-in for B4A's ServiceHelper: the helper a service module holds; StarterHelper lets activities wait for the starter service.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;
	private static Context lastServiceApp; // the application of the last service module created

	public ServiceHelper(Service service) {
		this.service = service;
		lastServiceApp = service.getApplicationContext();
	}

	/** Nothing to prepare: this runtime has no automatic foreground mode. */
	public static void init() { }

	public void StopAutomaticForeground() { service.stopForeground(Service.STOP_FOREGROUND_REMOVE); }

	/** The starter gate: activities wait until the starter service has run service_create in this application. */
	public static class StarterHelper {
		private static Context createdIn; // the application in which the starter ran service_create
		private static boolean startRequested;
		private static final ArrayList<Runnable> waiting = new ArrayList<>();
		private static Runnable starterStart;

		private static boolean created(Context c) { return createdIn != null && createdIn == c.getApplicationContext(); }

		/** true: the starter is ready (run wl yourself); false: wl runs once the starter is created (started here). */
		public static boolean startFromActivity(Activity a, BA processBA, Runnable wl, boolean unused) {
			if (created(a)) return true;
			waiting.add(wl);
			if (!startRequested) {
				startRequested = true;
				a.startService(new Intent().setClassName(a, BA.packageName + ".starter"));
			}
			return false;
		}

		/** Called after the starter's service_create: posts the waiting runnables; false if nobody waited. */
		public static boolean runWaitForLayouts() {
			createdIn = lastServiceApp != null ? lastServiceApp : BA.applicationContext;
			startRequested = false;
			boolean any = !waiting.isEmpty() || starterStart != null;
			for (Runnable r : waiting) BA.handler.post(r);
			waiting.clear();
			if (starterStart != null) BA.handler.post(starterStart);
			return any;
		}

		public static boolean onStartCommand(BA ba, Runnable r) {
			if (!created(ba.service != null ? ba.service : ba.context)) return false;
			r.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) { starterStart = r; }
		public static void removeWaitForLayout() { starterStart = null; }

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> unused) {
			context.startService(intent);
		}

		/** The intent the service was started with (the original one when a receiver forwarded it). */
		@SuppressWarnings("deprecation")
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper w = new IntentWrapper();
			Intent inner = intent != null ? (Intent) intent.getParcelableExtra("b4a_internal_intent") : null;
			w.setObject(inner != null ? inner : intent);
			return w;
		}
	}
}
