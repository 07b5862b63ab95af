/*
 * Extends SimpleAdapter to paint rows in two alternating background colors, leaving the data
 * binding to the base class.
 */
package com.zalsato.provide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 隔行变色的列表适配器; getItem返回该行的数据
 */
public class SpecialAdapter extends SimpleAdapter {

	private static final int[] COLORS = { 0xFFFFFFFF, 0xFFE8F4FC };

	public SpecialAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Even positions get the first color and odd positions the second, for example position 3
		// gives index 1; it is set on every call because a recycled view still carries its
		// previous row's color.
		view.setBackgroundColor(COLORS[position % COLORS.length]);
		return view;
	}
}
