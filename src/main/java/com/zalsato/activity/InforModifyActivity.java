/*
 * Shows the signed-in user's profile, taken from the static Pusers fields, in editable form,
 * checks the edited values and posts them to the server in one query string. onCreate fills the
 * fields and wires three buttons. submit() checks the fields in a fixed order and shows only the
 * first failure. A reply accepted by OrderMainActivity.userReply goes through
 * OrderMainActivity.openMain to UserQJ. The back key and the back button both return to page 3 of
 * yunyibaomain2.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalsato.bean.Pusers;
import com.zalsato.util.OrderHttpUtil;
import com.zalsato.util.OrderStringUtil;
import com.zalsato.util.OrderUrlUtil;

import java.net.URLEncoder;

/**
 * 完善/修改个人信息
 */
public class InforModifyActivity extends Activity {

	private EditText nikeName;
	private EditText email;
	private EditText phone;
	private EditText rname;
	private EditText idcard;
	private RadioGroup gender;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infor_modify);
		nikeName = (EditText) findViewById(R.id.modify_nike_name);
		email = (EditText) findViewById(R.id.modify_email_account);
		phone = (EditText) findViewById(R.id.modify_phone_number);
		rname = (EditText) findViewById(R.id.Izsxm);
		idcard = (EditText) findViewById(R.id.modify_card_number);
		gender = (RadioGroup) findViewById(R.id.modify_gender);

		// 显示当前信息
		((TextView) findViewById(R.id.modify_login_id)).setText(Pusers.username);
		nikeName.setText(Pusers.nickname);
		email.setText(Pusers.email);
		phone.setText(Pusers.phone);
		rname.setText(Pusers.rname);
		idcard.setText(Pusers.idcard);
		// Sex is coded "M" or "F". Any other value leaves both radio buttons unchecked, so
		// submit() reports the gender as missing until the user picks one.
		if ("M".equals(Pusers.sex)) {
			((RadioButton) findViewById(R.id.modify_gender_boy)).setChecked(true);
		} else if ("F".equals(Pusers.sex)) {
			((RadioButton) findViewById(R.id.modify_gender_gril)).setChecked(true);
		}

		((Button) findViewById(R.id.modify_base_submit)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submit();
			}
		});
		((Button) findViewById(R.id.fanhui)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(InforModifyActivity.this, yunyibaomain2.class);
				// Page 3 makes yunyibaomain2 show its fourth tab page, the settings page.
				i.putExtra("page", 3);
				startActivity(i);
				finish();
			}
		});
		((Button) findViewById(R.id.buypaymentsuccess_img_home)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Without a page extra the main screen opens on tab 0.
				startActivity(new Intent(InforModifyActivity.this, yunyibaomain2.class));
				finish();
			}
		});
	}

	// 校验后提交, 成功后以新信息回到主页
	private void submit() {
		// Only the real name, ID card, phone and e-mail are checked below. The nickname is trimmed
		// and sent as typed.
		String n = rname.getText().toString().trim();
		String card = idcard.getText().toString().trim();
		String tel = phone.getText().toString().trim();
		String mail = email.getText().toString().trim();
		String msg = null;
		// The checks run as real name, ID card, phone, gender, e-mail, and the first one that
		// fails sets msg. For example, an empty ID card is reported even when the phone is also
		// invalid.
		if (n.length() == 0) {
			msg = getString(R.string.login_nikename_null);
		} else if (!OrderStringUtil.nikenameRule(n)) {
			msg = getString(R.string.login_nikename_invalid);
		} else if (card.length() == 0) {
			msg = getString(R.string.login_card_null);
		} else if (!card.matches("\\d{15}|\\d{17}[\\dXx]")) {
			msg = getString(R.string.login_card_invalid);
		} else if (tel.length() == 0) {
			msg = getString(R.string.login_phone_null);
		} else if (!tel.matches("1\\d{10}")) {
			msg = getString(R.string.login_phone_invalid);
		} else if (gender.getCheckedRadioButtonId() == -1) {
			msg = getString(R.string.login_gender_null);
		} else if (mail.length() == 0) {
			msg = getString(R.string.login_email_null);
		} else if (!mail.matches("[\\w.-]+@[\\w-]+(\\.[\\w-]+)+")) {
			msg = getString(R.string.login_email_invalid);
		}
		if (msg != null) {
			OrderMainActivity.showMessage(this, msg);
			return;
		}
		// The gender check above guarantees a checked button, so any button other than
		// modify_gender_boy maps to "F".
		String sex = gender.getCheckedRadioButtonId() == R.id.modify_gender_boy ? "M" : "F";
		String res;
		try {
			// Nickname, e-mail and real name are URL-encoded because they may contain non-ASCII or
			// reserved characters. Phone and ID card have already matched digit-only patterns,
			// with at most a trailing X, so they are appended as they are.
			res = OrderHttpUtil.getHttpPostResultForUrl(OrderHttpUtil.pdsHcWeb() + OrderUrlUtil.MODIFY_BASE_INFOR
					+ "uid=" + Pusers.uid + "&nickname=" + URLEncoder.encode(nikeName.getText().toString().trim(), "UTF-8")
					+ "&email=" + URLEncoder.encode(mail, "UTF-8") + "&phone=" + tel + "&sex=" + sex
					+ "&idcard=" + card + "&rname=" + URLEncoder.encode(n, "UTF-8")).trim();
		} catch (Exception e) {
			// Any exception, including trim() on a null reply, turns into an empty string.
			// userReply reports an empty string as a connection failure.
			res = "";
		}
		// 成功时服务器返回用户的13个字段, 由UserQJ更新Pusers并打开主页
		if (OrderMainActivity.userReply(this, res)) {
			OrderMainActivity.openMain(this, res);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key behaves like the back button and returns to the settings tab.
			Intent intent = new Intent(this, yunyibaomain2.class);
			intent.putExtra("page", 3);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
