// Stand-in for B4A's DateTime keyword: ticks (ms since 1970) and their date/time text.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

	public static long getNow() { return System.currentTimeMillis(); }
	public static String Date(long ticks) { return dateFormat.format(new Date(ticks)); }
}
