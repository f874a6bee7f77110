// Stand-in for B4A's B4XViewWrapper (+XUI): a cross-platform view wrapper over any View, used by the libraries.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutValues;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private ConcreteViewWrapper view() { return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) getObject()); }
	private PanelWrapper group() { return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) getObject()); }

	public void AddView(View v, int left, int top, int width, int height) { group().AddView(v, left, top, width, height); }
	public BA.IterableList GetAllViewsRecursive() { return group().GetAllViewsRecursive(); }
	public B4XViewWrapper GetView(int index) {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
	}
	public LayoutValues LoadLayout(String layoutFile, BA ba) throws Exception { return group().LoadLayout(layoutFile, ba); }

	public int getWidth() { return view().getWidth(); }
	public int getHeight() { return view().getHeight(); }
	public void setHeight(int v) { view().setHeight(v); }
	public void SetLayoutAnimated(int ms, int left, int top, int width, int height) {
		view().SetLayoutAnimated(ms, left, top, width, height);
	}
	public void setColor(int color) { view().setColor(color); }
	public void setTag(Object tag) { view().setTag(tag); }
	public Object getTag() { return view().getTag(); }

	public static class XUI {
		/** A new (BALayout) panel, raising its events through ba. */
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
		}
	}
}
