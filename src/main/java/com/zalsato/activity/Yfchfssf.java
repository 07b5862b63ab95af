/*
 * Shows one postpartum visit record. It sends the "ID" extra to the server while onCreate runs and
 * parses the reply as a JSON array. Each record becomes a map of all its columns plus lowercase
 * copies of AID, EHR_ID, YS_QM and ORG_ID. Columns whose names appear in hMap are written into
 * their TextViews. The ids from the first record are handed to Pj together with a fixed type and
 * type name; the back key and the back button go to YunfuList, and the home button goes to
 * yunyibaomain2.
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

/**
 *产后访视详情
 */
public class Yfchfssf extends Activity {
	private Button button, buypaymentsuccess_img_home;				//返回按钮
	private TextView pj;	//评价按钮
	/**
	 * Filled from the first record's aid, ehr_id, ys_qm and org_id; they stay null if the reply is
	 * empty or unparseable.
	 */
	private String visit_id, ehr_id, jigou, yisheng;
	/**
	 * Kept as a field but only used while onCreate builds the request.
	 */
	private String id;
	
	
	/**
	 * Returns true for back after starting YunfuList; other keys fall through to the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(Yfchfssf.this, YunfuList.class);
			startActivity(i);
			this.finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yfchfssf);
		
		pj = (TextView) findViewById(R.id.pj);
	    
	    //获取跳转传入的参数ID
	    id = this.getIntent().getStringExtra("ID");	//当前住院Id
	    System.out.println("id :"+id);
	    
	    String url = OrderHttpUtil.pdsHcWeb() + "health/clientAfterbirthVisitState?";
	    // A null id becomes "visit_id=null" through string concatenation; an id of "5" gives
	    // "visit_id=5".
	    String param = "visit_id="+id;
	    // Runs on the calling thread, so the screen stays blank until the request returns.
	    String res = OrderHttpUtil.getHttpPostResultForUrl(url+param).trim();
	    Log.i(url, "url...");
	    System.out.println("res: " + res);
	   
        // Maps uppercase JSON column names to their 18 TextViews; columns not listed here are only
        // logged as defaults.
        Map<String,TextView> hMap = new HashMap<String,TextView>();			//键值对
        hMap.put("SFDATE",(TextView)findViewById(R.id.y3_SFDATE));		//访视日期
        hMap.put("TW",(TextView)findViewById(R.id.y3_TW));				//体温
        hMap.put("YBJKZK",(TextView)findViewById(R.id.y3_YBJKZK));		//一般健康状况
        hMap.put("YBXLZK",(TextView)findViewById(R.id.y3_YBXLZK));		//一般心理状况
        hMap.put("XY1",(TextView)findViewById(R.id.y3_XY1));			//血压mmHg	
        hMap.put("XY2",(TextView)findViewById(R.id.y3_XY2));			//血压mmHg	
        hMap.put("RF_TXT",(TextView)findViewById(R.id.y3_RF_TXT));		//乳房
        hMap.put("EL_TXT",(TextView)findViewById(R.id.y3_EL_TXT));		//恶露
        hMap.put("ZG_TXT",(TextView)findViewById(R.id.y3_ZG_TXT));		//子宫
        hMap.put("SK_TXT",(TextView)findViewById(R.id.y3_SK_TXT));		//伤口
        hMap.put("OTHER",(TextView)findViewById(R.id.y3_OTHER));		//其他
        hMap.put("FL_TXT",(TextView)findViewById(R.id.y3_FL_TXT));		//辅助检查	
        hMap.put("ZZ",(TextView)findViewById(R.id.y3_ZZ));				//治疗-有没有
        hMap.put("ZZ_WHAT",(TextView)findViewById(R.id.y3_ZZ_WHAT));	//治疗-共什么项 
        hMap.put("ZZ_BUILD",(TextView)findViewById(R.id.y3_ZZ_BUILD));	//其他
        hMap.put("NEXTSFDATE",(TextView)findViewById(R.id.y3_NEXTSFDATE));	//下次随访时间
        hMap.put("YS_QM",(TextView)findViewById(R.id.y3_YS_QM));		//签名        
        hMap.put("ZHIDAO_QT",(TextView)findViewById(R.id.y3_ZHIDAO_QT));			//指导

        try {
            //formData存所有的key和value值， list装取key和value值
            ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
            
    	     JSONArray jsonArray = new JSONArray(res);
    	     for (int i = 0; i < jsonArray.length(); i++) {
    	    	JSONObject jsonObject = jsonArray.getJSONObject(i);
        		HashMap<String, Object> map = new HashMap<String, Object>();	//创建一个map对象
        		// AID is the record id here, stored lowercase so it does not clash with the
        		// uppercase copies added by the key loop.
        		map.put("aid", jsonObject.optString("AID"));	//当前住院Id
        		map.put("ehr_id", jsonObject.optString("EHR_ID"));	
        		map.put("ys_qm", jsonObject.optString("YS_QM"));	//随访医生签名代码
        		map.put("org_id", jsonObject.optString("ORG_ID"));		//机构ID
        		
        		// Copies every column of the record, including the four already taken, under its
        		// original name.
        		Iterator it =  jsonObject.keys();	//得到所有的key
        		while(it.hasNext()){					//迭代器查找key
        			String key_column = it.next().toString();	//取key
        			map.put(key_column, jsonObject.optString(key_column));		//取value并放到map
        		}
        		list.add(map);
    	     }
    	     Iterator iter; Map.Entry entry;
     	     // Each record writes into the same TextViews, so with two records the second one's
     	     // values are the ones left on screen.
     	     for (HashMap<String,Object> formData : list) {		//遍历list
  	             iter = formData.entrySet().iterator();		//取得一个键值对集合 
  	             while (iter.hasNext()) {											//遍历
  	                 entry = (Map.Entry) iter.next();						//取得一个键值对单元
  	                 String gks = entry.getKey().toString();			//键
  	                 String gvs = entry.getValue().toString();			//值
  	                 if(hMap.containsKey(gks)){
  	                	 System.out.println(gks+": "+gvs);
  	                	 TextView kjid = hMap.get(entry.getKey());
  	                	 kjid.setText(gvs);
  	                 }else{
  	                	 System.out.println(gks+"："+"为缺省值");
  	                 }
  	             }
  	        }
            
            // Without this check, list.get(0) would throw on an empty array; the four ids would
            // then stay null either way.
            if (!list.isEmpty()) {
            visit_id = list.get(0).get("aid").toString();	//当前住院Id
            ehr_id = list.get(0).get("ehr_id").toString();	
            yisheng = list.get(0).get("ys_qm").toString();	//随访医生签名代码
            jigou = list.get(0).get("org_id").toString();	//机构ID
            }
            
           } catch (Exception e) {
 		  e.printStackTrace();
 		}
	    //评价按钮事件
        pj.setOnClickListener(new View.OnClickListener() {	//跳转Pj.java界面

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Yfchfssf.this, Pj.class);
				i.putExtra("visit_id", visit_id);	//传visit_id值
				i.putExtra("ehr_id", ehr_id);		//传ehr_id值
				i.putExtra("jigou", jigou);			//传jigou值
				i.putExtra("yisheng", yisheng);		//传yisheng值
				// Fixed type and type name that tell Pj this is a postpartum visit record.
				i.putExtra("type", "AFTERBIRTH_VISIT_STATE");	//传type值
				i.putExtra("typename", "产后访视");			//传typename值
				startActivity(i);
				// Finishing here means returning from Pj does not bring this record back.
				Yfchfssf.this.finish();
			}
	    });
	    
        //返回按钮事件
		button = (Button) findViewById(R.id.fanhui);
		button.setOnClickListener(new View.OnClickListener() {	//跳转YunfuList.java界面
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Yfchfssf.this, YunfuList.class);
				startActivity(i);
				Yfchfssf.this.finish();
			}
		});
	    
		//主页按钮
	    buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
	    buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {	//跳转yunyibaomain2.java界面
	    	
			@Override
			public void onClick(View v) {
			    Intent i = new Intent(Yfchfssf.this, yunyibaomain2.class);
				startActivity(i);
				Yfchfssf.this.finish();
			}
	    });
	}

}
