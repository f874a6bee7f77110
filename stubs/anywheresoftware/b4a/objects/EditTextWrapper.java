// Stand-in for B4A's EditTextWrapper: an EditText raising <event>_textchanged(old, new).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) setObject(new EditText(ba.context));
		super.innerInitialize(ba, eventName, keepOldObject);
		final EditText et = getObject();
		final String ev = this.eventName;
		// Only _textchanged is wired here, while B4A's EditText also raises _enterpressed and
		// _focuschanged.
		if (ba.subExists(ev + "_textchanged"))
			et.addTextChangedListener(new TextWatcher() {
				String old = "";
				public void beforeTextChanged(CharSequence s, int start, int count, int after) { old = s.toString(); }
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					ba.raiseEvent(et, ev + "_textchanged", old, s.toString());
				}
				public void afterTextChanged(Editable s) { }
			});
	}
}
