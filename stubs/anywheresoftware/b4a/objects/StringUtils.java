// Stand-in for B4A's StringUtils: measuring wrapped text.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	/** Height of text wrapped to the label's width, with the label's font. */
	public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
		int w = label.getLayoutParams() != null && label.getLayoutParams().width >= 0 ? label.getLayoutParams().width : label.getWidth();
		w = Math.max(1, w - label.getPaddingLeft() - label.getPaddingRight());
		StaticLayout sl = StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), w)
				.setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0, 1).setIncludePad(true).build();
		return sl.getLineTop(sl.getLineCount());
	}
}
