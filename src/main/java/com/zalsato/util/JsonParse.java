/*
 * Converts one list row map to JSON array text and strips whitespace from strings.
 */
package com.zalsato.util;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 列表项数据的转换
 */
public class JsonParse {

	/**
	 * 把列表项(HashMap)转成只含一个对象的JSON数组文本 [{"k1":"v1","k2":"v2"}];
	 * 值原样保留, 其中可含 , = { } 等字符
	 */
	public static String objectToJson(Object row) {
		// The argument must be a Map or the cast throws; JSONObject escapes the values, so commas
		// and braces inside them survive.
		return new JSONArray().put(new JSONObject((Map<?, ?>) row)).toString();
	}

	/** 去掉空格、制表符、回车和换行 */
	public static String replaceBlank(String str) {
		// null becomes an empty string; \s also removes form feeds and vertical tabs.
		return str == null ? "" : str.replaceAll("\\s", "");
	}
}
