/*
 * Wraps a CascadingMenuView in a support Fragment. The caller creates it with getInstance, then
 * supplies the top-level areas and a listener. When an area in the innermost column is picked, the
 * fragment passes it to that listener and then removes itself through its FragmentManager.
 */
package com.zalsato.provide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以Fragment内嵌显示的联动菜单: 选定地区后交给监听器, 并移除自己
 */
public class CascadingMenuFragment extends Fragment {

	private ArrayList<Area> menuItems;

	private CascadingMenuViewOnSelectListener menuViewOnSelectListener;

	public static CascadingMenuFragment getInstance() {
		return new CascadingMenuFragment();
	}

	public void setMenuItems(ArrayList<Area> menuItems) {
		this.menuItems = menuItems;
	}

	public void setMenuViewOnSelectListener(CascadingMenuViewOnSelectListener listener) {
		menuViewOnSelectListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// menuItems is read only here, so setMenuItems must be called before the view is created;
		// a later call does not change the first column already shown.
		CascadingMenuView cascadingMenuView = new CascadingMenuView(getActivity(), menuItems);
		cascadingMenuView.setCascadingMenuViewOnSelectListener(new CascadingMenuViewOnSelectListener() {

			public void getValue(Area menuItem) {
				// Without an outer listener the pick is dropped and the fragment stays attached;
				// with one, the listener runs before the removal transaction is committed.
				if (menuViewOnSelectListener != null) {
					menuViewOnSelectListener.getValue(menuItem);
					getFragmentManager().beginTransaction().remove(CascadingMenuFragment.this).commit();
				}
			}
		});
		return cascadingMenuView;
	}
}
