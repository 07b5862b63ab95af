package com.zalsato.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsato.server.HealthServer;

import java.io.File;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

/** Screens under Robolectric against the server replacement, which each test starts from its data files. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

	protected static HealthServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = new HealthServer(new File("stubs/data"), new File("stubs/files"));
			server.start(0);
		}
		System.setProperty("server.address", "127.0.0.1:" + server.port());
		server.load();
		// a user who taps the screen: in touch mode a list selects no row of its own
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	/** Enters the name and password on the login screen and presses its login button. */
	protected OrderMainActivity enterLogin(String name, String password) {
		OrderMainActivity login = Robolectric.setupActivity(OrderMainActivity.class);
		((EditText) login.findViewById(R.id.text_username)).setText(name);
		((EditText) login.findViewById(R.id.text_password)).setText(password);
		login.findViewById(R.id.imb_login).performClick();
		return login;
	}

	/** Logs in through the login screen and returns the main screen it leads to. */
	protected yunyibaomain2 login(String name, String password) {
		return next(next(enterLogin(name, password), UserQJ.class), yunyibaomain2.class);
	}

	/** Creates the activity that from started last, after checking it is of class cls. */
	protected <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Shows the main screen's page whose bottom tab is tabId (pages 3 and 4 exist only once shown). */
	protected void showPage(yunyibaomain2 main, int tabId) {
		main.findViewById(tabId).performClick();
		idle();
	}

	/** The text of the view id under root. */
	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Runs what the main thread has queued. */
	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Selects the list's row at position as a D-pad or trackball does. */
	protected static void select(ListView list, int position) {
		list.getOnItemSelectedListener().onItemSelected(list, null, position, position);
	}

	/** Opens each detail screen for a visit the server holds no record of. */
	@SafeVarargs
	protected static void openWithoutRecord(Class<? extends Activity>... screens) {
		for (Class<? extends Activity> cls : screens) {
			Robolectric.buildActivity(cls, new Intent().putExtra("ID", "0")).setup();
		}
	}
}
