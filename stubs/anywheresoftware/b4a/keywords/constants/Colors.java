// Stand-in for B4A's Colors keyword: colour constants and ARGB.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = 0xFF000000, Cyan = 0xFF00FFFF, Gray = 0xFF888888, Red = 0xFFFF0000,
			Transparent = 0, White = 0xFFFFFFFF;

	public static int ARGB(int alpha, int red, int green, int blue) {
		return (alpha << 24) | (red << 16) | (green << 8) | blue;
	}
}
