/*
 * Tests the app's update flow: a login alone shows no dialog, then a version with code 2 put into
 * the server's appVersion table is offered by a freshly set-up main screen. Accepting the offer
 * downloads the apk and fills the progress bar to 100. It then closes the dialog and starts an
 * install intent whose file equals the served apk byte for byte. The waits sleep 50 ms and run
 * idle() up to 60 times (3 s) so that results arriving later reach the main looper.
 */
package com.zalsato.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ProgressBar;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpdateTest extends ScreenTestBase {

	/** Runs the main thread's queue until the version check's dialog shows, for at most 3 s. */
	private AlertDialog awaitDialog() throws InterruptedException {
		// The loop stops at the first dialog; if none appears within 60 rounds the method returns
		// null, which the assertion after login relies on.
		for (int i = 0; i < 60 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			Thread.sleep(50);
			idle();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void onlyANewerVersionIsOfferedThenDownloadedAndHandedToTheInstaller() throws Exception {
		login("lisi", "ls123456");
		assertNull(awaitDialog());

		// The updateInfo route answers the record with the highest verCode (the first one wins a
		// tie), so this record is the one offered unless the data already holds a higher code.
		server.table("appVersion").put(new JSONObject().put("verCode", "2").put("updateMsg", "新增健康视频"));
		// Setting up a new main activity is what makes the check run again here, so it sees the
		// record just added.
		yunyibaomain2 main = Robolectric.setupActivity(yunyibaomain2.class);
		AlertDialog offer = awaitDialog();
		assertEquals("新增健康视频", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = null;
		// Polls until the activity has started an intent; if none comes within 3 s, install stays
		// null and getAction below throws.
		for (int i = 0; i < 60 && install == null; i++) {
			Thread.sleep(50);
			idle();
			install = shadowOf(main).getNextStartedActivity();
		}
		// The latest dialog is now the download dialog, not the offer, so its progress bar and
		// visibility can be checked.
		AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(100, ((ProgressBar) shadowOf(download).getView().findViewById(R.id.progress)).getProgress());
		assertFalse(download.isShowing());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file handed to the installer must match, byte for byte, the apk that the server
		// serves from its files folder.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/HCenter/app/hc_client1.apk")),
				Files.readAllBytes(Paths.get(install.getData().getPath())));
	}
}
