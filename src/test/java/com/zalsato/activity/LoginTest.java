/*
 * Drives the login screen OrderMainActivity with good, wrong and empty entries and checks the
 * session that follows: the screens started, the dialogs shown, what gets printed, and the logout
 * that ends the session.
 */
package com.zalsato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zalsato.bean.Pusers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends ScreenTestBase {

	@Test
	public void goodPasswordOpensTheMainScreenWithTheUser() {
		OrderMainActivity login = enterLogin("lisi", "ls123456");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer only while UserQJ starts and is put back right away,
		// so the check sees only what that start-up prints.
		System.setOut(new PrintStream(printed, true));
		UserQJ start = next(login, UserQJ.class);
		System.setOut(out);
		// the log shows no ID card number, phone, e-mail or real name
		assertFalse(printed.toString().matches("(?s).*(370102199203034321|13698765432|lisi@example.com|李四).*"));
		yunyibaomain2 main = next(start, yunyibaomain2.class);
		// Pusers.idcard is a static field, and it holds the user's ID card number by the time the
		// main screen is open.
		assertEquals("370102199203034321", Pusers.idcard);
		showPage(main, R.id.img_settings);
		assertEquals("李四", ((TextView) main.findViewById(R.id.xingming)).getText().toString());
	}

	@Test
	public void wrongPasswordIsRefusedWithTheServersMessage() {
		OrderMainActivity login = enterLogin("lisi", "wrong");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("用户名或密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void emptyFieldIsRefusedBeforeAnyRequest() {
		OrderMainActivity login = enterLogin("", "ls123456");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals(login.getString(R.string.login_account_null),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void staysLoggedInUntilLogout() {
		yunyibaomain2 main = login("lisi", "ls123456");
		OrderMainActivity again = Robolectric.setupActivity(OrderMainActivity.class);
		// While the user is logged in, a new login screen finishes itself at once. After logout
		// from the settings page, the login screen stays open.
		assertTrue(again.isFinishing());
		showPage(main, R.id.img_settings);
		main.findViewById(R.id.tc).performClick();
		OrderMainActivity afterLogout = next(main, OrderMainActivity.class);
		assertFalse(afterLogout.isFinishing());
	}
}
