/*
 * Changes the password. modify() posts the user id with the old and new passwords. On a reply
 * accepted by OrderMainActivity.userReply it updates Pusers.password and the saved auto-login
 * password, shows a toast and returns to the settings tab. On failure userReply shows the server's
 * text and this screen stays open.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalsato.bean.Pusers;
import com.zalsato.util.OrderHttpUtil;
import com.zalsato.util.OrderUrlUtil;

import java.net.URLEncoder;

/**
 * 设置: 修改密码
 */
public class OrderSettingActivity extends Activity {

	private EditText oldPassword;
	private EditText newPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_setting);
		oldPassword = (EditText) findViewById(R.id.modify_old_password);
		newPassword = (EditText) findViewById(R.id.modify_new_password);

		((Button) findViewById(R.id.setting_submit_btn)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Neither field is trimmed, so leading or trailing spaces are part of the
				// password.
				modify(oldPassword.getText().toString(), newPassword.getText().toString());
			}
		});
		((Button) findViewById(R.id.szfh)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
	}

	private void modify(String oldPwd, String newPwd) {
		// Both fields must be non-empty; either one missing gives the same message.
		if (oldPwd.length() == 0 || newPwd.length() == 0) {
			OrderMainActivity.showMessage(this, getString(R.string.login_password_null));
			return;
		}
		String res;
		try {
			// Only the passwords are URL-encoded. uid comes from Pusers as set at login.
			res = OrderHttpUtil.getHttpPostResultForUrl(OrderHttpUtil.pdsHcWeb() + OrderUrlUtil.MODIFY_PASSWORD_INFOR
					+ "uid=" + Pusers.uid + "&oldpassword=" + URLEncoder.encode(oldPwd, "UTF-8")
					+ "&newpassword=" + URLEncoder.encode(newPwd, "UTF-8")).trim();
		} catch (Exception e) {
			// An exception becomes an empty reply, which userReply reports as a connection
			// failure.
			res = "";
		}
		// 成功时服务器返回用户的13个字段; 否则为原因
		if (!OrderMainActivity.userReply(this, res)) {
			return;
		}
		// 自动登录保存的密码随之更新
		Pusers.password = newPwd;
		// Only the password key changes. isFirstRun and username stay as they are, so the next
		// automatic login in OrderMainActivity uses the new password.
		getSharedPreferences("share", MODE_PRIVATE).edit().putString("password", newPwd).commit();
		Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show();
		back();
	}

	// 回到主页"我的"
	private void back() {
		Intent intent = new Intent(this, yunyibaomain2.class);
		// Page 3 is the settings tab of yunyibaomain2.
		intent.putExtra("page", 3);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key follows the same route as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
