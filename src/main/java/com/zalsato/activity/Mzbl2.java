/*
 * Shows one outpatient charge record. onCreate reads the "ID" and "ID2" extras and posts them as
 * visit_id and charge_seqid to clientmzbl2. It expects a JSON array whose first object holds two
 * nested lists: "ypsfList" rows become maps shown through SpecialAdapter in the shoufeiview list,
 * and the first "mzzdxinxi" entry fills the diagnosis and payment text views. The back key and
 * fanhui return to MzblList2, and the home button opens yunyibaomain2; each of these finishes this
 * screen.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsato.provide.SpecialAdapter;
import com.zalsato.util.OrderHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mzbl2 extends Activity {
	private TextView MZ2zhenduanqingkuang;// 诊断情况
	private TextView MZ2yibaoshoucehao;// 医保手册号
	private TextView MZ2shoufeidanhao;// 收费单号
	private TextView MZ2dayinpiaojuhao;// 打印票据号
	private TextView MZ2youhuijine;// 优惠金额
	private TextView MZ2biaojiajine;// 标价金额
	private TextView MZ2yingshoujine;// 应收金额
	private TextView MZ2zhifufangshi;// 支付方式
	private TextView MZ2shoukuanren;// 收款人
	private TextView MZ2shoukuanriqi;// 收款日期
	private Button MZ2yaopinshoufeixiangmu;// 药品收费项目
	private String visit_id;
	private String charge_seqid;// 收费流水号
	private Button fanhui;
	private ListView menuList;
	private Button buypaymentsuccess_img_home;// 首页

	protected JSONArray list;

	// 返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so that it reopens the charge list instead of running the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(Mzbl2.this, MzblList2.class);
			startActivity(i);
			Mzbl2.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mzbler);
		// 接受跳转的数据
		visit_id = getIntent().getStringExtra("ID");
		// Both extras are concatenated unencoded. For example, ID "5" and ID2 "9" give
		// "visit_id=5&charge_seqid=9", and an absent extra becomes the text "null".
		charge_seqid = getIntent().getStringExtra("ID2");
		System.out.println("visit_id --->" + visit_id);
		System.out.println("charge_seqid --->" + charge_seqid);
		String URL_PATH = OrderHttpUtil.pdsHcWeb() + "health/clientmzbl2?";
		String str1 = "visit_id=";
		String str2 = visit_id;
		String str3 = "&charge_seqid=";
		String str4 = charge_seqid;

		String mquery;
		mquery = str1 + str2 + str3 + str4;
		String res = OrderHttpUtil.getHttpPostResultForUrl(URL_PATH + mquery)
				.trim();
		Log.i(URL_PATH, "url...");
		System.out.println("res: " + res);
		try {
			String jsonRes1 = null;
			String jsonRes2 = null;
			ArrayList<HashMap<String, Object>> jlist = new ArrayList<HashMap<String, Object>>();
			JSONArray jsonArray  = new JSONArray(res);
			// The nested value is turned into text and parsed again, which works whether the
			// server sends a nested array or a string holding array JSON. A missing key or an
			// empty outer array ends in a NullPointerException, which the catch absorbs.
			jsonRes2 = jsonArray.optJSONObject(0).opt("ypsfList").toString();
			System.out.println("jsonRes2---->" + jsonRes2);
			JSONArray jsonArraty2 = new JSONArray(jsonRes2);
			for (int i = 0; i < jsonArraty2.length(); i++) {
				JSONObject jsonObject = jsonArraty2.getJSONObject(i);
				HashMap<String, Object> _temp = new HashMap<String, Object>();
				// The map keys must match the from array passed to SpecialAdapter below, or the
				// row cells stay blank.
				_temp.put("rownum", jsonObject.optString("NUMB"));// 行号
				_temp.put("item_name", jsonObject.optString("ITEM_NAME"));// 药品名称
				_temp.put("io_number", jsonObject.optString("IO_NUMBER"));// 药品数量
				_temp.put("price", jsonObject.optString("PRICE"));// 单价
				_temp.put("real_amount", jsonObject.optString("REAL_AMOUNT"));// 实际金额
				jlist.add(_temp);
			}
			// The diagnosis list is parsed after the drug rows are built. If it is missing or
			// malformed, the exception skips setAdapter, so the drug list is not shown either.
			jsonRes1 = jsonArray.optJSONObject(0).opt("mzzdxinxi").toString();
			System.out.println("jsonRes1---->" + jsonRes1);

			JSONArray jsonArraty1 = new JSONArray(jsonRes1);
			// Only the first diagnosis entry is read. number1 and number2 are printed but not
			// displayed.
			String number1 = jsonArraty1.optJSONObject(0).opt("CHARGE_SEQID")
					.toString();// 收费流水号
			String number2 = jsonArraty1.optJSONObject(0).opt("SOAP_SEQID")
					.toString();// soap流水号
			String number3 = jsonArraty1.optJSONObject(0).opt("DIAG_NAME")
					.toString();// 诊断名称
			String number5 = jsonArraty1.optJSONObject(0).opt("CHARGE_CODE")
					.toString();// 收费单号
			String number6 = jsonArraty1.optJSONObject(0).opt("INVOICE_ID")
					.toString();// 打印票据号
			String number7 = jsonArraty1.optJSONObject(0).opt("CON_FEE")
					.toString();// 优惠金额
			String number8 = jsonArraty1.optJSONObject(0).opt("TOTAL_AMOUNT")
					.toString();// 标价金额
			String number9 = jsonArraty1.optJSONObject(0).opt("REAL_AMOUNT")
					.toString();// 应收金额
			String number10 = jsonArraty1.optJSONObject(0).opt("CHARGE_TYPE")
					.toString();// 支付方式
			String number11 = jsonArraty1.optJSONObject(0).opt("CHARGE_OPR_ID")
					.toString();// 收款人
			String number12 = jsonArraty1.optJSONObject(0).opt("CHARGE_DATE")
					.toString();// 收款日期
			System.out.println("number1: " + number1);// 收费流水号
			System.out.println("number2: " + number2);// soap流水号
			System.out.println("number3: " + number3);// 诊断名称
			System.out.println("number5: " + number5);// 收费单号
			System.out.println("number6: " + number6);// 打印票据号
			System.out.println("number7: " + number7);// 优惠金额
			System.out.println("number8: " + number8);// 标价金额
			System.out.println("number9: " + number9);// 应收金额
			System.out.println("number10: " + number10);// 支付方式
			System.out.println("number11: " + number11);// 收款人
			System.out.println("number12: " + number12);// 收款日期

			// 诊断情况
			MZ2zhenduanqingkuang = (TextView) findViewById(R.id.MZ2zhenduanqingkuang);
			MZ2yibaoshoucehao = (TextView) findViewById(R.id.MZ2yibaoshoucehao);
			MZ2shoufeidanhao = (TextView) findViewById(R.id.MZ2shoufeidanhao);
			MZ2dayinpiaojuhao = (TextView) findViewById(R.id.MZ2dayinpiaojuhao);
			MZ2youhuijine = (TextView) findViewById(R.id.MZ2youhuijine);
			MZ2biaojiajine = (TextView) findViewById(R.id.MZ2biaojiajine);
			MZ2yingshoujine = (TextView) findViewById(R.id.MZ2yingshoujine);
			MZ2zhifufangshi = (TextView) findViewById(R.id.MZ2zhifufangshi);
			MZ2shoukuanren = (TextView) findViewById(R.id.MZ2shoukuanren);
			MZ2shoukuanriqi = (TextView) findViewById(R.id.MZ2shoukuanriqi);
			// Each text view takes its value from that first entry. MZ2yibaoshoucehao is looked up
			// but receives no text here.
			MZ2zhenduanqingkuang.setText(number3.toString());
			MZ2shoufeidanhao.setText(number5.toString());
			MZ2dayinpiaojuhao.setText(number6.toString());
			MZ2youhuijine.setText(number7.toString());
			MZ2biaojiajine.setText(number8.toString());
			MZ2yingshoujine.setText(number9.toString());
			MZ2zhifufangshi.setText(number10.toString());
			MZ2shoukuanren.setText(number11.toString());
			MZ2shoukuanriqi.setText(number12.toString());

			menuList = (ListView) this.findViewById(R.id.shoufeiview);
			// 为ListView对象设置一个Adapter对象
			SpecialAdapter _Adapter = new SpecialAdapter(this, jlist,
					R.layout.item_list_module3, new String[] { "rownum",
							"item_name", "io_number", "price", "real_amount" },
					new int[] { R.id.rownum, R.id.item_name, R.id.io_number,
							R.id.price, R.id.real_amount });
			menuList.setAdapter(_Adapter);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The buttons are wired after the catch, so navigation works even when the reply could not
		// be parsed.
		fanhui = (Button) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Mzbl2.this, MzblList2.class);
				startActivity(i);
				Mzbl2.this.finish();
			}
		});
		/********************
		 * 首页
		 ********************************************/
		buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
		// The home button starts the main activity and finishes this one, as the back path does.
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Mzbl2.this, yunyibaomain2.class);
				startActivity(i);
				Mzbl2.this.finish();
			}
		});
	}
}
