/*
 * Shows one message. Its title, publishing organisation, date and body come as string extras named
 * title, depart_name, create_at and news. Both the back button and the back key reopen Xxtz with
 * null content through OrderStringUtil.putDataIntoIntent and finish this screen. The home button
 * opens the main screen on its default tab.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsato.util.OrderStringUtil;

public class Xxnr extends Activity {
	private Button fanhui;// 返回按钮
	private Button buypaymentsuccess_img_home;// 主页按钮
	private TextView xxtitle;// 消息题目
	private TextView xxdepart_name;// 发布机构
	private TextView xxcreate_at;// 发布日期
	private TextView xxnr;// 消息内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xxnr);

		//显示消息列表传来的消息
		Intent intent = getIntent();
		xxtitle = (TextView) findViewById(R.id.xxtitle);
		xxdepart_name = (TextView) findViewById(R.id.xxdepart_name);
		xxcreate_at = (TextView) findViewById(R.id.xxcreate_at);
		xxnr = (TextView) findViewById(R.id.xxnr);
		// A missing extra gives null, which TextView shows as empty text.
		xxtitle.setText(intent.getStringExtra("title"));
		xxdepart_name.setText(intent.getStringExtra("depart_name"));
		xxcreate_at.setText(intent.getStringExtra("create_at"));
		xxnr.setText(intent.getStringExtra("news"));

		//返回消息列表
		fanhui = (Button) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Xxnr.this, Xxtz.class);
				OrderStringUtil.putDataIntoIntent(i, null);// Xxtz读取页面参数, 此处没有推送内容
				startActivity(i);
				finish();
			}
		});

		//返回主页
		buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Xxnr.this, yunyibaomain2.class);
				// No page extra is set, so the main screen opens on tab 0.
				startActivity(i);
				finish();
			}
		});
	}

	//返回键返回消息列表
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same route as the back button, so either way the list is started as a new activity
			// and this one finishes.
			Intent i = new Intent(Xxnr.this, Xxtz.class);
			OrderStringUtil.putDataIntoIntent(i, null);// Xxtz读取页面参数, 此处没有推送内容
			startActivity(i);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
