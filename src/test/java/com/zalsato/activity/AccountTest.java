/*
 * Tests account flows on the screens with Robolectric: registration and its input checks,
 * completing missing information before opening records, editing information, changing password,
 * the personal record tabs, avatar choice, the trial account's limits and access to the directory.
 * Each test drives screens through clicks and typed text and checks dialog messages, toasts,
 * started activities, the static Pusers fields and records on the test server. dialogText reads
 * only the latest alert dialog, so each check must follow the click that raises it.
 */
package com.zalsato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalsato.bean.Pusers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

public class AccountTest extends ScreenTestBase {

	/**
	 * The message of the most recent alert dialog, as text.
	 */
	private static String dialogText() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Presses the positive button of the most recent dialog, then calls idle before the test goes
	 * on.
	 */
	private void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Robolectric's TabHost and TabActivity shadows fake the tabs; these let Android's own code run. */
	@Implements(TabHost.class)
	public static class AndroidTabHost extends ShadowViewGroup {
	}

	@Implements(TabActivity.class)
	public static class AndroidTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class AndroidTabSpec {
	}

	/** Forgets the activities started so far. */
	private static void drain(Activity a) {
		// Each getNextStartedActivity call removes one entry, so looping until null empties the
		// list and later checks see only new starts.
		while (shadowOf(a).getNextStartedActivity() != null) {
		}
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Fills phone and password, sets the agreement box, clicks register, and returns the same
	 * activity so callers can chain the next step.
	 */
	private UserRegister register(UserRegister reg, String phone, String password, boolean accept) {
		type(reg, R.id.text_reg_phone, phone);
		type(reg, R.id.text_reg_password, password);
		((CheckBox) reg.findViewById(R.id.cb_accept)).setChecked(accept);
		reg.findViewById(R.id.imb_reg_register).performClick();
		return reg;
	}

	@Test
	public void registerFromTheLoginCreatesAnAccountThatLogsIn() {
		OrderMainActivity login = Robolectric.setupActivity(OrderMainActivity.class);
		login.findViewById(R.id.imb_register).performClick();
		UserRegister reg = register(next(login, UserRegister.class), "13512345678", "pw1234", true);
		// A successful registration passes through UserQJ and then reaches the main screen.
		next(next(reg, UserQJ.class), yunyibaomain2.class);
		// The phone number becomes both the username and the stored phone.
		assertEquals("13512345678", Pusers.username);
		assertEquals("13512345678", Pusers.phone);
		// Logging in again with the same credentials shows the account was stored.
		login("13512345678", "pw1234");
		assertEquals("13512345678", Pusers.username);
	}

	@Test
	public void registerRefusesEmptyInvalidUnacceptedAndTakenNames() {
		UserRegister reg = Robolectric.setupActivity(UserRegister.class);
		// Each invalid input raises its own message; the order is empty phone, a seven-digit
		// phone, empty password, then the unticked agreement.
		register(reg, "", "pw1234", true);
		assertEquals(reg.getString(R.string.login_phone_null), dialogText());
		register(reg, "1351234", "pw1234", true);
		assertEquals(reg.getString(R.string.login_phone_invalid), dialogText());
		register(reg, "13512345678", "", true);
		assertEquals(reg.getString(R.string.login_password_null), dialogText());
		register(reg, "13512345678", "pw1234", false);
		assertEquals(reg.getString(R.string.login_accept_no), dialogText());
		// Checked once after all four refusals, proving none of them opened a screen.
		assertNull(shadowOf(reg).getNextStartedActivity());

		register(reg, "13512345678", "pw1234", true);
		assertEquals(UserQJ.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		// A second registration with the same phone and another password is refused as already
		// taken.
		UserRegister again = register(Robolectric.setupActivity(UserRegister.class), "13512345678", "other1", true);
		assertEquals("该用户名已被注册", dialogText());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void recordTileWithoutIdCardLeadsToCompletingInformationThenOpensItsList() {
		yunyibaomain2 main = login("wangwu", "ww123456");
		// Every one of the six record tiles gives the same prompt to an account with no ID card.
		for (int tile : new int[] { R.id.jktj, R.id.mzbl, R.id.mbsf, R.id.lnrsf, R.id.yfsf, R.id.etsf }) {
			main.findViewById(tile).performClick();
			// Removing the full-width exclamation mark lets the messages match whether or not they
			// end with it.
			assertEquals("您未填写身份证号,无法查询相关信息，请完善信息后继续访问", dialogText().replace("！", ""));
		}
		// Confirming the last prompt leads to the information form, which shows the login id.
		ok();
		InforModifyActivity modify = next(main, InforModifyActivity.class);
		assertEquals("wangwu", ((TextView) modify.findViewById(R.id.modify_login_id)).getText().toString());
		type(modify, R.id.Izsxm, "王五");
		type(modify, R.id.modify_card_number, "37010219880808222X");
		((RadioButton) modify.findViewById(R.id.modify_gender_boy)).setChecked(true);
		type(modify, R.id.modify_email_account, "wangwu@example.com");
		modify.findViewById(R.id.modify_base_submit).performClick();
		yunyibaomain2 after = next(next(modify, UserQJ.class), yunyibaomain2.class);
		assertEquals("37010219880808222X", Pusers.idcard);
		assertEquals("M", Pusers.sex);
		// With an ID card stored, the same tile now opens the record list.
		after.findViewById(R.id.jktj).performClick();
		assertEquals(JktjList.class.getName(), shadowOf(after).getNextStartedActivity().getComponent().getClassName());
		showPage(after, R.id.img_settings);
		assertEquals("王五", ((TextView) after.findViewById(R.id.xingming)).getText().toString());
	}

	@Test
	public void modifyFromPageFourShowsTheFieldsAndRefusesBadOnes() throws Exception {
		yunyibaomain2 main = login("lisi", "ls123456");
		showPage(main, R.id.img_settings);
		main.findViewById(R.id.set1).performClick();
		InforModifyActivity modify = next(main, InforModifyActivity.class);
		// The form opens prefilled from the stored account, including the second gender button.
		assertEquals("李四", ((EditText) modify.findViewById(R.id.Izsxm)).getText().toString());
		assertEquals("370102199203034321", ((EditText) modify.findViewById(R.id.modify_card_number)).getText().toString());
		assertTrue(((RadioButton) modify.findViewById(R.id.modify_gender_gril)).isChecked());
		// Each bad field is tried in turn after the previous one is corrected: empty name, a
		// ten-digit card number, then an email without "@".
		type(modify, R.id.Izsxm, "");
		modify.findViewById(R.id.modify_base_submit).performClick();
		assertEquals(modify.getString(R.string.login_nikename_null), dialogText());
		type(modify, R.id.Izsxm, "李四");
		type(modify, R.id.modify_card_number, "3701021992");
		modify.findViewById(R.id.modify_base_submit).performClick();
		assertEquals(modify.getString(R.string.login_card_invalid), dialogText());
		type(modify, R.id.modify_card_number, "370102199203034321");
		type(modify, R.id.modify_email_account, "lisi.example.com");
		modify.findViewById(R.id.modify_base_submit).performClick();
		assertEquals(modify.getString(R.string.login_email_invalid), dialogText());
		assertNull(shadowOf(modify).getNextStartedActivity());
		// The server record still holds the old email, so no refused submission reached it.
		assertEquals("lisi@example.com", server.find("users", "username", "lisi").getString("email"));
	}

	@Test
	public void changePasswordRefusesTheWrongOldOneAndTheNewOneLogsIn() {
		yunyibaomain2 main = login("zhangsan", "zs123456");
		showPage(main, R.id.img_settings);
		View set4 = main.findViewById(R.id.set4);
		ViewGroup list = (ViewGroup) set4.getParent();
		// The password entry is reached as the sibling right after set4 in its parent list.
		list.getChildAt(list.indexOfChild(set4) + 1).performClick(); // 修改密码 (sz)
		OrderSettingActivity setting = next(main, OrderSettingActivity.class);
		type(setting, R.id.modify_old_password, "wrong");
		type(setting, R.id.modify_new_password, "zs654321");
		// A wrong old password is refused and no screen opens.
		setting.findViewById(R.id.setting_submit_btn).performClick();
		assertEquals("原密码错误", dialogText());
		assertNull(shadowOf(setting).getNextStartedActivity());

		type(setting, R.id.modify_old_password, "zs123456");
		setting.findViewById(R.id.setting_submit_btn).performClick();
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		yunyibaomain2 back = next(setting, yunyibaomain2.class);
		assertTrue(Robolectric.setupActivity(OrderMainActivity.class).isFinishing()); // 自动登录用新密码
		showPage(back, R.id.img_settings);
		// tc logs out, after which the old password is refused and the new one logs in.
		back.findViewById(R.id.tc).performClick();
		enterLogin("zhangsan", "zs123456");
		assertEquals("用户名或密码错误", dialogText());
		login("zhangsan", "zs654321");
		// The uid of this account is "2".
		assertEquals("2", Pusers.uid);
	}

	@Test
	@Config(shadows = { AndroidTabHost.class, AndroidTabActivity.class, AndroidTabSpec.class })
	public void personalRecordShowsTheAccountAndTheHealthRecord() {
		yunyibaomain2 main = login("lisi", "ls123456");
		showPage(main, R.id.img_settings);
		main.findViewById(R.id.xingming).performClick();
		Grxx grxx = next(main, Grxx.class);
		assertEquals("lisi", ((TextView) grxx.findViewById(R.id.dlzh)).getText().toString());
		assertEquals("李四", ((TextView) grxx.findViewById(R.id.zsxm)).getText().toString());
		assertEquals("女", ((TextView) grxx.findViewById(R.id.xb)).getText().toString());
		// Tab 1 shows the health record fields of the account's record.
		grxx.getTabHost().setCurrentTab(1);
		assertEquals("回族", ((TextView) grxx.findViewById(R.id.grminzu)).getText().toString());
		assertEquals("370102000000003", ((TextView) grxx.findViewById(R.id.grjiankangdanganhao)).getText().toString());
		assertEquals("济南市市中区经四路20号", ((TextView) grxx.findViewById(R.id.grdizhi)).getText().toString());
	}

	@Test
	@Config(shadows = { AndroidTabHost.class, AndroidTabActivity.class, AndroidTabSpec.class })
	public void personalRecordWithoutIdCardOrWithoutRecord() throws Exception {
		yunyibaomain2 main = login("wangwu", "ww123456");
		showPage(main, R.id.img_settings);
		main.findViewById(R.id.xingming).performClick();
		Grxx grxx = next(main, Grxx.class);
		grxx.getTabHost().setCurrentTab(1);
		// Tab 1 of an account with no ID card gives the completion prompt, and confirming it opens
		// the form.
		assertEquals("您未填写身份证号,无法查询相关信息，请完善信息后继续访问！", dialogText());
		ok();
		next(grxx, InforModifyActivity.class);

		// The account gets an ID card directly on the server; the test expects an empty name field
		// and the screen staying open.
		server.find("users", "username", "wangwu").put("idcard", "370102198808082222");
		main = login("wangwu", "ww123456");
		showPage(main, R.id.img_settings);
		main.findViewById(R.id.xingming).performClick();
		grxx = next(main, Grxx.class);
		grxx.getTabHost().setCurrentTab(1);
		assertEquals("", ((TextView) grxx.findViewById(R.id.grname)).getText().toString());
		assertFalse(grxx.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the program's start runs
	public void avatarDefaultsBySexAndThePickedImageShowsOnPageFour() throws Exception {
		File sdcard = new File("/sdcard");
		// The earlier state of /sdcard and myHead is recorded so the finally block deletes only
		// what this test created.
		boolean hadSdcard = sdcard.exists();
		File folder = new File("/sdcard/myHead");
		List<String> had = folder.exists() ? Arrays.asList(folder.list()) : null;
		File saved = new File("/sdcard/myHead/370102199203034321head.jpg");
		File picked = File.createTempFile("pick", ".png");
		try {
			yunyibaomain2 main = login("lisi", "ls123456");
			showPage(main, R.id.img_settings);
			ImageView head = (ImageView) main.findViewById(R.id.head);
			// Drawables are compared by constant state, since each getDrawable call returns a new
			// object.
			assertSame(main.getDrawable(R.drawable.xiaohong).getConstantState(), head.getDrawable().getConstantState());

			main.findViewById(R.id.head).performClick();
			Tx tx = next(main, Tx.class);
			tx.findViewById(R.id.button1).performClick();
			// The pick request uses ACTION_PICK; its result is answered with a temp copy of a real
			// PNG.
			Intent pick = shadowOf(tx).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			Files.copy(new File("src/main/res/drawable/xiaohei.png").toPath(), picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
			shadowOf(tx).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
			// The picked image is saved under a name built from the account's ID card number.
			assertTrue(saved.isFile());
			yunyibaomain2 back = next(tx, yunyibaomain2.class);
			idle();
			Bitmap shown = ((BitmapDrawable) ((ImageView) back.findViewById(R.id.head)).getDrawable()).getBitmap();
			// The main screen reached after the pick shows the saved image, whose bitmap is 64
			// wide.
			assertEquals(64, shown.getWidth());

			yunyibaomain2 other = login("zhangsan", "zs123456");
			showPage(other, R.id.img_settings);
			head = (ImageView) other.findViewById(R.id.head);
			// The other account still shows its own default drawable.
			assertSame(main.getDrawable(R.drawable.xiaohei).getConstantState(), head.getDrawable().getConstantState());
		} finally {
			picked.delete();
			// Robolectric's native decodeFile leaves an empty file where it found none
			for (File f : folder.listFiles()) {
				if (had == null || !had.contains(f.getName())) {
					f.delete();
				}
			}
			if (had == null) {
				folder.delete();
			}
			if (!hadSdcard) {
				sdcard.delete();
			}
		}
	}

	@Test
	public void trialAccountOffersRegisteringAndIsRefusedCardAndModify() {
		yunyibaomain2 main = login("test", "test123");
		// Logging in as the trial account raises a dialog offering registration, and confirming it
		// opens registration.
		assertTrue(dialogText().startsWith("您为体验用户"));
		ok();
		assertEquals(UserRegister.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		main = login("test", "test123");
		// A second login does not raise a new dialog; the latest one is still the first.
		assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
		drain(main);
		showPage(main, R.id.img_address);
		// Each of the four card tiles is refused for the trial account.
		for (int id : new int[] { R.id.jkksq, R.id.jkkxx, R.id.jkkcx, R.id.jkkgs }) {
			main.findViewById(id).performClick();
			assertEquals("体验用户暂无法查看", dialogText());
		}
		showPage(main, R.id.img_settings);
		main.findViewById(R.id.set1).performClick();
		assertEquals("体验用户暂无法查看", dialogText());
		assertNull(shadowOf(main).getNextStartedActivity());
		// The eight trial labels alternate: even indexes open registration and odd ones return to
		// the login screen.
		int[] labels = { R.id.tyyhbt1, R.id.tyyhbt2, R.id.tyyhbt3, R.id.tyyhbt4, R.id.tyyhbt5, R.id.tyyhbt6, R.id.tyyhbt7, R.id.tyyhbt8 };
		for (int i = 0; i < labels.length; i++) {
			TextView label = (TextView) main.findViewById(labels[i]);
			assertEquals(View.VISIBLE, label.getVisibility());
			assertEquals(i % 2 == 0 ? "注册新用户" : "退出体验模式", label.getText().toString());
			label.performClick();
			assertEquals((i % 2 == 0 ? UserRegister.class : OrderMainActivity.class).getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// For a regular account the trial labels are hidden.
		assertEquals(View.GONE, login("lisi", "ls123456").findViewById(R.id.tyyhbt1).getVisibility());
	}

	@Test
	public void directoryOpensOnlyWithTheRight() {
		yunyibaomain2 main = login("lisi", "ls123456");
		showPage(main, R.id.img_settings);
		// set4 is refused for an account that lacks staff rights, while the next account opens
		// txl.
		main.findViewById(R.id.set4).performClick();
		assertEquals("您不是机构人员，无访问权限！", dialogText());
		assertNull(shadowOf(main).getNextStartedActivity());
		main = login("zhangsan", "zs123456");
		showPage(main, R.id.img_settings);
		main.findViewById(R.id.set4).performClick();
		assertEquals(txl.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
