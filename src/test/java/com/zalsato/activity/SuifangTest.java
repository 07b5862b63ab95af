/*
 * Opens each follow-up list from a tile on the main screen's first page, queries it by spinner
 * position, and checks the fields on the detail screen of the tapped row. openList, query and tap
 * chain these steps, each one building the screen from the intent the previous screen started. The
 * server's "pj" table is read back to check what the screen opened by R.id.pj stores, and that a
 * refused submission stores nothing.
 */
package com.zalsato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Health-exam, chronic-disease and elderly follow-up lists, their records, and rating a record. */
public class SuifangTest extends ScreenTestBase {

	/** Logs in, presses the tile on the main screen's first page and returns the list it opens. */
	private <T extends Activity> T openList(String name, String password, int tile, Class<T> cls) {
		yunyibaomain2 main = login(name, password);
		main.findViewById(tile).performClick();
		// Fails unless the tile started a screen of class cls.
		return next(main, cls);
	}

	/** Picks the spinner's item at position and presses the query button. */
	private ListView query(Activity list, int position) {
		((Spinner) list.findViewById(R.id.choise_order_type)).setSelection(position);
		// The spinner position picks the record type. For ManbingList, positions 0, 1 and 2 lead
		// to MbGxysf, MbTnbsf and MbJsbsf rows in these tests.
		list.findViewById(R.id.query_order_by_type).performClick();
		// The adapter stays null when the query finds nothing, as the last test shows.
		return (ListView) list.findViewById(R.id.menu_list_view);
	}

	/** The text of the row's view id. */
	private String cell(ListView lv, int position, int id) {
		View row = lv.getAdapter().getView(position, null, lv);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps the row at position and returns the detail screen it opens. */
	private <T extends Activity> T tap(Activity list, ListView lv, int position, Class<T> cls) {
		// A null view is enough, because the item listener is called with the position and an id
		// equal to it.
		lv.performItemClick(null, position, position);
		return next(list, cls);
	}

	@Test
	public void examListOpensTheTappedExam() {
		JktjList list = openList("zhangsan", "zs123456", R.id.jktj, JktjList.class);
		ListView lv = query(list, 0);
		assertEquals(2, lv.getAdapter().getCount());
		// order_db_id shows the row number, here "2" for the second exam.
		assertEquals("2", cell(lv, 1, R.id.order_db_id));
		assertEquals("历下区社区卫生服务中心", cell(lv, 1, R.id.order_db_name));
		assertEquals("王医生", cell(lv, 1, R.id.order_db_price));
		assertEquals("2016-05-20", cell(lv, 1, R.id.order_db_create_at));
		// The selection listener gets the row first, as with key navigation; the tap then opens
		// it.
		select(lv, 1);
		Jktjsf exam = tap(list, lv, 1, Jktjsf.class);
		assertEquals("2016-05-20", text(exam, R.id.TJtijianshijian));
		assertEquals("136/86", text(exam, R.id.TJxueyazuoce));
		assertEquals("6.4", text(exam, R.id.TJkongfuxuetang));
		assertEquals("是", text(exam, R.id.TJtanshizhi));
		assertEquals("空腹血糖偏高", text(exam, R.id.TJyichang1));
		exam.findViewById(R.id.buypaymentsuccess_img_home).performClick();
		next(exam, yunyibaomain2.class);
	}

	@Test
	public void hypertensionRowOpensItsVisit() {
		ManbingList list = openList("zhangsan", "zs123456", R.id.mbsf, ManbingList.class);
		ListView lv = query(list, 0);
		assertEquals(2, lv.getAdapter().getCount());
		select(lv, 0);
		MbGxysf visit = tap(list, lv, 0, MbGxysf.class);
		assertEquals("2016-03-15", text(visit, R.id.Gsuifangshijian));
		assertEquals("146/92", text(visit, R.id.Gxueya));
		assertEquals("控制不满意", text(visit, R.id.Gcicisuifangfenlei));
		visit.findViewById(R.id.fanhui).performClick();
		next(visit, ManbingList.class);
	}

	@Test
	public void diabetesRowOpensItsVisit() {
		ManbingList list = openList("test", "test123", R.id.mbsf, ManbingList.class);
		// Position 1 holds the diabetes visits, and only this account has one.
		MbTnbsf visit = tap(list, query(list, 1), 0, MbTnbsf.class);
		assertEquals("2016-05-18", text(visit, R.id.Tsuifangshijian));
		assertEquals("6.9", text(visit, R.id.Tkongfuxuetang));
		assertEquals("350/250", text(visit, R.id.Tzhushi));
	}

	@Test
	public void mentalIllnessRowOpensItsVisit() {
		ManbingList list = openList("zhangsan", "zs123456", R.id.mbsf, ManbingList.class);
		MbJsbsf visit = tap(list, query(list, 2), 0, MbJsbsf.class);
		assertEquals("2016-04-20", text(visit, R.id.Jsuifangshijian));
		assertEquals("1级", text(visit, R.id.Jweixianxing));
		assertEquals("好转", text(visit, R.id.Jzhiliaoxiaoguo));
	}

	@Test
	public void elderlyFollowUpRowOpensItsVisit() {
		LnrGlList list = openList("zhangsan", "zs123456", R.id.lnrsf, LnrGlList.class);
		ListView lv = query(list, 0);
		assertEquals("2016-07-01", cell(lv, 0, R.id.order_db_create_at));
		select(lv, 0);
		LnrSf visit = tap(list, lv, 0, LnrSf.class);
		assertEquals("2016-07-01", text(visit, R.id.LNRsuifangshijian));
		assertEquals("膝关节疼痛", text(visit, R.id.LNRxinchuxianzhengzhuangmiaoshu));
	}

	@Test
	public void selfCareRowOpensItsAssessment() {
		LnrGlList list = openList("zhangsan", "zs123456", R.id.lnrsf, LnrGlList.class);
		LnrAdl adl = tap(list, query(list, 1), 0, LnrAdl.class);
		assertEquals("需要帮助", text(adl, R.id.ZLPGthree));
		assertEquals("3", text(adl, R.id.ZLPGzongpingfen));
		assertEquals("轻度依赖", text(adl, R.id.ZLPGzongpanduanpingfen));
	}

	@Test
	public void visitsWithoutARecordOpenEmpty() {
		// Each detail screen is given ID "0", which matches no record, and must still open without
		// throwing.
		openWithoutRecord(Jktjsf.class, MbGxysf.class, MbTnbsf.class, MbJsbsf.class, LnrSf.class, LnrAdl.class, LnrTcm.class);
	}

	@Test
	public void tcmRowOpensItsConstitution() {
		LnrGlList list = openList("test", "test123", R.id.lnrsf, LnrGlList.class);
		LnrTcm tcm = tap(list, query(list, 2), 0, LnrTcm.class);
		assertEquals("2016-06-15", text(tcm, R.id.ZYYtijianriqi));
		assertEquals("很少", text(tcm, R.id.ZYY2));
		assertEquals("没有", text(tcm, R.id.ZYY27));
		assertEquals("是", text(tcm, R.id.ZYYpinghezhi));
		assertEquals("23", text(tcm, R.id.ZYYpinghezhidefen));
	}

	@Test
	public void ratingIsStoredAndTheExamOpensAgain() throws Exception {
		JktjList list = openList("zhangsan", "zs123456", R.id.jktj, JktjList.class);
		Jktjsf exam = tap(list, query(list, 0), 1, Jktjsf.class);
		exam.findViewById(R.id.pj).performClick();
		Pj pj = next(exam, Pj.class);
		((RatingBar) pj.findViewById(R.id.ratingbar)).setRating(4);
		((EditText) pj.findViewById(R.id.yjfk)).setText("医生很耐心");
		pj.findViewById(R.id.pjtj).performClick();
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		JSONArray ratings = server.table("pj");
		// "pj" starts empty, so the single row comes from this submission.
		assertEquals(1, ratings.length());
		JSONObject rating = ratings.getJSONObject(0);
		assertEquals("TJ201605200002", rating.getString("t_pk_id"));
		assertEquals("HEALTH_BODY_EXAM", rating.getString("t_namecode"));
		// RatingBar ratings are floats, so 4 stars reach the server as "4.0".
		assertEquals("4.0", rating.getString("m_type"));
		assertEquals("医生很耐心", rating.getString("m_comment"));
		pj.findViewById(R.id.fanhui).performClick();
		// fanhui reopens the same exam, which still shows its record.
		Jktjsf again = next(pj, Jktjsf.class);
		assertEquals("136/86", text(again, R.id.TJxueyazuoce));
	}

	@Test
	public void ratingWithoutStarsOrRecordIsRefused() {
		ManbingList list = openList("test", "test123", R.id.mbsf, ManbingList.class);
		MbGxysf visit = tap(list, query(list, 0), 0, MbGxysf.class);
		visit.findViewById(R.id.pj).performClick();
		Pj pj = next(visit, Pj.class);
		// Submitting before any stars are set is refused.
		pj.findViewById(R.id.pjtj).performClick();
		assertEquals("评价失败", ShadowToast.getTextOfLatestToast());
		// 打开时没有找到记录的详情页, 评价时不带记录
		LnrTcm none = Robolectric.buildActivity(LnrTcm.class, new Intent().putExtra("ID", "TCM000")).setup().get();
		none.findViewById(R.id.pj).performClick();
		Pj pjNone = next(none, Pj.class);
		((RatingBar) pjNone.findViewById(R.id.ratingbar)).setRating(3);
		pjNone.findViewById(R.id.pjtj).performClick();
		assertEquals("评价失败", ShadowToast.getTextOfLatestToast());
		// Neither refused attempt added a row to "pj".
		assertEquals(0, server.table("pj").length());
	}

	@Test
	public void emptyQueryShowsNoDataAndBackGoesToTheMainScreen() {
		LnrGlList list = openList("lisi", "ls123456", R.id.lnrsf, LnrGlList.class);
		ListView lv = query(list, 0);
		// With nothing found, the list shows the "没有数据" toast and sets no adapter.
		assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
		assertNull(lv.getAdapter());
		list.findViewById(R.id.fanhui).performClick();
		next(list, yunyibaomain2.class);
	}
}
