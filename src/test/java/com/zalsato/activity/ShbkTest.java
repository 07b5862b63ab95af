/*
 * Searches the encyclopedia's categories and checks the result columns, the detail screen and the
 * back navigation between them. openShbk reaches the Shbk menu through login and the activities
 * page. search opens one category's Shbkcx from a menu row id and runs a keyword. row reads a
 * result row's first columns through the LIE id table.
 */
package com.zalsato.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShbkTest extends ScreenTestBase {

	/**
	 * Column ids in display order; row reads the first `columns` of them, so it accepts 1 to 6
	 * columns.
	 */
	private static final int[] LIE = { R.id.lie1, R.id.lie2, R.id.lie3, R.id.lie4, R.id.lie5, R.id.lie6 };

	/** Logs in and opens the encyclopedia from the activities page. */
	private Shbk openShbk() {
		yunyibaomain2 main = login("lisi", "ls123456");
		// The page is shown first, because the shbk view is looked up on that page of the main
		// screen.
		showPage(main, R.id.img_friends);
		main.findViewById(R.id.shbk).performClick();
		return next(main, Shbk.class);
	}

	/** Opens the category of the menu row and searches it for the keyword. */
	private Shbkcx search(Shbk menu, int row, String keyword) {
		menu.findViewById(row).performClick();
		Shbkcx cx = next(menu, Shbkcx.class);
		((EditText) cx.findViewById(R.id.gjz)).setText(keyword);
		cx.findViewById(R.id.gjzqd).performClick();
		return cx;
	}

	/** The texts of the columns of the list's row. */
	private static String[] row(Shbkcx cx, int position, int columns) {
		ListView list = (ListView) cx.findViewById(R.id.shbkmenu_list_view);
		// A freshly inflated row, not a recycled one, so its texts match the adapter's data at
		// this position.
		View row = list.getAdapter().getView(position, null, list);
		String[] texts = new String[columns];
		for (int i = 0; i < columns; i++) {
			texts[i] = text(row, LIE[i]);
		}
		return texts;
	}

	@Test
	public void eachItemLayoutKindListsTheCategorysMatches() {
		Shbk menu = openShbk();
		// Each category lays out its own number of columns: this one has 2, a row number and a
		// name, and its second header reads "名称".
		Shbkcx cx = search(menu, R.id.relativeLayout13, "饮水");
		assertArrayEquals(new String[] { "1", "科学饮水" }, row(cx, 0, 2));
		assertEquals("名称", text(cx.getWindow().getDecorView(), R.id.bt2));

		cx.findViewById(R.id.fanhui).performClick();
		// fanhui starts Shbk again, and the next category is searched from that new menu.
		cx = search(next(cx, Shbk.class), R.id.relativeLayout10, "高血压");
		assertEquals(1, ((ListView) cx.findViewById(R.id.shbkmenu_list_view)).getCount());
		assertArrayEquals(new String[] { "1", "高血压", "hypertension" }, row(cx, 0, 3));

		cx.findViewById(R.id.fanhui).performClick();
		cx = search(next(cx, Shbk.class), R.id.relativeLayout3, "华法林");
		assertArrayEquals(new String[] { "1", "阿司匹林", "华法林", "合用增加出血风险" }, row(cx, 0, 4));
		// Four-column results show the fourth header bt4.
		assertEquals(View.VISIBLE, cx.findViewById(R.id.bt4).getVisibility());

		cx.findViewById(R.id.fanhui).performClick();
		// An empty keyword matches every entry in the category, so both of its rows come back.
		cx = search(next(cx, Shbk.class), R.id.relativeLayout14, "");
		assertEquals(2, ((ListView) cx.findViewById(R.id.shbkmenu_list_view)).getCount());
		// Row index 1 starts with row number "2", followed by four data columns.
		assertArrayEquals(new String[] { "2", "2", "2型糖尿病", "TNB", "E11" }, row(cx, 1, 5));
		assertEquals("国际ICD编码", text(cx.getWindow().getDecorView(), R.id.bt5));

		cx.findViewById(R.id.fanhui).performClick();
		cx = search(next(cx, Shbk.class), R.id.relativeLayout4, "硝苯");
		assertArrayEquals(new String[] { "1", "硝苯地平缓释片", "片剂", "10mg*30片", "盒", "28.50" }, row(cx, 0, 6));
		// The six-column kind switches header layouts: LinearLayout2 is shown and LinearLayout1 is
		// hidden.
		assertEquals(View.VISIBLE, cx.findViewById(R.id.LinearLayout2).getVisibility());
		assertEquals(View.GONE, cx.findViewById(R.id.LinearLayout1).getVisibility());
	}

	@Test
	public void aRowOpensTheEntrysDetailsAndBackReturnsToItsCategory() {
		Shbkcx cx = search(openShbk(), R.id.relativeLayout5, "发烧");
		ListView list = (ListView) cx.findViewById(R.id.shbkmenu_list_view);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Shbknr nr = next(cx, Shbknr.class);
		View v = nr.getWindow().getDecorView();
		assertEquals("儿科", text(v, R.id.nr1));
		assertEquals("呼吸", text(v, R.id.nr2));
		assertEquals("小儿发烧什么时候要去医院？", text(v, R.id.nr3));
		// The detail labels its fourth field "答案:" for this category.
		assertEquals("答案:", text(v, R.id.bt4));
		assertEquals("体温超过38.5℃持续不退，或精神差、抽搐时应及时就医。", text(v, R.id.nr4));

		nr.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent back = shadowOf(nr).getNextStartedActivity();
		assertEquals(Shbkcx.class.getName(), back.getComponent().getClassName());
		// Back carries the category as extra "type" = "5", the type of the relativeLayout5 menu
		// row, so that category is what Shbkcx reopens.
		assertEquals("5", back.getStringExtra("type"));
	}

	@Test
	public void anAnswerWithLabValuesOpensWhole() throws Exception {
		String answer = "动脉血ph=7.35~7.45, pco2=35~45mmHg, po2=80~100mmHg。";
		// TYPE "5" files the added entry under the category that relativeLayout5 opens, and the
		// keyword "血气" finds it there.
		server.table("shbk").put(new JSONObject().put("TYPE", "5").put("CAT1", "内科").put("CAT2", "呼吸")
				.put("QUESTION", "血气分析的正常值是多少？").put("ANSWER", answer));
		Shbkcx cx = search(openShbk(), R.id.relativeLayout5, "血气");
		ListView list = (ListView) cx.findViewById(R.id.shbkmenu_list_view);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// The answer holds '=', '~' and ',', yet the detail shows it in full.
		assertEquals(answer, text(next(cx, Shbknr.class), R.id.nr4));
	}

	@Test
	public void noMatchListsNothingAndCategoryTwoHasNoSearch() {
		Shbk menu = openShbk();
		Shbkcx cx = search(menu, R.id.relativeLayout9, "不存在的项目");
		assertEquals(0, ((ListView) cx.findViewById(R.id.shbkmenu_list_view)).getCount());
		// An empty result comes with no toast at all.
		assertNull(ShadowToast.getTextOfLatestToast());

		cx.findViewById(R.id.fanhui).performClick();
		cx = search(next(cx, Shbk.class), R.id.relativeLayout2, "");
		// This category never sets an adapter on its list, even for an empty keyword.
		assertNull(((ListView) cx.findViewById(R.id.shbkmenu_list_view)).getAdapter());

		cx.findViewById(R.id.fanhui).performClick();
		menu = next(cx, Shbk.class);
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent home = shadowOf(menu).getNextStartedActivity();
		assertEquals(yunyibaomain2.class.getName(), home.getComponent().getClassName());
		// Back from the menu reopens the main screen with extra "page" = 2, the activities page it
		// came from.
		assertEquals(2, home.getIntExtra("page", 0));
	}
}
