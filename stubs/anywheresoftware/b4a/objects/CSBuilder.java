// Stand-in for B4A's CSBuilder: builds a styled CharSequence (SpannableStringBuilder) with nested spans.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.ArrayList;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	private final ArrayList<Object> openSpans = new ArrayList<Object>();
	private final ArrayList<Integer> starts = new ArrayList<Integer>();

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		openSpans.clear();
		starts.clear();
		return this;
	}
	/** Opens any span; it covers the text appended until it is popped. */
	public CSBuilder open(Object span) {
		openSpans.add(span);
		starts.add(getObject().length());
		return this;
	}
	public CSBuilder Append(CharSequence text) { getObject().append(text); return this; }
	/** Closes the most recently opened span. */
	public CSBuilder Pop() {
		int i = openSpans.size() - 1;
		if (i < 0) return this;
		Object span = openSpans.remove(i);
		int start = starts.remove(i);
		if (start < getObject().length())
			getObject().setSpan(span, start, getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}
	public CSBuilder PopAll() {
		while (!openSpans.isEmpty()) Pop();
		return this;
	}
	public CSBuilder Color(int color) { return open(new ForegroundColorSpan(color)); }
	public CSBuilder BackgroundColor(int color) { return open(new BackgroundColorSpan(color)); }
	/** Text size in dip. */
	public CSBuilder Size(int size) { return open(new AbsoluteSizeSpan(size, true)); }
	public CSBuilder Bold() { return open(new StyleSpan(Typeface.BOLD)); }
	public CSBuilder Typeface(Typeface tf) { return open(new TypefaceSpan(tf)); }
	public CSBuilder Alignment(Layout.Alignment a) { return open(new AlignmentSpan.Standard(a)); }
	/** Shifts the baseline by shift pixels (positive moves the text down). */
	public CSBuilder VerticalAlign(final int shift) {
		return open(new MetricAffectingSpan() {
			@Override public void updateMeasureState(TextPaint tp) { tp.baselineShift += shift; }
			@Override public void updateDrawState(TextPaint tp) { tp.baselineShift += shift; }
		});
	}
	@Override public String toString() { return String.valueOf(getObject()); }
}
