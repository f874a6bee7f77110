// Stand-in for B4A's drawable.CanvasWrapper (+BitmapWrapper): a Canvas drawing into a bitmap, and the bitmap wrapper.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {
	/** Read by name through reflection (imager). */
	public Canvas canvas;

	/** Draws on the given (mutable) bitmap. */
	public void Initialize2(Bitmap bmp) {
		canvas = new Canvas(bmp);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		/** Loads a bitmap file (File.DirAssets or a folder). */
		public void Initialize(String dir, String fileName) throws java.io.IOException {
			InputStream in = new anywheresoftware.b4a.objects.streams.File().OpenInput(dir, fileName).getObject();
			try { setObject(BitmapFactory.decodeStream(in)); } finally { in.close(); }
		}
		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}
		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}
}
