/*
 * Opens the staff directory from the settings page and picks a province, a city and a district in
 * a three-column Area menu, shown either as a popup or inline. It then checks the staff list that
 * loads for the chosen district. choose clicks a row by its Area name and fails the test if the
 * name is missing. The staff list loads after a delay, so the tests advance the main looper clock
 * by 500 ms before reading it.
 */
package com.zalsato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalsato.provide.Area;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TxlTest extends ScreenTestBase {

	/** The directory, opened from page 4 by a user with directory rights. */
	private txl open() {
		yunyibaomain2 main = login("zhangsan", "zs123456");
		showPage(main, R.id.img_settings);
		main.findViewById(R.id.set4).performClick();
		return next(main, txl.class);
	}

	/** Clicks the row of the menu column listId that shows name. */
	private void choose(View menu, int listId, String name) {
		ListView column = (ListView) menu.findViewById(listId);
		// Searches the column's adapter in order and clicks the first Area whose name matches.
		for (int i = 0; i < column.getAdapter().getCount(); i++) {
			if (name.equals(((Area) column.getAdapter().getItem(i)).getName())) {
				column.performItemClick(null, i, i);
				return;
			}
		}
		// Reached only when no row has the name, so a missing area fails the test at once.
		throw new AssertionError(name + " not in the menu");
	}

	@Test
	public void areaChosenInThePopupListsItsStaff() {
		txl directory = open();
		directory.findViewById(R.id.menuViewPopWindow).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View menu = popup.getContentView();
		choose(menu, R.id.listView, "山东省");
		choose(menu, R.id.listView2, "济南市");
		choose(menu, R.id.listView3, "历下区");
		// Choosing a district closes the popup.
		assertFalse(popup.isShowing());
		// The choice is kept in the static Area.quanju as the district's code.
		assertEquals("370102", Area.quanju);
		assertEquals("历下区", ShadowToast.getTextOfLatestToast());
		// Runs the tasks that are due within the next 500 ms, including the staff load.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		ListView staff = (ListView) directory.findViewById(R.id.menu_list_view2);
		assertEquals(3, staff.getAdapter().getCount());
		Map<?, ?> first = (Map<?, ?>) staff.getAdapter().getItem(0);
		assertEquals("1", first.get("rownum"));
		assertEquals("王建国", first.get("name"));
		assertEquals("13905310001", first.get("phone"));
		assertEquals("0531-86110201", first.get("work_phone"));
		// the options menu comes from a menu resource
		RoboMenu options = new RoboMenu(directory);
		directory.onCreateOptionsMenu(options);
		assertEquals(R.id.action_settings, options.getItem(0).getItemId());
	}

	@Test
	public void inlineMenuClosesOnChoiceAndAnAreaWithNoStaffListsNone() {
		txl directory = open();
		directory.findViewById(R.id.menuViewFragment).performClick();
		idle();
		ViewGroup liner = (ViewGroup) directory.findViewById(R.id.liner);
		// The inline menu is added to liner as its only child.
		assertEquals(1, liner.getChildCount());
		choose(liner, R.id.listView, "山东省");
		choose(liner, R.id.listView2, "济南市");
		// another city lists its own districts
		choose(liner, R.id.listView2, "青岛市");
		ListView districts = (ListView) liner.findViewById(R.id.listView3);
		assertEquals("市南区", ((Area) districts.getAdapter().getItem(0)).getName());
		choose(liner, R.id.listView2, "济南市");
		choose(liner, R.id.listView3, "市中区");
		idle();
		// Choosing a district removes the inline menu again.
		assertEquals(0, liner.getChildCount());
		assertEquals("市中区", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// The list gets an adapter even when the district has no staff, with 0 rows.
		assertEquals(0, ((ListView) directory.findViewById(R.id.menu_list_view2)).getAdapter().getCount());
	}

	@Test
	public void userWithoutRightsIsRefused() {
		yunyibaomain2 main = login("lisi", "ls123456");
		showPage(main, R.id.img_settings);
		main.findViewById(R.id.set4).performClick();
		// No screen is started; a dialog explains the refusal instead.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("您不是机构人员，无访问权限！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
