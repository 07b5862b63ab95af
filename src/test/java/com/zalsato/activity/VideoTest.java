/*
 * Tests the health video: the player is opened from the settings page through set2, and the server
 * URL is registered with Robolectric's shadow media player. Play and pause are then checked, along
 * with the server's bytes for that URL against the video file. Finally back is pressed, which must
 * bring up the main screen on its fourth tab.
 */
package com.zalsato.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.zalsato.util.OrderHttpUtil;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class VideoTest extends ScreenTestBase {

	@Test
	public void playsTheServersVideoAndBackReturnsToPage4() throws Exception {
		yunyibaomain2 main = login("lisi", "ls123456");
		showPage(main, R.id.img_settings);
		main.findViewById(R.id.set2).performClick();
		Videoplayer player = next(main, Videoplayer.class);

		String url = OrderHttpUtil.pdsHcWeb() + "video/jksp.mp4";
		// The URL is registered before the click because Robolectric's shadow player needs media
		// info for a data source when it is set; MediaInfo(2000, 0) means a 2000 ms duration with
		// no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
		player.findViewById(R.id.play).performClick();
		// idle() runs what the click posted to the main looper, so playback has begun before the
		// data source and isPlaying are checked.
		idle();
		assertEquals(DataSource.toDataSource(url), shadowOf(player.mediaPlayer).getDataSource());
		assertTrue(player.mediaPlayer.isPlaying());
		player.findViewById(R.id.pause).performClick();
		assertFalse(player.mediaPlayer.isPlaying());
		// the server replacement serves the video there
		InputStream in = new URL(url).openStream();
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/pdsHcWeb/video/jksp.mp4")), in.readAllBytes());
		in.close();

		// Back goes straight to onKeyDown; the player must start the main screen again, since
		// next() expects a started yunyibaomain2.
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		yunyibaomain2 back = next(player, yunyibaomain2.class);
		// Index 3 is the fourth tab, the page that showPage opened before set2 was clicked.
		assertEquals(3, ((ViewPager) back.findViewById(R.id.tabpager)).getCurrentItem());
	}
}
