/*
 * Callback through which a cascading menu hands back the selected Area item.
 */
package com.zalsato.provide;

/**
 * @Description: 多级联动菜单，获取选中结果接口
 * 
 */
public interface CascadingMenuViewOnSelectListener {

	public abstract void getValue(Area menuItem);
}
