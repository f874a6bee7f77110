// Stand-in for B4A's LayoutBuilder: loads a layout (JSON file in the assets), runs its designer script, binds the views.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class LayoutBuilder {
	private static double scaleRate;
	private static BA loadingBA; // the BA of the layout being loaded (for 100%x / 100%y)
	private static View loadingParent;

	/** A view of the layout as the designer script sees it; toRight/toBottom: it reaches its parent's edge. */
	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;
		public final boolean toRight, toBottom;
		public ViewWrapperAndAnchor(ViewWrapper<?> vw, boolean toRight, boolean toBottom) {
			this.vw = vw;
			this.toRight = toRight;
			this.toBottom = toBottom;
		}
	}

	/** One created view: its name, view (a custom view's base), custom view instance or null. */
	private static class Made {
		String name; View view; Object custom;
	}

	public static void setScaleRate(double rate) { scaleRate = rate; }

	/** AutoScale: factor = 1 + rate * ((100%x + 100%y) / (320dip + 480dip) - 1) on left, top, width, height and text size. */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		View root = loadingBA != null && loadingBA.vg != null ? loadingBA.vg : loadingParent;
		int[] s = sizeOf(root);
		double delta = (s[0] + s[1]) / ((320 + 480) * (double) Common.Density) - 1;
		double f = 1 + scaleRate * delta;
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper<?> v = a.vw;
			v.setLeft((int) (v.getLeft() * f));
			v.setTop((int) (v.getTop() * f));
			int[] p = sizeOf((View) v.getObject().getParent());
			v.setWidth(a.toRight ? p[0] - v.getLeft() : (int) (v.getWidth() * f));
			v.setHeight(a.toBottom ? p[1] - v.getTop() : (int) (v.getHeight() * f));
			if (v.getObject() instanceof TextView) {
				TextView tv = (TextView) v.getObject();
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * f));
			}
		}
	}

	/** Size from the layout params, else the laid-out size, else (MATCH_PARENT) the parent's. */
	static int[] sizeOf(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int w = lp != null && lp.width >= 0 ? lp.width : v.getWidth();
		int h = lp != null && lp.height >= 0 ? lp.height : v.getHeight();
		boolean fw = w == 0 && (lp == null || lp.width < 0), fh = h == 0 && (lp == null || lp.height < 0);
		if ((fw || fh) && v.getParent() instanceof View) {
			int[] p = sizeOf((View) v.getParent());
			if (fw) w = p[0];
			if (fh) h = p[1];
		}
		return new int[] {w, h};
	}

	public static LayoutValues loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		String lower = name.toLowerCase(BA.cul);
		JSONObject json;
		// Reads <name>.json from the assets and parses it as JSON, unlike B4A, which loads layouts
		// from binary .bal files; the name is lower-cased first, so the asset's file name must be
		// all lower case.
		try (InputStream in = ba.context.getAssets().open(lower + ".json")) {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			json = new JSONObject(out.toString("UTF-8"));
		}
		int[] size = sizeOf(parent);
		float scale = Common.Density;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		Class<?> module = Class.forName(ba.className);
		addViews(json.getJSONArray("views"), ba, module, parent, size[0], size[1], scale, views);

		LayoutValues lv = new LayoutValues();
		Class<?> script = null;
		try { script = Class.forName(BA.packageName + ".designerscripts.LS_" + lower); } catch (ClassNotFoundException e) { }
		if (script != null) {
			loadingBA = ba;
			loadingParent = parent;
			try {
				// Both scripts are run in this order when present, whatever the screen size,
				// unlike B4A, which picks the layout variant that best fits the device.
				for (String variant : new String[] {"LS_general", "LS_320x480_1"}) {
					Method m;
					try {
						m = script.getMethod(variant, BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class);
					} catch (NoSuchMethodException e) { continue; }
					m.invoke(null, ba, parent, lv, new HashMap<String, Object>(), views, size[0], size[1], scale);
				}
			} catch (java.lang.reflect.InvocationTargetException e) {
				throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
			} finally {
				loadingBA = null;
				loadingParent = null;
			}
		}
		return lv;
	}

	private static void addViews(JSONArray arr, BA ba, Class<?> module, ViewGroup container, int cw, int ch, float scale,
			LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
		for (int i = 0; i < arr.length(); i++) {
			JSONObject j = arr.getJSONObject(i);
			String name = j.getString("name"), type = j.getString("type"), event = j.optString("event", name);
			int left = (int) (j.optDouble("left", 0) * scale), top = (int) (j.optDouble("top", 0) * scale);
			boolean toRight = j.optInt("width", 0) == -1, toBottom = j.optInt("height", 0) == -1;
			int w = toRight ? cw - left : (int) (j.optDouble("width", 0) * scale);
			int h = toBottom ? ch - top : (int) (j.optDouble("height", 0) * scale);
			ViewWrapper<?> wr;
			switch (type) {
				case "Panel": case "CustomView": wr = new PanelWrapper(); break;
				case "Label": wr = new LabelWrapper(); break;
				case "Button": wr = new ButtonWrapper(); break;
				case "EditText": wr = new EditTextWrapper(); break;
				case "ToggleButton": wr = new CompoundButtonWrapper.ToggleButtonWrapper(); break;
				case "ImageView": wr = new ImageViewWrapper(); break;
				case "ListView": wr = new ListViewWrapper(); break;
				case "ScrollView": wr = new ScrollViewWrapper(); break;
				case "SeekBar": wr = new SeekBarWrapper(); break;
				// This stub builds only these ten type names, and any other type in the layout
				// throws, unlike B4A, whose designer offers many more view types.
				default: throw new RuntimeException("Layout view " + name + ": unknown type " + type);
			}
			wr.Initialize(ba, "");
			View v = wr.getObject();
			container.addView(v, new BALayout.LayoutParams(left, top, w, h));
			apply(j, wr, v); // the designer's values raise no events: they are hooked after
			if (!type.equals("CustomView")) wr.innerInitialize(ba, event, true);
			Made m = new Made();
			m.name = name; m.view = v;
			if (type.equals("CustomView")) {
				m.custom = Class.forName(j.getString("class")).getDeclaredConstructor().newInstance();
				LabelWrapper lbl = new LabelWrapper();
				lbl.Initialize(ba, "");
				apply(j, null, lbl.getObject());
				anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
				props.Initialize();
				JSONObject pj = j.optJSONObject("props");
				if (pj != null)
					for (Iterator<String> k = pj.keys(); k.hasNext(); ) {
						String key = k.next();
						Object val = pj.get(key);
						props.Put(key, val instanceof String && ((String) val).matches("#[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?") ? Color.parseColor((String) val) : val);
					}
				call(m.custom, "_initialize", ba, module, event);
				bind(module, m);
				call(m.custom, "_designercreateview", v, lbl, props);
			} else bind(module, m);
			ConcreteViewWrapper cvw = new ConcreteViewWrapper();
			cvw.setObject(v);
			views.put(name.toLowerCase(BA.cul), new ViewWrapperAndAnchor(cvw, toRight, toBottom));
			JSONArray children = j.optJSONArray("views");
			if (children != null && type.equals("Panel")) addViews(children, ba, module, (ViewGroup) v, w, h, scale, views);
		}
	}

	/** The optional keys of a view; wr == null: only the text keys (a custom view's label). */
	private static void apply(JSONObject j, ViewWrapper<?> wr, View v) throws Exception {
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			if (j.has("text")) {
				tv.setText(j.getString("text"));
				if (v instanceof ToggleButton) { ((ToggleButton) v).setTextOn(j.getString("text")); ((ToggleButton) v).setTextOff(j.getString("text")); }
			}
			if (j.has("textSize")) tv.setTextSize((float) j.getDouble("textSize"));
			if (j.has("textColor")) tv.setTextColor(Color.parseColor(j.getString("textColor")));
			if (j.has("gravity")) tv.setGravity(j.getInt("gravity"));
			// Any typeface key gives the bold default typeface whatever its value, unlike B4A,
			// which applies the typeface chosen in the designer.
			if (j.has("typeface")) tv.setTypeface(android.graphics.Typeface.DEFAULT_BOLD); // the layouts' only typeface
			if (j.has("singleLine")) tv.setSingleLine(j.getBoolean("singleLine"));
			if (j.has("hint") && v instanceof EditText) ((EditText) v).setHint(j.getString("hint"));
		}
		if (wr == null) return;
		if (j.has("max")) ((SeekBar) v).setMax(j.getInt("max"));
		if (j.has("color")) wr.setColor(Color.parseColor(j.getString("color")));
		if (j.has("tag")) wr.setTag(j.getString("tag"));
		if (j.has("visible")) wr.setVisible(j.getBoolean("visible"));
	}

	private static void call(Object target, String name, Object... args) throws Exception {
		for (Method m : target.getClass().getMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				try {
					m.invoke(target, args);
				} catch (java.lang.reflect.InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
				return;
			}
		throw new NoSuchMethodException(target.getClass().getName() + "." + name);
	}

	/** Sets the module's field _<name> (static, or on its static mostCurrent) to a new wrapper over the view, or to the custom view. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(Class<?> module, Made m) throws Exception {
		Field f;
		try { f = module.getDeclaredField("_" + m.name.toLowerCase(BA.cul)); } catch (NoSuchFieldException e) { return; }
		f.setAccessible(true);
		Object target = null;
		if (!Modifier.isStatic(f.getModifiers())) {
			Field mc;
			try { mc = module.getDeclaredField("mostCurrent"); } catch (NoSuchFieldException e) { return; }
			mc.setAccessible(true);
			target = mc.get(null);
			if (target == null) return;
		}
		Class<?> t = f.getType();
		if (m.custom != null && t.isInstance(m.custom)) f.set(target, m.custom);
		else if (AbsObjectWrapper.class.isAssignableFrom(t))
			f.set(target, AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper) t.getDeclaredConstructor().newInstance(), m.view));
	}
}
