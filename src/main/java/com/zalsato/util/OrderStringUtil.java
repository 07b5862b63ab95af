/*
 * Gathers the record type names and codes used by query screens, plus helpers for passing user
 * data between activities, splitting it into fields, checking a name and building a progress
 * dialog.
 */
package com.zalsato.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

/**
 * 字符串与页面参数工具类
 */
public class OrderStringUtil {

	/** 页面之间传递用户数据的键 */
	private static final String DATA_KEY = "user_data";

	// 查询类型: 下拉框显示的名称与发送给服务器的类型值一一对应
	public static String[] jktijianTypeName = { "健康体检" };
	/**
	 * Name and value arrays in each pair are parallel: the name at index i is sent as the value at
	 * index i, so the second entry of manbingTypeName is sent as "T"; adding a type means adding
	 * to both arrays in the same position.
	 */
	public static String[] jktijianTypeValue = { "TJ" };
	public static String[] manbingTypeName = { "高血压随访", "糖尿病随访", "精神病随访" };
	public static String[] manbingTypeValue = { "G", "T", "J" };
	public static String[] laonianrenTypeName = { "老年人随访", "老年人自理评估", "老年人中医药" };
	public static String[] laonianrenTypeValue = { "O", "ADL", "TCM" };
	public static String[] yunfuTypeName = { "第1次产前随访", "第2至5次产前随访", "产后访视", "产后42天健康检查" };
	public static String[] yunfuTypeValue = { "F1", "F2", "F3", "F4" };
	public static String[] ertongTypeName = { "新生儿家庭访视", "1岁以内健康体检", "1到2岁健康体检", "3到6岁健康体检" };
	public static String[] ertongTypeValue = { "N", "C1", "C2", "C3" };
	/**
	 * This list has names only, with no matching value array.
	 */
	public static String[] menzhenTypeName = { "门诊病历" };

	/** 把数据放进页面参数; 数据为空时也放入, 接收页面总能取到参数 */
	public static void putDataIntoIntent(Intent intent, String data) {
		// null is stored too, so the receiving screen gets null rather than a missing extra.
		intent.putExtra(DATA_KEY, data);
	}

	/** 取出putDataIntoIntent放入的数据 */
	public static String getDataFromIntent(Intent intent) {
		// Returns null when the intent was not filled by putDataIntoIntent.
		return intent.getStringExtra(DATA_KEY);
	}

	/** 把逗号分隔的用户数据拆成数组, 保留空字段 */
	public static String[] convertStrToArray(String str) {
		// The limit of -1 keeps trailing empty fields: "a,,b," gives four elements "a", "", "b",
		// "", where a plain split would give three.
		return str.split(",", -1);
	}

	/** 姓名或昵称规则: 2到16个汉字、字母、数字或下划线 */
	public static boolean nikenameRule(String name) {
		// Length counts characters, so two CJK characters pass, as does "ab"; "a" fails, and so do
		// a space or any character outside the listed ranges; null gives false.
		return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{2,16}");
	}

	/** 创建进度对话框 */
	public static ProgressDialog createProgressDialog(Context context, String title, String message,
			boolean indeterminate, boolean cancelable) {
		// The dialog is built but not shown; the caller must call show.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		return dialog;
	}
}
