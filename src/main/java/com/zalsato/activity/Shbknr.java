/*
 * Detail screen that fills up to six label and value text pairs from intent extras. The type extra
 * picks which extras are read and which labels are written. Types 5, 9, 11, 12 and 13 use four,
 * three, four, six and two pairs, and any other type leaves every view as the layout defines it.
 * The back button and back key reopen Shbkcx with the same type, and the home button opens
 * yunyibaomain2.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Shbknr extends Activity {

	/**
	 * bt views hold labels and nr views hold values, paired by number, so btN labels nrN; pairs a
	 * type does not use keep their layout text.
	 */
	private TextView bt1,bt2,bt3,bt4,bt5,bt6;
	private TextView nr1,nr2,nr3,nr4,nr5,nr6;
	private Button fanhui;
	private Button buypaymentsuccess_img_home;
	private String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shbknr);
		bt1 = (TextView)findViewById(R.id.bt1);
		bt2 = (TextView)findViewById(R.id.bt2);
		bt3 = (TextView)findViewById(R.id.bt3);
		bt4 = (TextView)findViewById(R.id.bt4);
		bt5 = (TextView)findViewById(R.id.bt5);
		bt6 = (TextView)findViewById(R.id.bt6);
		nr1 = (TextView)findViewById(R.id.nr1);
		nr2 = (TextView)findViewById(R.id.nr2);
		nr3 = (TextView)findViewById(R.id.nr3);
		nr4 = (TextView)findViewById(R.id.nr4);
		nr5 = (TextView)findViewById(R.id.nr5);
		nr6 = (TextView)findViewById(R.id.nr6);
		
		// May be null when the caller sent no type; the constant-first equals calls then return
		// false without throwing, no branch runs and the back paths pass null on to Shbkcx.
		type = getIntent().getStringExtra("type");
		// Each branch reads its own set of extra keys, so the sender must use exactly these key
		// names for that type.
		if("5".equals(type)){
			//读取传递过来的参数
			String cat1 = getIntent().getStringExtra("cat1");
			String cat2 = getIntent().getStringExtra("cat2");
			String question = getIntent().getStringExtra("question");
			String answer = getIntent().getStringExtra("answer");
			bt1.setText("科类:");
			nr1.setText(cat1);
			bt2.setText("类别:");
			nr2.setText(cat2);
			bt3.setText("问题:");
			nr3.setText(question);
			bt4.setText("答案:");
			nr4.setText(answer);
		}
		else if("9".equals(type)){
			//读取传递过来的参数
			String xm = getIntent().getStringExtra("xm");
			String zcz = getIntent().getStringExtra("zcz");
			String lcyy = getIntent().getStringExtra("lcyy");
			bt1.setText("项目:");
			nr1.setText(xm);
			bt2.setText("正常值:");
			nr2.setText(zcz);
			bt3.setText("临床意义:");
			nr3.setText(lcyy);
		}
		else if("11".equals(type)){
			//读取传递过来的参数
			String name = getIntent().getStringExtra("name");
			String functions = getIntent().getStringExtra("functions");
			String user_guide = getIntent().getStringExtra("user_guide");
			String introduction = getIntent().getStringExtra("introduction");
			bt1.setText("名称:");
			nr1.setText(name);
			bt2.setText("作用:");
			nr2.setText(functions);
			bt3.setText("用法:");
			nr3.setText(user_guide);
			bt4.setText("介绍:");
			nr4.setText(introduction);
		}
		else if("12".equals(type)){
			//读取传递过来的参数
			String diagnosename = getIntent().getStringExtra("diagnosename");
			String fjname = getIntent().getStringExtra("fjname");
			String sourceplace = getIntent().getStringExtra("sourceplace");
			String itemcontent = getIntent().getStringExtra("itemcontent");
			String usuage = getIntent().getStringExtra("usuage");
			String gxzz = getIntent().getStringExtra("gxzz");
			bt1.setText("诊断名称:");
			nr1.setText(diagnosename);
			bt2.setText("治疗药物名称:");
			nr2.setText(fjname);
			bt3.setText("来源:");
			nr3.setText(sourceplace);
			bt4.setText("治疗配方:");
			nr4.setText(itemcontent);
			bt5.setText("使用:");
			nr5.setText(usuage);
			bt6.setText("介绍:");
			nr6.setText(gxzz);
		}
		else if("13".equals(type)){
			//读取传递过来的参数
			String name = getIntent().getStringExtra("name");
			String content = getIntent().getStringExtra("content");
			bt1.setText("名称:");
			nr1.setText(name);
			bt2.setText("内容:");
			nr2.setText(content);
		}
		//返回3级主页按钮
		fanhui = (Button)findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//返回第3级主页
				Intent i = new Intent(Shbknr.this,Shbkcx.class);
				// The same type string goes back so Shbkcx can reopen the category this detail
				// came from.
				i.putExtra("type", type);
				startActivity(i);
				//结束当前活动
				Shbknr.this.finish();
			}
		});
		//返回主页按钮
		buypaymentsuccess_img_home=(Button)findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Shbknr.this,yunyibaomain2.class);
				startActivity(i);
				Shbknr.this.finish();
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the fanhui button; returning true consumes the key so the default back handling
		// does not also finish the activity.
		if(keyCode == event.KEYCODE_BACK){
			Intent i = new Intent(Shbknr.this,Shbkcx.class);
			i.putExtra("type", type);
			startActivity(i);
			this.finish();//结束当前活动
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
		
	}
}
