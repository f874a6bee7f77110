// Stand-in for B4A's TextViewWrapper: text, colour, size, typeface and gravity of a TextView-based view.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() { return getObject().getText().toString(); }
	public void setText(CharSequence text) { getObject().setText(text); }
	public void setTextColor(int color) { getObject().setTextColor(color); }
	/** Size in sp (scaled pixels), as B4A gives it. */
	public void setTextSize(float size) { getObject().setTextSize(size); }
	public void setTypeface(Typeface tf) { getObject().setTypeface(tf); }
	public void setGravity(int gravity) { getObject().setGravity(gravity); }
}
