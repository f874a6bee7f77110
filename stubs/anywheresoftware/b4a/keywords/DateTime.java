// Stand-in for B4A's DateTime keyword: ticks (ms since 1970) and their date/time text.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
	public static final long TicksPerSecond = 1000L, TicksPerMinute = 60000L, TicksPerHour = 3600000L, TicksPerDay = 86400000L;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	public static long getNow() { return System.currentTimeMillis(); }
	public static String Date(long ticks) { return dateFormat.format(new Date(ticks)); }
	public static String Time(long ticks) { return timeFormat.format(new Date(ticks)); }
	public static String getDateFormat() { return dateFormat.toPattern(); }
	public static void setDateFormat(String pattern) { dateFormat = new SimpleDateFormat(pattern); }
	public static String getTimeFormat() { return timeFormat.toPattern(); }
	public static void setTimeFormat(String pattern) { timeFormat = new SimpleDateFormat(pattern); }
}
