/*
 * Shows one 3-to-6-year child checkup record, loaded from the health/clientThreeYearChildRecord
 * endpoint using the "ID" extra as visit_id. The JSON array in the reply is flattened into maps,
 * and each column named in a key-to-TextView table is written into its view. The first record's
 * THREEYEARSEQID, EHR_ID, VIEW_DOCTOR and ORG_ID are saved in fields for the evaluation link to
 * hand to Pj. The back key, the return button and the home button each open another screen and
 * finish this one.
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
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Et3To6suisf extends Activity {
	private TextView pj ;
	private Button button;
	/**
	 * visit_id, ehr_id, yisheng and jigou are filled only when the first record loads. Until then
	 * they stay null, and the evaluation handler passes them on as they are.
	 */
	private String id,visit_id, ehr_id, yisheng, jigou;
	private Button buypaymentsuccess_img_home;
	/**
	 * Returns true after opening ErtongList and finishing, which replaces the default back
	 * behaviour. Other keys get the superclass result.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 处理是back键
			Intent i = new Intent(Et3To6suisf.this,ErtongList.class);
			startActivity(i);
			Et3To6suisf.this.finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.et3to6suisf);
		 pj = (TextView) findViewById(R.id.pj);
		this.id = getIntent().getStringExtra("ID");
	
		System.out.println("id :" + id);
		// The request is made synchronously in onCreate, with the id appended as the only query
		// parameter.
		final String url = OrderHttpUtil.pdsHcWeb() + "health/clientThreeYearChildRecord?";
		String aSel = "visit_id=" + id;
		final String requestString = aSel;
		String result = OrderHttpUtil.getHttpPostResultForUrl(url + requestString)
				.trim();
		Log.i(url, "url...");
		System.out.println("res" + ": " + result);
		// The keys here are this screen's own column names, such as VIEW_DATE and VIEW_DOCTOR. Any
		// other column in the reply is only logged.
		final Map<String, TextView> hMap = new HashMap<String, TextView>();

		hMap.put("VIEW_DATE", (TextView) findViewById(R.id.et3_VIEW_DATE));
		hMap.put("WEIGHT", (TextView) findViewById(R.id.et3_WEIGHT));
		hMap.put("HEIGHT", (TextView) findViewById(R.id.et3_HEIGHT));
		hMap.put("TIGE_EVALUATE", (TextView) findViewById(R.id.et3_TIGE_EVALUATE));
		hMap.put("EYE_OTHER", (TextView) findViewById(R.id.et3_EYE_OTHER));
		hMap.put("EAR", (TextView) findViewById(R.id.et3_EAR));
		hMap.put("HEART_LUNG", (TextView) findViewById(R.id.et3_HEART_LUNG));
		hMap.put("LUNGYAN", (TextView) findViewById(R.id.et3_LUNGYAN));
		hMap.put("FUXIE_NUM", (TextView) findViewById(R.id.et3_FUXIE_NUM));
		hMap.put("IDENT_NUM", (TextView) findViewById(R.id.et3_IDENT_NUM));
		hMap.put("OTHER", (TextView) findViewById(R.id.et3_OTHER));
		hMap.put("CHANGE_HOSP", (TextView) findViewById(R.id.et3_CHANGE_HOSP));
		hMap.put("CHANGE_REASON", (TextView) findViewById(R.id.et3_CHANGE_REASON));
		hMap.put("CHANGE_TO_ORG", (TextView) findViewById(R.id.et3_CHANGE_TO_ORG));
		hMap.put("GUIDE_OTHER", (TextView) findViewById(R.id.et3_GUIDE_OTHER));
		hMap.put("VIEW_DOCTOR", (TextView) findViewById(R.id.et3_VIEW_DOCTOR));
		hMap.put("MONTH", (TextView) findViewById(R.id.et3_MONTH));
		hMap.put("TOOTH_NUM", (TextView) findViewById(R.id.et3_TOOTH_NUM));
		hMap.put("BELLY", (TextView) findViewById(R.id.et3_BELLY));
		hMap.put("XHDB", (TextView) findViewById(R.id.et3_XHDB));
		hMap.put("THREEDIS", (TextView) findViewById(R.id.et3_THREEDIS));
		hMap.put("NEXT_DATE", (TextView) findViewById(R.id.et3_NEXT_DATE));
		try {
			JSONArray jsonarray = new JSONArray(result);
			ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonobjectNew = jsonarray.getJSONObject(i);
				// The lower-case aliases keep the first record's identifiers reachable after the
				// loop. Being lower-case, they never match an hMap key and are logged as defaults.
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("threeyearseqid", jsonobjectNew.optString("THREEYEARSEQID"));
				map.put("ehr_id", jsonobjectNew.optString("EHR_ID"));
				map.put("view_doctor", jsonobjectNew.optString("VIEW_DOCTOR"));
				map.put("org_id", jsonobjectNew.optString("ORG_ID"));
				Iterator it = jsonobjectNew.keys();
				while (it.hasNext()) {
					String key_column = it.next().toString();
					map.put(key_column, jsonobjectNew.optString(key_column));
				}
				list.add(map);
			}
			// If several records arrive, each one overwrites the same views, so the last record's
			// values remain visible.
			for (HashMap<String, Object> map : list) {
				Iterator iter = map.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					String key = entry.getKey().toString();
					String value = "";
					if (entry.getValue() == null) {
						value = "";
					} else {
						value = String.valueOf(entry.getValue());
					}

					// Text equal to "null", which optString returns for a JSON null, is cleared so
					// the view shows nothing.
					if ("null".equals(value)) {
						value = "";
					}
					if (hMap.containsKey(key)) {
						System.out.println(key + ": " + value);
						TextView kjid = hMap.get(entry.getKey());
						kjid.setText(value);
					} else {
						System.out.println(key + "：为缺省值");
					}
				}

			}
			// Reads the first record only. With an empty array, get(0) throws into the catch, and
			// all four fields remain null.
			visit_id = list.get(0).get("threeyearseqid").toString();
			ehr_id = list.get(0).get("ehr_id").toString();
			yisheng = list.get(0).get("view_doctor").toString();
			jigou = list.get(0).get("org_id").toString();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// 评价
		pj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Et3To6suisf.this, Pj.class);
				i.putExtra("visit_id", visit_id);
				i.putExtra("ehr_id", ehr_id);
				i.putExtra("jigou", jigou);
				i.putExtra("yisheng", yisheng);
				// This type code is lower-case, unlike the one sent by the 1-to-2-year screen. Pj
				// receives exactly this string.
				i.putExtra("type", "threeyear_childrecord");
				i.putExtra("typename", "3到6岁健康体检");
				startActivity(i);
				Et3To6suisf.this.finish();
			}
		});
		// The return button repeats the back-key path to ErtongList.
		button = (Button) findViewById(R.id.fanhui);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Et3To6suisf.this, ErtongList.class);
				startActivity(i);
				Et3To6suisf.this.finish();
			}
		});
		// The home button opens yunyibaomain2 and finishes this screen.
		buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Et3To6suisf.this,yunyibaomain2.class);
				startActivity(i);
				Et3To6suisf.this.finish();
			}
		});
	}
}
