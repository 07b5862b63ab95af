/*
 * Checks the main screen yunyibaomain2 in three ways. The page extra and the tab clicks choose the
 * pager page and the tab icons. Its slide show executor stops and restarts with the screen's
 * lifecycle. Two back presses leave for the home screen.
 */
package com.zalsato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MainScreenTest extends ScreenTestBase {

	private int tabImage(yunyibaomain2 main, int id) {
		// Reads which drawable resource the tab image was made from, which tells a selected tab
		// from an unselected one.
		return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opensOnTheNamedPageAndTheTabsSwitchPages() {
		login("lisi", "ls123456");
		yunyibaomain2 main = Robolectric.buildActivity(yunyibaomain2.class,
				new Intent().putExtra("page", 2)).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.tabpager);
		// Extra page 2 selects pager item 2, whose tab shows tt2 while the first tab shows t0.
		// Tapping img_address moves to item 1: that tab shows tt1, and img_friends falls back to
		// t2.
		assertEquals(2, pager.getCurrentItem());
		assertEquals(R.drawable.tt2, tabImage(main, R.id.img_friends));
		assertEquals(R.drawable.t0, tabImage(main, R.id.img_shouye));

		main.findViewById(R.id.img_address).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.drawable.tt1, tabImage(main, R.id.img_address));
		assertEquals(R.drawable.t2, tabImage(main, R.id.img_friends));
	}

	@Test
	public void slideShowStopsWhileTheScreenIsAwayAndStartsAgain() {
		login("lisi", "ls123456");
		ActivityController<yunyibaomain2> screen = Robolectric.buildActivity(yunyibaomain2.class).setup();
		// The field is read again after the restart because a shut-down executor cannot run again,
		// so a running one there must be new.
		ScheduledExecutorService shown = ReflectionHelpers.getField(screen.get(), "scheduledExecutorService");
		screen.pause().stop();
		assertTrue(shown.isShutdown());
		screen.restart().start().resume();
		ScheduledExecutorService again = ReflectionHelpers.getField(screen.get(), "scheduledExecutorService");
		assertFalse(again.isShutdown());
		// Pausing and stopping before destroy takes the screen through the usual order of the
		// lifecycle.
		screen.pause().stop().destroy();
	}

	@Test
	public void backTwiceLeavesTheMainScreen() {
		yunyibaomain2 main = login("lisi", "ls123456");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次返回键退出" + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
		// The first back press only shows the toast. The second one starts an intent of the home
		// category.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(Intent.CATEGORY_HOME, shadowOf(main).getNextStartedActivity().getCategories().iterator().next());
	}
}
