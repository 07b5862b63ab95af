/*
 * Menu screen of fourteen tappable tiles. Each tile uses this activity as its click listener.
 * onClick maps the tapped tile's id to a type string from "1" to "14", opens Shbkcx with it and
 * finishes. The back button and the back key both return to yunyibaomain2 with page set to 2,
 * while the home button opens yunyibaomain2 with no page extra.
 */
package com.zalsato.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class Shbk extends FragmentActivity implements View.OnClickListener {
	/**
	 * The tiles relativeLayout1 to relativeLayout14 of the shbk layout; each must exist there or
	 * its setOnClickListener call below throws NullPointerException.
	 */
	private RelativeLayout RelativeLayout1,RelativeLayout2,RelativeLayout3;
	private RelativeLayout RelativeLayout4,RelativeLayout5,RelativeLayout6;
	private RelativeLayout RelativeLayout7,RelativeLayout8,RelativeLayout9;
	private RelativeLayout RelativeLayout10,RelativeLayout11,RelativeLayout12;
	private RelativeLayout RelativeLayout13,RelativeLayout14;
	private String res;
	private Button fanhui;
	private Button buypaymentsuccess_img_home;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shbk);
		RelativeLayout1=(RelativeLayout)findViewById(R.id.relativeLayout1);
		RelativeLayout2=(RelativeLayout)findViewById(R.id.relativeLayout2);
		RelativeLayout3=(RelativeLayout)findViewById(R.id.relativeLayout3);
		RelativeLayout4=(RelativeLayout)findViewById(R.id.relativeLayout4);
		RelativeLayout5=(RelativeLayout)findViewById(R.id.relativeLayout5);
		RelativeLayout6=(RelativeLayout)findViewById(R.id.relativeLayout6);
		RelativeLayout7=(RelativeLayout)findViewById(R.id.relativeLayout7);
		RelativeLayout8=(RelativeLayout)findViewById(R.id.relativeLayout8);
		RelativeLayout9=(RelativeLayout)findViewById(R.id.relativeLayout9);
		RelativeLayout10=(RelativeLayout)findViewById(R.id.relativeLayout10);
		RelativeLayout11=(RelativeLayout)findViewById(R.id.relativeLayout11);
		RelativeLayout12=(RelativeLayout)findViewById(R.id.relativeLayout12);
		RelativeLayout13=(RelativeLayout)findViewById(R.id.relativeLayout13);
		RelativeLayout14=(RelativeLayout)findViewById(R.id.relativeLayout14);
		// All fourteen tiles share this activity's onClick, which tells them apart by view id.
		RelativeLayout1.setOnClickListener(this);
		RelativeLayout2.setOnClickListener(this);
		RelativeLayout3.setOnClickListener(this);
		RelativeLayout4.setOnClickListener(this);
		RelativeLayout5.setOnClickListener(this);
		RelativeLayout6.setOnClickListener(this);
		RelativeLayout7.setOnClickListener(this);
		RelativeLayout8.setOnClickListener(this);
		RelativeLayout9.setOnClickListener(this);
		RelativeLayout10.setOnClickListener(this);
		RelativeLayout11.setOnClickListener(this);
		RelativeLayout12.setOnClickListener(this);
		RelativeLayout13.setOnClickListener(this);
		RelativeLayout14.setOnClickListener(this);
		
		//返回2级主页按钮
		fanhui = (Button)findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//返回第2级主页
				Intent i = new Intent(Shbk.this,yunyibaomain2.class);
				// page is sent as an int, so yunyibaomain2 must read it as an int; the home button
				// below sends no page at all.
				i.putExtra("page", 2);
				startActivity(i);
				//结束当前活动
				Shbk.this.finish();
			}
		});
		//返回主页按钮
		buypaymentsuccess_img_home=(Button)findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				// Opens the top level of yunyibaomain2 because no page extra is added, unlike the
				// back paths.
				Intent i = new Intent(Shbk.this,yunyibaomain2.class);
				startActivity(i);
				Shbk.this.finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The intent is built before the switch but only started in a matched case; a click from
		// any other view falls to default, does nothing and the intent is dropped.
		Intent i = new Intent(Shbk.this,Shbkcx.class);
		switch (v.getId()) {
		case R.id.relativeLayout1:
			// type is sent as a String, not an int, so the receiver must read it with
			// getStringExtra; Shbknr does so and hands the same string back to Shbkcx.
			i.putExtra("type", "1");
			startActivity(i);
			// Finishing keeps this menu from staying beneath Shbkcx on the back stack.
			Shbk.this.finish();
			break;
		case R.id.relativeLayout2:
			i.putExtra("type", "2");
			startActivity(i);
			Shbk.this.finish();
			break;
		case R.id.relativeLayout3:
			i.putExtra("type", "3");
			startActivity(i);
			Shbk.this.finish();
			break;
		case R.id.relativeLayout4:
			i.putExtra("type", "4");
			startActivity(i);
			Shbk.this.finish();
			break;
		case R.id.relativeLayout5:
			i.putExtra("type", "5");
			startActivity(i);
			Shbk.this.finish();
			break;
		case R.id.relativeLayout6:
			i.putExtra("type", "6");
			startActivity(i);
			Shbk.this.finish();
			break;
		case R.id.relativeLayout7:
			i.putExtra("type", "7");
			startActivity(i);
			Shbk.this.finish();
			break;
		case R.id.relativeLayout8:
			i.putExtra("type", "8");
			startActivity(i);
			Shbk.this.finish();
			break;
		case R.id.relativeLayout9:
			i.putExtra("type", "9");
			startActivity(i);
			Shbk.this.finish();
			break;
		case R.id.relativeLayout10:
			i.putExtra("type", "10");
			startActivity(i);
			Shbk.this.finish();
			break;
		case R.id.relativeLayout11:
			i.putExtra("type", "11");
			startActivity(i);
			Shbk.this.finish();
			break;
		case R.id.relativeLayout12:
			i.putExtra("type", "12");
			startActivity(i);
			Shbk.this.finish();
			break;
		case R.id.relativeLayout13:
			i.putExtra("type", "13");
			startActivity(i);
			Shbk.this.finish();
			break;
		// Every case differs only in its type string, which always equals the tile number.
		case R.id.relativeLayout14:
			i.putExtra("type", "14");
			startActivity(i);
			Shbk.this.finish();
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same destination as the back button, including page 2; returning true stops the default
		// back handling from also running.
		if(keyCode == event.KEYCODE_BACK){
			Intent intent = new Intent(Shbk.this,yunyibaomain2.class);
			intent.putExtra("page", 2);
			startActivity(intent);
			this.finish();//结束当前活动
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
		
	}
}
