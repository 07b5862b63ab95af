/*
 * Builds the "my" tab fragment. It inflates the settings layout and shows the current user's
 * avatar, name and guest-only buttons from the static Pusers fields. It then wires each row and
 * button to an activity or a dialog. onCreateView looks up every view first and only then calls
 * OnClickListener, which attaches handlers through those fields. The avatar comes from a per-user
 * JPEG on external storage, with a drawable chosen by sex as the fallback. Both the logout button
 * and the leave-guest-mode button write the same three SharedPreferences flags before opening
 * OrderMainActivity.
 */
package com.zalsato.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsato.bean.Pusers;
import com.zalsato.util.OrderStringUtil;

/**
 * 我的
 */
@SuppressLint("SdCardPath")
public class MainTab04 extends Fragment {

	private View mBaseView;
	private RelativeLayout set1, set2, set3, set4;
	private Context mContext;
	/**
	 * Three preference files opened in onCreateView (share, firsttyyh and sftz); the logout
	 * handlers set one flag to true in each.
	 */
	private SharedPreferences sp2, sp3, sp4;
	private Button tc;
	/**
	 * tyyhbt7 and tyyhbt8 are the register and leave-guest-mode buttons, made visible only for the
	 * test user.
	 */
	private TextView tyyhbt7, tyyhbt8,xingming,textView2;
	private ImageView tx;
	//头像路径
	private static String path = "/sdcard/myHead/";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mBaseView = inflater.inflate(R.layout.main_tab_settings, container,
				false);
		mContext = getActivity();
		// 查询用户当前状态
		sp2 = mContext.getSharedPreferences("share", Context.MODE_PRIVATE);
		sp3 = mContext.getSharedPreferences("firsttyyh", Context.MODE_PRIVATE);
		sp4 = mContext.getSharedPreferences("sftz", Context.MODE_PRIVATE);
		
		tyyhbt7 = (TextView) mBaseView.findViewById(R.id.tyyhbt7);
		tyyhbt8 = (TextView) mBaseView.findViewById(R.id.tyyhbt8);
		
		tx=(ImageView)  mBaseView.findViewById(R.id.head);
		xingming=(TextView)mBaseView.findViewById(R.id.xingming);//姓名
		textView2=(TextView)mBaseView.findViewById(R.id.textView2);//个人信息
		
		set1 = (RelativeLayout) mBaseView.findViewById(R.id.set1);
		set2 = (RelativeLayout) mBaseView.findViewById(R.id.set2);
		set3 = (RelativeLayout) mBaseView.findViewById(R.id.set3);
		set4 = (RelativeLayout) mBaseView.findViewById(R.id.set4);
		tc = (Button) mBaseView.findViewById(R.id.tc);
		// Must run after the findViewById calls above, because every listener is attached through
		// these fields; called earlier, it would dereference null views.
		OnClickListener(mBaseView);
		
		//设置头像
		Bitmap bt = BitmapFactory.decodeFile(path+Pusers.idcard+"head.jpg");// 从SD卡中找头像，转换成Bitmap  
        // The file name is the id card number followed by head.jpg, e.g. idcard 123 gives
        // /sdcard/myHead/123head.jpg; decodeFile returns null when that file is absent or cannot
        // be decoded.
        if(bt!=null){                   
           Drawable drawable = new BitmapDrawable(bt);// 转换成drawable  
           tx.setImageDrawable(drawable);  
        }else 
        {
        	//如果sd卡中没有该用户头像 则设置默认头像
        	//判断性别
        	if("M".equals(Pusers.sex))
        	{
        		tx.setImageResource(R.drawable.xiaohei);//默认黑色
        	}
        	else if("F".equals(Pusers.sex)){
        		// With no file and a sex other than M or F, neither branch runs and the ImageView
        		// keeps whatever the layout gave it.
        		tx.setImageResource(R.drawable.xiaohong);
        	}
        }
        
        //姓名不符合规则时显示为空
      		int ruleResult = 0;
      		// ruleResult becomes 1 only when nikenameRule rejects rname, which makes the switch
      		// below blank the name instead of showing it.
      		if (OrderStringUtil.nikenameRule(Pusers.rname) != true) {
      			ruleResult = 1;
      		}
      		switch (ruleResult) {
      		case 0:
      			xingming.setText(Pusers.rname);
      			break;
      		case 1:
      			xingming.setText("");
      			break;
      		}
		
		// Both branches set the same labels and differ only in visibility, so the two guest
		// buttons appear for the username test and are GONE, taking no space, for everyone else.
		if ("test".equals(Pusers.username)) {
			tyyhbt7.setText("注册新用户");
			tyyhbt8.setText("退出体验模式");
			tyyhbt7.setVisibility(View.VISIBLE);
			tyyhbt8.setVisibility(View.VISIBLE);
		} else {
			tyyhbt7.setText("注册新用户");
			tyyhbt8.setText("退出体验模式");
			tyyhbt7.setVisibility(View.GONE);
			tyyhbt8.setVisibility(View.GONE);
		}
		return mBaseView;
	}

	/**
	 * Attaches a click handler to each view field looked up in onCreateView; the name and the info
	 * text both open Grxx, and the avatar opens Tx.
	 */
	private void OnClickListener(View parentView) {
		textView2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View paramView) {
				Intent intent = new Intent(mContext, Grxx.class);
				startActivity(intent);
			}
		});
		
		xingming.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View paramView) {
				Intent intent = new Intent(mContext, Grxx.class);
				startActivity(intent);
			}
		});
		
		
		tx.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View paramView) {
				Intent intent = new Intent(mContext, Tx.class);
				startActivity(intent);
			}
		});
		
		// 退出登录
		tc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit writes synchronously, so all three flags are stored before
				// OrderMainActivity starts and can read them.
				SharedPreferences.Editor editor = sp3.edit();
				editor.putBoolean("isFirstTYYH", true);
				editor.commit();
				SharedPreferences.Editor editor2 = sp2.edit();
				editor2.putBoolean("isFirstRun", true);
				editor2.commit();
				SharedPreferences.Editor editor3 = sp4.edit();
				editor3.putBoolean("sftz", true);
				editor3.commit();
				Intent intent = new Intent(mContext, OrderMainActivity.class);
				startActivity(intent);
			}
		});

		{
			// 修改个人信息
			set1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Guest users get a dialog whose OK listener is empty, so pressing OK only
					// closes it; everyone else opens InforModifyActivity.
					if ("test".equals(Pusers.username)) {
						new AlertDialog.Builder(mContext)
								.setTitle("系统提示")
								.setMessage("体验用户暂无法查看")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog, int which) {
											}
										}).show();

					} else {
						Intent i = new Intent(mContext, InforModifyActivity.class);
						startActivity(i);
					}
				}
			});
			set2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(mContext, Videoplayer.class);
					startActivity(i);
				}
			});
			set3.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View paramView) {
					Intent intent = new Intent(mContext, Lxwm.class);
					startActivity(intent);
				}
			});
		}
		
			
	set4.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	// txlqx is parsed as an integer: 0 shows a no-permission dialog, 1 opens txl, and any other
	// number matches no case and does nothing.
	int aaa = Integer.parseInt(Pusers.txlqx);
	switch (aaa) {
	case 0:
		new AlertDialog.Builder(mContext)
		.setTitle("系统提示")
		.setMessage("您不是机构人员，无访问权限！")
		.setPositiveButton("确定",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
		break;
		case 1:
		// 查看通讯录
	    Intent intent = new Intent(mContext, txl.class);
		startActivity(intent);
		break;
	}
	}
	});
		
		tyyhbt7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, UserRegister.class);
				startActivity(intent);
			}
		});

		// 退出体验用户
		tyyhbt8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same three writes and same target as the logout button, so leaving guest mode
				// resets exactly the same flags.
				SharedPreferences.Editor editor = sp3.edit();
				editor.putBoolean("isFirstTYYH", true);
				editor.commit();
				SharedPreferences.Editor editor2 = sp2.edit();
				editor2.putBoolean("isFirstRun", true);
				editor2.commit();
				SharedPreferences.Editor editor3 = sp4.edit();
				editor3.putBoolean("sftz", true);
				editor3.commit();
				Intent intent = new Intent(mContext, OrderMainActivity.class);
				startActivity(intent);
			}
		});
	}
	
	
}
