/*
 * Shows a cascading menu of Area items as a full-screen popup window and passes the item the menu
 * reports as selected on to an outside listener, then closes the popup. The constructor builds the
 * menu view at once from the list it receives. The outside listener can be set at any time before
 * a selection, because the inner relay reads the field only when a selection arrives.
 */
package com.zalsato.provide;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * @Description: 自定义联动菜单
 */
public class CascadingMenuPopWindow extends PopupWindow {

    private ArrayList<Area> menuItems = null;

    private CascadingMenuViewOnSelectListener menuViewOnSelectListener;

    private CascadingMenuView cascadingMenuView;

    private Context context;

    public CascadingMenuPopWindow(Context context,
                                  ArrayList<Area> menuItems) {
        super(context);
        this.context = context;
        this.menuItems = menuItems;
        init();
    }

    public void setMenuItems(ArrayList<Area> menuItems) {
        // Only replaces the field; the view already built by init() keeps the earlier list unless
        // init() is called again.
        this.menuItems = menuItems;
    }

    public void setMenuViewOnSelectListener(
            CascadingMenuViewOnSelectListener menuViewOnSelectListener) {
        this.menuViewOnSelectListener = menuViewOnSelectListener;
    }

    public void init() {
        // Each call builds a new view and replaces the content view, so repeated calls discard the
        // previous menu.
        cascadingMenuView = new CascadingMenuView(context, menuItems);

        setContentView(cascadingMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        cascadingMenuView
                .setCascadingMenuViewOnSelectListener(new MCascadingMenuViewOnSelectListener());

    }

    class MCascadingMenuViewOnSelectListener implements
            CascadingMenuViewOnSelectListener {

        public void getValue(Area menuItem) {
            // With no outside listener set, a selection is ignored and the popup stays open.
            if (menuViewOnSelectListener != null) {
                menuViewOnSelectListener.getValue(menuItem);
                dismiss();
            }
        }

    }

}
