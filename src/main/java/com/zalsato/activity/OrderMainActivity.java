/*
 * Login screen. It posts the account and password and, when the reply is accepted, stores them in
 * the "share" preferences and hands the reply to UserQJ. The static helpers showMessage, userReply
 * and openMain are also called by the profile, password and registration screens, so they all
 * judge server replies the same way. When the saved isFirstRun flag is false, onCreate refills
 * both fields from the preferences and logs in straight away.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalsato.util.OrderHttpUtil;
import com.zalsato.util.OrderStringUtil;
import com.zalsato.util.OrderUrlUtil;

import java.net.URLEncoder;

/**
 * 登录
 */
public class OrderMainActivity extends Activity {

	private EditText username;
	private EditText password;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_main);
		username = (EditText) findViewById(R.id.text_username);
		password = (EditText) findViewById(R.id.text_password);

		((Button) findViewById(R.id.imb_login)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the account is trimmed. The password is sent exactly as typed.
				login(username.getText().toString().trim(), password.getText().toString());
			}
		});
		((Button) findViewById(R.id.imb_register)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(OrderMainActivity.this, UserRegister.class));
			}
		});

		// 未退出登录时用保存的账号自动登录
		sp = getSharedPreferences("share", MODE_PRIVATE);
		// isFirstRun defaults to true, so auto-login happens only after a login or registration
		// has stored false. Logout in yunyibaomain2.tc() sets it back to true.
		if (!sp.getBoolean("isFirstRun", true)) {
			username.setText(sp.getString("username", ""));
			password.setText(sp.getString("password", ""));
			login(username.getText().toString(), password.getText().toString());
		}
	}

	private void login(String name, String pwd) {
		// The empty checks come first, so no request is sent unless both values are present.
		if (name.length() == 0) {
			showMessage(getString(R.string.login_account_null));
			return;
		}
		if (pwd.length() == 0) {
			showMessage(getString(R.string.login_password_null));
			return;
		}
		String res;
		try {
			// Both values are URL-encoded, so characters such as & or = in the password cannot
			// split the query.
			res = OrderHttpUtil.getHttpPostResultForUrl(OrderHttpUtil.pdsHcWeb() + OrderUrlUtil.LOGIN_URL
					+ "username=" + URLEncoder.encode(name, "UTF-8") + "&password=" + URLEncoder.encode(pwd, "UTF-8")).trim();
		} catch (Exception e) {
			res = "";
		}
		if (userReply(this, res)) {
			// Credentials are written only after the server has accepted them. commit() writes
			// synchronously, before openMain finishes this screen.
			sp.edit().putBoolean("isFirstRun", false).putString("username", name).putString("password", pwd).commit();
			openMain(this, res);
		}
	}

	private void showMessage(String msg) {
		showMessage(this, msg);
	}

	static void showMessage(Context context, String msg) {
		new AlertDialog.Builder(context).setTitle("系统提示").setMessage(msg).setPositiveButton("确定", null).show();
	}

	/** 服务器返回用户的13个字段(以逗号分隔)时为true; 否则显示服务器的提示 */
	static boolean userReply(Context context, String res) {
		// A reply is accepted when OrderStringUtil.convertStrToArray splits it into 13 or more
		// parts. Otherwise the reply text itself is shown as the server's message.
		if (OrderStringUtil.convertStrToArray(res).length >= 13) {
			return true;
		}
		// The callers turn every exception into an empty reply, so an empty string gets the fixed
		// connection message instead of a blank dialog.
		showMessage(context, res.length() == 0 ? "无法连接服务器，请稍后再试" : res);
		return false;
	}

	/** 把返回的用户交给UserQJ, 由它打开主页 */
	static void openMain(Activity from, String res) {
		// The reply is packed into the intent with OrderStringUtil.putDataIntoIntent. The calling
		// screen is then finished so it leaves the back stack.
		Intent intent = new Intent(from, UserQJ.class);
		OrderStringUtil.putDataIntoIntent(intent, res);
		from.startActivity(intent);
		from.finish();
	}
}
