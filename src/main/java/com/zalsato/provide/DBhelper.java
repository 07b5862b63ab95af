/*
 * Keeps the region tree in an SQLite table of code, parent code and name. On first creation it
 * reads the bundled raw resource line by line and inserts one row per line. getArea then returns
 * the children of any parent code ordered by code, and getProvince asks for the parent code "0".
 */
package com.zalsato.provide;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalsato.activity.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 地区数据库: 首次打开时把随应用发布的地区数据(res/raw/city, 每行: 代码,上级代码,名称)读入SQLite
 */
public class DBhelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "city.db";

	private Context context;

	public DBhelper(Context context) {
		// Version 1 with a null cursor factory; SQLiteOpenHelper calls onCreate only when the
		// city.db file does not yet exist, so the raw data is loaded once per installation.
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// DM is the primary key, so a code that appears twice in the raw data makes its insert
		// throw and onCreate fails.
		db.execSQL("CREATE TABLE area (DM TEXT PRIMARY KEY, PDM TEXT, NAME TEXT)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(R.raw.city), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Each line is split on commas and used directly as the bind values, so it must
				// yield exactly three fields in the order code, parent code, name; a name that
				// contains a comma yields more.
				db.execSQL("INSERT INTO area (DM, PDM, NAME) VALUES (?, ?, ?)", line.split(","));
			}
			reader.close();
		} catch (IOException e) {
			// A read failure is rethrown unchecked so database creation fails instead of leaving a
			// partly filled table.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 省级地区 */
	public ArrayList<Area> getProvince() {
		// Top-level rows are the ones whose parent code is "0".
		return getArea("0");
	}

	/** 上级代码为pdm的地区 */
	public ArrayList<Area> getArea(String pdm) {
		ArrayList<Area> list = new ArrayList<Area>();
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT DM, NAME FROM area WHERE PDM = ? ORDER BY DM", new String[] { pdm });
		while (cursor.moveToNext()) {
			// Column 0 is DM and column 1 is NAME, following the SELECT list.
			list.add(new Area(cursor.getString(0), cursor.getString(1)));
		}
		cursor.close();
		return list;
	}
}
