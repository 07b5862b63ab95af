package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start for a person (not part of the test run): starts the server replacement, launches
 * the launcher activity and writes a picture of its screen to target/screen.png. With
 * -Dlogin=NAME:PASSWORD it then logs in and writes the main screen to target/main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ScreenTestBase {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		screenshot(Robolectric.buildActivity(launcher, launch).setup().get(), "target/screen.png");
		String login = System.getProperty("login");
		if (login != null) {
			String[] account = login.split(":", 2);
			screenshot(login(account[0], account[1]), "target/main.png");
		}
	}

	private void screenshot(Activity activity, String file) throws Exception {
		idle();
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen of " + activity.getClass().getSimpleName() + " written to " + file);
	}
}
