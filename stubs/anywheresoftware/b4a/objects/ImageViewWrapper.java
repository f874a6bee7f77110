// Stand-in for B4A's ImageViewWrapper: an ImageView showing a bitmap, Gravity choosing how it is scaled.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			ImageView iv = new ImageView(ba.context);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			setObject(iv);
		}
		super.innerInitialize(ba, eventName, keepOldObject);
	}
	public void setBitmap(Bitmap bmp) { getObject().setImageBitmap(bmp); }
	/** FILL stretches the image over the view, CENTER shows it unscaled in the middle, else it fits keeping its ratio. */
	public void setGravity(int gravity) {
		ImageView.ScaleType t;
		if ((gravity & Gravity.FILL) == Gravity.FILL) t = ImageView.ScaleType.FIT_XY;
		else if (gravity == Gravity.CENTER) t = ImageView.ScaleType.CENTER;
		else t = ImageView.ScaleType.FIT_CENTER;
		getObject().setScaleType(t);
	}
}
