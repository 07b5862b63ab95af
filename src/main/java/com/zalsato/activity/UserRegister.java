/*
 * Registers a new account, sending the phone number both as username and as phone. register()
 * checks, in order, that the phone is present, that it has the right format, that a password is
 * present and that the terms box is ticked, and shows only the first failure. When
 * OrderMainActivity.userReply accepts the reply, the credentials are saved for auto-login and the
 * reply goes to UserQJ, just as after a login.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalsato.util.OrderHttpUtil;
import com.zalsato.util.OrderUrlUtil;

import java.net.URLEncoder;

/**
 * 注册新用户: 手机号码即登录账号
 */
public class UserRegister extends Activity {

	private EditText phone;
	private EditText password;
	private CheckBox accept;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		phone = (EditText) findViewById(R.id.text_reg_phone);
		password = (EditText) findViewById(R.id.text_reg_password);
		accept = (CheckBox) findViewById(R.id.cb_accept);

		((Button) findViewById(R.id.imb_reg_register)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The phone is trimmed and the password is not.
				register(phone.getText().toString().trim(), password.getText().toString());
			}
		});
	}

	private void register(String name, String pwd) {
		if (name.length() == 0) {
			showMessage(getString(R.string.login_phone_null));
			return;
		}
		// Same 11-digit pattern as the profile screen. Because the number is digits only, it is
		// appended to the query without encoding.
		if (!name.matches("1\\d{10}")) {
			showMessage(getString(R.string.login_phone_invalid));
			return;
		}
		if (pwd.length() == 0) {
			showMessage(getString(R.string.login_password_null));
			return;
		}
		if (!accept.isChecked()) {
			showMessage(getString(R.string.login_accept_no));
			return;
		}
		String res;
		try {
			res = OrderHttpUtil.getHttpPostResultForUrl(OrderHttpUtil.pdsHcWeb() + OrderUrlUtil.REGISTER_URL
					+ "username=" + name + "&password=" + URLEncoder.encode(pwd, "UTF-8") + "&phone=" + name).trim();
		} catch (Exception e) {
			res = "";
		}
		// 成功时服务器返回新用户的13个字段, 与登录相同; 以新账号登录
		if (OrderMainActivity.userReply(this, res)) {
			// isFirstRun false makes the next OrderMainActivity start log in with this account
			// automatically.
			getSharedPreferences("share", MODE_PRIVATE).edit().putBoolean("isFirstRun", false)
					.putString("username", name).putString("password", pwd).commit();
			OrderMainActivity.openMain(this, res);
		}
	}

	private void showMessage(String msg) {
		OrderMainActivity.showMessage(this, msg);
	}

	// 返回登录页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Opens a new login screen. If an account has been saved before, that screen's
			// onCreate may log in again automatically.
			startActivity(new Intent(this, OrderMainActivity.class));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
