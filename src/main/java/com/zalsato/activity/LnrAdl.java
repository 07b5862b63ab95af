/*
 * Loads one elderly self-care assessment record from the server and shows it in a read-only form.
 * The record is requested by the visit id that LnrGlList passes as the "ID" extra, and the JSON
 * array reply is parsed into maps. Only the first map is read, into text views and into four
 * fields. Those fields are read again when the pj view is tapped and forwarded to Pj. The back key
 * and fanhui return to LnrGlList, the home button opens yunyibaomain2, and each of these finishes
 * this activity.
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
 * 老年人自理评估详情
 */
public class LnrAdl extends Activity {
	private TextView pj;
	private Button buypaymentsuccess_img_home, fanhui;
	private TextView ZLPGtijianjigou,ZLPGzerenyisheng,ZLPGtijianriqi,ZLPGone,ZLPGonepingfen,ZLPGtwo,ZLPGtwopingfen,ZLPGthree,ZLPGthreepingfen,ZLPGfour,ZLPGfourpingfen,ZLPGfive,ZLPGfivepingfen,ZLPGzongpingfen,ZLPGzongpanduanpingfen;
	/**
	 * Visit id received from the list screen; it is used only to build the request.
	 */
	private String  id;
	/**
	 * Filled from EXAM_ID of the first record, not from id, and forwarded to Pj as "visit_id".
	 */
	private String visit_id;
	private String ehr_id;
	private String jigou;
	private String yisheng;
	/**
	 * The back key is consumed (returns true) and replaced by navigation to the list. Every other
	 * key is left to the default Activity handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent=new Intent(this,LnrGlList.class);
			startActivity(intent);
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lnrzlpglb);
        pj=(TextView)findViewById(R.id.pj);
		// If the extra is absent, id is null and string concatenation sends the literal
		// "visit_id=null".
		id = getIntent().getStringExtra("ID");
		System.out.println("id :" + id);
		String url = OrderHttpUtil.pdsHcWeb() + "health/clientlnradl?";
		String requestString = "visit_id=" + id;
		String res = OrderHttpUtil.getHttpPostResultForUrl(url + requestString);
		res = res.trim();
		Log.i(url, "url...");
		System.out.println("res: "+res);
		try {
			ArrayList<HashMap<String, Object>> arrayList1 = new ArrayList<HashMap<String, Object>>();
			// The constructor throws JSONException when the reply is not a JSON array; the catch
			// below absorbs it and the form stays blank.
			JSONArray arraysMenu = new JSONArray(res);
			for (int i = 0; i < arraysMenu.length(); i++) {
				JSONObject jsonObject = arraysMenu.getJSONObject(i);
				HashMap<String, Object> mapMenu = new HashMap<String, Object>();
				// optString returns "" for a missing or null key, so every map value is a String
				// and the later toString calls receive a String.
				mapMenu.put("exam_id", jsonObject.optString("EXAM_ID"));
				mapMenu.put("ehr_id", jsonObject.optString("EHR_ID"));
				mapMenu.put("exam_depart_code",
						jsonObject.optString("EXAM_DEPART_CODE"));
				mapMenu.put("exam_dr", jsonObject.optString("EXAM_DR"));
				mapMenu.put("exam_date", jsonObject.optString("EXAM_DATE"));
				mapMenu.put("one", jsonObject.optString("ONE"));
				mapMenu.put("one_pd", jsonObject.optString("ONE_PD"));
				mapMenu.put("two", jsonObject.optString("TWO"));
				mapMenu.put("two_pd", jsonObject.optString("TWO_PD"));
				mapMenu.put("three", jsonObject.optString("THREE"));
				mapMenu.put("three_pd", jsonObject.optString("THREE_PD"));
				mapMenu.put("four", jsonObject.optString("FOUR"));
				mapMenu.put("four_pd", jsonObject.optString("FOUR_PD"));
				mapMenu.put("five", jsonObject.optString("FIVE"));
				mapMenu.put("five_pd", jsonObject.optString("FIVE_PD"));
				mapMenu.put("zongfen", jsonObject.optString("ZONGFEN"));
				mapMenu.put("zongfen_lx", jsonObject.optString("ZONGFEN_LX"));
				arrayList1.add(mapMenu);
			}
			
			// Only the first record is read. On an empty array, get(0) throws
			// IndexOutOfBoundsException and control jumps to the catch, leaving the four fields
			// null and no view filled.
			visit_id=arrayList1.get(0).get("exam_id").toString();
			ehr_id=arrayList1.get(0).get("ehr_id").toString();
			jigou=arrayList1.get(0).get("exam_depart_code").toString();
			jigou=arrayList1.get(0).get("exam_depart_code").toString();
			yisheng=arrayList1.get(0).get("exam_dr").toString();
			yisheng=arrayList1.get(0).get("exam_dr").toString();
			final String number5 = arrayList1.get(0).get("exam_date").toString();
			final String number6 = arrayList1.get(0).get("one").toString();
			final String number7 = arrayList1.get(0).get("one_pd").toString();
			final String number8 = arrayList1.get(0).get("two").toString();
			final String number9 = arrayList1.get(0).get("two_pd").toString();
			final String number1= arrayList1.get(0).get("three").toString();
			final String number2= arrayList1.get(0).get("three_pd").toString();
			final String number3= arrayList1.get(0).get("four").toString();
			final String number4= arrayList1.get(0).get("four_pd").toString();
			final String number13= arrayList1.get(0).get("five").toString();
			final String number0= arrayList1.get(0).get("five_pd").toString();
			final String numbera= arrayList1.get(0).get("zongfen").toString(); 
			final String numberb= arrayList1.get(0).get("zongfen_lx").toString(); 
		    System.out.println("number3: "+jigou);
			System.out.println("number4: "+yisheng);
			System.out.println("number5: "+number5);
			System.out.println("number6: "+number6);
			System.out.println("number7: "+number7);
			System.out.println("number8: "+number8);
			System.out.println("number9: "+number9);
			System.out.println("number10: "+number1);
			System.out.println("number11: "+number2);
			System.out.println("number12: "+number3);
			System.out.println("number13: "+number4);
			System.out.println("number14: "+number13);
			System.out.println("number15: "+number0);
			System.out.println("number16: "+numbera);
			System.out.println("number17: "+numberb);
		    // The views are looked up inside the try, so they are only assigned when parsing
		    // succeeded this far.
		    ZLPGtijianjigou=(TextView)findViewById(R.id.ZLPGtijianjigou);
		    ZLPGzerenyisheng=(TextView)findViewById(R.id.ZLPGzerenyisheng);
			ZLPGtijianriqi=(TextView)findViewById(R.id.ZLPGtijianriqi);
			ZLPGone=(TextView)findViewById(R.id.ZLPGone);
			ZLPGonepingfen=(TextView)findViewById(R.id.ZLPGonepingfen);
			ZLPGtwo=(TextView)findViewById(R.id.ZLPGtwo);
			ZLPGtwopingfen=(TextView)findViewById(R.id.ZLPGtwopingfen);
			ZLPGthree=(TextView)findViewById(R.id.ZLPGthree);
			ZLPGthreepingfen=(TextView)findViewById(R.id.ZLPGthreepingfen);
			ZLPGfour=(TextView)findViewById(R.id.ZLPGfour);
			ZLPGfourpingfen=(TextView)findViewById(R.id.ZLPGfourpingfen);
			ZLPGfive=(TextView)findViewById(R.id.ZLPGfive);
			ZLPGfivepingfen=(TextView)findViewById(R.id.ZLPGfivepingfen);
			ZLPGzongpingfen=(TextView)findViewById(R.id.ZLPGzongpingfen);
			ZLPGzongpanduanpingfen=(TextView)findViewById(R.id.ZLPGzongpanduanpingfen);
			// Each pair follows the JSON keys: ONE goes to ZLPGone and ONE_PD to ZLPGonepingfen,
			// and the same pattern holds through FIVE. ZONGFEN goes to ZLPGzongpingfen and
			// ZONGFEN_LX to ZLPGzongpanduanpingfen.
			ZLPGtijianjigou.setText(jigou.toString());
			ZLPGzerenyisheng.setText(yisheng.toString());
			ZLPGtijianriqi.setText(number5.toString());
			ZLPGone.setText(number6.toString());
			ZLPGonepingfen.setText(number7.toString());
			ZLPGtwo.setText(number8.toString());
			ZLPGtwopingfen.setText(number9.toString());
			ZLPGthree.setText(number1.toString());
			ZLPGthreepingfen.setText(number2.toString());
			ZLPGfour.setText(number3.toString());
			ZLPGfourpingfen.setText(number4.toString());
			ZLPGfive.setText(number13.toString());
			ZLPGfivepingfen.setText(number0.toString());
			ZLPGzongpingfen.setText(numbera.toString());
			ZLPGzongpanduanpingfen.setText(numberb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The handler reads the fields when tapped, not when created. If loading failed, Pj
		// receives null for all four record extras.
		pj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 Intent intent = new Intent(LnrAdl.this,Pj.class);
				 intent.putExtra("visit_id", visit_id);
				 intent.putExtra("ehr_id", ehr_id);
				 intent.putExtra("jigou", jigou);
				 intent.putExtra("yisheng", yisheng);
				 // type and typename tell Pj which assessment the record belongs to; the list
				 // screen uses "ADL" for this kind.
				 intent.putExtra("type", "EHR_OLD_ADL");
				 intent.putExtra("typename", "老年人自理评估");
				 startActivity(intent);
				 // finish removes this screen from the back stack once Pj is started.
				 finish();
			}
		});
		fanhui=(Button)findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(LnrAdl.this,LnrGlList.class);
				startActivity(i);
				finish();
			}
		});
		buypaymentsuccess_img_home = (Button)findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(LnrAdl.this,yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});
	}
}
