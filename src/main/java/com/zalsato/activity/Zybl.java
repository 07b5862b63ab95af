/*
 * Displays the mzbl layout; ZyblList starts it with a record's visit_id as the "ID" extra.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.os.Bundle;

public class Zybl extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mzbl);
	}

	
}
