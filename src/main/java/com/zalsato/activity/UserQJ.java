/*
 * Has no layout: onCreate reads one string from the launching intent through OrderStringUtil,
 * splits it and copies thirteen entries into the static fields of Pusers. Later screens, such as
 * the follow-up notice screen that reads Pusers.idcard, take their values from there. It then
 * prints the values with sensitive ones masked, starts yunyibaomain2 and finishes at once.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalsato.bean.Pusers;
import com.zalsato.util.OrderStringUtil;

/**
 * 用户跳转中间活动
 */

public class UserQJ extends Activity {

	private String str;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			//读取参数
			str = OrderStringUtil.getDataFromIntent(getIntent());
			
			//初始化数据
			Pusers.uid = OrderStringUtil.convertStrToArray(str)[0];
			// The index order fixes the expected field layout of the string; str is split again
			// for every field, and a result with fewer than thirteen entries throws
			// ArrayIndexOutOfBoundsException partway, leaving Pusers partly updated.
			Pusers.username = OrderStringUtil.convertStrToArray(str)[1];
			Pusers.password = OrderStringUtil.convertStrToArray(str)[2];
			Pusers.nickname = OrderStringUtil.convertStrToArray(str)[3];
			Pusers.phone = OrderStringUtil.convertStrToArray(str)[4];
			Pusers.email = OrderStringUtil.convertStrToArray(str)[5];
			Pusers.sex = OrderStringUtil.convertStrToArray(str)[6];
			Pusers.idcard = OrderStringUtil.convertStrToArray(str)[7];
			Pusers.rname = OrderStringUtil.convertStrToArray(str)[8];
			Pusers.flag = OrderStringUtil.convertStrToArray(str)[9];
			Pusers.txlqx = OrderStringUtil.convertStrToArray(str)[10];
			Pusers.txlflag = OrderStringUtil.convertStrToArray(str)[11];
			Pusers.registerTime = OrderStringUtil.convertStrToArray(str)[12];
			//调试信息
	        System.out.println("ID--->" + Pusers.uid);
	        // Password, phone, email, ID card and real name always print as a fixed mask, never as
	        // their values.
	        System.out.println("登陆账号--->" + Pusers.username);
	        System.out.println("登陆密码--->" + "******");
	        System.out.println("昵称--->" + Pusers.nickname);
	        System.out.println("手机号码--->" + "******");
	        System.out.println("邮箱--->" + "******");
	        System.out.println("性别--->" + Pusers.sex);
	        System.out.println("身份证号--->" + "******");
	        System.out.println("真实姓名--->" + "******");
	        System.out.println("消息编辑权限--->" + Pusers.flag);
	        System.out.println("查看通讯录权限--->" + Pusers.txlqx);
	        System.out.println("查询上级通讯录权限--->" + Pusers.txlflag);
	        System.out.println("注册时间--->" + Pusers.registerTime);
	        
	        //启动主页活动
	        Intent intent=new Intent(this,yunyibaomain2.class);  
	        // The finish that follows keeps this pass-through screen off the back stack, so back
	        // from the main screen never returns here.
	        startActivity(intent);
	        //结束当前活动
	        this.finish();
	}
}
