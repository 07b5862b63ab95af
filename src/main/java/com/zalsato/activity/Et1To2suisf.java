/*
 * Shows one 1-to-2-year child checkup record. onCreate sends the launching intent's "ID" extra to
 * the health/clientTwoYearChildRecord endpoint, parses the reply as a JSON array, and writes each
 * column whose key appears in a key-to-TextView table into that view. The first record's sequence
 * id, EHR id, doctor and organization are kept in fields, so the evaluation link can pass them on
 * to Pj. If the reply can't be parsed or holds no record, those fields stay null and the views
 * keep their layout text. The back key and the return button both reopen ErtongList, and the home
 * button opens yunyibaomain2; each of these finishes this screen.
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

public class Et1To2suisf extends Activity {
	private Button button;
	private TextView pj ;
	/**
	 * id holds the intent's "ID" extra and is used only as the request parameter. The other four
	 * are set from the first record in onCreate and read only by the evaluation click handler, so
	 * they stay null until loading succeeds.
	 */
	private String id,visit_id, ehr_id, yisheng, jigou;
	private Button buypaymentsuccess_img_home;
	/**
	 * Returns true for the back key after opening ErtongList and finishing, so the platform's
	 * default back handling does not run. Every other key goes to the superclass, and its result
	 * is returned.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 处理是back键
			Intent i = new Intent(Et1To2suisf.this,ErtongList.class);
			startActivity(i);
			Et1To2suisf.this.finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.et1to2suisf);
		pj= (TextView) findViewById(R.id.pj);
		this.id = getIntent().getStringExtra("ID");
	
		System.out.println("id :" + id);
		// The call runs directly inside onCreate, so the views fill only after the reply arrives.
		// A missing "ID" extra is sent as the text "visit_id=null", because string concatenation
		// turns null into that text.
		final String url = OrderHttpUtil.pdsHcWeb() + "health/clientTwoYearChildRecord?";
		String aSel = "visit_id=" + id;
		final String requestString = aSel;
		String result = OrderHttpUtil.getHttpPostResultForUrl(url + requestString)
				.trim();
		Log.i(url, "url...");
		System.out.println("res" + ": " + result);
		// Maps upper-case JSON column names to the views they fill. A column missing from this
		// table is only logged, and a view whose column never arrives keeps its layout text.
		final Map<String, TextView> hMap = new HashMap<String, TextView>();
		hMap.put("MONTH", (TextView) findViewById(R.id.et2_MONTH));
		hMap.put("VIEWDATE", (TextView) findViewById(R.id.et2_VIEWDATE));
		hMap.put("WEIGHT", (TextView) findViewById(R.id.et2_WEIGHT));
		hMap.put("HEIGHT", (TextView) findViewById(R.id.et2_HEIGHT));
		hMap.put("FACE_COLOR", (TextView) findViewById(R.id.et2_FACE_COLOR));
		hMap.put("SKIN", (TextView) findViewById(R.id.et2_SKIN));
		hMap.put("QIANCONG", (TextView) findViewById(R.id.et2_QIANCONG));
		hMap.put("QIANCONG_BEFORE", (TextView) findViewById(R.id.et2_QIANCONG_BEFORE));
		hMap.put("QIANCONG_AFTER", (TextView) findViewById(R.id.et2_QIANCONG_AFTER));
		hMap.put("EYE", (TextView) findViewById(R.id.et2_EYE));
		hMap.put("EAR", (TextView) findViewById(R.id.et2_EAR));
		hMap.put("TOOTH_NUM", (TextView) findViewById(R.id.et2_TOOTH_NUM));
		hMap.put("HEART_LUNG", (TextView) findViewById(R.id.et2_HEART_LUNG));
		hMap.put("BELLY", (TextView) findViewById(R.id.et2_BELLY));
		hMap.put("SIZHI", (TextView) findViewById(R.id.et2_SIZHI));
		hMap.put("BUTAI", (TextView) findViewById(R.id.et2_BUTAI));
		hMap.put("GL_SIGN", (TextView) findViewById(R.id.et2_GL_SIGN));
		hMap.put("XHDB", (TextView) findViewById(R.id.et2_XHDB));
		hMap.put("FIELDSPORT", (TextView) findViewById(R.id.et2_FIELDSPORT));
		hMap.put("WSS_NUM", (TextView) findViewById(R.id.et2_WSS_NUM));
		hMap.put("EVALUATE", (TextView) findViewById(R.id.et2_EVALUATE));
		hMap.put("DISEASE", (TextView) findViewById(R.id.et2_DISEASE));
		hMap.put("OTHER", (TextView) findViewById(R.id.et2_OTHER));
		hMap.put("CHANGE_EXAM", (TextView) findViewById(R.id.et2_CHANGE_EXAM));
		hMap.put("CHANGE_EXAM_REASON", (TextView) findViewById(R.id.et2_CHANGE_EXAM_REASON));
		hMap.put("CHANGE_TO_ORG", (TextView) findViewById(R.id.et2_CHANGE_TO_ORG));
		hMap.put("OTHERGUIDE", (TextView) findViewById(R.id.et2_OTHERGUIDE));
		hMap.put("VIEWTIME_NEXT", (TextView) findViewById(R.id.et2_VIEWTIME_NEXT));
		hMap.put("VIEWDOCTOR", (TextView) findViewById(R.id.et2_VIEWDOCTOR));
		hMap.put("TCMHEALTH_TXT", (TextView) findViewById(R.id.et2_TCMHEALTH_TXT));
		hMap.put("TINGLI", (TextView) findViewById(R.id.et2_TINGLI));
		try {
			JSONArray jsonarray = new JSONArray(result);
			ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonobjectNew = jsonarray.getJSONObject(i);
				// The four lower-case aliases are stored so the first record's identifiers can be
				// read back after the loop. They never match the upper-case keys in hMap, so the
				// display loop logs them as defaults. optString gives an empty string for a
				// missing column.
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("twoyearseqid", jsonobjectNew.optString("TWOYEARSEQID"));
				map.put("ehr_id", jsonobjectNew.optString("EHR_ID"));
				map.put("viewdoctor", jsonobjectNew.optString("VIEWDOCTOR"));
				map.put("org_id", jsonobjectNew.optString("ORG_ID"));
				Iterator it = jsonobjectNew.keys();
				while (it.hasNext()) {
					String key_column = it.next().toString();
					map.put(key_column, jsonobjectNew.optString(key_column));
				}
				list.add(map);
			}
			// Every record is written into the same views in list order, so for each column the
			// last record's value is the one left on screen.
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

					// A value whose text is "null", which optString yields for a JSON null, is
					// shown as empty instead.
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
			// Only the first record is read here. An empty array makes list.get(0) throw, and the
			// catch below swallows that, leaving all four fields null.
			visit_id = list.get(0).get("twoyearseqid").toString();
			ehr_id = list.get(0).get("ehr_id").toString();
			yisheng = list.get(0).get("viewdoctor").toString();
			jigou = list.get(0).get("org_id").toString();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		//评价
		pj.setOnClickListener(new View.OnClickListener()
		{
			// Sends the first record's identifiers to Pj, together with the fixed type code
			// TWOYEAR_CHILDRECORD and its display name, then finishes this screen. The extras are
			// null when loading failed.
			public void onClick(View v) 
			{
				Intent i=new Intent(Et1To2suisf.this, Pj.class);
				i.putExtra("visit_id", visit_id);
				i.putExtra("ehr_id", ehr_id);
				i.putExtra("jigou", jigou);
				i.putExtra("yisheng", yisheng);
				i.putExtra("type", "TWOYEAR_CHILDRECORD");
				i.putExtra("typename", "1到2岁健康体检");
				startActivity(i);
				Et1To2suisf.this.finish();
			}
		});
		// The return button does what the back key does: it opens ErtongList and finishes.
		button = (Button) findViewById(R.id.fanhui);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Et1To2suisf.this,ErtongList.class);
				startActivity(i);
				Et1To2suisf.this.finish();
			}
		});
		// The home button opens yunyibaomain2 and finishes this screen.
		buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Et1To2suisf.this,yunyibaomain2.class);
				startActivity(i);
				Et1To2suisf.this.finish();
			}
		});
	}
}
