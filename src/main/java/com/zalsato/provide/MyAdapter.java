/*
 * Extends SimpleAdapter so a row map can hold a ready Bitmap for an ImageView, which the default
 * binding does not handle.
 */
package com.zalsato.provide;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 可显示图片的列表适配器: 图片项可为Bitmap或图片资源id; getItem返回该行的数据
 */
public class MyAdapter extends SimpleAdapter {

	public MyAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
		setViewBinder(new ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object data, String text) {
				// Only Bitmap values going to an ImageView are set here.
				if (view instanceof ImageView && data instanceof Bitmap) {
					((ImageView) view).setImageBitmap((Bitmap) data);
					return true;
				}
				// Returning false hands every other case, such as text or a drawable resource id,
				// to SimpleAdapter's default binding.
				return false;
			}
		});
	}
}
