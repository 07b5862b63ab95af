/*
 * Shows the web page named by the "url" extra inside a WebView, then returns to the main screen
 * tab named by the "yk" extra. JavaScript is enabled. A plain WebViewClient keeps followed links
 * inside this view instead of handing them to a browser. The home button ignores yk and opens tab
 * 0.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class wy extends Activity {
	private Button fanhui;// 返回按钮
	private Button buypaymentsuccess_img_home;// 主页按钮
	private WebView myWeb;// 显示网页
	private int yk;// 返回时主界面显示的页卡

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wy);

		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		// Defaults to tab 0 when the caller gives no yk. yunyibaomain2 passes 0 for pages opened
		// from the home tab and 2 for items from the activities list.
		yk = intent.getIntExtra("yk", 0);

		//在本页面内打开网页及其中的链接
		myWeb = (WebView) findViewById(R.id.myWeb);
		myWeb.getSettings().setJavaScriptEnabled(true);
		// Without this client, clicking a link would leave the app for an external browser.
		myWeb.setWebViewClient(new WebViewClient());
		myWeb.loadUrl(url);

		//返回打开网页的页卡
		fanhui = (Button) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(wy.this, yunyibaomain2.class);
				i.putExtra("page", yk);
				startActivity(i);
				finish();
			}
		});

		//返回主页
		buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(wy.this, yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});
	}

	//返回键返回打开网页的页卡
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key leaves the screen at once; it does not step back through the WebView's own
		// page history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(wy.this, yunyibaomain2.class);
			intent.putExtra("page", yk);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
