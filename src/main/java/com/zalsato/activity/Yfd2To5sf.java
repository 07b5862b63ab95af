/*
 * Fetches and shows one record for the "ID" extra, following the same flow as Yfd1cqsf. visit_id
 * is sent to health/clientCareservicerecordState, and the JSON array reply is matched key by key
 * against a map of TextViews. RID, EHR_ID, YS_QM2 and ORG_ID of the first record are kept for the
 * pj click, which opens Pj with type CARESERVICERECORD_STATE. The back key and fanhui return to
 * YunfuList, and home opens yunyibaomain2; each of these also finishes this activity.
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

public class Yfd2To5sf extends Activity {
	private Button buypaymentsuccess_img_home;
	private TextView pj;
	/**
	 * Set only when the first record is parsed. They stay null on any failure or an empty reply,
	 * and are sent to Pj as they are.
	 */
	private String visit_id,ehr_id,jigou,yisheng;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Yfd2To5sf.this, YunfuList.class);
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
		this.setContentView(R.layout.yfd2to5sf);
		pj=(TextView)this.findViewById(R.id.pj);
	    // Kept local because it is needed only to build the request.
	    String id=this.getIntent().getStringExtra("ID");
	    System.out.println("id :"+id);
	    
		String url = OrderHttpUtil.pdsHcWeb() + "health/clientCareservicerecordState?";
		String res="";
		// For example, ID "7" gives ...clientCareservicerecordState?visit_id=7.
		String requestString = "visit_id=" +id;
		String completeUrl = url + requestString;
		res = OrderHttpUtil.getHttpPostResultForUrl(completeUrl).trim();
		Log.i(url,"url...");
		System.out.println("res: " + res);
		
		//HashMap组件对应显示
		Map<String,TextView> hMap=new HashMap<String,TextView>();
		// Keys are the exact JSON field names. Unlisted reply keys are only logged, and listed
		// keys missing from the reply leave the layout text unchanged.
		hMap.put("SFDATE2", (TextView)findViewById(R.id.SFDATE2));
		hMap.put("SFCS", (TextView)findViewById(R.id.SFCS));
		hMap.put("YZ2", (TextView)findViewById(R.id.YZ2));
		hMap.put("ZS2", (TextView)findViewById(R.id.ZS2));
		hMap.put("TZ2", (TextView)findViewById(R.id.TZ2));
		hMap.put("CQ_GD2", (TextView)findViewById(R.id.CQ_GD2));
		hMap.put("CQ_FW2", (TextView)findViewById(R.id.CQ_FW2));
		hMap.put("CQ_TX2", (TextView)findViewById(R.id.CQ_TX2));
		hMap.put("XYMH2", (TextView)findViewById(R.id.XYMH2));
		
		hMap.put("XHDB2", (TextView)findViewById(R.id.XHDB2));
		hMap.put("NDB2", (TextView)findViewById(R.id.NDB2));
		hMap.put("OTHER2", (TextView)findViewById(R.id.OTHER2));
		hMap.put("FL2_TXT", (TextView)findViewById(R.id.FL2_TXT));
		hMap.put("ZZ2", (TextView)findViewById(R.id.ZZ2));
		hMap.put("ZZ2_WHAT", (TextView)findViewById(R.id.ZZ2_WHAT));
		hMap.put("ZZ2_BUILD", (TextView)findViewById(R.id.ZZ2_BUILD));
		hMap.put("NEXTSFDATE2", (TextView)findViewById(R.id.NEXTSFDATE2));
		hMap.put("YS_QM2", (TextView)findViewById(R.id.YS_QM2));
		hMap.put("XYMH22", (TextView)findViewById(R.id.XYMH22));
		hMap.put("CQ_TAIWEI", (TextView)findViewById(R.id.CQ_TAIWEI));
		
		//取得json数据
    	try {
    		ArrayList<HashMap<String,Object>> list = new ArrayList<HashMap<String,Object>>();
			JSONArray jsonArray = new JSONArray(res);
			for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			// The lowercase copies of RID, EHR_ID, YS_QM2 and ORG_ID always exist, because
			// optString yields an empty string when a key is absent. They never match hMap.
			HashMap<String, Object> map = new HashMap<String, Object>();
			//用作两外参数，传参医生ID，医院，随访记录ID
			map.put("rid", jsonObject.optString("RID"));
			map.put("ehr_id", jsonObject.optString("EHR_ID"));
			map.put("ys_qm2", jsonObject.optString("YS_QM2"));
			map.put("org_id", jsonObject.optString("ORG_ID"));
			
			Iterator iter = jsonObject.keys();
			while(iter.hasNext()){
			String key_column = iter.next().toString();
			//得到具体的值,使用map.put(param1,param2)
			String value = jsonObject.optString(key_column);
			map.put(key_column, value);
			}
			list.add(map);
			}
			
			
		// Every record writes into the same views, so the last record in the array decides each
		// shared key.
		for (HashMap<String, Object> map : list) {
		//key对应的值
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			String gks=entry.getKey().toString();
			String gvs=entry.getValue().toString();
			
			if(hMap.containsKey(gks)){
				System.out.println(gks+": "+gvs);
				TextView kjid=hMap.get(entry.getKey());
				kjid.setText(gvs);
			}else{
				System.out.println(gks+"：为缺省值");
			}
		}
		}	

		// An empty array makes get(0) throw. The catch absorbs it and the four fields stay null.
		visit_id=list.get(0).get("rid").toString();
		ehr_id=list.get(0).get("ehr_id").toString();
		yisheng=list.get(0).get("ys_qm2").toString();
		jigou=list.get(0).get("org_id").toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
    	// Reads the fields when clicked, then finishes this activity after starting Pj.
    	pj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Yfd2To5sf.this,Pj.class);
				i.putExtra("visit_id", visit_id);
				i.putExtra("ehr_id", ehr_id);
				i.putExtra("jigou", jigou);
				i.putExtra("yisheng", yisheng);
				i.putExtra("type", "CARESERVICERECORD_STATE");
				i.putExtra("typename", "第2至5次产前随访");
				startActivity(i);
				finish();
				
			}
		});

		// Goes back to YunfuList, like the back key.
		Button button = (Button) this.findViewById(R.id.fanhui);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Yfd2To5sf.this,YunfuList.class);
				startActivity(i);
				finish();
			}
		});
		// home
		buypaymentsuccess_img_home = (Button) this.findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Yfd2To5sf.this,yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});
	}

}
