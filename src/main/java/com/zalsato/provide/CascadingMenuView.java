/*
 * Shows three side-by-side region lists inflated from view_region inside a LinearLayout. The first
 * list gets the caller's areas. A click in column 0 or 1 loads the children of the clicked area
 * from DBhelper into the next column. A click in the last column stores the area's code in the
 * shared static Area.quanju and passes the area to the listener. Each column's adapter remembers
 * its clicked row so that row is drawn highlighted.
 */
package com.zalsato.provide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsato.activity.R;

import java.util.ArrayList;

/**
 * 省、市、区三列联动菜单: 选中上级地区后在下一列列出其下级, 选中区即选定地区
 */
public class CascadingMenuView extends LinearLayout {

	private DBhelper dBhelper;

	/**
	 * Index 0 is the top level and index 2 the last; the listener compares its level against
	 * listViews.length - 1 to tell a final pick from a drill-down.
	 */
	private ListView[] listViews = new ListView[3];

	private CascadingMenuViewOnSelectListener cascadingMenuViewOnSelectListener;

	public CascadingMenuView(Context context, ArrayList<Area> menuItems) {
		super(context);
		dBhelper = new DBhelper(context);
		LayoutInflater.from(context).inflate(R.layout.view_region, this, true);
		listViews[0] = (ListView) findViewById(R.id.listView);
		listViews[1] = (ListView) findViewById(R.id.listView2);
		listViews[2] = (ListView) findViewById(R.id.listView3);
		for (int i = 0; i < listViews.length; i++) {
			// Each listener keeps its own column index, so a single handler class serves all three
			// lists.
			listViews[i].setOnItemClickListener(new LevelItemClickListener(i));
		}
		listViews[0].setAdapter(new AreaAdapter(context, menuItems));
	}

	public void setCascadingMenuViewOnSelectListener(CascadingMenuViewOnSelectListener listener) {
		cascadingMenuViewOnSelectListener = listener;
	}

	// 某一列的点击监听: 省、市列出下级, 区为最终选择
	class LevelItemClickListener implements AdapterView.OnItemClickListener {

		private int level;

		LevelItemClickListener(int level) {
			this.level = level;
		}

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			AreaAdapter adapter = (AreaAdapter) parent.getAdapter();
			Area area = adapter.getItem(position);
			// Redraws the column so the new row gets the highlight and the previous one loses it.
			adapter.selected = position;
			adapter.notifyDataSetChanged();
			if (level < listViews.length - 1) {
				// 清空下面各列, 下一列显示下级地区
				for (int i = level + 1; i < listViews.length; i++) {
					// Clearing every deeper column first means that changing the top-level pick
					// also empties the last column, so it cannot keep children of the previous
					// pick; for a click at level 0, columns 1 and 2 are cleared and then column 1
					// is filled.
					listViews[i].setAdapter(null);
				}
				listViews[level + 1].setAdapter(new AreaAdapter(getContext(), dBhelper.getArea(area.getCode())));
			} else {
				// The code is written to the shared static before the listener runs, so the
				// listener and anything it starts can already read the new value.
				Area.quanju = area.getCode();
				if (cascadingMenuViewOnSelectListener != null) {
					cascadingMenuViewOnSelectListener.getValue(area);
				}
			}
		}
	}

	// 地区列表适配器, 选中项加背景
	static class AreaAdapter extends ArrayAdapter<Area> {

		/**
		 * -1 matches no position, so nothing is highlighted until a row is clicked.
		 */
		int selected = -1;

		AreaAdapter(Context context, ArrayList<Area> areas) {
			super(context, R.layout.choose_item, areas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The base class inflates choose_item, whose root must be a TextView for this cast;
			// the text is then replaced by the area's name.
			TextView view = (TextView) super.getView(position, convertView, parent);
			view.setText(getItem(position).getName());
			// Resource 0 clears the background, so a recycled row view does not keep the highlight
			// of the row it last showed.
			view.setBackgroundResource(position == selected ? R.drawable.choose_item_selected : 0);
			return view;
		}
	}
}
