/*
 * Checks the outpatient visit list and visit screen, reached from the main screen's mzbl tile, and
 * the inpatient screens ZyblList and Zybl. The lists fill only after the query button, and a row
 * tap opens that row's record. The back and home buttons are checked through the intents they
 * start. zhangsan has visits, lisi has none, and wangwu has no ID card number.
 */
package com.zalsato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MzblTest extends ScreenTestBase {

	@Test
	public void visitListOpensTheVisitWithItsDiagnosisAndDrugCharges() {
		yunyibaomain2 main = login("zhangsan", "zs123456");
		main.findViewById(R.id.mzbl).performClick();
		MzblList2 list = next(main, MzblList2.class);
		list.findViewById(R.id.query_order_by_type).performClick();
		ListView visits = (ListView) list.findViewById(R.id.menu_list_view);
		// zhangsan has two visits. Row 1 shows the visit number, the organisation, the patient's
		// name in the price view, and the time.
		assertEquals(2, visits.getAdapter().getCount());
		View row = visits.getAdapter().getView(1, null, visits);
		assertEquals("2", text(row, R.id.order_db_id));
		assertEquals("历下区社区卫生服务中心", text(row, R.id.order_db_name));
		assertEquals("张三", text(row, R.id.order_db_price));
		assertEquals("2016-05-12 14:10:00", text(row, R.id.order_db_create_at));
		select(visits, 1);

		// The row view and position 1 are passed together, so the screen must open the second
		// visit, slip SFD0002.
		visits.performItemClick(row, 1, 1);
		Mzbl2 visit = next(list, Mzbl2.class);
		assertEquals("急性上呼吸道感染", text(visit.getWindow().getDecorView(), R.id.MZ2zhenduanqingkuang));
		assertEquals("SFD0002", text(visit.getWindow().getDecorView(), R.id.MZ2shoufeidanhao));
		assertEquals("37.00", text(visit.getWindow().getDecorView(), R.id.MZ2yingshoujine));
		assertEquals("现金", text(visit.getWindow().getDecorView(), R.id.MZ2zhifufangshi));
		ListView charges = (ListView) visit.findViewById(R.id.shoufeiview);
		// That visit has three charge lines. The first is a drug at 12.50 of the 37.00 total.
		assertEquals(3, charges.getAdapter().getCount());
		View drug = charges.getAdapter().getView(0, null, charges);
		assertEquals("阿莫西林胶囊", text(drug, R.id.item_name));
		assertEquals("12.50", text(drug, R.id.real_amount));

		visit.findViewById(R.id.fanhui).performClick();
		MzblList2 again = next(visit, MzblList2.class);
		again.findViewById(R.id.buypaymentsuccess_img_home).performClick();
		// The home button is checked through the class name of the started intent, so no main
		// screen is built.
		assertEquals(yunyibaomain2.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noIdCardAsksForItFirst() {
		yunyibaomain2 main = login("wangwu", "ww123456");
		main.findViewById(R.id.mzbl).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您未填写身份证号,无法查询相关信息，请完善信息后继续访问！", shadowOf(dialog).getMessage().toString());
		// The dialog stands in for the list, and no screen is started.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void noVisitsShowNoDataAndBackGoesHome() {
		yunyibaomain2 main = login("lisi", "ls123456");
		main.findViewById(R.id.mzbl).performClick();
		MzblList2 list = next(main, MzblList2.class);
		list.findViewById(R.id.query_order_by_type).performClick();
		assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
		// With no visits the list is given no adapter, and the back key still returns to the main
		// screen.
		assertNull(((ListView) list.findViewById(R.id.menu_list_view)).getAdapter());
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(yunyibaomain2.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void visitWithoutARecordOpensEmpty() {
		openWithoutRecord(Mzbl2.class);
	}

	@Test
	public void inpatientListOpensTheTappedRecordOnce() throws Exception {
		// A second visit row for zhangsan's ID card is added to the suifang table before login,
		// and the list then counts two rows.
		JSONArray visits = server.table("suifang");
		visits.put(new JSONObject().put("VISIT_ID", "LNR201608010003").put("ID_CARD", "370102196505051234")
				.put("CLIENT_NAME", "张三").put("ORG_ID", "历下区社区卫生服务中心").put("EHR_ID", "EHR0002")
				.put("ADD_TIME", "2016-08-01").put("NEXT_DATE", "2016-11-01").put("ADD_OPR_ID", "王医生").put("TYPE", "O"));
		login("zhangsan", "zs123456");
		ZyblList list = Robolectric.setupActivity(ZyblList.class);
		list.findViewById(R.id.query_order_by_type).performClick();
		ListView rows = (ListView) list.findViewById(R.id.menu_list_view);
		assertEquals(2, rows.getAdapter().getCount());
		select(rows, 1);
		// No row view is passed, so the click handler has to pick the record from the position
		// alone.
		rows.performItemClick(null, 1, 1);
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(Zybl.class.getName(), opened.getComponent().getClassName());
		assertEquals("LNR201608010003", opened.getStringExtra("ID"));
		// The ID extra carries the tapped row's VISIT_ID, and an empty second poll shows that the
		// tap started Zybl only once.
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void inpatientScreensOpenOnTheirOwn() {
		ZyblList list = Robolectric.setupActivity(ZyblList.class);
		// With no login, the list hides its title image and its menu button still starts the main
		// screen. Zybl set up without an ID extra does not finish.
		assertEquals(View.GONE, list.findViewById(R.id.order_title_image).getVisibility());
		list.findViewById(R.id.go_list_menu_btn).performClick();
		assertEquals(yunyibaomain2.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertFalse(Robolectric.setupActivity(Zybl.class).isFinishing());
	}
}
