package com.zalsato.provide;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

// SKELETON(issue 9): to be written whole
public class CascadingMenuView extends LinearLayout {
	public CascadingMenuView(Context context, ArrayList<Area> menuItems) {
		super(context);
	}

	public void setCascadingMenuViewOnSelectListener(CascadingMenuViewOnSelectListener listener) {
	}
}
