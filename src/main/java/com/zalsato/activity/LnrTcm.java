/*
 * Fetches one record from the server using the "ID" intent extra, fills the layout's text views
 * with it, and wires the screen's navigation. onCreate sends visit_id=<ID> to the
 * health/clientlnrtcm endpoint and parses the reply as a JSON array. It copies each object's
 * upper-case keys into a HashMap under lower-case keys, then reads only the first map to fill the
 * views of layout zyylb. Four values from that first record are kept in fields, because the pj
 * click listener runs later and forwards them to Pj. The back key and the fanhui button both open
 * LnrGlList, the home button opens yunyibaomain2, and each of these paths finishes this activity.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsato.util.OrderHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is assigned inside onCreate and savedInstanceState is only handed to super, so a
 * recreated activity repeats the whole request and rebuilds its state from scratch.
 */
public class LnrTcm extends Activity {
	
	/**
	 * Button that opens LnrGlList; it is looked up after the try block, so it works even when
	 * loading fails.
	 */
	private Button fanhui;
	/**
	 * View whose click opens Pj; it is found right after setContentView and before the request, so
	 * its listener is attached whatever the request returns.
	 */
	private TextView pj;
	/**
	 * Button that opens yunyibaomain2.
	 */
	private Button buypaymentsuccess_img_home;
	
	/**
	 * Value of the "ID" extra, sent as the visit_id query parameter; if the extra is absent it is
	 * null and the query text becomes "visit_id=null".
	 */
	private String id;
	
	/**
	 * The three header views show the first record's EXAM_DEPART, EXAM_DR_CODE and EXAM_DATE, in
	 * that order.
	 */
	private TextView ZYYtijianjigou;
	private TextView ZYYzerenyisheng;
	private TextView ZYYtijianriqi;
	/**
	 * ZYY1 to ZYY33 show the first record's ONE to THIRTYTHREE values: ZYYn receives number(n+5),
	 * e.g. ZYY20 gets number25, which is the "twenty" entry read from JSON key TWENTY.
	 */
	private TextView ZYY1;
	private TextView ZYY2;
	private TextView ZYY3;
	private TextView ZYY4;
	private TextView ZYY5;
	private TextView ZYY6;
	private TextView ZYY7;
	private TextView ZYY8;
	private TextView ZYY9;
	private TextView ZYY10;
	private TextView ZYY11;
	private TextView ZYY12;
	private TextView ZYY13;
	private TextView ZYY14;
	private TextView ZYY15;
	private TextView ZYY16;
	private TextView ZYY17;
	private TextView ZYY18;
	private TextView ZYY19;
	private TextView ZYY20;
	private TextView ZYY21;
	private TextView ZYY22;
	private TextView ZYY23;
	private TextView ZYY24;
	private TextView ZYY25;
	private TextView ZYY26;
	private TextView ZYY27;
	private TextView ZYY28;
	private TextView ZYY29;
	private TextView ZYY30;
	private TextView ZYY31;
	private TextView ZYY32;
	private TextView ZYY33;
	/**
	 * Nine view triples follow: the view without a suffix gets a *_TZBS value, the defen view gets
	 * *_TZBS_TXT and the zhidao view gets the matching *ZHIDAO key, e.g. ZYYqixuzhi,
	 * ZYYqixuzhidefen and ZYYqixuzhizhidao receive QIXZ_TZBS, QIXZ_TZBS_TXT and QIXUZHIZHIDAO.
	 */
	private TextView ZYYqixuzhi;
	private TextView ZYYqixuzhidefen;
	private TextView ZYYqixuzhizhidao;
	private TextView ZYYyangxuzhi;
	private TextView ZYYyangxuzhidefen;
	private TextView ZYYyangxuzhizhidao;
	private TextView ZYYyinxuzhi;
	private TextView ZYYyinxuzhidefen;
	private TextView ZYYyinxuzhizhidao;
	private TextView ZYYtanshizhi;
	private TextView ZYYtanshizhidefen;
	private TextView ZYYtanshizhizhidao;
	private TextView ZYYshirezhi;
	private TextView ZYYshirezhidefen;
	private TextView ZYYshirezhizhidao;
	private TextView ZYYxueyuzhi;
	private TextView ZYYxueyuzhidefen;
	private TextView ZYYxueyuzhizhidao;
	private TextView ZYYqiyuzhi;
	private TextView ZYYqiyuzhidefen;
	private TextView ZYYqiyuzhizhidao;
	private TextView ZYYtebingzhi;
	private TextView ZYYtebingzhidefen;
	private TextView ZYYtebingzhizhidao;
	private TextView ZYYpinghezhi;
	private TextView ZYYpinghezhidefen;
	private TextView ZYYpinghezhizhidao;
	/**
	 * Taken from EXAM_ID of the first record, not from id; it stays null if the request or parsing
	 * fails, and Pj then receives a null extra.
	 */
	private String visit_id;
	/**
	 * EHR_ID of the first record; it stays null under the same conditions as visit_id.
	 */
	private String ehr_id;
	
	/**
	 * jigou and yisheng repeat EXAM_DEPART and EXAM_DR_CODE, which also go to the header views, so
	 * that the pj listener can still forward them after onCreate has returned.
	 */
	private String jigou;
	private String yisheng;
	
	/**
	 * 按返回键回到列表
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, this opens LnrGlList and finishes the activity, then returns true to
		// consume the event, so super.onKeyDown is not called for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(LnrTcm.this,LnrGlList.class);
			this.startActivity(i);
			finish();
			return true;
		}
		// Every other key falls through to the framework's default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call; lookups made earlier would return
		// null.
		this.setContentView(R.layout.zyylb);
		
		// 得到评估按钮
		pj = (TextView) this.findViewById(R.id.pj);
		
		// 获得传送过来的 id 值
		Intent i = this.getIntent();
		// getStringExtra returns null when the intent carries no "ID" entry.
		this.id = i.getStringExtra("ID");
		System.out.println("id :" + id);

	
		// The full address passed to getHttpPostResultForUrl is the OrderHttpUtil base, then this
		// path, then the single parameter; e.g. with ID "42" it is
		// <base>health/clientlnrtcm?visit_id=42.
		String url = OrderHttpUtil.pdsHcWeb() + "health/clientlnrtcm?";
			String requestString = "visit_id=" + id;
		

		// 通过 post 向后台发送 post请求
		String res = OrderHttpUtil.getHttpPostResultForUrl(url
				+ requestString).trim();
		// Logs with the URL itself as the tag and a fixed message.
		Log.i(url, "url...");
		System.out.println("res: " + res);

		// The try covers parsing, reading the first record, looking up the result views and
		// setting their text. Any exception in it is printed, the views keep their layout
		// contents, and execution continues to the listener setup below.
		try {
			ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			// new JSONArray throws JSONException when res is not JSON array text, e.g. an empty
			// reply or a single object; that jumps straight to the catch.
			JSONArray jsonArray = new JSONArray(res);
			for (int iii = 0; iii < jsonArray.length(); iii++) {
				// getJSONObject throws if an element is not an object, which also aborts the whole
				// display.
				JSONObject jsonObject = jsonArray.getJSONObject(iii);
				HashMap<String, Object> hashMap = new HashMap<String, Object>();

				// optString returns "" for a missing key, so each value put here is a non-null
				// String and the later toString calls on these keys cannot meet null.
				hashMap.put("exam_id", jsonObject.optString("EXAM_ID"));
				hashMap.put("ehr_id", jsonObject.optString("EHR_ID"));
				hashMap.put("exam_depart", jsonObject.optString("EXAM_DEPART"));
				hashMap.put("exam_dr_code", jsonObject.optString("EXAM_DR_CODE"));
				hashMap.put("exam_date", jsonObject.optString("EXAM_DATE"));
				hashMap.put("one", jsonObject.optString("ONE"));
				hashMap.put("two", jsonObject.optString("TWO"));
				hashMap.put("three", jsonObject.optString("THREE"));
				hashMap.put("four", jsonObject.optString("FOUR"));
				hashMap.put("five", jsonObject.optString("FIVE"));
				hashMap.put("six", jsonObject.optString("SIX"));
				hashMap.put("seven", jsonObject.optString("SEVEN"));
				hashMap.put("eight", jsonObject.optString("EIGHT"));
				hashMap.put("nine", jsonObject.optString("NINE"));
				hashMap.put("ten", jsonObject.optString("TEN"));
				hashMap.put("eleven", jsonObject.optString("ELEVEN"));
				hashMap.put("twelve", jsonObject.optString("TWELVE"));
				hashMap.put("thirteen", jsonObject.optString("THIRTEEN"));
				hashMap.put("fourteen", jsonObject.optString("FOURTEEN"));
				hashMap.put("fifteen", jsonObject.optString("FIFTEEN"));
				hashMap.put("sixteen", jsonObject.optString("SIXTEEN"));
				hashMap.put("seventeen", jsonObject.optString("SEVENTEEN"));
				hashMap.put("eighteen", jsonObject.optString("EIGHTEEN"));
				hashMap.put("nineteen", jsonObject.optString("NINETEEN"));
				hashMap.put("twenty", jsonObject.optString("TWENTY"));
				hashMap.put("twentyone", jsonObject.optString("TWENTYONE"));
				hashMap.put("twentytwo", jsonObject.optString("TWENTYTWO"));
				hashMap.put("twentythree", jsonObject.optString("TWENTYTHREE"));
				hashMap.put("twentyfour", jsonObject.optString("TWENTYFOUR"));
				hashMap.put("twentyfive", jsonObject.optString("TWENTYFIVE"));
				hashMap.put("twentysix", jsonObject.optString("TWENTYSIX"));
				// The key "twentysenven" has to match the get that fills number32 character for
				// character. If only one side were changed, get would return null, toString would
				// throw NullPointerException, and the catch would skip every view.
				hashMap.put("twentysenven", jsonObject.optString("TWENTYSENVEN"));
				hashMap.put("twentyeight", jsonObject.optString("TWENTYEIGHT"));
				hashMap.put("twentynine", jsonObject.optString("TWENTYNINE"));
				hashMap.put("thirty", jsonObject.optString("THIRTY"));
				hashMap.put("thirtyone", jsonObject.optString("THIRTYONE"));
				hashMap.put("thirtytwo", jsonObject.optString("THIRTYTWO"));
				hashMap.put("thirtythree", jsonObject.optString("THIRTYTHREE"));
				hashMap.put("qixz_tzbs", jsonObject.optString("QIXZ_TZBS"));
				hashMap.put("qixz_tzbs_txt", jsonObject.optString("QIXZ_TZBS_TXT"));
				hashMap.put("qixuzhizhidao", jsonObject.optString("QIXUZHIZHIDAO"));
				hashMap.put("yaxz_tzbs", jsonObject.optString("YAXZ_TZBS"));
				hashMap.put("yaxz_tzbs_txt", jsonObject.optString("YAXZ_TZBS_TXT"));
				hashMap.put("yangxuzhizhidao", jsonObject.optString("YANGXUZHIZHIDAO"));
				hashMap.put("yixz_tzbs", jsonObject.optString("YIXZ_TZBS"));
				hashMap.put("yixz_tzbs_txt", jsonObject.optString("YIXZ_TZBS_TXT"));
				hashMap.put("yinxuzhizhidao", jsonObject.optString("YINXUZHIZHIDAO"));
				hashMap.put("tasz_tzbs", jsonObject.optString("TASZ_TZBS"));
				hashMap.put("tasz_tzbs_txt", jsonObject.optString("TASZ_TZBS_TXT"));
				hashMap.put("tanshizhizhidao", jsonObject.optString("TANSHIZHIZHIDAO"));
				
				hashMap.put("sirz_tzbs", jsonObject.optString("SIRZ_TZBS"));
				hashMap.put("sirz_tzbs_txt", jsonObject.optString("SIRZ_TZBS_TXT"));
				hashMap.put("shirezhizhidao", jsonObject.optString("SHIREZHIZHIDAO"));
				
				hashMap.put("xuyz_tzbs", jsonObject.optString("XUYZ_TZBS"));
				hashMap.put("xuyz_tzbs_txt", jsonObject.optString("XUYZ_TZBS_TXT"));
				hashMap.put("xueyuzhizhidao", jsonObject.optString("XUEYUZHIZHIDAO"));
				hashMap.put("qiyx_tzbs", jsonObject.optString("QIYX_TZBS"));
				hashMap.put("qiyx_tzbs_txt", jsonObject.optString("QIYX_TZBS_TXT"));
				hashMap.put("qiyuzhizhidao", jsonObject.optString("QIYUZHIZHIDAO"));
				hashMap.put("tabz_tzbs", jsonObject.optString("TABZ_TZBS"));  
				hashMap.put("tabz_tzbs_txt", jsonObject.optString("TABZ_TZBS_TXT"));
				hashMap.put("tebingzhizhidao", jsonObject.optString("TEBINGZHIZHIDAO"));

				hashMap.put("pihz_tzbs", jsonObject.optString("PIHZ_TZBS"));
				hashMap.put("pihz_tzbs_txt", jsonObject.optString("PIHZ_TZBS_TXT"));
				hashMap.put("pinghezhizhidao", jsonObject.optString("PINGHEZHIZHIDAO"));
				
				// Every element is collected, but only index 0 is read below; any later elements
				// are parsed and then ignored.
				list.add(hashMap);

			}

			// 没有结果时跳过显示，仍然设置按钮监听
			if (list.isEmpty()) {
				// An empty array becomes a JSONException, so it takes the same catch path as
				// malformed input: no view is filled, visit_id, ehr_id, jigou and yisheng stay
				// null, and get(0) is never reached.
				throw new JSONException("empty result");
			}
				
				visit_id = list.get(0).get("exam_id").toString();
				ehr_id = list.get(0).get("ehr_id").toString();
				// number3 to number65 read the 63 entries other than exam_id and ehr_id, in the
				// same order they were put: three header values, 33 items, then nine groups of
				// three.
				String number3 = list.get(0).get("exam_depart").toString();
				jigou = list.get(0).get("exam_depart").toString();
				String number4 = list.get(0).get("exam_dr_code").toString();
				yisheng = list.get(0).get("exam_dr_code").toString();
				String number5 = list.get(0).get("exam_date").toString();
				// number6 to number38 hold ONE to THIRTYTHREE, so numberK holds item K-5; e.g.
				// number6 is item 1 and number38 is item 33.
				String number6 = list.get(0).get("one").toString();
				String number7 = list.get(0).get("two").toString();
				String number8 = list.get(0).get("three").toString();
				String number9 = list.get(0).get("four").toString();
				String number10 = list.get(0).get("five").toString();
				String number11 = list.get(0).get("six").toString();
				String number12 = list.get(0).get("seven").toString();
				String number13 = list.get(0).get("eight").toString();
				String number14 = list.get(0).get("nine").toString();
				String number15 = list.get(0).get("ten").toString();
				String number16 = list.get(0).get("eleven").toString();
				String number17 = list.get(0).get("twelve").toString();
				String number18 = list.get(0).get("thirteen").toString();
				String number19 = list.get(0).get("fourteen").toString();
				String number20 = list.get(0).get("fifteen").toString();
				String number21 = list.get(0).get("sixteen").toString();
				String number22 = list.get(0).get("seventeen").toString();
				String number23 = list.get(0).get("eighteen").toString();
				String number24 = list.get(0).get("nineteen").toString();
				String number25 = list.get(0).get("twenty").toString();
				String number26 = list.get(0).get("twentyone").toString();
				String number27 = list.get(0).get("twentytwo").toString();
				String number28 = list.get(0).get("twentythree").toString();
				String number29 = list.get(0).get("twentyfour").toString();
				String number30 = list.get(0).get("twentyfive").toString();
				String number31 = list.get(0).get("twentysix").toString();
				String number32 = list.get(0).get("twentysenven").toString();
				String number33 = list.get(0).get("twentyeight").toString();
				String number34 = list.get(0).get("twentynine").toString();
				String number35 = list.get(0).get("thirty").toString();
				String number36 = list.get(0).get("thirtyone").toString();
				String number37 = list.get(0).get("thirtytwo").toString();
				String number38 = list.get(0).get("thirtythree").toString();
				// number39 to number65 come in nine groups of TZBS, TZBS_TXT and ZHIDAO values,
				// one group for each view triple set below.
				String number39 = list.get(0).get("qixz_tzbs").toString();
				String number40 = list.get(0).get("qixz_tzbs_txt").toString();
				String number41 = list.get(0).get("qixuzhizhidao").toString();
				String number42 = list.get(0).get("yaxz_tzbs").toString();
				String number43 = list.get(0).get("yaxz_tzbs_txt").toString();
				String number44 = list.get(0).get("yangxuzhizhidao").toString();
				String number45 = list.get(0).get("yixz_tzbs").toString();
				String number46 = list.get(0).get("yixz_tzbs_txt").toString();
				String number47 = list.get(0).get("yinxuzhizhidao").toString();
				String number48 = list.get(0).get("tasz_tzbs").toString();
				String number49 = list.get(0).get("tasz_tzbs_txt").toString();
				String number50 = list.get(0).get("tanshizhizhidao").toString();
				String number51 = list.get(0).get("sirz_tzbs").toString();
				String number52 = list.get(0).get("sirz_tzbs_txt").toString();
				String number53 = list.get(0).get("shirezhizhidao").toString();
				String number54 = list.get(0).get("xuyz_tzbs").toString();
				String number55 = list.get(0).get("xuyz_tzbs_txt").toString();
				String number56 = list.get(0).get("xueyuzhizhidao").toString();
				String number57 = list.get(0).get("qiyx_tzbs").toString();
				String number58 = list.get(0).get("qiyx_tzbs_txt").toString();
				String number59 = list.get(0).get("qiyuzhizhidao").toString();
				String number60 = list.get(0).get("tabz_tzbs").toString();
				String number61 = list.get(0).get("tabz_tzbs_txt").toString();
				String number62 = list.get(0).get("tebingzhizhidao").toString();
				String number63 = list.get(0).get("pihz_tzbs").toString();
				String number64 = list.get(0).get("pihz_tzbs_txt").toString();
				String number65 = list.get(0).get("pinghezhizhidao").toString();
				
				
				// These values only go to standard output and have no effect on the display.
				System.out.println("number3: " + number3);
				System.out.println("number4: " + number4);
				System.out.println("number5: " + number5);
				System.out.println("number6: " + number6);
				System.out.println("number7: " + number7);
				System.out.println("number8: " + number8);
				System.out.println("number9: " + number9);
				System.out.println("number10: " + number10);
				System.out.println("number11: " + number11);
				System.out.println("number12: " + number12);
				System.out.println("number13: " + number13);
				System.out.println("number14: " + number14);
				System.out.println("number15: " + number15);
				System.out.println("number16: " + number16);
				System.out.println("number17: " + number17);
				System.out.println("number18: " + number18);
				System.out.println("number19: " + number19);
				System.out.println("number20: " + number20);
				System.out.println("number21: " + number21);
				System.out.println("number22: " + number22);
				System.out.println("number23: " + number23);
				System.out.println("number24: " + number24);
				System.out.println("number25: " + number25);
				System.out.println("number26: " + number26);
				
				System.out.println("number27: " + number27);
				System.out.println("number28: " + number28);
				System.out.println("number29: " + number29);
				System.out.println("number30: " + number30);
				System.out.println("number31: " + number31);
				System.out.println("number32: " + number32);
				System.out.println("number33: " + number33);
				System.out.println("number34: " + number34);
				System.out.println("number35: " + number35);
				System.out.println("number36: " + number36);
				System.out.println("number37: " + number37);
				System.out.println("number38: " + number38);
				
				System.out.println("number39: " + number39);
				System.out.println("number40: " + number40);
				System.out.println("number41: " + number41);
				System.out.println("number42: " + number42);
				System.out.println("number43: " + number43);
				System.out.println("number44: " + number44);
				System.out.println("number45: " + number45);
				System.out.println("number46: " + number46);
				System.out.println("number47: " + number47);
				System.out.println("number48: " + number48);
				System.out.println("number49: " + number49);
				System.out.println("number50: " + number50);
				System.out.println("number51: " + number51);
				System.out.println("number52: " + number52);
				System.out.println("number53: " + number53);
				System.out.println("number54: " + number54);
				System.out.println("number55: " + number55);
				System.out.println("number56: " + number56);
				System.out.println("number57: " + number57);
				System.out.println("number58: " + number58);
				System.out.println("number59: " + number59);
				System.out.println("number60: " + number60);
				System.out.println("number61: " + number61);
				System.out.println("number62: " + number62);
				System.out.println("number63: " + number63);
				System.out.println("number64: " + number64);
				System.out.println("number65: " + number65);
		
		// 获得组件
		ZYYtijianjigou = (TextView) this.findViewById(R.id.ZYYtijianjigou);
		// The views are looked up only after the first record has been read; on failure these
		// fields stay null, and no code outside this block reads them.
		ZYYzerenyisheng = (TextView) this.findViewById(R.id.ZYYzerenyisheng);
		ZYYtijianriqi = (TextView) this.findViewById(R.id.ZYYtijianriqi);
		ZYY1 = (TextView) this.findViewById(R.id.ZYY1);
		ZYY2 = (TextView) this.findViewById(R.id.ZYY2);
		ZYY3 = (TextView) this.findViewById(R.id.ZYY3);
		ZYY4 = (TextView) this.findViewById(R.id.ZYY4);
		ZYY5 = (TextView) this.findViewById(R.id.ZYY5);
		ZYY6 = (TextView) this.findViewById(R.id.ZYY6);
		ZYY7 = (TextView) this.findViewById(R.id.ZYY7);
		ZYY8 = (TextView) this.findViewById(R.id.ZYY8);
		ZYY9 = (TextView) this.findViewById(R.id.ZYY9);
		ZYY10 = (TextView) this.findViewById(R.id.ZYY10);
		
		ZYY11 = (TextView) this.findViewById(R.id.ZYY11);
		ZYY12 = (TextView) this.findViewById(R.id.ZYY12);
		ZYY13 = (TextView) this.findViewById(R.id.ZYY13);
		ZYY14 = (TextView) this.findViewById(R.id.ZYY14);
		ZYY15 = (TextView) this.findViewById(R.id.ZYY15);
		ZYY16 = (TextView) this.findViewById(R.id.ZYY16);
		ZYY17 = (TextView) this.findViewById(R.id.ZYY17);
		ZYY18 = (TextView) this.findViewById(R.id.ZYY18);
		ZYY19 = (TextView) this.findViewById(R.id.ZYY19);
		ZYY20 = (TextView) this.findViewById(R.id.ZYY20);
		
		ZYY21 = (TextView) this.findViewById(R.id.ZYY21);
		ZYY22 = (TextView) this.findViewById(R.id.ZYY22);
		ZYY23 = (TextView) this.findViewById(R.id.ZYY23);
		ZYY24 = (TextView) this.findViewById(R.id.ZYY24);
		ZYY25 = (TextView) this.findViewById(R.id.ZYY25);
		ZYY26 = (TextView) this.findViewById(R.id.ZYY26);
		ZYY27 = (TextView) this.findViewById(R.id.ZYY27);
		ZYY28 = (TextView) this.findViewById(R.id.ZYY28);
		ZYY29 = (TextView) this.findViewById(R.id.ZYY29);
		ZYY30 = (TextView) this.findViewById(R.id.ZYY30);
				
		ZYY31 = (TextView) this.findViewById(R.id.ZYY31);
		ZYY32 = (TextView) this.findViewById(R.id.ZYY32);
		ZYY33 = (TextView) this.findViewById(R.id.ZYY33);
		ZYYqixuzhi = (TextView) this.findViewById(R.id.ZYYqixuzhi);
		ZYYqixuzhidefen = (TextView) this.findViewById(R.id.ZYYqixuzhidefen);
		ZYYqixuzhizhidao = (TextView) this.findViewById(R.id.ZYYqixuzhizhidao);
		ZYYyangxuzhi = (TextView) this.findViewById(R.id.ZYYyangxuzhi);
		ZYYyangxuzhidefen = (TextView) this.findViewById(R.id.ZYYyangxuzhidefen);
		ZYYyangxuzhizhidao = (TextView) this.findViewById(R.id.ZYYyangxuzhizhidao);
		
		ZYYyinxuzhi = (TextView) this.findViewById(R.id.ZYYyinxuzhi);
		ZYYyinxuzhidefen = (TextView) this.findViewById(R.id.ZYYyinxuzhidefen);
		ZYYyinxuzhizhidao = (TextView) this.findViewById(R.id.ZYYyinxuzhizhidao);
		ZYYtanshizhi = (TextView) this.findViewById(R.id.ZYYtanshizhi);
		ZYYtanshizhidefen = (TextView) this.findViewById(R.id.ZYYtanshizhidefen);
		ZYYtanshizhizhidao = (TextView) this.findViewById(R.id.ZYYtanshizhizhidao);
		ZYYshirezhi = (TextView) this.findViewById(R.id.ZYYshirezhi);
		ZYYshirezhidefen = (TextView) this.findViewById(R.id.ZYYshirezhidefen);
		ZYYshirezhizhidao = (TextView) this.findViewById(R.id.ZYYshirezhizhidao);
		
		ZYYxueyuzhi = (TextView) this.findViewById(R.id.ZYYxueyuzhi);
		ZYYxueyuzhidefen = (TextView) this.findViewById(R.id.ZYYxueyuzhidefen);
		ZYYxueyuzhizhidao = (TextView) this.findViewById(R.id.ZYYxueyuzhizhidao);
		ZYYqiyuzhi = (TextView) this.findViewById(R.id.ZYYqiyuzhi);
		ZYYqiyuzhidefen = (TextView) this.findViewById(R.id.ZYYqiyuzhidefen);
		ZYYqiyuzhizhidao = (TextView) this.findViewById(R.id.ZYYqiyuzhizhidao);
		ZYYtebingzhi = (TextView) this.findViewById(R.id.ZYYtebingzhi);
		ZYYtebingzhidefen = (TextView) this.findViewById(R.id.ZYYtebingzhidefen);
		ZYYtebingzhizhidao = (TextView) this.findViewById(R.id.ZYYtebingzhizhidao);
		ZYYpinghezhi = (TextView) this.findViewById(R.id.ZYYpinghezhi);
		ZYYpinghezhidefen = (TextView) this.findViewById(R.id.ZYYpinghezhidefen);
		ZYYpinghezhizhidao = (TextView) this.findViewById(R.id.ZYYpinghezhizhidao);
		

		// 设置值
		ZYYtijianjigou.setText(number3.toString());
		// If an id is missing from zyylb, findViewById returns null and setText throws, which
		// skips every later setText in this block.
		ZYYzerenyisheng.setText(number4.toString());
		
		ZYYtijianriqi.setText(number5.toString());
		// Items are set from ZYY1 to ZYY33 using number6 to number38; if entries are added or
		// removed above, this offset of five has to be kept.
		ZYY1.setText(number6.toString());
		ZYY2.setText(number7.toString());
		ZYY3.setText(number8.toString());
		ZYY4.setText(number9.toString());
		ZYY5.setText(number10.toString());
		ZYY6.setText(number11.toString());
		ZYY7.setText(number12.toString());
		ZYY8.setText(number13.toString());
		ZYY9.setText(number14.toString());
		
		
		ZYY10.setText(number15.toString());
		ZYY11.setText(number16.toString());
		ZYY12.setText(number17.toString());
		ZYY13.setText(number18.toString());
		ZYY14.setText(number19.toString());
		ZYY15.setText(number20.toString());
		ZYY16.setText(number21.toString());
		ZYY17.setText(number22.toString());
		ZYY18.setText(number23.toString());
		ZYY19.setText(number24.toString());
		
		ZYY20.setText(number25.toString());
		ZYY21.setText(number26.toString());
		
		
		ZYY22.setText(number27.toString());
		ZYY23.setText(number28.toString());
		ZYY24.setText(number29.toString());
		ZYY25.setText(number30.toString());
		ZYY26.setText(number31.toString());
		ZYY27.setText(number32.toString());
		ZYY28.setText(number33.toString());
		ZYY29.setText(number34.toString());
		ZYY30.setText(number35.toString());
		ZYY31.setText(number36.toString());
		ZYY32.setText(number37.toString());
		ZYY33.setText(number38.toString());
		//气虚质
		ZYYqixuzhi.setText(number39.toString());
		// The defen view receives the *_TZBS_TXT text, e.g. number40 from QIXZ_TZBS_TXT, while the
		// *_TZBS value number39 goes to the view without a suffix.
		ZYYqixuzhidefen.setText(number40.toString());
		ZYYqixuzhizhidao.setText(number41.toString());
		//阳虚质
		ZYYyangxuzhi.setText(number42.toString());
		// ZYYyangxuzhi, ZYYyangxuzhidefen and ZYYyangxuzhizhidao receive number42 to number44,
		// read from YAXZ_TZBS, YAXZ_TZBS_TXT and YANGXUZHIZHIDAO.
		ZYYyangxuzhidefen.setText(number43.toString());
		ZYYyangxuzhizhidao.setText(number44.toString());
		//阴虚质
		ZYYyinxuzhi.setText(number45.toString());
		ZYYyinxuzhidefen.setText(number46.toString());
		ZYYyinxuzhizhidao.setText(number47.toString());
		//痰湿质
		ZYYtanshizhi.setText(number48.toString());
		ZYYtanshizhidefen.setText(number49.toString());
		ZYYtanshizhizhidao.setText(number50.toString());
		//湿热质
		ZYYshirezhi.setText(number51.toString());
		// The key prefix differs from the view name here: ZYYshirezhi gets SIRZ_TZBS through
		// number51, and the defen view gets SIRZ_TZBS_TXT through number52.
		ZYYshirezhidefen.setText(number52.toString());
		ZYYshirezhizhidao.setText(number53.toString());
		//血瘀质
		ZYYxueyuzhi.setText(number54.toString());
		ZYYxueyuzhidefen.setText(number55.toString());
		ZYYxueyuzhizhidao.setText(number56.toString());
		//气郁质
		ZYYqiyuzhi.setText(number57.toString());
		ZYYqiyuzhidefen.setText(number58.toString());
		ZYYqiyuzhizhidao.setText(number59.toString());
		//特禀质
		ZYYtebingzhi.setText(number60.toString());
		ZYYtebingzhidefen.setText(number61.toString());
		ZYYtebingzhizhidao.setText(number62.toString());
		//平和质
		ZYYpinghezhi.setText(number63.toString());
		// number63 to number65, from the PIHZ keys and PINGHEZHIZHIDAO, are the last values of the
		// first record; nothing after this reads the list.
		ZYYpinghezhidefen.setText(number64.toString());
		ZYYpinghezhizhidao.setText(number65.toString());
		
		
		
		
			} catch (Exception e) {
				// The stack trace is printed and onCreate continues, so a failed load leaves the
				// screen open with the layout unfilled instead of ending the activity.
				e.printStackTrace();
			}
		
		// 添加评估按钮的事件监听
		pj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onClick runs after onCreate returns, so it reads the four fields as they stand
				// at click time; after a failed load all four extras are null.
				Intent i = new Intent(LnrTcm.this, Pj.class);
				i.putExtra("visit_id",visit_id);
				i.putExtra("ehr_id",ehr_id);
				i.putExtra("jigou",jigou);
				i.putExtra("yisheng",yisheng);
				// Besides the four record values, Pj gets the fixed type "EHR_OLD_TCM" and a fixed
				// display name.
				i.putExtra("type", "EHR_OLD_TCM");
				i.putExtra("typename", "老年人中医药列表");
				LnrTcm.this.startActivity(i);
				// finish removes this activity, so backing out of Pj does not return here.
				LnrTcm.this.finish();
			}

		});

		// 获得返回按钮
		fanhui = (Button) this.findViewById(R.id.fanhui);
		
		// 点击 返回按钮 返回列表页
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Has the same effect as the back key in onKeyDown: it opens LnrGlList and
				// finishes this activity.
				Intent i = new Intent(LnrTcm.this, LnrGlList.class);
				LnrTcm.this.startActivity(i);
				LnrTcm.this.finish();
			}

		});
		
		
		// 获得返回主页按钮
		buypaymentsuccess_img_home = (Button) this
				.findViewById(R.id.buypaymentsuccess_img_home);
		
		// 点击返回主页按钮，跳转到主页
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The home button is cast to Button outside the try, so if the view with that id
				// in zyylb is not a Button, the ClassCastException ends onCreate instead of being
				// caught.
				Intent i = new Intent(LnrTcm.this, yunyibaomain2.class);
				LnrTcm.this.startActivity(i);
				// This activity is finished here too, so going back from yunyibaomain2 does not
				// return to this record.
				LnrTcm.this.finish();
			}

		});
		
	
	}
}
