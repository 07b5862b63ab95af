package com.zalsato.util;

import android.content.Context;

// SKELETON(issue 9): to be written whole
public class UpdateManager {
	public UpdateManager(Context context) {
	}

	public void checkUpdateInfo(String url, String msg) {
	}
}
