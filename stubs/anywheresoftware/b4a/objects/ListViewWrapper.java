// Stand-in for B4A's ListViewWrapper: a ListView of single-line items, each with a value, raising <event>_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	/** The items live in the ListView's adapter, so any wrapper over the same ListView sees them. */
	static class Items extends BaseAdapter {
		final ArrayList<CharSequence> texts = new ArrayList<CharSequence>();
		final ArrayList<Object> values = new ArrayList<Object>();
		public int getCount() { return texts.size(); }
		public Object getItem(int position) { return values.get(position); }
		public long getItemId(int position) { return position; }
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = (TextView) (convertView != null ? convertView
					: LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
			tv.setText(texts.get(position));
			return tv;
		}
	}

	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) setObject(new ListView(ba.context));
		super.innerInitialize(ba, eventName, keepOldObject);
		final ListView lv = getObject();
		final String ev = this.eventName;
		if (!(lv.getAdapter() instanceof Items)) lv.setAdapter(new Items());
		// Only _itemclick is wired here, while B4A's ListView also raises _itemlongclick(position,
		// value) on a long press.
		lv.setOnItemClickListener((p, v, position, id) -> ba.raiseEvent(lv, ev + "_itemclick", position, lv.getAdapter().getItem(position)));
	}
	private Items items() { return (Items) getObject().getAdapter(); }
	public void AddSingleLine2(CharSequence text, Object value) {
		Items it = items();
		it.texts.add(text);
		it.values.add(value);
		it.notifyDataSetChanged();
	}
	public void Clear() { Items it = items(); it.texts.clear(); it.values.clear(); it.notifyDataSetChanged(); }
}
