package com.zalsato.provide;

import android.content.Context;

import java.util.ArrayList;

// SKELETON(issue 9): to be written whole
public class DBhelper {
	public DBhelper(Context context) {
	}

	public ArrayList<Area> getProvince() {
		return new ArrayList<Area>();
	}
}
