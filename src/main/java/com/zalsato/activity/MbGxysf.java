/*
 * Shows one follow-up record on screen. It reads an ID extra from the launching intent, sends it
 * to a server endpoint in a blocking call, and parses the reply as a JSON array of maps. It fills
 * a set of text views from the first element only. Four fields taken from that element are shared
 * with the pj click listener, which forwards them as extras. All three click handlers, and the
 * back key, start another activity and then finish this one.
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

public class MbGxysf<list> extends Activity {

	private Button fanhui;
	private TextView pj;
	private Button buypaymentsuccess_img_home;
		
	private String visit_id;
	private String ehr_id;
	private String yisheng;
	private String jigou;	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			Intent intent = new Intent(this, ManbingList.class);
			startActivity(intent);
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}		

	/**
	 * Holds the "ID" extra and is used only to build the request query. If the extra is absent,
	 * string concatenation turns it into the text "null".
	 */
	private String id;	
	/** 随访的信息 */
	private TextView Gsuifangjigou;//随访机构
	private TextView Gsuifangyisheng;//随访医生
	private TextView Gsuifangshijian;//随访时间
	private TextView Gsuifangfangshi;//随访方式
	private TextView Gzhengzhuang;//症状
	private TextView Gsheyanqingkuang;//摄盐情况
	private TextView Grixiyanliang;//日吸烟量
	private TextView Griyinjiuliang;//日饮酒量
	private TextView Gyundongzhou;//运动周
	private TextView Gyundongfenzhong;//运动分钟
	private TextView heartRateView;//心率
	private TextView Gshengao;//身高
	private TextView Gtizhong;//体重
	private TextView Gxinlitiaozheng;//心理调整
	private TextView complianceBehavior;//遵医行为
	private TextView bloodPressureView;//血压
	private TextView Gtizhizhishu;//体质指数
	private TextView Gyaowufucongxing;//药物依从性
	private TextView Gyaowubuliangfanying;//药物不良反应
	private TextView Gcicisuifangfenlei;//此次随访分类

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, or those lookups return
		// nothing.
		setContentView(R.layout.hyperrffu);
		
		pj=(TextView)findViewById(R.id.pj);
		
		//得到intent
		Intent intent=getIntent();
		//得到盛放的值
		id=intent.getStringExtra("ID");
		
		System.out.println("id :"+id);
		
		// The query string is appended to the URL itself, so the parameter travels in the URL. The
		// id is inserted as is, with no encoding step.
		String urlStr=OrderHttpUtil.pdsHcWeb() + "health/clientHyperrffu?";

		String content="visit_id="+id;

		// This call blocks until the server replies. The trimmed text must be a JSON array for the
		// parsing below to succeed.
		String resulString = OrderHttpUtil.getHttpPostResultForUrl(urlStr+content).trim();
		
		Log.i(urlStr, "url...");
		System.out.println("res: "+resulString);
		
		try {
			//创建数组
			ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			// 解析json
			JSONArray jsonArray = new JSONArray(resulString);
			// Each field is read with optString, which gives "" for a missing key. So every map
			// value is a non-null String, and the toString calls below cannot hit null.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object1 = jsonArray.getJSONObject(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("visit_id",object1.optString("VISIT_ID"));
				map.put("ehr_id", object1.optString("EHR_ID"));
				map.put("org_id", object1.optString("ORG_ID"));
				map.put("doctor", object1.optString("DOCTOR"));
				map.put("visit_date", object1.optString("VISIT_DATE"));
				map.put("visit_way", object1.optString("VISIT_WAY"));	
				map.put("zhengzhuang", object1.optString("ZHENGZHUANG"));
				map.put("smoke_frequency",object1.optString("SMOKE_FREQUENCY"));
				map.put("smoke_frequency_next", object1.optString("SMOKE_FREQUENCY_NEXT"));
				map.put("sport_frequency", object1.optString("SPORT_FREQUENCY"));
				map.put("sport_frequency_next", object1.optString("SPORT_FREQUENCY_NEXT"));	
				map.put("drink_quantity",object1.optString("DRINK_QUANTITY"));
				map.put("drink_quantity_next", object1.optString("DRINK_QUANTITY_NEXT"));
				map.put("salt_frequency", object1.optString("SALT_FREQUENCY"));
				map.put("salt_frequency_next", object1.optString("SALT_FREQUENCY_NEXT"));	
				map.put("sport_time",object1.optString("SPORT_TIME"));
				map.put("sport_time_next", object1.optString("SPORT_TIME_NEXT"));
				map.put("obey_behavior", object1.optString("OBEY_BEHAVIOR"));
				map.put("medtal_situation", object1.optString("MEDTAL_SITUATION"));	
				map.put("height",object1.optString("HEIGHT"));
				map.put("high_pressure", object1.optString("HIGH_PRESSURE"));
				map.put("low_pressure", object1.optString("LOW_PRESSURE"));
				map.put("weight", object1.optString("WEIGHT"));		
				map.put("weight1",object1.optString("WEIGHT1"));
				map.put("physique_value", object1.optString("PHYSIQUE_VALUE"));
				map.put("physique_value1", object1.optString("PHYSIQUE_VALUE1"));
				map.put("heart_rate", object1.optString("HEART_RATE"));
				map.put("dia_med_agree", object1.optString("DIA_MED_AGREE"));	
				map.put("dia_med_situation", object1.optString("DIA_MED_SITUATION"));
				map.put("dia_med_type", object1.optString("DIA_MED_TYPE"));
				list.add(map);
			}			
			
			// Only element 0 is used; any further elements are parsed and then ignored. An empty
			// array makes get(0) throw, which skips all view updates and leaves visit_id, ehr_id,
			// jigou and yisheng null.
			visit_id = list.get(0).get("visit_id").toString();
			ehr_id = list.get(0).get("ehr_id").toString();
			String org_id = list.get(0).get("org_id").toString();//随访机构
			// jigou and yisheng copy org_id and doctor into fields, because the click listener
			// cannot reach the local variables.
			jigou=list.get(0).get("org_id").toString();			
			String doctor = list.get(0).get("doctor").toString();//随访医生
			yisheng=list.get(0).get("doctor").toString();
			String visit_date = list.get(0).get("visit_date").toString();//随访时间
			String visit_way = list.get(0).get("visit_way").toString();//随访方式
			String zhengzhuang = list.get(0).get("zhengzhuang").toString();//症状
			String smoke_frequency = list.get(0).get("smoke_frequency").toString();
			String smoke_frequency_next = list.get(0).get("smoke_frequency_next").toString();
			String sport_frequency = list.get(0).get("sport_frequency").toString();
			String sport_frequency_next = list.get(0).get("sport_frequency_next").toString();
			String drink_quantity = list.get(0).get("drink_quantity").toString();
			String drink_quantity_next = list.get(0).get("drink_quantity_next").toString();
			String salt_frequency = list.get(0).get("salt_frequency").toString();
			String salt_frequency_next = list.get(0).get("salt_frequency_next").toString();
			String sport_time = list.get(0).get("sport_time").toString();
			String sport_time_next = list.get(0).get("sport_time_next").toString();
			String obey_behavior = list.get(0).get("obey_behavior").toString();
			String medtal_situation = list.get(0).get("medtal_situation").toString();
			String height = list.get(0).get("height").toString();
			String high_pressure = list.get(0).get("high_pressure").toString();
			String low_pressure = list.get(0).get("low_pressure").toString();
			String weight = list.get(0).get("weight").toString();
			String weight1 = list.get(0).get("weight1").toString();
			String physique_value = list.get(0).get("physique_value").toString();
			String physique_value1 = list.get(0).get("physique_value1").toString();
			String heart_rate = list.get(0).get("heart_rate").toString();
			String dia_med_agree = list.get(0).get("dia_med_agree").toString();
			String dia_med_situation = list.get(0).get("dia_med_situation").toString();
			String dia_med_type = list.get(0).get("dia_med_type").toString();
			
			/** 随访的信息 */
			//随访机构
			Gsuifangjigou = (TextView) findViewById(R.id.Gsuifangjigou);
			Gsuifangjigou.setText(org_id.toString());
			//随访医生
			Gsuifangyisheng = (TextView) findViewById(R.id.Gsuifangyisheng);
			Gsuifangyisheng.setText(doctor.toString());
			//随访时间
			Gsuifangshijian = (TextView) findViewById(R.id.Gsuifangshijian);
			Gsuifangshijian.setText(visit_date.toString());
			//随访方式
			Gsuifangfangshi = (TextView) findViewById(R.id.Gsuifangfangshi);
			Gsuifangfangshi.setText(visit_way.toString());
			//症状
			Gzhengzhuang = (TextView) findViewById(R.id.Gzhengzhuang);
			Gzhengzhuang.setText(zhengzhuang.toString());
			//摄盐情况
			Gsheyanqingkuang = (TextView) findViewById(R.id.Gsheyanqingkuang);
			// Paired fields are joined as "first/second". For example, salt_frequency "3" and
			// salt_frequency_next "2" show as "3/2". If only the first is present, the text is
			// "3/".
			Gsheyanqingkuang.setText(salt_frequency.toString()+"/"+salt_frequency_next.toString());
			//日吸烟量
			Grixiyanliang = (TextView) findViewById(R.id.Grixiyanliang);
			Grixiyanliang.setText(smoke_frequency.toString()+"/"+smoke_frequency_next.toString());
			//日饮酒量
			Griyinjiuliang = (TextView) findViewById(R.id.Griyinjiuliang);
			Griyinjiuliang.setText(drink_quantity.toString()+"/"+drink_quantity_next.toString());
			//运动周
			Gyundongzhou = (TextView) findViewById(R.id.Gyundongzhou);
			Gyundongzhou.setText(sport_frequency.toString()+"/"+sport_frequency_next.toString());
			//运动分钟
			Gyundongfenzhong = (TextView) findViewById(R.id.Gyundongfenzhong);
			Gyundongfenzhong.setText(sport_time.toString()+"/"+sport_time_next.toString());
			//心率
			heartRateView= (TextView) findViewById(R.id.Gxinlv);
			heartRateView.setText(heart_rate.toString());
			//身高
			Gshengao = (TextView) findViewById(R.id.Gshengao);
			Gshengao.setText(height.toString());
			//体重
			Gtizhong = (TextView) findViewById(R.id.Gtizhong);
			// Uses the same joining rule: weight "70" and weight1 "68" display as "70/68".
			Gtizhong.setText(weight.toString()+"/"+weight1.toString());
			//心理调整
			Gxinlitiaozheng = (TextView) findViewById(R.id.Gxinlitiaozheng);
			Gxinlitiaozheng.setText(medtal_situation.toString());	
			//遵医行为
			complianceBehavior = (TextView) findViewById(R.id.Gzunyixingwei);
			complianceBehavior.setText(obey_behavior.toString());			
			//血压
			bloodPressureView = (TextView) findViewById(R.id.Gxueya);
			// High pressure comes first, so values 140 and 90 display as "140/90".
			bloodPressureView.setText(high_pressure.toString()+"/"+low_pressure.toString());
			
			//体质指数
			Gtizhizhishu = (TextView) findViewById(R.id.Gtizhizhishu);
			// physique_value and physique_value1 are joined the same way as the other pairs.
			Gtizhizhishu.setText(physique_value.toString()+"/"+physique_value1.toString());
			//药物依从性
			Gyaowufucongxing = (TextView) findViewById(R.id.Gyaowufucongxing);
			Gyaowufucongxing.setText(dia_med_agree.toString());
			//药物不良反应
			Gyaowubuliangfanying = (TextView) findViewById(R.id.Gyaowubuliangfanying);
			Gyaowubuliangfanying.setText(dia_med_situation.toString());
			//此次随访分类
			Gcicisuifangfenlei = (TextView) findViewById(R.id.Gcicisuifangfenlei);
			Gcicisuifangfenlei.setText(dia_med_type.toString());			
			 			
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		// The fields are read when the click happens, so they carry whatever parsing stored. After
		// a failed load, every forwarded value is null.
		pj.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MbGxysf.this, Pj.class); // 转到评价页面
				i.putExtra("visit_id", visit_id);
				i.putExtra("ehr_id", ehr_id);
				i.putExtra("jigou",jigou);
				i.putExtra("yisheng",yisheng);
				// These two fixed extras tell Pj which record kind the forwarded ids belong to.
				i.putExtra("type","HYPERTENSION_VISIT");
				i.putExtra("typename","高血压随访");
				startActivity(i);
				// Finishing here keeps this screen off the back stack, so returning from Pj does
				// not come back to it.
				finish();
			}
		}); 
	
		fanhui=(Button)findViewById(R.id.fanhui);
		// Does the same thing as the back key handler: opens ManbingList and finishes.
		fanhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MbGxysf.this, ManbingList.class); // 返回慢病列表
				startActivity(i);
				finish();
				
			}
		});

		buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
		// Opens yunyibaomain2 and finishes this screen, so it is not kept underneath.
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MbGxysf.this, yunyibaomain2.class); // 返回首页
				startActivity(i);
				finish();
				}
			});

	}

	

}
