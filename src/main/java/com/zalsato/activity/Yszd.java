/*
 * Shows a fixed layout and loads no data. The back key, the fanhui button and the home button all
 * open yunyibaomain2 and finish this activity, so every exit leads to the same screen.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class Yszd extends Activity {
	private Button buypaymentsuccess_img_home;
	private Button fanhui;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the default back handling does not run.
		// yunyibaomain2 is opened explicitly instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Yszd.this, yunyibaomain2.class);
			startActivity(intent);
		    finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.yszd);
		//返回
		fanhui = (Button) this.findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Yszd.this,yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});
		// home
		buypaymentsuccess_img_home = (Button) this.findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Yszd.this,yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});
	}

}
