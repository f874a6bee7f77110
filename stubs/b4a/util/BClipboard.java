// Stand-in for the BClipboard library: plain text on the system ClipboardManager.
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import anywheresoftware.b4a.BA;

public class BClipboard {
	private static ClipboardManager cm(BA ba) {
		return (ClipboardManager) ba.context.getSystemService(Context.CLIPBOARD_SERVICE);
	}
	public boolean hasText(BA ba) {
		ClipData c = cm(ba).getPrimaryClip();
		return c != null && c.getItemCount() > 0 && c.getItemAt(0).getText() != null;
	}
	public void setText(BA ba, String text) { cm(ba).setPrimaryClip(ClipData.newPlainText("text", text)); }
	public void clrText(BA ba) { cm(ba).clearPrimaryClip(); }
}
