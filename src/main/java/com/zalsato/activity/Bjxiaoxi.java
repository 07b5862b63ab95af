/*
 * Lets the user fill in a message form and post it to a web endpoint. onCreate binds six TextViews
 * and wires four buttons: xxcz clears five of the fields, and xxtj checks that bjxxtm, bjtxr and
 * bjxxnr are not blank. If they pass, xxtj URL-encodes all six values into a query string, appends
 * it to OrderHttpUtil.pdsHcWeb() plus "health/clientCROA?", sends it with getHttpPostResultForUrl,
 * and posts a Message to proHandle whose code picks the result dialog. Both fanhui and the back
 * key reopen Xxtz with str and finish this screen, while the home button opens yunyibaomain2.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsato.bean.Pusers;
import com.zalsato.util.OrderHttpUtil;
import com.zalsato.util.OrderStringUtil;

public class Bjxiaoxi extends Activity {

		private Button fanhui;
		private Button xxcz;
		private Button xxtj;
		private Button buypaymentsuccess_img_home;
		/**
		 * Raw response of the last submit; only the exact string "1" counts as success.
		 */
		private String res;
		private TextView bjxxtm;
		private TextView bjjgmc;
		private TextView bjjgdm;
		private TextView bjxxnr;
		private TextView bjxxqx;
		private TextView bjtxr;

		/**
		 * Handed to OrderStringUtil.putDataIntoIntent whenever this screen returns to Xxtz.
		 */
		private String str;
		/**
		 * Turns a submit outcome into a dialog: what 1 shows the success dialog, what 2 the
		 * failure dialog, and any other code shows nothing; both OK buttons only dismiss.
		 */
		private Handler proHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// A fresh builder per message keeps one outcome's title and text from leaking into
				// the next.
				AlertDialog.Builder dialog = new AlertDialog.Builder(Bjxiaoxi.this);
				
				switch (msg.what) {
				case 1:
					dialog.setTitle("添加成功").setMessage("消息添加成功")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
					break;
				case 2:
					dialog.setTitle("添加失败").setMessage("消息添加失败")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
					break;
				}

			}
		};
		/** Called when the activity is first created. */
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.bjxiaoxi);
			
			bjtxr = (TextView) findViewById(R.id.bjtxr);//编辑者姓名
			bjxxtm = (TextView) findViewById(R.id.bjxxtm);//消息题目
			bjjgmc = (TextView) findViewById(R.id.bjjgmc);//机构名称
			bjjgdm = (TextView) findViewById(R.id.bjjgdm);//机构代码
			bjxxnr = (TextView) findViewById(R.id.bjxxnr);//消息内容
			bjxxqx = (TextView) findViewById(R.id.bjxxqx);//消息权限
			xxcz = (Button) findViewById(R.id.xxcz);//清空消息
			xxtj = (Button) findViewById(R.id.xxtj);//提交消息
			//填写人  姓名
			bjtxr.setText(Pusers.rname);
			
			
			//清空消息
			xxcz.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// bjtxr is left out of the reset, so the filler name survives a clear.
					bjxxtm.setText("");
					bjjgmc.setText("");
					bjjgdm.setText("");
					bjxxnr.setText("");
					bjxxqx.setText("");
				}
				
			});
			
			//确认提交
			xxtj.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					
					// Checks run in the order bjxxtm, bjtxr, bjxxnr, and only the first blank one
					// raises a dialog; trim() makes whitespace-only input count as blank, and the
					// OK button then empties that field. bjjgmc, bjjgdm and bjxxqx may be empty.
					if("".equals(bjxxtm.getText().toString().trim())){
						AlertDialog.Builder builder = new AlertDialog.Builder(Bjxiaoxi.this);
						builder.setTitle("提示").setMessage("消息题目不能为空").setPositiveButton("确定", new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which) {
								bjxxtm.setText("");
							}
						}).show();
					}else if("".equals(bjtxr.getText().toString().trim())){
						AlertDialog.Builder builder = new AlertDialog.Builder(Bjxiaoxi.this);
						builder.setTitle("提示").setMessage("填写人不能为空").setPositiveButton("确定", new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which) {
								bjtxr.setText("");
							}
						}).show();
					}else if("".equals(bjxxnr.getText().toString().trim())){
						AlertDialog.Builder builder = new AlertDialog.Builder(Bjxiaoxi.this);
						builder.setTitle("提示").setMessage("消息内容不能为空").setPositiveButton("确定", new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which) {
								bjxxnr.setText("");
							}
						}).show();
					}else{
					//提交上传
					
					String urlInfo = OrderHttpUtil.pdsHcWeb() + "health/clientCROA?";
					// Uri.encode keeps spaces, '&', '=' and non-ASCII text from breaking the
					// query, e.g. a title "a&b" is sent as "a%26b"; values go out untrimmed.
					String requestString = "bjtxr="+Uri.encode(bjtxr.getText().toString())+"&bjxxtm="+Uri.encode(bjxxtm.getText().toString())+"&bjjgmc="+Uri.encode(bjjgmc.getText().toString())+"&bjjgdm="+Uri.encode(bjjgdm.getText().toString())+"&bjxxnr="
					+Uri.encode(bjxxnr.getText().toString())+"&bjxxqx="+Uri.encode(bjxxqx.getText().toString());
					
					//拼接并发送请求
					urlInfo = urlInfo + requestString;
					res = OrderHttpUtil.getHttpPostResultForUrl(urlInfo);
					Message m = new Message();
					System.out.println("res:"+res);
					// The comparison is exact, so a null response or "1" with a trailing newline
					// takes the failure branch.
					if("1".equals(res))
					{
						m.what = 1;
					}
					else{
						m.what = 2;
					}
					// proHandle was built on the thread that created this activity, so the dialog
					// is shown from that thread's message queue after this click handler returns.
					proHandle.sendMessage(m);

					}
				}
				
			});
			
			
			fanhui = (Button) findViewById(R.id.fanhui);
			fanhui.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Goes back by starting Xxtz with a new Intent rather than popping the back
					// stack; finish() then drops this screen.
					Intent i = new Intent(Bjxiaoxi.this, Xxtz.class);
					OrderStringUtil.putDataIntoIntent(i, str);
					startActivity(i);
					finish();
				}
			});
			
			buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
			buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent i = new Intent(Bjxiaoxi.this, yunyibaomain2.class);
					startActivity(i);
					finish();
				}
			});
			
		}
		

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back mirrors fanhui; returning true consumes the key so the default back handling
			// does not also run, while other keys fall through.
			if (keyCode == KeyEvent.KEYCODE_BACK) { 
				Intent i = new Intent(Bjxiaoxi.this, Xxtz.class);
				OrderStringUtil.putDataIntoIntent(i, str);
				startActivity(i);
				finish();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
}
