/*
 * Holds one region's code and display name, read-only after construction, plus the shared static
 * code of the region last picked in the cascading menu.
 */
package com.zalsato.provide;

/**
 * 地区: 代码(DM)与名称
 */
public class Area {
	/** 用户在联动菜单中选定地区的代码, 通讯录按它查询 */
	public static String quanju;

	private String code;
	private String name;

	public Area(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
