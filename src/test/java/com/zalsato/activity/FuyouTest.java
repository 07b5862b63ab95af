/*
 * Walks the maternal and child follow-up lists opened from the main screen's tiles. query picks a
 * record type in the list's spinner and runs the query, row reads one list item, open taps it to
 * reach a detail screen, and viaPj goes from the detail into Pj and back. The spinner position
 * decides the detail screen. Positions 0 to 3 of YunfuList open Yfd1cqsf, Yfd2To5sf, Yfchfssf and
 * Yfch42tsf. In ErtongList they open EtNewjtfs, EtOnesuisf, Et1To2suisf and Et3To6suisf. Each
 * detail test checks the same fields before and after the trip through Pj, so the reopened screen
 * must show the same record.
 */
package com.zalsato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Maternal and child follow-ups: the two lists, their eight detail screens and the way to Pj and back. */
public class FuyouTest extends ScreenTestBase {

	/** Logs in, opens the list from its tile on the main screen's first page and queries the spinner's type. */
	private <T extends Activity> T query(String name, String password, int tile, Class<T> cls, int type) {
		yunyibaomain2 main = login(name, password);
		main.findViewById(tile).performClick();
		T list = next(main, cls);
		((Spinner) list.findViewById(R.id.choise_order_type)).setSelection(type);
		list.findViewById(R.id.query_order_by_type).performClick();
		idle();
		return list;
	}

	/** The texts that row shows: number, organisation, staff member, date. */
	private String row(Activity list, int position) {
		ListView view = (ListView) list.findViewById(R.id.menu_list_view);
		// A fresh item view is built from the adapter for the position, so the check reads the
		// adapter's data whether or not the row is on screen.
		View item = view.getAdapter().getView(position, null, view);
		return text(item, R.id.order_db_id) + "|" + text(item, R.id.order_db_name) + "|"
				+ text(item, R.id.order_db_price) + "|" + text(item, R.id.order_db_create_at);
	}

	/** Taps the row and returns the detail screen it opens. */
	private <T extends Activity> T open(Activity list, int position, Class<T> cls) {
		ListView view = (ListView) list.findViewById(R.id.menu_list_view);
		// The tapped view is a freshly built item, and the position is passed both as position and
		// as row id.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		return next(list, cls);
	}

	/** Rates nothing: opens Pj from the detail, goes back with Pj's 返回 and returns the detail it reopens. */
	private <T extends Activity> T viaPj(T detail, Class<T> cls) {
		detail.findViewById(R.id.pj).performClick();
		Pj pj = next(detail, Pj.class);
		pj.findViewById(R.id.fanhui).performClick();
		// Pj's back button starts the detail class anew, and that new screen is what the caller
		// checks.
		return next(pj, cls);
	}

	/** The texts of the activity's views, separated by spaces. */
	private static String shown(Activity a, int... ids) {
		StringBuilder b = new StringBuilder();
		for (int id : ids) {
			// The separator is added only once the builder holds something. So 王强 and 2012-08-20
			// give "王强 2012-08-20", and an empty first text leaves no space before the second.
			b.append(b.length() == 0 ? "" : " ").append(text(a.getWindow().getDecorView(), id));
		}
		return b.toString();
	}

	@Test
	public void yunfuListShowsTheUsersRecordsOfTheTypeAndReturnsToTheMainScreen() {
		YunfuList list = query("lisi", "ls123456", R.id.yfsf, YunfuList.class, 1);
		// Type position 1 gives lisi two records, the earlier date first.
		assertEquals(2, ((ListView) list.findViewById(R.id.menu_list_view)).getCount());
		assertEquals("1|370103002|zhao01|2012-02-21 10:00:00", row(list, 0));
		assertEquals("2|370103002|zhao01|2012-04-17 09:40:00", row(list, 1));
		select((ListView) list.findViewById(R.id.menu_list_view), 1);
		// Selecting a row first does not change where the back button leads.
		list.findViewById(R.id.fanhui).performClick();
		next(list, yunyibaomain2.class);
		// A list set up on its own, with no query run, still has a home button that opens the main
		// screen.
		YunfuList again = Robolectric.setupActivity(YunfuList.class);
		again.findViewById(R.id.buypaymentsuccess_img_home).performClick();
		next(again, yunyibaomain2.class);
	}

	@Test
	public void ertongListShowsTheUsersRecordsOfTheTypeAndReturnsToTheMainScreen() {
		// The trial account has a single record at type position 1 of the children's list.
		ErtongList list = query("test", "test123", R.id.etsf, ErtongList.class, 1);
		assertEquals(1, ((ListView) list.findViewById(R.id.menu_list_view)).getCount());
		assertEquals("1|110101003|liu02|2015-04-08 09:00:00", row(list, 0));
		list.findViewById(R.id.fanhui).performClick();
		next(list, yunyibaomain2.class);
		ErtongList again = Robolectric.setupActivity(ErtongList.class);
		again.findViewById(R.id.buypaymentsuccess_img_home).performClick();
		next(again, yunyibaomain2.class);
	}

	@Test
	public void queryWithNoRecordsShowsNoData() {
		YunfuList list = query("zhangsan", "zs123456", R.id.yfsf, YunfuList.class, 0);
		assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
		// With no records the list is given no adapter at all, and the toast is the only answer.
		assertNull(((ListView) list.findViewById(R.id.menu_list_view)).getAdapter());
	}

	@Test
	public void visitsWithoutARecordOpenEmpty() {
		// All eight detail screens must come up even when no record is handed to them.
		openWithoutRecord(Yfd1cqsf.class, Yfd2To5sf.class, Yfchfssf.class, Yfch42tsf.class,
				EtNewjtfs.class, EtOnesuisf.class, Et1To2suisf.class, Et3To6suisf.class);
	}

	@Test
	public void firstPrenatalVisitShowsTheRecordAndComesBackFromPj() {
		Yfd1cqsf d = open(query("lisi", "ls123456", R.id.yfsf, YunfuList.class, 0), 0, Yfd1cqsf.class);
		assertEquals("王强 2012-08-20", shown(d, R.id.y1_MEN_NAME, R.id.y1_YC_DATE));
		d = viaPj(d, Yfd1cqsf.class);
		assertEquals("王强 2012-08-20", shown(d, R.id.y1_MEN_NAME, R.id.y1_YC_DATE));
		d.findViewById(R.id.fanhui).performClick();
		next(d, YunfuList.class);
	}

	@Test
	public void laterPrenatalVisitShowsTheTappedRecordAndComesBackFromPj() {
		// Row 1 is tapped here, so 第3次 shows that the screen takes the tapped record and not the
		// first one in the list.
		Yfd2To5sf d = open(query("lisi", "ls123456", R.id.yfsf, YunfuList.class, 1), 1, Yfd2To5sf.class);
		assertEquals("第3次 头位", shown(d, R.id.SFCS, R.id.CQ_TAIWEI));
		d = viaPj(d, Yfd2To5sf.class);
		assertEquals("第3次 头位", shown(d, R.id.SFCS, R.id.CQ_TAIWEI));
		// The home button of a detail screen goes straight to the main screen rather than back to
		// the list.
		d.findViewById(R.id.buypaymentsuccess_img_home).performClick();
		next(d, yunyibaomain2.class);
	}

	@Test
	public void postpartumVisitShowsTheRecordAndComesBackFromPj() {
		Yfchfssf d = open(query("test", "test123", R.id.yfsf, YunfuList.class, 2), 0, Yfchfssf.class);
		assertEquals("2014-10-15 焦虑", shown(d, R.id.y3_SFDATE, R.id.y3_YBXLZK));
		d = viaPj(d, Yfchfssf.class);
		assertEquals("2014-10-15 焦虑", shown(d, R.id.y3_SFDATE, R.id.y3_YBXLZK));
	}

	@Test
	public void fortyTwoDayCheckShowsTheRecordAndComesBackFromPj() {
		Yfch42tsf d = open(query("lisi", "ls123456", R.id.yfsf, YunfuList.class, 3), 0, Yfch42tsf.class);
		assertEquals("2012-09-26 性保健与避孕", shown(d, R.id.y4_SFDATE, R.id.y4_ZD_TXT));
		d = viaPj(d, Yfch42tsf.class);
		assertEquals("2012-09-26 性保健与避孕", shown(d, R.id.y4_SFDATE, R.id.y4_ZD_TXT));
	}

	@Test
	public void newbornVisitShowsTheRecordAndComesBackFromPj() {
		// The newborn visit's back button returns to ErtongList, not to the main screen.
		EtNewjtfs d = open(query("lisi", "ls123456", R.id.etsf, ErtongList.class, 0), 0, EtNewjtfs.class);
		assertEquals("2012-08-15 36.7 赵医生", shown(d, R.id.et_new_BIRTHDAY, R.id.et_new_TEMPRATURE, R.id.et_new_VIEW_DOTOR));
		d = viaPj(d, EtNewjtfs.class);
		assertEquals("2012-08-15 36.7 赵医生", shown(d, R.id.et_new_BIRTHDAY, R.id.et_new_TEMPRATURE, R.id.et_new_VIEW_DOTOR));
		d.findViewById(R.id.fanhui).performClick();
		next(d, ErtongList.class);
	}

	@Test
	public void underOneYearCheckShowsTheRecordAndComesBackFromPj() {
		EtOnesuisf d = open(query("test", "test123", R.id.etsf, ErtongList.class, 1), 0, EtOnesuisf.class);
		assertEquals("2015-04-08 枕秃", shown(d, R.id.et1_VIEWTIME, R.id.et1_GL_SIGN));
		d = viaPj(d, EtOnesuisf.class);
		assertEquals("2015-04-08 枕秃", shown(d, R.id.et1_VIEWTIME, R.id.et1_GL_SIGN));
	}

	@Test
	public void oneToTwoYearCheckShowsTheRecordAndComesBackFromPj() {
		Et1To2suisf d = open(query("lisi", "ls123456", R.id.etsf, ErtongList.class, 2), 0, Et1To2suisf.class);
		assertEquals("2014-02-17 12/0", shown(d, R.id.et2_VIEWDATE, R.id.et2_TOOTH_NUM));
		d = viaPj(d, Et1To2suisf.class);
		assertEquals("2014-02-17 12/0", shown(d, R.id.et2_VIEWDATE, R.id.et2_TOOTH_NUM));
	}

	@Test
	public void threeToSixYearCheckShowsTheRecordAndComesBackFromPj() {
		Et3To6suisf d = open(query("test", "test123", R.id.etsf, ErtongList.class, 3), 0, Et3To6suisf.class);
		assertEquals("2017-10-10 20/2", shown(d, R.id.et3_VIEW_DATE, R.id.et3_TOOTH_NUM));
		d = viaPj(d, Et3To6suisf.class);
		assertEquals("2017-10-10 20/2", shown(d, R.id.et3_VIEW_DATE, R.id.et3_TOOTH_NUM));
		d.findViewById(R.id.buypaymentsuccess_img_home).performClick();
		next(d, yunyibaomain2.class);
	}
}
