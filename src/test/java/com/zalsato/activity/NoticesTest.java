/*
 * Drives the main screen and the notice, message, activity and article screens it opens, under
 * Robolectric against the test server. Each test logs in through the base class, then follows
 * every started intent with next, which checks the screen's class and builds it. The tests check
 * dialogs, list rows, notifications and rows in the server's tables. Work that finishes off the
 * main thread is awaited with waitFor, which polls for about ten seconds, then drains the main
 * looper and asserts the condition.
 */
package com.zalsato.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsato.util.OrderHttpUtil;

import java.time.LocalDate;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

public class NoticesTest extends ScreenTestBase {

	/**
	 * Body typed into the composed notice. It holds '=', '/' and ',', and must come back unchanged
	 * both in the message detail and in the NEWS field of the server's first "oa" row.
	 */
	private static final String BP_NEWS = "请高血压患者本周复查血压, BP=140/90以上者请到门诊就诊。";
	/**
	 * Expected after the fixed prefix in the first notification the service posts.
	 */
	private static final String NEWEST = "本月二十日上午九点在社区卫生服务中心三楼会议室举办高血压防治讲座，请各站点组织居民参加。";

	@Test
	public void followUpDialogShowsAllNotices() {
		yunyibaomain2 main = login("zhangsan", "zs123456");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("王医生邀请您于2036-05-20到历下区社区卫生服务中心进行就诊", shadowOf(dialog).getMessage().toString());
		// The negative button is the one that opens Sftz. That list holds both of this user's
		// notices, not only the future one the dialog named, and row 1 shows the earlier date.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Drains the main looper so that anything the click queued has run before next reads the
		// started intent.
		idle();
		ListView list = (ListView) next(main, Sftz.class).findViewById(R.id.menu_list_view);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("2016-04-10", rowText(list, 1, R.id.order_db_id));
	}

	@Test
	public void followUpDialogOnlyForLaterDatesAndSilencedUntilLogout() {
		yunyibaomain2 main = login("zhangsan", "zs123456");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button silences the dialog for the session: a second main screen built right
		// after must leave this dialog as the latest one.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		Robolectric.buildActivity(yunyibaomain2.class).setup();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		logout(main);
		login("lisi", "ls123456"); // her only notice is past
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		logout(main);
		// Logging in again after a logout lifts the silence, so a new dialog object appears.
		login("zhangsan", "zs123456");
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void sftzTileListsTheUsersNotices() {
		yunyibaomain2 main = login("lisi", "ls123456");
		main.findViewById(R.id.sftz).performClick();
		Sftz sftz = next(main, Sftz.class);
		ListView list = (ListView) sftz.findViewById(R.id.menu_list_view);
		assertEquals(1, list.getAdapter().getCount());
		// Here the row layout's order_db ids carry notice fields: the name id shows the
		// institution and the price id shows the doctor.
		assertEquals("市中区妇幼保健院", rowText(list, 0, R.id.order_db_name));
		assertEquals("赵医生", rowText(list, 0, R.id.order_db_price));
	}

	@Test
	public void messageRowOpensTheMessage() {
		yunyibaomain2 main = login("lisi", "ls123456");
		main.findViewById(R.id.xxts).performClick();
		Xxtz xxtz = next(main, Xxtz.class);
		// This user gets no compose bar; the composing user in a later test sees relativeLayout as
		// VISIBLE.
		assertEquals(View.GONE, xxtz.findViewById(R.id.relativeLayout).getVisibility());
		ListView list = filled(xxtz);
		assertEquals(2, list.getAdapter().getCount());
		// performItemClick with a null view still calls the item listener, with position and id
		// both 1.
		list.performItemClick(null, 1, 1);
		Xxnr xxnr = next(xxtz, Xxnr.class);
		assertEquals("儿童预防接种安排", text(xxnr, R.id.xxtitle));
		assertEquals("市中区妇幼保健院", text(xxnr, R.id.xxdepart_name));
		assertEquals("2016-05-03", text(xxnr, R.id.xxcreate_at));
		assertTrue(text(xxnr, R.id.xxnr).startsWith("五月起每周二、周四下午"));
		xxnr.findViewById(R.id.fanhui).performClick();
		// Going back builds a fresh Xxtz from the started intent, and its xiaoxi field starts
		// empty.
		assertEquals("", text(next(xxnr, Xxtz.class), R.id.xiaoxi));
	}

	@Test
	public void composedNoticeIsStoredAndListedFirst() throws Exception {
		yunyibaomain2 main = login("zhangsan", "zs123456");
		main.findViewById(R.id.xxts).performClick();
		Xxtz xxtz = next(main, Xxtz.class);
		assertEquals(View.VISIBLE, xxtz.findViewById(R.id.relativeLayout).getVisibility());
		xxtz.findViewById(R.id.bjxiaoxi).performClick();
		Bjxiaoxi form = next(xxtz, Bjxiaoxi.class);
		// The form fills bjtxr with the logged-in user's display name.
		assertEquals("张三", text(form, R.id.bjtxr));
		form.findViewById(R.id.xxtj).performClick();
		idle();
		assertEquals("消息题目不能为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The refused submission shows an error dialog and leaves the "oa" table at its 2 rows.
		assertEquals(2, server.table("oa").length());
		((EditText) form.findViewById(R.id.bjxxtm)).setText("七月义诊 & 讲座");
		((EditText) form.findViewById(R.id.bjjgmc)).setText("历下区社区卫生服务中心");
		((EditText) form.findViewById(R.id.bjxxnr)).setText(BP_NEWS);
		form.findViewById(R.id.xxtj).performClick();
		idle();
		assertEquals("消息添加成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		form.findViewById(R.id.fanhui).performClick();
		Xxtz back = next(form, Xxtz.class);
		ListView list = filled(back);
		assertEquals(3, list.getAdapter().getCount());
		// The new notice is listed first. Its title holds '&', which would split a form-encoded
		// request if it were sent unescaped, yet the row shows it whole.
		assertEquals("七月义诊 & 讲座", rowText(list, 0, R.id.title));
		// The creation date is set when the notice is submitted, so it matches today in the
		// yyyy-MM-dd form that LocalDate.toString gives.
		assertEquals(LocalDate.now().toString(), rowText(list, 0, R.id.create_at));
		// The server keeps the new notice at index 0 of "oa", ahead of the two it already held.
		assertEquals(BP_NEWS, server.table("oa").getJSONObject(0).getString("NEWS"));
		list.performItemClick(null, 0, 0);
		assertEquals(BP_NEWS, text(next(back, Xxnr.class), R.id.xxnr));
	}

	@Test
	public void mainScreenStartsTheNewMessageNotification() {
		yunyibaomain2 main = login("lisi", "ls123456");
		Intent service = shadowOf(main).getNextStartedService();
		assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
		// Robolectric only records the services an activity starts. The test therefore builds the
		// service from the captured intent and runs its create and start command itself.
		ServiceController<NotificationService> running = Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
		final NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is posted off the main thread, so the test polls for it.
		waitFor(() -> shadowOf(manager).size() > 0);
		Notification n = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("您有新的会议通知。" + NEWEST, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Xxtz.class.getName(), open.getComponent().getClassName());
		// Building Xxtz from the notification's saved intent checks that the screen opens from it.
		Robolectric.buildActivity(Xxtz.class, open).setup();
		// a notice that another staff member publishes later is announced too
		OrderHttpUtil.getHttpPostResultForUrl(OrderHttpUtil.pdsHcWeb() + "health/clientCROA?bjtxr=zhangsan&bjxxtm=%E8%AE%B2%E5%BA%A7"
				+ "&bjjgmc=&bjjgdm=&bjxxnr=%E8%AE%B2%E5%BA%A7%E6%94%B9%E5%88%B0%E5%91%A8%E4%BA%94&bjxxqx=2036-06-01");
		// The service keeps watching after its first notice: once the server holds a newer notice,
		// a second notification is posted.
		waitFor(() -> shadowOf(manager).size() > 1);
		assertEquals("您有新的会议通知。讲座改到周五", shadowOf(manager).getAllNotifications().get(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Ends the service that the test itself created.
		running.destroy();
	}

	@Test
	public void pushBroadcastReachesTheMainScreensReceiver() {
		yunyibaomain2 main = login("lisi", "ls123456");
		Intent push = new Intent(yunyibaomain2.MESSAGE_RECEIVED_ACTION).putExtra(yunyibaomain2.KEY_MESSAGE, "会议通知");
		boolean found = false;
		// Lists every receiver whose filter matches the push intent; |= keeps found true once any
		// of them is the main screen's MessageReceiver.
		for (BroadcastReceiver r : shadowOf(main.getApplication()).getReceiversForIntent(push)) {
			found |= r instanceof yunyibaomain2.MessageReceiver;
		}
		assertTrue(found);
		// No assertion follows; delivering the broadcast and running the receiver must simply not
		// throw.
		main.sendBroadcast(push);
		idle();
	}

	@Test
	public void activitiesShowTheirImagesAndOpenTheirPages() throws Exception {
		// Row 0 is pointed at this image path, and its icon is then expected to stay the
		// R.drawable.loading placeholder.
		server.table("huodong").getJSONObject(0).put("IMAGE_PATH", "images/none.png");
		yunyibaomain2 main = login("lisi", "ls123456");
		showPage(main, R.id.img_friends);
		final ListView list = (ListView) main.findViewById(R.id.hdmenu_list_view);
		// Row 1's icon entry starts as a resource id and is replaced by a Bitmap when its download
		// finishes.
		waitFor(() -> ((Map<?, ?>) list.getAdapter().getItem(1)).get("icon") instanceof Bitmap);
		assertEquals(R.drawable.loading, ((Map<?, ?>) list.getAdapter().getItem(0)).get("icon"));
		// Binding a fresh row view turns that Bitmap into a BitmapDrawable in the row's image
		// view.
		ImageView image = (ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.hd);
		assertTrue(image.getDrawable() instanceof BitmapDrawable);
		list.performItemClick(null, 1, 1);
		wy page = next(main, wy.class);
		assertEquals("http://www.example.com/huodong/tijian", loaded(page));
		page.findViewById(R.id.fanhui).performClick();
		// Coming back from the page reopens the main screen on tab item 2, the activities page.
		assertEquals(2, ((ViewPager) next(page, yunyibaomain2.class).findViewById(R.id.tabpager)).getCurrentItem());
	}

	@Test
	public void homeTilesAndCarouselOpenArticles() {
		yunyibaomain2 main = login("lisi", "ls123456");
		main.findViewById(R.id.jkys).performClick();
		assertEquals("http://mp.weixin.qq.com/s?__biz=MzIzNjAzMTA5NA==&mid=414449600&idx=1&sn=0a41d8c306adeb4cd8180fe1abfbdce3&scene=0#wechat_redirect",
				loaded(next(main, wy.class)));
		main.findViewById(R.id.yszd).performClick();
		assertTrue(loaded(next(main, wy.class)).contains("mid=402947505"));
		((ViewPager) main.findViewById(R.id.viewpagershouye)).getChildAt(0).performClick();
		wy page = next(main, wy.class);
		assertTrue(loaded(page).contains("mid=220891708"));
		// Back is sent straight to onKeyDown. The page then starts the main screen, which opens on
		// item 0, rather than only finishing.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, ((ViewPager) next(page, yunyibaomain2.class).findViewById(R.id.tabpager)).getCurrentItem());
	}

	@Test
	public void contactUsReturnsToTheMePage() {
		yunyibaomain2 main = login("lisi", "ls123456");
		showPage(main, R.id.img_settings);
		main.findViewById(R.id.set3).performClick();
		Lxwm<?> lxwm = next(main, Lxwm.class);
		lxwm.findViewById(R.id.fanhui).performClick();
		// Item 3 is the settings page from which set3 was pressed.
		assertEquals(3, ((ViewPager) next(lxwm, yunyibaomain2.class).findViewById(R.id.tabpager)).getCurrentItem());
	}

	@Test
	public void staticPagesOpenOnTheirOwn() {
		// These two screens open without any login, and each one's button starts the main screen.
		Activity jkys = Robolectric.setupActivity(Jkys.class);
		jkys.findViewById(R.id.fanhui).performClick();
		assertEquals(yunyibaomain2.class.getName(), shadowOf(jkys).getNextStartedActivity().getComponent().getClassName());
		Activity yszd = Robolectric.setupActivity(Yszd.class);
		yszd.findViewById(R.id.buypaymentsuccess_img_home).performClick();
		assertEquals(yunyibaomain2.class.getName(), shadowOf(yszd).getNextStartedActivity().getComponent().getClassName());
	}

	private void logout(yunyibaomain2 main) {
		showPage(main, R.id.img_settings);
		main.findViewById(R.id.tc).performClick();
		// Taking the started intent removes it from the shadow's queue, so a later next on the
		// same main screen reads the following login's intent instead.
		shadowOf(main).getNextStartedActivity();
	}

	/** The message list once its background thread has filled every row. */
	private ListView filled(Xxtz xxtz) {
		final ListView list = (ListView) xxtz.findViewById(R.id.OAmenu_list_view);
		// Only the last row's title is polled, so the wait ends once that row is filled. With an
		// empty adapter the index would be -1, so this helper suits lists that have rows.
		waitFor(() -> !"".equals(((Map<?, ?>) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).get("title")));
		return list;
	}

	private void waitFor(BooleanSupplier done) {
		// Polls up to 100 times, 100 ms apart, for about 10 seconds in all, and stops early once
		// the condition holds.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// The condition is checked again after the main looper runs, so a result that lands only
		// through posted main-thread work still passes.
		idle();
		assertTrue(done.getAsBoolean());
	}

	private static String loaded(wy page) {
		// Last URL the shadow WebView recorded as loaded, or null if it loaded none.
		return shadowOf((WebView) page.findViewById(R.id.myWeb)).getLastLoadedUrl();
	}

	private static String rowText(ListView list, int row, int id) {
		// getView with a null convertView inflates a new row, so the text comes from the adapter's
		// current data.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}
}
