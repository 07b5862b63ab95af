package com.zalsato.provide;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

// SKELETON(issue 9): to be written whole
public class CascadingMenuFragment extends Fragment {
	public static CascadingMenuFragment getInstance() {
		return new CascadingMenuFragment();
	}

	public void setMenuItems(ArrayList<Area> menuItems) {
	}

	public void setMenuViewOnSelectListener(CascadingMenuViewOnSelectListener listener) {
	}
}
