/*
 * Drives the health-card page of the main screen with logged-in accounts and checks two things:
 * the dialogs the app shows and the rows left in the server replacement's cards table. Tiles are
 * clicked through tap, which returns the message of the newest alert dialog. The application form
 * is reached through openForm and sent through submit, which polls because the answer comes from
 * another thread. The accounts hold different data: zhangsan has an issued card, lisi has none
 * until a test applies, and test is a trial account.
 */
package com.zalsato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The health-card page of the main screen: apply, card information, balance, report loss. */
public class CardTest extends ScreenTestBase {

	@Test
	public void applicationShowsTheUserAndIsStored() throws Exception {
		// lisi's real name is split over two views, surname and given name, and the phone
		// 13698765432 over three: 136, 98765 and 432.
		Jkksq form = openForm(login("lisi", "ls123456"));
		assertEquals("李", text(form, R.id.jkksqusername1));
		assertEquals("四", text(form, R.id.jkksqusername2));
		assertEquals("136", text(form, R.id.jkksqrenzhengdianhua1));
		assertEquals("98765", text(form, R.id.jkksqrenzhengdianhua2));
		assertEquals("432", text(form, R.id.jkksqrenzhengdianhua3));
		AlertDialog reply = submit(form, "370102199203034321", "王芳", "13500002222");
		assertEquals("恭喜您，申请成功，等待审核！", message(reply));
		// The stored F matches the seventeenth digit of 370102199203034321, which is 2, an even
		// digit, the ID number format's mark for a woman. The login account is stored next to the
		// form fields.
		JSONObject card = server.find("cards", "sfzhm", "370102199203034321");
		assertEquals("applied", card.getString("state"));
		assertEquals("F", card.getString("jkksqxingbie"));
		assertEquals("lisi", card.getString("jkksqdengluzhanghao"));
		assertEquals("王芳", card.getString("jkksqlianxiren"));
		reply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming the success dialog starts the main screen with extra page 1, which the main
		// screen uses as the index of the pager page to open.
		assertEquals(1, shadowOf(form).peekNextStartedActivity().getIntExtra("page", 0));
		next(form, yunyibaomain2.class);
	}

	@Test
	public void emptyContactAndExistingApplicantAreRefused() throws Exception {
		Jkksq form = openForm(login("lisi", "ls123456"));
		AlertDialog refused = submit(form, "370102199203034321", "", "13500002222");
		assertEquals(form.getString(R.string.jkksqlxr), message(refused));
		// The empty contact is refused before anything is stored, so no card row may carry lisi's
		// account name yet.
		assertNull(server.find("cards", "jkksqdengluzhanghao", "lisi"));

		AlertDialog ok = submit(form, "370102199203034321", "王芳", "13500002222");
		ok.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		yunyibaomain2 main = next(form, yunyibaomain2.class);
		// 申请审核中 (10109): the form opens again, and the server refuses a second application
		Jkksq again = openForm(main);
		assertEquals("申请人已存在！", message(submit(again, "370102199203034321", "王芳", "13500002222")));
	}

	@Test
	public void cardInformationShowsTheDecodedCard() {
		yunyibaomain2 main = login("zhangsan", "zs123456");
		main.findViewById(R.id.jkkxx).performClick();
		// Each view must show words rather than codes, such as 男 for sex and 汉族 for nationality.
		Jkkxx info = next(main, Jkkxx.class);
		assertEquals("张三", text(info, R.id.jkkxm));
		assertEquals("男", text(info, R.id.jkkxb));
		assertEquals("1965-05-05", text(info, R.id.jkkcsrq));
		assertEquals("汉族", text(info, R.id.jkkmzdm));
		assertEquals("370102196505051234", text(info, R.id.jkksfzhm));
		assertEquals("已婚", text(info, R.id.jkkfyzhdm));
		assertEquals("户籍地址", text(info, R.id.jkkdzlb));
		assertEquals("普通高中毕业", text(info, R.id.jkkxldm));
		assertEquals("是", text(info, R.id.jkktnbbz));
		assertEquals("不是", text(info, R.id.jkkxcbz));
		assertEquals("A", text(info, R.id.jkkabodm));
	}

	@Test
	public void balanceIsShownInThePagesDialog() {
		yunyibaomain2 main = login("zhangsan", "zs123456");
		// The amount appears with two decimals in a dialog on the same screen; no new screen
		// opens.
		assertEquals("您的健康卡余额为126.50元", tap(main, main.findViewById(R.id.jkkcx)));
	}

	@Test
	public void lossIsConfirmedReportedAndSeenByLaterQueries() throws Exception {
		yunyibaomain2 main = login("zhangsan", "zs123456");
		assertEquals("确定您要挂失健康卡么，挂失之后请到卡管中心进行解挂", tap(main, main.findViewById(R.id.jkkgs)));
		// The positive button of the confirmation sends the report, and idle lets the reply's
		// dialog appear.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("挂失成功，请到卡管中心进行解挂", message(ShadowAlertDialog.getLatestAlertDialog()));
		assertEquals("lost", server.find("cards", "sfzhm", "370102196505051234").getString("state"));
		// Once the card is lost, the three other tiles answer with the loss message and none of
		// them starts a screen.
		assertEquals("您的健康卡已挂失，请到卡管中心进行解挂", tap(main, main.findViewById(R.id.jkkxx)));
		assertEquals("您的健康卡已挂失，请到卡管中心进行解挂", tap(main, main.findViewById(R.id.jkksq)));
		assertEquals("您的健康卡已挂失，请到卡管中心进行解挂", tap(main, main.findViewById(R.id.jkkcx)));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void anUnansweredReportDoesNotShowTheLastReply() throws Exception {
		yunyibaomain2 main = login("zhangsan", "zs123456");
		assertEquals("您的健康卡余额为126.50元", tap(main, main.findViewById(R.id.jkkcx)));
		// The balance reply is seen first, so an earlier reply exists that could be shown again.
		// The address then points at port 1 of the local host, where nothing answers. The dialog
		// must show the server error, and the card stays issued.
		System.setProperty("server.address", "127.0.0.1:1");
		tap(main, main.findViewById(R.id.jkkgs));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("服务器错误，请联系服务员！", message(ShadowAlertDialog.getLatestAlertDialog()));
		assertEquals("issued", server.find("cards", "sfzhm", "370102196505051234").getString("state"));
	}

	@Test
	public void cardCounterOpensForTheLoggedInUser() {
		login("lisi", "ls123456");
		// KaGuanList is set up directly while lisi is logged in, and its apply entry must lead to
		// the application form.
		KaGuanList counter = Robolectric.setupActivity(KaGuanList.class);
		counter.findViewById(R.id.visit_sqyw).performClick();
		next(counter, Jkksq.class);
	}

	@Test
	public void withoutACardTheQueriesAnswerInTheDialog() {
		yunyibaomain2 main = login("lisi", "ls123456");
		// lisi has no card, so both queries answer in a dialog instead of opening a screen.
		assertEquals("未查询到您的健康卡，请先申请", tap(main, main.findViewById(R.id.jkkxx)));
		assertEquals("未查询到您的健康卡，请先申请", tap(main, main.findViewById(R.id.jkkcx)));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void comingSoonTileShowsItsDialog() {
		yunyibaomain2 main = login("lisi", "ls123456");
		ArrayList<View> labels = new ArrayList<View>();
		main.getWindow().getDecorView().findViewsWithText(labels, "更多功能", View.FIND_VIEWS_WITH_TEXT);
		// The tile is found through its label: the label's parent holds the tile's icon as its
		// first child, and that icon takes the click.
		assertEquals("敬请期待", tap(main, ((ViewGroup) labels.get(0).getParent()).getChildAt(0)));
	}

	@Test
	public void trialAccountIsRefusedAndSendsNothing() throws Exception {
		yunyibaomain2 main = login("test", "test123");
		for (int id : new int[] { R.id.jkksq, R.id.jkkxx, R.id.jkkcx, R.id.jkkgs }) {
			assertEquals("体验用户暂无法查看", tap(main, main.findViewById(id)));
		}
		assertNull(shadowOf(main).getNextStartedActivity());
		// The trial account's card stays issued, so the loss tile sent no report.
		assertEquals("issued", server.find("cards", "sfzhm", "110101198001010011").getString("state"));
	}

	/** Clicks a tile of the health-card page and gives the message of the dialog it leads to. */
	private String tap(Activity main, View tile) {
		// Keeping the dialog that was newest before the click lets assertNotSame prove that a new
		// dialog appeared, so an older message is never returned.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		tile.performClick();
		idle();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(before, shown);
		return message(shown);
	}

	private Jkksq openForm(yunyibaomain2 main) {
		main.findViewById(R.id.jkksq).performClick();
		idle();
		return next(main, Jkksq.class);
	}

	/** Fills the form, submits it and waits for the dialog that answers (the request runs on a thread). */
	private AlertDialog submit(Jkksq form, String idcard, String contact, String contactPhone) throws Exception {
		((TextView) form.findViewById(R.id.jkksqidcard)).setText(idcard);
		((TextView) form.findViewById(R.id.jkksqlianxiren)).setText(contact);
		((TextView) form.findViewById(R.id.jkksqlianxirendianhua)).setText(contactPhone);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		form.findViewById(R.id.jkksqtj).performClick();
		// The loop polls at most 250 times with a 20 ms sleep each round, so the answer has about
		// five seconds to show before the test fails.
		for (int i = 0; i < 250; i++) {
			idle();
			AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
			// ProgressDialog is a subclass of AlertDialog, so the progress dialog shown while
			// sending also counts as the newest alert dialog and has to be passed over.
			if (shown != before && !(shown instanceof ProgressDialog)) {
				// the progress dialog is gone once the answer shows
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					assertFalse(d instanceof ProgressDialog && d.isShowing());
				}
				return shown;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no answer to the application");
	}

	private static String message(AlertDialog dialog) {
		// A dismissed dialog fails here, so only a message still on screen is returned.
		assertTrue(dialog.isShowing());
		return shadowOf(dialog).getMessage().toString();
	}
}
