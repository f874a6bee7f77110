// Stand-in for B4A's Typeface keyword: the system typefaces and the two icon fonts loaded from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
	public static final Typeface DEFAULT = Typeface.DEFAULT, DEFAULT_BOLD = Typeface.DEFAULT_BOLD, SANS_SERIF = Typeface.SANS_SERIF;
	public static final int STYLE_NORMAL = Typeface.NORMAL;
	private static Typeface fontAwesome, materialIcons;

	public static Typeface CreateNew(Typeface typeface, int style) { return Typeface.create(typeface, style); }

	public static Typeface getFONTAWESOME() {
		if (fontAwesome == null) fontAwesome = Typeface.createFromAsset(BA.applicationContext.getAssets(), "b4x_fontawesome.otf");
		return fontAwesome;
	}
	public static Typeface getMATERIALICONS() {
		if (materialIcons == null) materialIcons = Typeface.createFromAsset(BA.applicationContext.getAssets(), "b4x_materialicons.ttf");
		return materialIcons;
	}
}
