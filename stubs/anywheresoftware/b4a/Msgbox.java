// Stand-in for B4A's Msgbox: keeps the open dialogs so an activity can close them when it pauses.
package anywheresoftware.b4a;

import android.app.Dialog;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<WeakReference<Dialog>> dialogs = new ArrayList<>();

	public static void register(Dialog d) { dialogs.add(new WeakReference<>(d)); }

	/** Closes every open dialog (the activity is pausing). */
	public static void dismiss(boolean includeAsync) {
		isDismissing = true;
		for (WeakReference<Dialog> r : dialogs) {
			Dialog d = r.get();
			if (d != null && d.isShowing()) d.dismiss();
		}
		dialogs.clear();
	}
}
