/*
 * Shows one follow-up visit record fetched from the server. onCreate reads the "ID" extra, posts
 * it as visit_id to the clientDmfollowup endpoint, parses the JSON array reply into per-record
 * maps and writes the first record's values into the layout's text views. The visit, record,
 * organisation and doctor values from that first record are kept in fields so the pj click handler
 * can forward them to Pj. The back key and the fanhui button both reopen ManbingList, and the home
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MbTnbsf<list> extends Activity {
	private TextView pj;// 评价
	private TextView Tsuifangjigou;// 随访机构
	private TextView Tsuifangyisheng;// 随访医生
	private TextView Tsuifangshijian;// 随访时间
	private TextView Tsuifangfangshi;// 随访方式
	private TextView Tzhengzhuang;// 症状
	private TextView Tzhushi;// 主食
	private TextView Trixiyanliang;// 吸烟量
	private TextView Triyinjiuliang;// 饮酒量
	private TextView Tyundongzhou;// 运动周
	private TextView Tyundongfenzhong;// 运动分钟
	private TextView Txiaciyundongzhou;// 下次运动周
	private TextView Txiaciyundongfenzhong;// 下次运动分钟
	private TextView Txinlitiaozheng;
	private TextView Tzunyixingwei;
	private TextView Txueya;
	private TextView Ttizhizhishu;
	private TextView Tzubeidongmaibodong;
	private TextView Tkongfuxuetang;
	private TextView Ttanghuaxuedanbai;
	private TextView Tyaowufucongxing;
	private TextView Tyaowubuliangfanying;
	private TextView Tdixuetangfanying;
	private TextView Ttizhong;
	private TextView Tcicisuifangfenlei;
	/**
	 * visit_id, ehr_id, jigou and yisheng are set only inside the parsing block of onCreate. If
	 * the request or parsing fails they stay null, and the pj handler then forwards null extras.
	 */
	private String visit_id;
	private String ehr_id;
	private Button fanhui;
	private String id;
	private String jigou;
	private String yisheng;
	private Button buypaymentsuccess_img_home;// 首页
	   //返回键
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
    // The back key is intercepted so that it opens the list screen and finishes this one.
    // Returning true consumes the event so the default back handling does not also run. Every
    // other key goes to the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK) {       
          Intent i = new Intent(MbTnbsf.this, ManbingList.class);
          startActivity(i);
        MbTnbsf.this.finish();  
        return true;
    }  
    return super.onKeyDown(keyCode, event);  
}  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent;

		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or the lookups return null.
		setContentView(R.layout.dmfollowup);
		pj = (TextView) this.findViewById(R.id.pj);
		// 接受跳转的数据
		intent = getIntent();
		// If the caller sent no "ID" extra, id is null and string concatenation turns the query
		// into "visit_id=null".
		id = intent.getStringExtra("ID");

		System.out.println("id :" + id);
		// The URL is the base from pdsHcWeb plus the path plus the query, with id appended as is.
		// For example, id "123" gives "...health/clientDmfollowup?visit_id=123".
		String URL_PATH = OrderHttpUtil.pdsHcWeb() + "health/clientDmfollowup?";
		String str1 = "visit_id=";
		String str2 = id;

		String mquery;

		mquery = str1 + str2;

		// The reply is trimmed so that leading or trailing whitespace does not disturb the
		// JSONArray parser below.
		String res = OrderHttpUtil.getHttpPostResultForUrl(URL_PATH + mquery)
				.trim();
		// The URL is used as the log tag, so log filters must match on the full URL.
		Log.i(URL_PATH, "url...");
		System.out.println("res: " + res);

		try {
			ArrayList<HashMap<String, Object>> jlist = new ArrayList<HashMap<String, Object>>();

			// The reply must be a JSON array of objects. Any other shape throws JSONException,
			// which the catch below absorbs, and the views keep their layout text.
			JSONArray jsonArray = new JSONArray(res);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				// optString yields an empty string for a missing key, so every map holds all keys
				// with String values and the later toString calls on map values do not meet null.
				map.put("visit_id", jsonObject.optString("VISIT_ID"));// 随访ID
				map.put("ehr_id", jsonObject.optString("EHR_ID"));// 档案号
				map.put("org_id", jsonObject.optString("ORG_ID"));// 机构ID
				map.put("doctor", jsonObject.optString("DOCTOR"));// 随访医生ID
				map.put("visit_date", jsonObject.optString("VISIT_DATE"));// 随访日期
				map.put("visit_way", jsonObject.optString("VISIT_WAY"));// 随访方式
				// The value under salt_frequency is shown in Tzhengzhuang. The value under
				// salt_frequency_next is shown as the second half of Tzhushi.
				map.put("salt_frequency",
						jsonObject.optString("SALT_FREQUENCY"));// 症状
				map.put("main_meal", jsonObject.optString("MAIN_MEAL"));// 每日主食
				map.put("salt_frequency_next",
						jsonObject.optString("SALT_FREQUENCY_NEXT"));// 主食建议
				map.put("smoke_frequency",
						jsonObject.optString("SMOKE_FREQUENCY"));// 吸烟量
				map.put("smoke_frequency_next",
						jsonObject.optString("SMOKE_FREQUENCY_NEXT"));// 吸烟建议
				map.put("drink_quantity",
						jsonObject.optString("DRINK_QUANTITY"));// 饮酒量
				map.put("drink_quantity_next",
						jsonObject.optString("DRINK_QUANTITY_NEXT"));// 饮酒建议
				map.put("sport_frequency",
						jsonObject.optString("SPORT_FREQUENCY"));// 运动周
				map.put("sport_time", jsonObject.optString("SPORT_TIME"));// 运动分钟
				map.put("sport_frequency_next",
						jsonObject.optString("SPORT_FREQUENCY_NEXT"));// 运动建议
				map.put("sport_time_next",
						jsonObject.optString("SPORT_TIME_NEXT"));// 运动建议分钟
				map.put("medtal_situation",
						jsonObject.optString("MEDTAL_SITUATION"));// 心理调整
				map.put("obey_behavior",
						jsonObject.optString("OBEY_BEHAVIOR"));// 遵医行为
				map.put("high_pressure",
						jsonObject.optString("HIGH_PRESSURE"));// 血压
				map.put("low_pressure",
						jsonObject.optString("LOW_PRESSURE"));// 血压
				map.put("weight", jsonObject.optString("WEIGHT"));// 体重
				map.put("weight1", jsonObject.optString("WEIGHT1"));// 体重
				map.put("physique_value",
						jsonObject.optString("PHYSIQUE_VALUE"));// 体质指数
				map.put("feet_back",
						jsonObject.optString("FEET_BACK"));// 足背动脉搏动
				map.put("empty_bloodsuger",
						jsonObject.optString("EMPTY_BLOODSUGER"));// 空腹血糖
				map.put("xuetangdanbai",
						jsonObject.optString("XUETANGDANBAI"));// 糖化血红蛋白
				map.put("dia_med_agree",
						jsonObject.optString("DIA_MED_AGREE"));// 药物是否按时服用
				map.put("dia_med_situation",
						jsonObject.optString("DIA_MED_SITUATION"));// 药物副作用是否明显
				map.put("dia_med_lowsuger",
						jsonObject.optString("DIA_MED_LOWSUGER"));// 低血糖反应
				map.put("dia_med_type",
						jsonObject.optString("DIA_MED_TYPE"));// 本次随访分类

				// Every record in the array is collected, but only index 0 is read below.
				jlist.add(map);
			}

			// An empty array makes get(0) throw IndexOutOfBoundsException. The generic catch
			// absorbs it, so the fields stay null and no view receives text.
			visit_id = jlist.get(0).get("visit_id").toString();
			ehr_id = jlist.get(0).get("ehr_id").toString();
			// org_id and doctor are each read twice: once into a local for display and once into a
			// field for the pj handler. Both are shown as raw ids.
			String unit001 = jlist.get(0).get("org_id").toString();// 机构id
			jigou = jlist.get(0).get("org_id").toString();// 机构id
			String unit002 = jlist.get(0).get("doctor").toString();// 随访医生ID
			yisheng = jlist.get(0).get("doctor").toString();// 随访医生ID
			String unit003 = jlist.get(0).get("visit_date").toString();// 随访日期
			String unit004 = jlist.get(0).get("visit_way").toString();// 随访方式
			String unit005 = jlist.get(0).get("salt_frequency").toString();// 症状
			String unit006 = jlist.get(0).get("main_meal").toString();// 每日主食
			String unit007 = jlist.get(0).get("salt_frequency_next").toString();// 主食建议
			String unit008 = jlist.get(0).get("smoke_frequency").toString();// 吸烟量
			String unit009 = jlist.get(0).get("smoke_frequency_next")
					.toString();// 吸烟建议
			String unit010 = jlist.get(0).get("drink_quantity").toString();// 饮酒量
			String unit011 = jlist.get(0).get("drink_quantity_next")
					.toString();// 饮酒建议
			String unit012 = jlist.get(0).get("sport_frequency").toString();// 运动周
			String unit013 = jlist.get(0).get("sport_time").toString();// 运动分钟
			String unit014 = jlist.get(0).get("sport_frequency_next")
					.toString();// 下次运动周
			String unit015 = jlist.get(0).get("sport_time_next").toString();// 下次运动分钟
			String unit016 = jlist.get(0).get("medtal_situation").toString();// 心理调整
			String unit017 = jlist.get(0).get("obey_behavior").toString();// 遵医情况
			String unit018 = jlist.get(0).get("high_pressure").toString();// 血压
			String unit019 = jlist.get(0).get("low_pressure").toString();
			String unit020 = jlist.get(0).get("weight").toString();// 体重
			String unit021 = jlist.get(0).get("weight1").toString();// 体重
			String unit022 = jlist.get(0).get("physique_value").toString();// 体质指数
			String unit023 = jlist.get(0).get("feet_back").toString();// 足背动脉搏动
			String unit024 = jlist.get(0).get("empty_bloodsuger").toString();// 空腹血糖
			String unit025 = jlist.get(0).get("xuetangdanbai").toString();// 糖化血红蛋白
			String unit026 = jlist.get(0).get("dia_med_agree").toString();// 药物是否按时服用
			String unit027 = jlist.get(0).get("dia_med_situation").toString();// 药物副作用是否明显
			String unit028 = jlist.get(0).get("dia_med_lowsuger").toString();// 低血糖反应
			String unit029 = jlist.get(0).get("dia_med_type").toString();// 本次随访分类

			// 随访机构
			Tsuifangjigou = (TextView) findViewById(R.id.Tsuifangjigou);
			Tsuifangjigou.setText(unit001.toString());
			// 随访医生
			Tsuifangyisheng = (TextView) findViewById(R.id.Tsuifangyisheng);
			Tsuifangyisheng.setText(unit002.toString());
			// 随访时间
			Tsuifangshijian = (TextView) findViewById(R.id.Tsuifangshijian);
			Tsuifangshijian.setText(unit003.toString());
			//随访方式
			Tsuifangfangshi = (TextView) findViewById(R.id.Tsuifangfangshi);
			Tsuifangfangshi.setText(unit004.toString());
			// 症状
			Tzhengzhuang = (TextView) findViewById(R.id.Tzhengzhuang);
			Tzhengzhuang.setText(unit005.toString());
			// 主食
			Tzhushi = (TextView) findViewById(R.id.Tzhushi);
			// Paired values are joined with "/". For example, main_meal "300" and
			// salt_frequency_next "250" show "300/250", and an empty second value shows "300/".
			Tzhushi.setText(unit006.toString() + "/" + unit007.toString());
			// 吸烟量
			Trixiyanliang = (TextView) findViewById(R.id.Trixiyanliang);
			Trixiyanliang.setText(unit008.toString() + "/" + unit009.toString());
			// 饮酒量
			Triyinjiuliang = (TextView) findViewById(R.id.Triyinjiuliang);
			Triyinjiuliang
					.setText(unit010.toString() + "/" + unit011.toString());
			// 运动周
			Tyundongzhou = (TextView) findViewById(R.id.Tyundongzhou);
			Tyundongzhou.setText(unit012.toString());
			// 运动分钟
			Tyundongfenzhong = (TextView) findViewById(R.id.Tyundongfenzhong);
			Tyundongfenzhong.setText(unit013.toString());
			// 下次运动周
			Txiaciyundongzhou = (TextView) findViewById(R.id.Txiaciyundongzhou);
			Txiaciyundongzhou.setText(unit014.toString());
			// 下次运动分钟
			Txiaciyundongfenzhong = (TextView) findViewById(R.id.Txiaciyundongfenzhong);
			Txiaciyundongfenzhong.setText(unit015.toString());
			// 心理调整
			Txinlitiaozheng = (TextView) findViewById(R.id.Txinlitiaozheng);
			Txinlitiaozheng.setText(unit016.toString());
			// 遵医情况
			Tzunyixingwei = (TextView) findViewById(R.id.Tzunyixingwei);
			Tzunyixingwei.setText(unit017.toString());
			// 血压
			Txueya = (TextView) findViewById(R.id.Txueya);
			// High pressure comes first, then low. For example, 130 and 85 display as "130/85".
			Txueya.setText(unit018.toString() + "/" + unit019.toString());
			// 体质指数
			Ttizhizhishu = (TextView) findViewById(R.id.Ttizhizhishu);
			Ttizhizhishu.setText(unit022.toString());
			// 足背动脉搏动
			Tzubeidongmaibodong = (TextView) findViewById(R.id.Tzubeidongmaibodong);
			Tzubeidongmaibodong.setText(unit023.toString());
			// 空腹血糖
			Tkongfuxuetang = (TextView) findViewById(R.id.Tkongfuxuetang);
			Tkongfuxuetang.setText(unit024.toString());
			// 糖化血红蛋白
			Ttanghuaxuedanbai = (TextView) findViewById(R.id.Ttanghuaxuedanbai);
			Ttanghuaxuedanbai.setText(unit025.toString());
			// 药物服从性
			Tyaowufucongxing = (TextView) findViewById(R.id.Tyaowufucongxing);
			Tyaowufucongxing.setText(unit026.toString());
			// 药物不良反应
			Tyaowubuliangfanying = (TextView) findViewById(R.id.Tyaowubuliangfanying);
			Tyaowubuliangfanying.setText(unit027.toString());
			// 低血糖反应
			Tdixuetangfanying = (TextView) findViewById(R.id.Tdixuetangfanying);
			Tdixuetangfanying.setText(unit028.toString());
			// 体重
			Ttizhong = (TextView) findViewById(R.id.Ttizhong);
			// weight is shown before weight1. For example, "70" and "68" give "70/68".
			Ttizhong.setText(unit020.toString() + "/" + unit021.toString());
			// 本次随访分类
			Tcicisuifangfenlei = (TextView) findViewById(R.id.Tcicisuifangfenlei);
			Tcicisuifangfenlei.setText(unit029.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		//添加点击事件
		pj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MbTnbsf.this,
						Pj.class);
				   i.putExtra("visit_id", visit_id);
				   i.putExtra("ehr_id", ehr_id);
				   i.putExtra("jigou", jigou);
				   i.putExtra("yisheng", yisheng);
				   // The type and typename extras are fixed for this screen and tell Pj which kind
				   // of follow-up record it is handling.
				   i.putExtra("type", "DIABETES_VISIT");
				   i.putExtra("typename", "糖尿病随访");
				   startActivity(i);
				   // Finishing right after starting Pj removes this screen from the back stack.
				   MbTnbsf.this.finish();
			}
		});
		fanhui = (Button) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MbTnbsf.this,
						ManbingList.class);
				startActivity(i);
				MbTnbsf.this.finish();
			}
		});
		/********************首页********************************************/
		buypaymentsuccess_img_home = (Button)findViewById(R.id.buypaymentsuccess_img_home);
		// The home button clears this screen the same way, by starting the main activity and then
		// finishing.
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {	
				Intent i = new Intent(MbTnbsf.this, yunyibaomain2.class);
				startActivity(i);
				MbTnbsf.this.finish();
			}
		});
	}
}
