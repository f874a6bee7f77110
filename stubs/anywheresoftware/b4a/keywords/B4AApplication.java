// Stand-in for B4A's Application keyword: the app's package name and launcher icon.
package anywheresoftware.b4a.keywords;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4AApplication {
	public static String getPackageName() { return BA.applicationContext.getPackageName(); }

	public static CanvasWrapper.BitmapWrapper getIcon() {
		Drawable d = BA.applicationContext.getApplicationInfo().loadIcon(BA.applicationContext.getPackageManager());
		Bitmap b;
		if (d instanceof BitmapDrawable) b = ((BitmapDrawable) d).getBitmap();
		else {
			b = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
			d.setBounds(0, 0, b.getWidth(), b.getHeight());
			d.draw(new Canvas(b));
		}
		CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
		w.setObject(b);
		return w;
	}
}
