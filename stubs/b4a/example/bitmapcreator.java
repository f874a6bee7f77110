// Stand-in for the BitmapCreator library: only its colour type (_argbcolor: alpha, red, green, blue) is used.
package b4a.example;

public class bitmapcreator {
	public static class _argbcolor {
		public int a, r, g, b;
	}
}
