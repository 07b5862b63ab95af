/*
 * Tests whether a string is null, empty or only whitespace.
 */
package com.zalsato.activity;

/**
 * 推送消息工具
 */
public class ExampleUtil {
	/** 字符串为null、空或只有空白时为true */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
