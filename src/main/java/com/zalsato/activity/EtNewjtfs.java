/*
 * Shows one newborn home-visit record. onCreate takes the visit ID from the launching Intent,
 * posts it to the clientNewChildRecord endpoint, parses the reply as a JSON array and writes each
 * value whose key matches a registered TextView into that view. The first record's sequence ID,
 * EHR ID, visiting doctor and delivery organisation are kept in fields so the evaluation view can
 * pass them to Pj together with a fixed type code. The back key, the return button and the home
 * button each start another activity and then finish this one.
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

/*新生儿家庭访视*/
public class EtNewjtfs extends Activity {
	/**
	 * Set only from the first record after the parse loop; if the request, the parse or the array
	 * yields no record they stay null, and Pj then receives null extras.
	 */
	private String visit_id,ehr_id,yisheng,jigou;
	/**
	 * Not a Button: this TextView takes the click that opens the evaluation page.
	 */
	private TextView pj;
	private String id;
	private Button button;
	private Button buypaymentsuccess_img_home;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed (returns true) after opening ErtongList and finishing; every other key
		// falls through to the default handling at the return below.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			Intent intent=new Intent(EtNewjtfs.this,ErtongList.class);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.etnewjtfs);
		
		pj = (TextView) findViewById(R.id.pj);
		
		//获取上一个页面传递过来的ID
		id = getIntent().getStringExtra("ID");
		System.out.println("id :"+id);
		
		//获取页面的相关信息
		String Url=OrderHttpUtil.pdsHcWeb() + "health/clientNewChildRecord?";
		// String concatenation turns a missing "ID" extra into the literal text "visit_id=null"
		// rather than failing.
		String params="visit_id="+id;
		// onCreate waits here for the reply before filling any view; trim() strips surrounding
		// whitespace so the JSONArray parser sees the opening bracket first.
		String res = OrderHttpUtil.getHttpPostResultForUrl(Url+params).trim();
		// The URL is used as the log tag, with a fixed message.
		Log.i(Url,"url...");
		System.out.println("res: "+res);
		
		//创建HashMap变量
		Map<String, TextView> hMap=new HashMap<String, TextView>();
		
		//将json中的变量名和页面中的组件关联起来
		hMap.put("SEX",(TextView) findViewById(R.id.et_new_SEX));
		// Keys must match the server's JSON keys exactly, case included; a JSON key with no entry
		// here is only logged, and a view whose key never arrives keeps its layout text.
		hMap.put("BIRTHDAY",(TextView) findViewById(R.id.et_new_BIRTHDAY));
		hMap.put("ID_CARD", (TextView) findViewById(R.id.et_new_ID_CARD));
		hMap.put("ADDRESS",(TextView) findViewById(R.id.et_new_ADDRESS));
		hMap.put("FATHER_NAME",(TextView) findViewById(R.id.et_new_FATHER_NAME));
		hMap.put("FATHER_JOB", (TextView) findViewById(R.id.et_new_FATHER_JOB));
		hMap.put("FATHER_TELEPHONE",(TextView) findViewById(R.id.et_new_FATHER_TELEPHONE));
		hMap.put("FATHER_BIRTHDAY",(TextView) findViewById(R.id.et_new_FATHER_BIRTHDAY));
		hMap.put("MOTHER_NAME",(TextView) findViewById(R.id.et_new_MOTHER_NAME));
		hMap.put("MOTHER_JOB", (TextView) findViewById(R.id.et_new_MOTHER_JOB));
		hMap.put("MOTHER_TELEPHONE",(TextView) findViewById(R.id.et_new_MOTHER_TELEPHONE));
		hMap.put("MOTHER_BIRTHDAY",(TextView) findViewById(R.id.et_new_MOTHER_BIRTHDAY));
		hMap.put("GESTATIONAL_WEEKS",(TextView) findViewById(R.id.et_new_GESTATIONAL_WEEKS));
		hMap.put("DISEASE_SITUATION",(TextView) findViewById(R.id.et_new_DISEASE_SITUATION));
		hMap.put("ZHUCHAN_ORGNAME",(TextView) findViewById(R.id.et_new_ZHUCHAN_ORGNAME));
		hMap.put("BORN_SITUATION",(TextView) findViewById(R.id.et_new_BORN_SITUATION));
		hMap.put("IF_CHOKE",(TextView) findViewById(R.id.et_new_IF_CHOKE));
		hMap.put("IF_UNBALANCED",(TextView) findViewById(R.id.et_new_IF_UNBALANCED));
		hMap.put("IF_LISTENING",(TextView) findViewById(R.id.et_new_IF_LISTENING));
		hMap.put("BORN_WEIGHT",(TextView) findViewById(R.id.et_new_BORN_WEIGHT));
		hMap.put("BORN_HEIGHT",(TextView) findViewById(R.id.et_new_BORN_HEIGHT));
		hMap.put("EAT_WAY",(TextView) findViewById(R.id.et_new_EAT_WAY));
		hMap.put("TEMPRATURE",(TextView) findViewById(R.id.et_new_TEMPRATURE));
		hMap.put("BREATH_PL",(TextView) findViewById(R.id.et_new_BREATH_PL));
		hMap.put("M_LV", (TextView) findViewById(R.id.et_new_M_LV));
		hMap.put("FACE_COLOR",(TextView) findViewById(R.id.et_new_FACE_COLOR));
		hMap.put("QIANCONG_BEFORE",(TextView) findViewById(R.id.et_new_QIANCONG_BEFORE));
		hMap.put("QIANCONG_AFTER",(TextView) findViewById(R.id.et_new_QIANCONG_AFTER));
		hMap.put("IS_QIANCONG",(TextView) findViewById(R.id.et_new_IS_QIANCONG));
		hMap.put("EYE",(TextView) findViewById(R.id.et_new_EYE));
		hMap.put("SIZHI",(TextView) findViewById(R.id.et_new_SIZHI));
		hMap.put("EAR",(TextView) findViewById(R.id.et_new_EAR));
		hMap.put("JINGBU",(TextView) findViewById(R.id.et_new_JINGBU));
		hMap.put("NOSE", (TextView) findViewById(R.id.et_new_NOSE));
		hMap.put("SKIN",(TextView) findViewById(R.id.et_new_SKIN));
		hMap.put("MOUTH",(TextView) findViewById(R.id.et_new_MOUTH));
		hMap.put("ANUS",(TextView) findViewById(R.id.et_new_ANUS));
		hMap.put("HEART_LUNGS",(TextView) findViewById(R.id.et_new_HEART_LUNGS));
		hMap.put("GENITALIA",(TextView) findViewById(R.id.et_new_GENITALIA));
		hMap.put("BELLY",(TextView) findViewById(R.id.et_new_BELLY));
		hMap.put("SPINE",(TextView) findViewById(R.id.et_new_SPINE));
		hMap.put("QIDAI", (TextView) findViewById(R.id.et_new_QIDAI));
		hMap.put("CHANGE_EXAM", (TextView) findViewById(R.id.et_new_CHANGE_EXAM));
		hMap.put("CHANGE_EXAM_REASON",(TextView) findViewById(R.id.et_new_CHANGE_EXAM_REASON));
		hMap.put("CHANGE_TO_ORG",(TextView) findViewById(R.id.et_new_CHANGE_TO_ORG));
		hMap.put("VIEW_DATE",(TextView) findViewById(R.id.et_new_VIEW_DATE));
		hMap.put("VIEW_PLACE_NEXT",(TextView) findViewById(R.id.et_new_VIEW_PLACE_NEXT));
		hMap.put("VIEW_DATE_NEXT",(TextView) findViewById(R.id.et_new_VIEW_DATE_NEXT));
		hMap.put("VIEW_DOTOR",(TextView) findViewById(R.id.et_new_VIEW_DOTOR));
		hMap.put("APGAR",(TextView) findViewById(R.id.et_new_APGAR));
		hMap.put("DISEASE_SCREENING", (TextView) findViewById(R.id.et_new_DISEASE_SCREENING));
		hMap.put("MILK_QUANTITY", (TextView) findViewById(R.id.et_new_MILK_QUANTITY));
		hMap.put("VOMIT",(TextView) findViewById(R.id.et_new_VOMIT));
		hMap.put("STOOL",(TextView) findViewById(R.id.et_new_STOOL));
		hMap.put("STOOL_FREQUENCY", (TextView) findViewById(R.id.et_new_STOOL_FREQUENCY));
		hMap.put("JAUNDICE_PARTS",(TextView) findViewById(R.id.et_new_JAUNDICE_PARTS));
		hMap.put("PRESENT_WEIGHT",(TextView) findViewById(R.id.et_new_PRESENT_WEIGHT));
		hMap.put("MILK_NUMBER",(TextView) findViewById(R.id.et_new_MILK_NUMBER));
		
		
		System.out.println("加载控件完毕");
		try {
			// Holds one flat String map per element of the reply array.
			ArrayList<HashMap<String, Object>> pList = new ArrayList<HashMap<String, Object>>();  //创建一个列表
			JSONArray ja = new JSONArray(res.toString());  //将查询的结果进行转换
			for(int i=0;i<ja.length();i++){
				JSONObject json = ja.getJSONObject(i);  //将json中的值循环赋值给json
				HashMap<String, Object> json2 = new HashMap<String, Object>();  //声明一个HashMap对象
				/*以下是对json中的部分参数进行赋值，缺省时为空串*/
				json2.put("newseqid", json.optString("NEWSEQID"));
				json2.put("ehr_id", json.optString("EHR_ID"));
				json2.put("view_dotor", json.optString("VIEW_DOTOR"));
				json2.put("zhuchan_orgname", json.optString("ZHUCHAN_ORGNAME"));
				
				@SuppressWarnings("rawtypes")
				Iterator iterator = json.keys();
				// Copies every key as text, so a numeric weight of 3.2 in the JSON is stored and
				// shown as "3.2".
				while (iterator.hasNext()) {  //利用键值对来进行把Json中的变量存到HashMap中
					String key_column = iterator.next().toString();
					System.out.println(key_column+"加载完毕");
					json2.put(key_column, json.optString(key_column));
				}
				pList.add(json2);  //将生成的HashMap存到列表中
			}
			
			System.out.println("加载JSON完毕");
			
			Iterator<HashMap<String, Object>> iter = pList.iterator();
			// Rows are applied in array order, so when several rows share a key the last row's
			// value is the one left in the view.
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
					// Only keys registered in hMap reach a view; continue skips the default-value
					// log for them.
					if (hMap.containsKey(gks)) {
						TextView kjid = hMap.get(entry.getKey());  //获取到key相对应的view值
						kjid.setText(gvs);
						continue;
					}
					System.out.println(gks+"为缺省值");
				}
			}
			//将visit_id、ehr_id、医生、机构的值存储起来传递给评价页面
			visit_id = pList.get(0).get("newseqid").toString();
			ehr_id = pList.get(0).get("ehr_id").toString();
			yisheng = pList.get(0).get("view_dotor").toString();
			jigou = pList.get(0).get("zhuchan_orgname").toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		//对评价按钮的事件
		pj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The type code and display name tell Pj which kind of record is being rated;
				// finish() removes this page so leaving Pj does not return here.
				Intent i=new Intent(EtNewjtfs.this,Pj.class);//本页要跳转的哪个界面
				i.putExtra("visit_id", visit_id);
				i.putExtra("ehr_id", ehr_id);
				i.putExtra("jigou", jigou);
				i.putExtra("yisheng", yisheng);
				i.putExtra("type","NEWCHILDRECORD");
				i.putExtra("typename", "新生儿家庭访视");
				startActivity(i);
				finish();
			}
		});
		
		// Return button: goes to the child list the same way as the back key.
		button=(Button) findViewById(R.id.fanhui);
	button.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v) {
			Intent i=new Intent(EtNewjtfs.this,ErtongList.class);//本页要跳转的哪个界面
			startActivity(i);
			finish();
		}
	});
	
	// Home button: opens yunyibaomain2 and closes this page.
	buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
	buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			Intent i = new Intent(EtNewjtfs.this, yunyibaomain2.class);// 本页要跳转的哪个界面
			startActivity(i);
			finish();
		}
	});
		
	}
	
	
}
