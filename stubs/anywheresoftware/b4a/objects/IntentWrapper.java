// Stand-in for B4A's IntentWrapper: builds an android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	/** Action and data URI ("" for none). */
	public void Initialize(String action, String uri) {
		setObject(new Intent(action, uri == null || uri.length() == 0 ? null : Uri.parse(uri)));
	}
	public void setAction(String action) { getObject().setAction(action); }
	public void setFlags(int flags) { getObject().setFlags(flags); }
	public void AddCategory(String category) { getObject().addCategory(category); }
	/** Sets the MIME type, keeping the data. */
	public void SetType(String type) { getObject().setDataAndType(getObject().getData(), type); }
	public void PutExtra(String name, Object value) {
		Intent i = getObject();
		if (value instanceof String) i.putExtra(name, (String) value);
		else if (value instanceof CharSequence) i.putExtra(name, (CharSequence) value);
		else if (value instanceof Integer) i.putExtra(name, (int) (Integer) value);
		else if (value instanceof Long) i.putExtra(name, (long) (Long) value);
		else if (value instanceof Boolean) i.putExtra(name, (boolean) (Boolean) value);
		else if (value instanceof Double) i.putExtra(name, (double) (Double) value);
		else if (value instanceof Float) i.putExtra(name, (float) (Float) value);
		else if (value instanceof Parcelable) i.putExtra(name, (Parcelable) value);
		else if (value instanceof java.io.Serializable) i.putExtra(name, (java.io.Serializable) value);
		else i.putExtra(name, String.valueOf(value));
	}
}
