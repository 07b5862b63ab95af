/*
 * Shows one record fetched from the server for the visit id passed in the "ID" intent extra.
 * onCreate sends visit_id to health/clientFirstpartumRecordState, parses the reply as a JSON
 * array, and writes each value whose key is listed in a map of TextViews into that view. Four
 * values from the first record are kept in fields. Clicking the pj view passes them to Pj with
 * type FIRSTPARTUM_RECORD_STATE. The back key and the fanhui button open YunfuList, and the home
 * button opens yunyibaomain2; each of these also finishes this activity.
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

/*
 * 第1次产前随访记录
 * */
public class Yfd1cqsf extends Activity {
	private Button button,buypaymentsuccess_img_home;
	/**
	 * Holds the "ID" extra, read once in onCreate and used only to build the request.
	 */
	private String id;
	private TextView pj;
	/**
	 * Filled from the first record of the reply. If parsing fails or the array is empty they stay
	 * null, and the pj click then sends them to Pj as null extras.
	 */
	private String visit_id,ehr_id,jigou,yisheng;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true, so the default back handling does not also
		// run; an explicit jump to YunfuList happens instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Yfd1cqsf.this, YunfuList.class);
			startActivity(intent);
		    finish();
		    return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.yfd1cqsf);
		pj=(TextView)this.findViewById(R.id.pj);
	    id=this.getIntent().getStringExtra("ID");
	    System.out.println("id :"+id);
	    
		// The reply string is returned by this call inside onCreate, so the views below are filled
		// only after it comes back.
		String url = OrderHttpUtil.pdsHcWeb() + "health/clientFirstpartumRecordState?";
		String res="";
		// The id is appended as is. For example, ID "12" gives
		// ...clientFirstpartumRecordState?visit_id=12.
		String requestString = "visit_id=" +id;
		String completeUrl = url + requestString;
		res = OrderHttpUtil.getHttpPostResultForUrl(completeUrl).trim();
		Log.i(url,"url...");
		System.out.println("res: " + res);
		
		
	
		//HashMap组件对应显示
		Map<String,TextView> hMap=new HashMap<String,TextView>();
		// Keys must equal the JSON field names exactly as the server sends them. A reply key not
		// listed here is only logged, and a listed key absent from the reply leaves its view with
		// the layout's own text.
		hMap.put("MEN_NAME", (TextView)findViewById(R.id.y1_MEN_NAME));
		hMap.put("MEN_AGE", (TextView)findViewById(R.id.y1_MEN_AGE));
		hMap.put("MEN_TEL", (TextView)findViewById(R.id.y1_MEN_TEL));
		hMap.put("JWS_OTHER", (TextView)findViewById(R.id.y1_JWS_OTHER));
		hMap.put("JZS_OTHER", (TextView)findViewById(R.id.y1_JZS_OTHER));
		hMap.put("YF_TZ", (TextView)findViewById(R.id.y1_YF_TZ));
		hMap.put("YF_XY", (TextView)findViewById(R.id.y1_YF_XY));
		hMap.put("TYRE_TIME", (TextView)findViewById(R.id.y1_TYRE_TIME));
		hMap.put("PROD_TIME", (TextView)findViewById(R.id.y1_PROD_TIME));
		hMap.put("YCS_LC", (TextView)findViewById(R.id.y1_YCS_LC));
		hMap.put("YCS_ST", (TextView)findViewById(R.id.y1_YCS_ST));
		hMap.put("YF_H", (TextView)findViewById(R.id.y1_YF_H));
		hMap.put("YF_W", (TextView)findViewById(R.id.y1_YF_W));
		hMap.put("YCS_SC", (TextView)findViewById(R.id.y1_YCS_SC));
		hMap.put("YCS_XS", (TextView)findViewById(R.id.y1_YCS_XS));
		hMap.put("GUID_DATE", (TextView)findViewById(R.id.y1_GUID_DATE));
		hMap.put("END_YJDATE", (TextView)findViewById(R.id.y1_END_YJDATE));
		hMap.put("NEXT_DATE", (TextView)findViewById(R.id.y1_NEXT_DATE));
		hMap.put("YC_DATE", (TextView)findViewById(R.id.y1_YC_DATE));
		hMap.put("TZ_XZ_TXT", (TextView)findViewById(R.id.y1_TZ_XZ_TXT));
		hMap.put("TZ_FB_TXT", (TextView)findViewById(R.id.y1_TZ_FB_TXT));
		hMap.put("FKJC_WY_TXT", (TextView)findViewById(R.id.y1_FKJC_WY_TXT));
		hMap.put("FKJC_YD_TXT", (TextView)findViewById(R.id.y1_FKJC_YD_TXT));
		hMap.put("FKJC_GJ_TXT", (TextView)findViewById(R.id.y1_FKJC_GJ_TXT));
		hMap.put("FKJC_ZG_TXT", (TextView)findViewById(R.id.y1_FKJC_ZG_TXT));
		hMap.put("FKJC_FJ_TXT", (TextView)findViewById(R.id.y1_FKJC_FJ_TXT));
		hMap.put("FZ_XHDB", (TextView)findViewById(R.id.y1_FZ_XHDB));
		hMap.put("FZ_BXB", (TextView)findViewById(R.id.y1_FZ_BXB));
		hMap.put("FZ_XXB", (TextView)findViewById(R.id.y1_FZ_XXB));
		hMap.put("FZ_QT", (TextView)findViewById(R.id.y1_FZ_QT));
		hMap.put("FZ_NDB", (TextView)findViewById(R.id.y1_FZ_NDB));
		hMap.put("FZ_NT", (TextView)findViewById(R.id.y1_FZ_NT));
		hMap.put("FZ_NTT", (TextView)findViewById(R.id.y1_FZ_NTT));
		hMap.put("FZ_NQX", (TextView)findViewById(R.id.y1_FZ_NQX));
		hMap.put("FZ_NCG_QT", (TextView)findViewById(R.id.y1_FZ_NCG_QT));
		hMap.put("FZ_GGN_XQGB", (TextView)findViewById(R.id.y1_FZ_GGN_XQGB));
		hMap.put("FZ_GGN_XQGC", (TextView)findViewById(R.id.y1_FZ_GGN_XQGC));
		hMap.put("FZ_GGN_BDB", (TextView)findViewById(R.id.y1_FZ_GGN_BDB));
		hMap.put("FZ_GGN_ZDH", (TextView)findViewById(R.id.y1_FZ_GGN_ZDH));
		hMap.put("FZ_GGN_JHDH", (TextView)findViewById(R.id.y1_FZ_GGN_JHDH));
		hMap.put("FZ_SGN_XQGB", (TextView)findViewById(R.id.y1_FZ_SGN_XQGB));
		hMap.put("FZ_SGN_XQGC", (TextView)findViewById(R.id.y1_FZ_SGN_XQGC));
		hMap.put("FZ_SGN_BDB", (TextView)findViewById(R.id.y1_FZ_SGN_BDB));
		hMap.put("FZ_SGN_ZDH", (TextView)findViewById(R.id.y1_FZ_SGN_ZDH));
		hMap.put("YDFMW_OTHER", (TextView)findViewById(R.id.y1_YDFMW_OTHER));
		hMap.put("YS_QM", (TextView)findViewById(R.id.y1_YS_QM));
		hMap.put("FZ_MDXQ", (TextView)findViewById(R.id.y1_FZ_MDXQ));
		hMap.put("FZ_HIV", (TextView)findViewById(R.id.y1_FZ_HIV));
		hMap.put("ZTPG_OTHER", (TextView)findViewById(R.id.y1_ZTPG_OTHER));
		hMap.put("ZZ_BUILD", (TextView)findViewById(R.id.y1_ZZ_BUILD));
		hMap.put("ZZ_WHAT", (TextView)findViewById(R.id.y1_ZZ_WHAT));
		hMap.put("ZZ", (TextView)findViewById(R.id.y1_ZZ));
		
		hMap.put("GUID_WEEK", (TextView)findViewById(R.id.y1_GUID_WEEK));
		hMap.put("WOM_AGE", (TextView)findViewById(R.id.y1_WOM_AGE));
		hMap.put("GERENSHI_QT", (TextView)findViewById(R.id.y1_GERENSHI_QT));
		hMap.put("SHOUSHUSHI_QT", (TextView)findViewById(R.id.y1_SHOUSHUSHI_QT));
		hMap.put("CSQXER", (TextView)findViewById(R.id.y1_CSQXER));
		hMap.put("ABO_X", (TextView)findViewById(R.id.y1_ABO_X));
		hMap.put("RH_X", (TextView)findViewById(R.id.y1_RH_X));
		hMap.put("XUETANG", (TextView)findViewById(R.id.y1_XUETANG));
		hMap.put("QINGJIEDU", (TextView)findViewById(R.id.y1_QINGJIEDU));
		hMap.put("GANYAN_A", (TextView)findViewById(R.id.y1_GANYAN_A));
		hMap.put("GANYAN_B", (TextView)findViewById(R.id.y1_GANYAN_B));
		hMap.put("GANYAN_C", (TextView)findViewById(R.id.y1_GANYAN_C));
		hMap.put("GANYAN_D", (TextView)findViewById(R.id.y1_GANYAN_D));
		hMap.put("GANYAN_E", (TextView)findViewById(R.id.y1_GANYAN_E));
		hMap.put("B_CHAO", (TextView)findViewById(R.id.y1_B_CHAO));
		hMap.put("BAOJIAN_QT", (TextView)findViewById(R.id.y1_BAOJIAN_QT));
		hMap.put("PAOGONGCHAN", (TextView)findViewById(R.id.y1_PAOGONGCHAN));
		
		//取得json数据
    	try {
    		// One map is built per array element. A parse error jumps straight to the catch below,
    		// so no view is filled and the fields stay unset.
    		ArrayList<HashMap<String,Object>> list = new ArrayList<HashMap<String,Object>>();
			JSONArray jsonArray = new JSONArray(res);
			for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			// Each map first gets four lowercase copies for the pj click. optString gives an empty
			// string for an absent key, so these four entries always exist. Being lowercase, they
			// never match hMap and are only logged.
			HashMap<String, Object> map = new HashMap<String, Object>();
			//用作两外参数，传参医生ID，医院，随访记录ID
			map.put("firstpm_id", jsonObject.optString("FIRSTPM_ID"));
			map.put("ehr_id", jsonObject.optString("EHR_ID"));
			map.put("ys_qm", jsonObject.optString("YS_QM"));
			map.put("org_id", jsonObject.optString("ORG_ID"));
			
			// Every key of the element is copied with its value turned into a string, so numbers
			// show in the views as their JSON text.
			Iterator iter = jsonObject.keys();
			while(iter.hasNext()){
			String key_column = iter.next().toString();
			//得到具体的值,使用map.put(param1,param2)
			String value = jsonObject.optString(key_column);
			map.put(key_column, value);
			}
			list.add(map);
			}
			
			
		// With several records, each one is written into the same views in turn, so for any shared
		// key the last record in the array wins. Within one record HashMap order is unspecified,
		// which does not matter because its keys are unique.
		for (HashMap<String, Object> map : list) {
		//key对应的值
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			String gks=entry.getKey().toString();
			String gvs=entry.getValue().toString();
			
			// For example, key YS_QM fills y1_YS_QM, while its copy ys_qm takes the else branch
			// and is only printed.
			if(hMap.containsKey(gks)){
				System.out.println(gks+": "+gvs);
				TextView kjid=hMap.get(entry.getKey());
				kjid.setText(gvs);
			}else{
				System.out.println(gks+"：为缺省值");
			}
		}
		}	

		// Only the first record supplies these. An empty array makes get(0) throw; the catch below
		// absorbs it, so all four fields remain null.
		visit_id=list.get(0).get("firstpm_id").toString();
		ehr_id=list.get(0).get("ehr_id").toString();
		yisheng=list.get(0).get("ys_qm").toString();
		jigou=list.get(0).get("org_id").toString();
		} catch (Exception e) {
			// Invalid JSON, a non-object element or an empty array all end here with only a stack
			// trace. Views already set keep their values.
			e.printStackTrace();
		}
		
    	// The listener reads the fields at click time, so it sends whatever the parse stored. type
    	// and typename tell Pj which kind of record it came from.
    	pj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Yfd1cqsf.this,Pj.class);
				i.putExtra("visit_id", visit_id);
				i.putExtra("ehr_id", ehr_id);
				i.putExtra("jigou", jigou);
				i.putExtra("yisheng", yisheng);
				i.putExtra("type", "FIRSTPARTUM_RECORD_STATE");
				i.putExtra("typename", "第1次产前随访");
				startActivity(i);
				finish();
				
			}
		});

		button = (Button) this.findViewById(R.id.fanhui);
		// Leads to the same screen as the back key.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Yfd1cqsf.this,YunfuList.class);
				startActivity(i);
				finish();
			}
		});
		// home
		buypaymentsuccess_img_home = (Button) this.findViewById(R.id.buypaymentsuccess_img_home);
		// Opens yunyibaomain2 and finishes this screen.
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Yfd1cqsf.this,yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});
		
	}

}
