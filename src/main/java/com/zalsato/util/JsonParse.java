package com.zalsato.util;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 列表项数据的转换
 */
public class JsonParse {

	/** 项与项之间的分隔: 逗号空格后跟小写的 "键=" (值中可含 ", BP=" 之类) */
	private static final Pattern ENTRY = Pattern.compile(", (?=[a-z_][a-z0-9_]*=)");

	/**
	 * 把HashMap.toString()的文本 {k1=v1, k2=v2} 转成只含一个对象的JSON数组文本 [{"k1":"v1","k2":"v2"}];
	 * 值中可含 = , / 等字符
	 */
	public static String objectToJson(String str) {
		JSONObject object = new JSONObject();
		String body = str.trim();
		if (body.startsWith("{") && body.endsWith("}")) {
			body = body.substring(1, body.length() - 1);
		}
		try {
			for (String entry : ENTRY.split(body)) {
				int eq = entry.indexOf('=');
				if (eq > 0) {
					object.put(entry.substring(0, eq), entry.substring(eq + 1));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new JSONArray().put(object).toString();
	}

	/** 去掉空格、制表符、回车和换行 */
	public static String replaceBlank(String str) {
		return str == null ? "" : str.replaceAll("\\s", "");
	}
}
