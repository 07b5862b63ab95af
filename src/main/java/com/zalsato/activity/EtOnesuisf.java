/*
 * Shows one under-one-year child health check. onCreate sends the visit ID from the launching
 * Intent to the clientOneYearChildRecord endpoint, parses the JSON array reply and copies each
 * value whose key is registered in a key-to-TextView map into that view. Values from the first
 * record are kept in fields and handed to Pj by the evaluation view, with a fixed type code. The
 * back key, the return button and the home button each start another activity and finish this one.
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

/*1岁以内健康体检*/
public class EtOnesuisf extends Activity{
	private TextView pj;
	/**
	 * visit_id, ehr_id, jigou and yisheng come from the first parsed record and stay null when
	 * there is none or the request or parse fails.
	 */
	private String id,visit_id,ehr_id,jigou,yisheng;
	private Button button;
	private Button buypaymentsuccess_img_home;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed after going to ErtongList; all other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			Intent intent=new Intent(EtOnesuisf.this,ErtongList.class);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.etonesuisf);
		
		//创建评价变量
		pj = (TextView) findViewById(R.id.pj);
		
		//获取上一个页面的id
		id = getIntent().getStringExtra("ID");
		System.out.println("id :"+id);
		
		String Url=OrderHttpUtil.pdsHcWeb() + "health/clientOneYearChildRecord?";
		// A missing "ID" extra becomes the text "visit_id=null" through concatenation.
		String params="visit_id="+id;
		// The reply is awaited inside onCreate; trim() lets the JSONArray parser start at the
		// bracket.
		String res = OrderHttpUtil.getHttpPostResultForUrl(Url+params).trim();
		Log.i(Url,"url...");
		System.out.println("res: "+res);
		
		
		// Keys must equal the JSON keys exactly, case included; unmatched JSON keys are only
		// logged, and views with no arriving key keep their layout text.
		Map<String, TextView> hMap=new HashMap<String, TextView>();
		hMap.put("MONTH",(TextView) findViewById(R.id.et1_MONTH));
		hMap.put("VIEWTIME",(TextView) findViewById(R.id.et1_VIEWTIME));
		hMap.put("WEIGHT", (TextView) findViewById(R.id.et1_WEIGHT));
		hMap.put("HEIGHT",(TextView) findViewById(R.id.et1_HEIGHT));
		hMap.put("FACE_COLOR",(TextView) findViewById(R.id.et1_FACE_COLOR));
		hMap.put("SKIN", (TextView) findViewById(R.id.et1_SKIN));
		hMap.put("QIANCONG",(TextView) findViewById(R.id.et1_QIANCONG));
		hMap.put("QIANCONG_BEFORE",(TextView) findViewById(R.id.et1_QIANCONG_BEFORE));
		hMap.put("QIANCONG_AFTER",(TextView) findViewById(R.id.et1_QIANCONG_AFTER));
		hMap.put("EYE",(TextView) findViewById(R.id.et1_EYE));
		hMap.put("TOOTH",(TextView) findViewById(R.id.et1_TOOTH));
		hMap.put("EAR",(TextView) findViewById(R.id.et1_EAR));
		hMap.put("HEART_LUNG",(TextView) findViewById(R.id.et1_HEART_LUNG));
		hMap.put("BELLY",(TextView) findViewById(R.id.et1_BELLY));
		hMap.put("QIDAI",(TextView) findViewById(R.id.et1_QIDAI));
		hMap.put("SIZHI",(TextView) findViewById(R.id.et1_SIZHI));
		hMap.put("GL_SYMPTOM",(TextView) findViewById(R.id.et1_GL_SYMPTOM));
		hMap.put("GL_SIGN",(TextView) findViewById(R.id.et1_GL_SIGN));
		hMap.put("XHDB", (TextView) findViewById(R.id.et1_XHDB));
		hMap.put("FIELDSPORT_TIME",(TextView) findViewById(R.id.et1_FIELDSPORT_TIME));
		hMap.put("WSS", (TextView) findViewById(R.id.et1_WSS));
		hMap.put("GROWTH_EVALUATE",(TextView) findViewById(R.id.et1_GROWTH_EVALUATE));
		hMap.put("IF_DISEASE", (TextView) findViewById(R.id.et1_IF_DISEASE));
		hMap.put("OTHER", (TextView) findViewById(R.id.et1_OTHER));
		hMap.put("CHANGE_HOS",(TextView) findViewById(R.id.et1_CHANGE_HOS));
		hMap.put("CHANGE_REASON",(TextView) findViewById(R.id.et1_CHANGE_REASON));
		hMap.put("CHANGE_TO_ORG",(TextView) findViewById(R.id.et1_CHANGE_TO_ORG));
		hMap.put("VIEWTIME_NEXT",(TextView) findViewById(R.id.et1_VIEWTIME_NEXT));
		hMap.put("VIEWDOCTOR",(TextView) findViewById(R.id.et1_VIEWDOCTOR));
		hMap.put("ANUS",(TextView) findViewById(R.id.et1_ANUS));
		hMap.put("TW",(TextView) findViewById(R.id.et1_TW));
		hMap.put("TCMHEALTH_TXT",(TextView) findViewById(R.id.et1_TCMHEALTH_TXT));
		hMap.put("ORAL_REGION",(TextView) findViewById(R.id.et1_ORAL_REGION));
		hMap.put("NECK_MASS",(TextView) findViewById(R.id.et1_NECK_MASS));
		
		
		try {
			ArrayList<HashMap<String, Object>> pList = new ArrayList<HashMap<String, Object>>();  //创建一个列表
			JSONArray ja = new JSONArray(res.toString());  //将查询的结果进行转换
			for(int i=0;i<ja.length();i++){
				JSONObject json = ja.getJSONObject(i);  //将json中的值循环赋值给json
				HashMap<String, Object> json2 = new HashMap<String, Object>();  //声明一个HashMap对象
				/*以下是对json中的部分参数进行赋值，缺省时为空串*/
				json2.put("oneyearseqid", json.optString("ONEYEARSEQID"));
				json2.put("ehr_id", json.optString("EHR_ID"));
				json2.put("viewdoctor", json.optString("VIEWDOCTOR"));
				json2.put("org_id", json.optString("ORG_ID"));
				@SuppressWarnings("rawtypes")
				Iterator iterator = json.keys();
				// Every key is stored as its text form, e.g. a numeric WEIGHT of 8.5 becomes
				// "8.5".
				while (iterator.hasNext()) {  //利用键值对来进行把Json中的变量存到HashMap中
					String key_column = iterator.next().toString();
					json2.put(key_column, json.optString(key_column));
				}
				pList.add(json2);  //将生成的HashMap存到列表中
			}
			
			Iterator<HashMap<String, Object>> iter = pList.iterator();
			// Rows are applied in order, so with several rows the last row's value for a key stays
			// in the view.
			while (iter.hasNext()) {  //利用嵌套循环将去进行取值
				HashMap<String, Object> jVList = iter.next();
				Iterator<Map.Entry<String, Object>> iter1 = jVList.entrySet().iterator();
				while (iter1.hasNext()) {  //将查询出来的值进行与组建的匹配
					@SuppressWarnings("rawtypes")
					Map.Entry entry = iter1.next();
					String gks = entry.getKey().toString();//获取key值
					String gvs;  //Value值
					if(entry.getValue() == null){
						gvs = "";   //判断是否为Null，将null转换为空串
					}else{
						gvs = String.valueOf(entry.getValue());   //将获取到的值存放到String类型中
					}
					if(gvs =="null"){
						gvs = "";//判断是否为null空串
					}
					// Each matched key and value is logged before the view is set; continue skips
					// the default-value log.
					if (hMap.containsKey(gks)) {
						System.out.println(gks + ": " + gvs);
						TextView kjid = hMap.get(entry.getKey());  //获取到key相对应的view值
						kjid.setText(gvs);
						continue;
					}
					System.out.println(gks+"：为缺省值");
				}
			}
			//将visit_id、ehr_id、医生、机构的值存储起来传递给评价页面
			visit_id = pList.get(0).get("oneyearseqid").toString();
			ehr_id = pList.get(0).get("ehr_id").toString();
			yisheng = pList.get(0).get("viewdoctor").toString();
			jigou = pList.get(0).get("org_id").toString();

		} catch (Exception e) {
			// Parse and index failures are both caught here, so the buttons below are still wired.
			e.printStackTrace();
		}

		
		
		pj.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
                 // Pj gets the record's identifiers plus the ONEYEAR_CHILDRECORD type code;
                 // finish() keeps this page from reappearing after Pj.
                 Intent i=new Intent(EtOnesuisf.this,Pj.class);//本页要跳转的哪个界面
                 i.putExtra("visit_id", visit_id);
				 i.putExtra("ehr_id", ehr_id);
				 i.putExtra("jigou", jigou);
				 i.putExtra("yisheng", yisheng);
                 i.putExtra("type","ONEYEAR_CHILDRECORD");
                 i.putExtra("typename", "1岁以内健康体检");
                 startActivity(i);
                 finish();
			}
		});
		
		// Return button: same target as the back key.
		button=(Button) findViewById(R.id.fanhui);
	    button.setOnClickListener(new View.OnClickListener(){
	    	
			public void onClick(View v) {
				Intent i=new Intent(EtOnesuisf.this,ErtongList.class);//本页要跳转的哪个界面
				startActivity(i);
				finish();
			}
		});
	    
	    // Home button: opens yunyibaomain2 and closes this page.
	    buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(EtOnesuisf.this, yunyibaomain2.class);// 本页要跳转的哪个界面
				startActivity(i);
				finish();
			}
		});
	}
}
