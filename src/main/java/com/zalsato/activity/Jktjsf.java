/*
 * Fetches one health examination record for the visit id passed in the launching Intent and shows
 * each of its fields in a TextView of the jktj layout. onCreate runs the whole flow in order. It
 * sets the layout, requests the record from the health/clientjktj endpoint, parses the JSON array
 * into a list of maps, reads the first map into local strings, binds the TextViews and copies each
 * string into one view. Four values from that first record are kept in the visit_id, ehr_id, jigou
 * and yisheng fields so the pj click handler can forward them to Pj. The back key and the fanhui
 * button both start JktjList, a third button starts yunyibaomain2, and each of these exits
 * finishes this activity.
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
 * Activity that shows a single exam record read-only; all of its state is filled in during
 * onCreate and is only read afterwards by the click handlers.
 */
public class Jktjsf extends Activity {
	/**
	 * Each TJ TextView below is bound in onCreate by a resource id of the same name and receives
	 * exactly one value from the first record. Which JSON key feeds which view is fixed by the
	 * setText calls, not by the field name.
	 */
	private TextView TJtijianjigou;
	private TextView TJtijianshijian;
	private TextView TJzerenyisheng;
	private TextView TJzhengzhuang;
	private TextView TJtiwen;
	private TextView TJmaobo;
	private TextView TJhuxipinlv;
	private TextView TJxueyazuoce;
	private TextView TJxueyayouce;
	private TextView TJshengao;
	private TextView TJtizhong;
	private TextView TJyaowei;
	private TextView TJtizhizhishu;
	private TextView TJtunwei;
	private TextView TJyaotunweibizhi;
	private TextView TJlaonianrenrenzhigongneng;
	private TextView TJlaonianrenqingganzhuangtai;
	private TextView TJduanlianpinlv;
	private TextView TJmeiciduanlianshijian;
	private TextView TJduanlianfangshi;
	private TextView TJyinshixiguan;
	private TextView TJxiyanzhuangkuang;
	private TextView TJrixiyanliang;
	private TextView TJlaoshixiyannianling;
	private TextView TJjieyannianling;
	private TextView TJyinjiupinlv;
	private TextView TJriyinjiuliang;
	private TextView TJshifoujiejiu;
	private TextView TJkaishiyinjiunianling;
	private TextView TJjinyinianneishifoucengzuijiu;
	private TextView TJyinjiuzhonglei;
	private TextView TJkouchun;
	private TextView TJchilie;
	private TextView TJyanbu;
	private TextView TJzuoyan;
	private TextView TJyouyan;
	private TextView TJtingli;
	private TextView TJyundonggongneng;
	private TextView TJyandi;
	private TextView TJpifu;
	private TextView TJgongmo;
	private TextView TJlinbajie;
	private TextView TJtongzhuangxiong;
	private TextView TJhuxiyiin;
	private TextView TJluoyin;
	private TextView TJxinlv;
	private TextView TJxinlv2;
	private TextView TJzayin;
	private TextView TJyatong;
	private TextView TJbaokuai;
	private TextView TJganda;
	private TextView TJpida;
	private TextView TJyidongxingzhuoyin;
	private TextView TJxiazhishuizhong;
	private TextView TJzubeidongmaibodong;
	private TextView TJqianliexian;
	private TextView TJruxian;
	private TextView TJwaiyin;
	private TextView TJyindao;
	private TextView TJgongjing;
	private TextView TJgongti;
	private TextView TJfujian;
	private TextView TJchatiqita;
	private TextView TJhongxuedanbai;
	private TextView TJbaixibao;
	private TextView TJxuexiaoban;
	private TextView TJxuechangguiqita;
	/**
	 * Bound through R.id.TJniaodanbai, whose capitalisation differs from this field's name; it
	 * shows the UPRO value.
	 */
	private TextView Tjniaodanbai;
	private TextView TJniaotang;
	private TextView TJniaotongti;
	private TextView TJniaoqianxue;
	/**
	 * Bound through R.id.Tjniaochangguiqita and shows the URINE_OTHER value.
	 */
	private TextView Tjniaochangguiqita;
	private TextView TJkongfuxuetang;
	private TextView TJsuijixuetang;
	private TextView TJxindiantu;
	private TextView TJniaoweiliangbaidanbai;
	private TextView TJdabianqianxue;
	private TextView TJtanghuaxuehongdanbai;
	private TextView TJyixingganyanbiaomiankangyuan;
	private TextView TJxueqinggubingzhuananmei;
	private TextView TJxueqinggucaozhuananmei;
	private TextView TJbaidanbai;
	private TextView TJzongdanhongsu;
	private TextView TJjiehedanhongsu;
	private TextView TJxueqingjigan;
	private TextView TJxueniaosudan;
	private TextView TJxuejianongdong;
	private TextView TJxuenanongdong;
	private TextView TJzongdanguchun;
	private TextView TJganyousanzhi;
	private TextView TJxueqingdimidongzhidanbaidanguchun;
	private TextView TJxueqinggaomidongzhidanbaidanguchun;
	private TextView TJxiongbuXxianpian;
	private TextView TJBchao;
	private TextView TJgongjingtupian;
	private TextView TJpinghezhi;
	private TextView TJqixuzhi;
	private TextView TJyangxuzhi;
	private TextView TJyinxuzhi;
	private TextView TJtanshizhi;
	private TextView TJshirezhi;
	private TextView TJxueyuzhi;
	private TextView TJqiyuzhi;
	private TextView TJtebingzhi;
	private TextView TJnaoxueguanjibing;
	private TextView TJshenzangjibing;
	private TextView TJxinzangjibing;
	private TextView TJxueguanjibing;
	private TextView TJyanbujibing;
	private TextView TJshenjingxitongjibing;
	private TextView TJqitaxitongjibing;
	private TextView TJtijianyouwuyichang;
	private TextView TJyichang1;
	private TextView TJyichang2;
	private TextView TJyichang3;
	private TextView TJyichang4;
	private TextView TJjiantizhongmubiao;
	/**
	 * Button that leaves this screen for yunyibaomain2; its listener is attached at the end of
	 * onCreate.
	 */
	private Button buypaymentsuccess_img_home;

	/**
	 * Raw "ID" extra from the launching Intent, sent as the visit_id query parameter. If the extra
	 * is absent this is null, and string concatenation puts the text "null" into the query.
	 */
	private String id;
	/**
	 * Button with the same destination as the hardware back key.
	 */
	private Button fanhui;
	/**
	 * Set from EXAM_ID of the first returned record, not copied from id. It stays null if the
	 * request or parsing fails before the first record is read, and Pj then receives a null
	 * visit_id extra.
	 */
	private String visit_id;
	/**
	 * EHR_ID of the first record, forwarded to Pj alongside visit_id; null under the same failure
	 * conditions.
	 */
	private String ehr_id;
	/**
	 * Holds the same EXAM_DEPART_CODE value that TJtijianjigou shows. It is a field because the pj
	 * listener runs after onCreate's locals are gone.
	 */
	private String jigou;
	/**
	 * EXAM_DR_CODE of the first record, forwarded to Pj as the yisheng extra.
	 */
	private String yisheng;
	/**
	 * Clickable view that opens Pj. It is looked up before the network request, so its listener is
	 * attached even when loading fails.
	 */
	private TextView pj;

	/**
	 * Intercepts only KEYCODE_BACK. Instead of the default back behaviour it starts JktjList
	 * explicitly, finishes this activity and returns true so the key counts as consumed. Every
	 * other key goes to Activity.onKeyDown, and that result is returned unchanged.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts as true so the back branch reports the event as handled without assigning the
		// flag again.
		boolean flag=true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this,JktjList.class);
			startActivity(intent);
			// Finishing right after startActivity takes this screen off the back stack, so going
			// back from JktjList does not show this record again.
			finish();
		} else {
			// Non-back keys keep the platform's default handling.
			flag=super.onKeyDown(keyCode, event);

		}
		return flag;
	}

	/**
	 * Builds the whole screen in one pass: the request result is used directly as a String, the
	 * record is displayed, and then the three navigation listeners are attached. Everything from
	 * parsing through the last setText sits in one try block, so a failure at any step leaves the
	 * remaining views showing whatever text the layout defines.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below; otherwise every lookup would
		// return null.
		setContentView(R.layout.jktj);
		// The key is "ID" in upper case, so the caller must put the extra under exactly that name.
		id = getIntent().getStringExtra("ID");
		// Prints the raw extra to standard output; a missing extra prints as "id :null".
		System.out.println("id :"+id);
		
		pj = (TextView)findViewById(R.id.pj);
		// The base address comes from OrderHttpUtil.pdsHcWeb(). The path ends with '?' so the
		// query string can be appended directly.
		String URL = OrderHttpUtil.pdsHcWeb() + "health/clientjktj?";
		// Example: with an ID extra of "42", the request URL is the base address followed by
		// health/clientjktj?visit_id=42. The value is appended as-is, with no URL encoding.
		String checkregistervalues = "visit_id="+id;
		// The whole response body is trimmed so leading or trailing whitespace does not reach the
		// JSONArray parser.
		String res = OrderHttpUtil.getHttpPostResultForUrl(URL+checkregistervalues).trim();
		// The URL itself is used as the log tag, with a fixed message.
		Log.i(URL, "url...");
		// Prints the trimmed response, which the parser below expects to be a JSON array beginning
		// with '['.
		System.out.println("res: "+res);
		try {
			// Holds one map per array element, keyed by lower-case names; only element 0 is read
			// afterwards.
			ArrayList<HashMap<String, Object>> tj = new ArrayList<HashMap<String, Object>>();

			// The response must be a top-level JSON array. An object or non-JSON text throws
			// JSONException, which the catch below handles, leaving the views unfilled.
			JSONArray jsonarry = new JSONArray(res);
			// Walks every element even though only the first is displayed, so later elements are
			// parsed but not shown.
			for (int i = 0; i < jsonarry.length(); i++) {
				// getJSONObject throws if an element is not an object, which also ends the whole
				// loading step through the catch.
				JSONObject jsonObject = jsonarry.getJSONObject(i);
				// optString returns an empty string for a missing key, so every value stored in
				// this map is a non-null String. The later toString() calls on these values
				// therefore cannot throw for absent JSON fields.
				HashMap<String, Object> map = new HashMap<String, Object>();
				// JSON keys are upper case and map keys are lower case. The reads after the loop
				// use the lower-case names, so any key added here must be read back with exactly
				// the same spelling.
				map.put("exam_id", jsonObject.optString("EXAM_ID"));
				map.put("ehr_id", jsonObject.optString("EHR_ID"));
				map.put("exam_depart_code", jsonObject.optString("EXAM_DEPART_CODE"));
				map.put("exam_date", jsonObject.optString("EXAM_DATE"));
				map.put("exam_dr_code", jsonObject.optString("EXAM_DR_CODE"));
				// OTHER_SYMPTOM later fills TJzhengzhuang.
				map.put("other_symptom", jsonObject.optString("OTHER_SYMPTOM"));
				map.put("body_temp", jsonObject.optString("BODY_TEMP"));
				map.put("pulse", jsonObject.optString("PULSE"));
				map.put("breath", jsonObject.optString("BREATH"));
				map.put("high_pressure", jsonObject.optString("HIGH_PRESSURE"));
				map.put("high_pressure_r", jsonObject.optString("HIGH_PRESSURE_R"));
				map.put("height", jsonObject.optString("HEIGHT"));
				map.put("weight", jsonObject.optString("WEIGHT"));
				map.put("waist_line", jsonObject.optString("WAIST_LINE"));
				map.put("bmi", jsonObject.optString("BMI"));
				map.put("buttock_line", jsonObject.optString("BUTTOCK_LINE"));
				// YTWBZ is taken as sent; it is not computed from WAIST_LINE and BUTTOCK_LINE.
				map.put("ytwbz", jsonObject.optString("YTWBZ"));
				map.put("old_know", jsonObject.optString("OLD_KNOW"));
				map.put("old_emotion", jsonObject.optString("OLD_EMOTION"));
				map.put("frequency", jsonObject.optString("FREQUENCY"));
				map.put("day_time", jsonObject.optString("DAY_TIME"));
				map.put("dl_type", jsonObject.optString("DL_TYPE"));
				map.put("ysxg", jsonObject.optString("YSXG"));
				map.put("xy_type", jsonObject.optString("XY_TYPE"));
				map.put("xy_size", jsonObject.optString("XY_SIZE"));
				map.put("xy_age", jsonObject.optString("XY_AGE"));
				map.put("jy_age", jsonObject.optString("JY_AGE"));
				map.put("yj_pl", jsonObject.optString("YJ_PL"));
				map.put("yj_size", jsonObject.optString("YJ_SIZE"));
				map.put("yj_jj_type", jsonObject.optString("YJ_JJ_TYPE"));
				map.put("jj_age", jsonObject.optString("JJ_AGE"));				
				map.put("yj_zj_type", jsonObject.optString("YJ_ZJ_TYPE"));
				map.put("yjzl", jsonObject.optString("YJZL"));
				map.put("kc_type", jsonObject.optString("KC_TYPE"));
				map.put("cl_type", jsonObject.optString("CL_TYPE"));
				map.put("yb_type", jsonObject.optString("YB_TYPE"));
				map.put("left_vision", jsonObject.optString("LEFT_VISION"));
				map.put("right_vision", jsonObject.optString("RIGHT_VISION"));
				map.put("hearing", jsonObject.optString("HEARING"));
				map.put("motive_func", jsonObject.optString("MOTIVE_FUNC"));
				map.put("yd", jsonObject.optString("YD"));
				map.put("skin", jsonObject.optString("SKIN"));
				map.put("gm", jsonObject.optString("GM"));
				map.put("lymph", jsonObject.optString("LYMPH"));
				map.put("chest", jsonObject.optString("CHEST"));
				map.put("breath_sound", jsonObject.optString("BREATH_SOUND"));
				map.put("rales", jsonObject.optString("RALES"));
				map.put("heart_rate", jsonObject.optString("HEART_RATE"));
				map.put("heart_rhythm", jsonObject.optString("HEART_RHYTHM"));
				map.put("murmur", jsonObject.optString("MURMUR"));				
				map.put("pain", jsonObject.optString("PAIN"));
				map.put("mass", jsonObject.optString("MASS"));
				map.put("liver", jsonObject.optString("LIVER"));
				map.put("spleen", jsonObject.optString("SPLEEN"));
				map.put("dullness", jsonObject.optString("DULLNESS"));
				map.put("edema", jsonObject.optString("EDEMA"));
				map.put("zbdmbd", jsonObject.optString("ZBDMBD"));
				map.put("prostate", jsonObject.optString("PROSTATE"));
				map.put("rx", jsonObject.optString("RX"));
				map.put("fkwy", jsonObject.optString("FKWY"));
				map.put("fkyd", jsonObject.optString("FKYD"));
				map.put("fkgj", jsonObject.optString("FKGJ"));
				map.put("fkgt", jsonObject.optString("FKGT"));				
				map.put("fkfj", jsonObject.optString("FKFJ"));
				map.put("other_exam", jsonObject.optString("OTHER_EXAM"));
				map.put("blood_hb", jsonObject.optString("BLOOD_HB"));
				map.put("blood_wbc", jsonObject.optString("BLOOD_WBC"));
				map.put("blood_plt", jsonObject.optString("BLOOD_PLT"));
				map.put("blood_other", jsonObject.optString("BLOOD_OTHER"));
				map.put("upro", jsonObject.optString("UPRO"));
				map.put("glu", jsonObject.optString("GLU"));
				map.put("ket", jsonObject.optString("KET"));
				map.put("urine_ob", jsonObject.optString("URINE_OB"));			
				map.put("urine_other", jsonObject.optString("URINE_OTHER"));
				map.put("fbg", jsonObject.optString("FBG"));
				map.put("rm_fbg_tp", jsonObject.optString("RM_FBG_TP"));
				map.put("ecg", jsonObject.optString("ECG"));				
				map.put("nwlbdb", jsonObject.optString("NWLBDB"));
				map.put("stool_ob", jsonObject.optString("STOOL_OB"));				
				map.put("suger", jsonObject.optString("SUGER"));
				map.put("hbsag", jsonObject.optString("HBSAG"));
				map.put("alt", jsonObject.optString("ALT"));
				map.put("ast", jsonObject.optString("AST"));
				map.put("alb", jsonObject.optString("ALB"));
				map.put("tbil", jsonObject.optString("TBIL"));
				map.put("dbil", jsonObject.optString("DBIL"));
				map.put("scr", jsonObject.optString("SCR"));
				map.put("bun", jsonObject.optString("BUN"));				
				map.put("xuejianongdu", jsonObject.optString("XUEJIANONGDU"));
				map.put("xuenanongdu", jsonObject.optString("XUENANONGDU"));
				map.put("cho", jsonObject.optString("CHO"));
				map.put("tg", jsonObject.optString("TG"));
				map.put("ldlc", jsonObject.optString("LDLC"));
				map.put("hdlc", jsonObject.optString("HDLC"));
				map.put("chest_x_ray", jsonObject.optString("CHEST_X_RAY"));				
				map.put("b_scan", jsonObject.optString("B_SCAN"));
				map.put("chest_x_gjtp", jsonObject.optString("CHEST_X_GJTP"));
				// These keys contain a literal dot. JSONObject treats "F.TCMCON_GEN" as one flat
				// key name, not a nested path, and the map key keeps the dot as well.
				map.put("f.tcmcon_gen", jsonObject.optString("F.TCMCON_GEN"));
				map.put("f.tcmcon_qid", jsonObject.optString("F.TCMCON_QID"));
				map.put("f.tcmcon_yzz", jsonObject.optString("F.TCMCON_YZZ"));
				map.put("f.tcmcon_yizz", jsonObject.optString("F.TCMCON_YIZZ"));
				map.put("f.tcmcon_tsz", jsonObject.optString("F.TCMCON_TSZ"));
				map.put("f.tcmcon_srz", jsonObject.optString("F.TCMCON_SRZ"));
				map.put("f.tcmcon_xyz", jsonObject.optString("F.TCMCON_XYZ"));				
				map.put("f.tcmcon_qyz", jsonObject.optString("F.TCMCON_QYZ"));
				map.put("f.tcmcon_tbz", jsonObject.optString("F.TCMCON_TBZ"));
				// The seven keys from NXGJB through QTXT fill the seven views from
				// TJnaoxueguanjibing through TJqitaxitongjibing, in that order.
				map.put("nxgjb", jsonObject.optString("NXGJB"));
				map.put("szjb", jsonObject.optString("SZJB"));
				map.put("xzjb", jsonObject.optString("XZJB"));
				map.put("xgjb", jsonObject.optString("XGJB"));
				map.put("ybjb", jsonObject.optString("YBJB"));
				map.put("sjxt", jsonObject.optString("SJXT"));
				map.put("qtxt", jsonObject.optString("QTXT"));
				// HEALTH_EVALUATE is later shown in TJtijianyouwuyichang.
				map.put("health_evaluate", jsonObject.optString("HEALTH_EVALUATE"));				
				// ABNORMAL1 through ABNORMAL4 fill TJyichang1 through TJyichang4 in the same
				// order.
				map.put("abnormal1", jsonObject.optString("ABNORMAL1"));
				map.put("abnormal2", jsonObject.optString("ABNORMAL2"));
				map.put("abnormal3", jsonObject.optString("ABNORMAL3"));
				map.put("abnormal4", jsonObject.optString("ABNORMAL4"));
				map.put("lose_weight", jsonObject.optString("LOSE_WEIGHT"));							
				
				// Every element is added, so the list length equals the array length, and an empty
				// array leaves the list empty.
				tj.add(map);
			}
			// Reading index 0 of an empty list throws IndexOutOfBoundsException, which jumps to
			// the catch. With no records, visit_id, ehr_id, jigou and yisheng stay null and no
			// view is filled.
			visit_id = tj.get(0).get("exam_id").toString();
			ehr_id = tj.get(0).get("ehr_id").toString();

			// The department code is read twice: once into a local for display and once into the
			// jigou field for the Pj extras. Both hold the same string.
			String var_exam_depart_code=tj.get(0).get("exam_depart_code").toString();
			jigou = tj.get(0).get("exam_depart_code").toString();

			// EXAM_DATE is shown as received, with no date parsing, so whatever format the server
			// sends appears unchanged.
			String var_exam_date=tj.get(0).get("exam_date").toString();
			String var_exam_dr_code=tj.get(0).get("exam_dr_code").toString();
			// Like jigou, the doctor code is stored both locally and in a field so the pj listener
			// can use it later.
			yisheng = tj.get(0).get("exam_dr_code").toString();
			String var_other_symptom=tj.get(0).get("other_symptom").toString();
			
			// Each value below is copied out of the first map. Every key read here must have been
			// put in the loop above, because a misspelt key makes get return null and the
			// toString() call throw, which ends the display step.
			String var_body_temp=tj.get(0).get("body_temp").toString();
			String var_pulse=tj.get(0).get("pulse").toString();
			String var_breath=tj.get(0).get("breath").toString();
			String var_high_pressure=tj.get(0).get("high_pressure").toString();
			String var_high_pressure_r=tj.get(0).get("high_pressure_r").toString();
			
			String var_height=tj.get(0).get("height").toString();
			String var_weight=tj.get(0).get("weight").toString();
			String var_waist_line=tj.get(0).get("waist_line").toString();
			// BMI is displayed from the response rather than computed from HEIGHT and WEIGHT, so
			// the three values are not checked against each other.
			String var_bmi=tj.get(0).get("bmi").toString();
			String var_buttock_line=tj.get(0).get("buttock_line").toString();
			
			String var_ytwbz=tj.get(0).get("ytwbz").toString();
			String var_old_know=tj.get(0).get("old_know").toString();
			String var_old_emotion=tj.get(0).get("old_emotion").toString();
			String var_frequency=tj.get(0).get("frequency").toString();
			String var_day_time=tj.get(0).get("day_time").toString();
			
			String var_dl_type=tj.get(0).get("dl_type").toString();
			String var_ysxg=tj.get(0).get("ysxg").toString();
			String var_xy_type=tj.get(0).get("xy_type").toString();
			String var_xy_size=tj.get(0).get("xy_size").toString();
			String var_xy_age=tj.get(0).get("xy_age").toString();
			
			String var_jy_age=tj.get(0).get("jy_age").toString();
			String var_yj_pl=tj.get(0).get("yj_pl").toString();
			String var_yj_size=tj.get(0).get("yj_size").toString();
			String var_yj_jj_type=tj.get(0).get("yj_jj_type").toString();
			String var_jj_age=tj.get(0).get("jj_age").toString();
			
			String var_yj_zj_type=tj.get(0).get("yj_zj_type").toString();
			String var_yjzl=tj.get(0).get("yjzl").toString();
			String var_kc_type=tj.get(0).get("kc_type").toString();
			String var_cl_type=tj.get(0).get("cl_type").toString();
			String var_yb_type=tj.get(0).get("yb_type").toString();
			
			String var_left_vision=tj.get(0).get("left_vision").toString();
			String var_right_vision=tj.get(0).get("right_vision").toString();
			String var_hearing=tj.get(0).get("hearing").toString();
			String var_motive_func=tj.get(0).get("motive_func").toString();
			String var_yd=tj.get(0).get("yd").toString();
			
			String var_skin=tj.get(0).get("skin").toString();
			String var_gm=tj.get(0).get("gm").toString();
			String var_lymph=tj.get(0).get("lymph").toString();
			String var_chest=tj.get(0).get("chest").toString();
			String var_breath_sound=tj.get(0).get("breath_sound").toString();
			
			String var_rales=tj.get(0).get("rales").toString();
			String var_heart_rate=tj.get(0).get("heart_rate").toString();
			String var_heart_rhythm=tj.get(0).get("heart_rhythm").toString();
			String var_murmur=tj.get(0).get("murmur").toString();
			String var_pain=tj.get(0).get("pain").toString();
			
			String var_mass=tj.get(0).get("mass").toString();
			String var_liver=tj.get(0).get("liver").toString();
			String var_spleen=tj.get(0).get("spleen").toString();
			String var_dullness=tj.get(0).get("dullness").toString();
			String var_edema=tj.get(0).get("edema").toString();
			
			String var_zbdmbd=tj.get(0).get("zbdmbd").toString();
			String var_prostate=tj.get(0).get("prostate").toString();
			String var_rx=tj.get(0).get("rx").toString();
			String var_fkwy=tj.get(0).get("fkwy").toString();
			String var_fkyd=tj.get(0).get("fkyd").toString();
			
			String var_fkgj=tj.get(0).get("fkgj").toString();
			String var_fkgt=tj.get(0).get("fkgt").toString();
			String var_fkfj=tj.get(0).get("fkfj").toString();
			String var_other_exam=tj.get(0).get("other_exam").toString();
			String var_blood_hb=tj.get(0).get("blood_hb").toString();
			
			String var_blood_wbc=tj.get(0).get("blood_wbc").toString();
			String var_blood_plt=tj.get(0).get("blood_plt").toString();
			String var_blood_other=tj.get(0).get("blood_other").toString();
			String var_upro=tj.get(0).get("upro").toString();
			String var_glu=tj.get(0).get("glu").toString();
			
			String var_ket=tj.get(0).get("ket").toString();
			String var_urine_ob=tj.get(0).get("urine_ob").toString();
			String var_urine_other=tj.get(0).get("urine_other").toString();
			String var_fbg=tj.get(0).get("fbg").toString();
			String var_rm_fbg_tp=tj.get(0).get("rm_fbg_tp").toString();
			
			String var_ecg=tj.get(0).get("ecg").toString();
			String var_nwlbdb=tj.get(0).get("nwlbdb").toString();
			String var_stool_ob=tj.get(0).get("stool_ob").toString();
			String var_suger=tj.get(0).get("suger").toString();
			String var_hbsag=tj.get(0).get("hbsag").toString();
			
			String var_alt=tj.get(0).get("alt").toString();
			String var_ast=tj.get(0).get("ast").toString();
			String var_alb=tj.get(0).get("alb").toString();
			String var_tbil=tj.get(0).get("tbil").toString();
			String var_dbil=tj.get(0).get("dbil").toString();
			
			String var_scr=tj.get(0).get("scr").toString();
			String var_bun=tj.get(0).get("bun").toString();
			String var_xuejianongdu=tj.get(0).get("xuejianongdu").toString();
			String var_xuenanongdu=tj.get(0).get("xuenanongdu").toString();
			String var_cho=tj.get(0).get("cho").toString();
			
			String var_tg=tj.get(0).get("tg").toString();
			String var_ldlc=tj.get(0).get("ldlc").toString();
			String var_hdlc=tj.get(0).get("hdlc").toString();
			String var_chest_x_ray=tj.get(0).get("chest_x_ray").toString();
			String var_b_scan=tj.get(0).get("b_scan").toString();
			
			String var_chest_x_gjtp=tj.get(0).get("chest_x_gjtp").toString();
			// The dotted map keys must be repeated exactly here; the local names replace the dot
			// with an underscore only because Java identifiers cannot contain one.
			String var_f_tcmcon_gen=tj.get(0).get("f.tcmcon_gen").toString();
			String var_f_tcmcon_qid=tj.get(0).get("f.tcmcon_qid").toString();
			String var_f_tcmcon_yzz=tj.get(0).get("f.tcmcon_yzz").toString();
			String var_f_tcmcon_yizz=tj.get(0).get("f.tcmcon_yizz").toString();
			
			String var_f_tcmcon_tsz=tj.get(0).get("f.tcmcon_tsz").toString();
			String var_f_tcmcon_srz=tj.get(0).get("f.tcmcon_srz").toString();
			String var_f_tcmcon_xyz=tj.get(0).get("f.tcmcon_xyz").toString();
			String var_f_tcmcon_qyz=tj.get(0).get("f.tcmcon_qyz").toString();
			String var_f_tcmcon_tbz=tj.get(0).get("f.tcmcon_tbz").toString();
			
			String var_nxgjb=tj.get(0).get("nxgjb").toString();
			String var_szjb=tj.get(0).get("szjb").toString();
			String var_xzjb=tj.get(0).get("xzjb").toString();
			String var_xgjb=tj.get(0).get("xgjb").toString();
			String var_ybjb=tj.get(0).get("ybjb").toString();
			
			String var_sjxt=tj.get(0).get("sjxt").toString();
			String var_qtxt=tj.get(0).get("qtxt").toString();
			String var_health_evaluate=tj.get(0).get("health_evaluate").toString();
			String var_abnormal1=tj.get(0).get("abnormal1").toString();
			String var_abnormal2=tj.get(0).get("abnormal2").toString();
			
			String var_abnormal3=tj.get(0).get("abnormal3").toString();
			String var_abnormal4=tj.get(0).get("abnormal4").toString();
			String var_lose_weight=tj.get(0).get("lose_weight").toString();
			
			// Views are looked up only after every value has been extracted, so a failure during
			// extraction leaves all TJ fields null; nothing outside this block reads them.
			TJtijianjigou = (TextView) findViewById(R.id.TJtijianjigou);
			TJtijianshijian = (TextView) findViewById(R.id.TJtijianshijian);
			TJzerenyisheng = (TextView) findViewById(R.id.TJzerenyisheng);
			TJzhengzhuang = (TextView) findViewById(R.id.TJzhengzhuang);
			TJtiwen = (TextView) findViewById(R.id.TJtiwen);
			TJmaobo = (TextView) findViewById(R.id.TJmaobo);
			TJhuxipinlv = (TextView) findViewById(R.id.TJhuxipinlv);
			TJxueyazuoce = (TextView) findViewById(R.id.TJxueyazuoce);
			TJxueyayouce = (TextView) findViewById(R.id.TJxueyayouce);
			TJshengao = (TextView) findViewById(R.id.TJshengao);
			TJtizhong = (TextView) findViewById(R.id.TJtizhong);
			TJyaowei = (TextView) findViewById(R.id.TJyaowei);
			TJtizhizhishu = (TextView) findViewById(R.id.TJtizhizhishu);
			TJtunwei = (TextView) findViewById(R.id.TJtunwei);
			TJyaotunweibizhi = (TextView) findViewById(R.id.TJyaotunweibizhi);
			TJlaonianrenrenzhigongneng = (TextView) findViewById(R.id.TJlaonianrenrenzhigongneng);
			TJlaonianrenqingganzhuangtai = (TextView) findViewById(R.id.TJlaonianrenqingganzhuangtai);
			TJduanlianpinlv = (TextView) findViewById(R.id.TJduanlianpinlv);
			TJmeiciduanlianshijian = (TextView) findViewById(R.id.TJmeiciduanlianshijian);
			TJduanlianfangshi = (TextView) findViewById(R.id.TJduanlianfangshi);
			TJyinshixiguan = (TextView) findViewById(R.id.TJyinshixiguan);
			TJxiyanzhuangkuang = (TextView) findViewById(R.id.TJxiyanzhuangkuang);
			TJrixiyanliang = (TextView) findViewById(R.id.TJrixiyanliang);
			TJlaoshixiyannianling = (TextView) findViewById(R.id.TJlaoshixiyannianling);
			TJjieyannianling = (TextView) findViewById(R.id.TJjieyannianling);
			TJyinjiupinlv = (TextView) findViewById(R.id.TJyinjiupinlv);
			TJriyinjiuliang = (TextView) findViewById(R.id.TJriyinjiuliang);
			TJshifoujiejiu = (TextView) findViewById(R.id.TJshifoujiejiu);
			TJkaishiyinjiunianling = (TextView) findViewById(R.id.TJkaishiyinjiunianling);
			TJjinyinianneishifoucengzuijiu = (TextView) findViewById(R.id.TJjinyinianneishifoucengzuijiu);
			TJyinjiuzhonglei = (TextView) findViewById(R.id.TJyinjiuzhonglei);
			TJkouchun = (TextView) findViewById(R.id.TJkouchun);
			TJchilie = (TextView) findViewById(R.id.TJchilie);
			TJyanbu = (TextView) findViewById(R.id.TJyanbu);
			TJzuoyan = (TextView) findViewById(R.id.TJzuoyan);
			TJyouyan = (TextView) findViewById(R.id.TJyouyan);
			TJtingli = (TextView) findViewById(R.id.TJtingli);
			TJyundonggongneng = (TextView) findViewById(R.id.TJyundonggongneng);
			TJyandi = (TextView) findViewById(R.id.TJyandi);
			TJpifu = (TextView) findViewById(R.id.TJpifu);
			TJgongmo = (TextView) findViewById(R.id.TJgongmo);
			TJlinbajie = (TextView) findViewById(R.id.TJlinbajie);
			TJtongzhuangxiong = (TextView) findViewById(R.id.TJtongzhuangxiong);
			TJhuxiyiin = (TextView) findViewById(R.id.TJhuxiyiin);
			TJluoyin = (TextView) findViewById(R.id.TJluoyin);
			TJxinlv = (TextView) findViewById(R.id.TJxinlv);
			TJxinlv2 = (TextView) findViewById(R.id.TJxinlv2);
			TJzayin = (TextView) findViewById(R.id.TJzayin);
			TJyatong = (TextView) findViewById(R.id.TJyatong);
			TJbaokuai = (TextView) findViewById(R.id.TJbaokuai);
			TJganda = (TextView) findViewById(R.id.TJganda);
			TJpida = (TextView) findViewById(R.id.TJpida);
			TJyidongxingzhuoyin = (TextView) findViewById(R.id.TJyidongxingzhuoyin);
			TJxiazhishuizhong = (TextView) findViewById(R.id.TJxiazhishuizhong);
			TJzubeidongmaibodong = (TextView) findViewById(R.id.TJzubeidongmaibodong);
			TJqianliexian = (TextView) findViewById(R.id.TJqianliexian);
			TJruxian = (TextView) findViewById(R.id.TJruxian);
			TJwaiyin = (TextView) findViewById(R.id.TJwaiyin);
			TJyindao = (TextView) findViewById(R.id.TJyindao);
			TJgongjing = (TextView) findViewById(R.id.TJgongjing);
			TJgongti = (TextView) findViewById(R.id.TJgongti);
			TJfujian = (TextView) findViewById(R.id.TJfujian);
			TJchatiqita = (TextView) findViewById(R.id.TJchatiqita);
			TJhongxuedanbai = (TextView) findViewById(R.id.TJhongxuedanbai);
			TJbaixibao = (TextView) findViewById(R.id.TJbaixibao);
			TJxuexiaoban = (TextView) findViewById(R.id.TJxuexiaoban);
			TJxuechangguiqita = (TextView) findViewById(R.id.TJxuechangguiqita);
			// The resource id here is R.id.TJniaodanbai, capitalised differently from the field
			// name.
			Tjniaodanbai = (TextView) findViewById(R.id.TJniaodanbai);
			TJniaotang = (TextView) findViewById(R.id.TJniaotang);
			TJniaotongti = (TextView) findViewById(R.id.TJniaotongti);
			TJniaoqianxue = (TextView) findViewById(R.id.TJniaoqianxue);
			// This id keeps the lower-case j of the field name, unlike the TJ ids around it, so
			// renaming either side requires matching the layout.
			Tjniaochangguiqita = (TextView) findViewById(R.id.Tjniaochangguiqita);
			TJkongfuxuetang = (TextView) findViewById(R.id.TJkongfuxuetang);
			TJsuijixuetang = (TextView) findViewById(R.id.TJsuijixuetang);
			TJxindiantu = (TextView) findViewById(R.id.TJxindiantu);
			TJniaoweiliangbaidanbai = (TextView) findViewById(R.id.TJniaoweiliangbaidanbai);
			TJdabianqianxue = (TextView) findViewById(R.id.TJdabianqianxue);
			TJtanghuaxuehongdanbai = (TextView) findViewById(R.id.TJtanghuaxuehongdanbai);
			TJyixingganyanbiaomiankangyuan = (TextView) findViewById(R.id.TJyixingganyanbiaomiankangyuan);
			TJxueqinggubingzhuananmei = (TextView) findViewById(R.id.TJxueqinggubingzhuananmei);
			TJxueqinggucaozhuananmei = (TextView) findViewById(R.id.TJxueqinggucaozhuananmei);
			TJbaidanbai = (TextView) findViewById(R.id.TJbaidanbai);
			TJzongdanhongsu = (TextView) findViewById(R.id.TJzongdanhongsu);
			TJjiehedanhongsu = (TextView) findViewById(R.id.TJjiehedanhongsu);
			TJxueqingjigan = (TextView) findViewById(R.id.TJxueqingjigan);
			TJxueniaosudan = (TextView) findViewById(R.id.TJxueniaosudan);
			TJxuejianongdong = (TextView) findViewById(R.id.TJxuejianongdong);
			TJxuenanongdong = (TextView) findViewById(R.id.TJxuenanongdong);
			TJzongdanguchun = (TextView) findViewById(R.id.TJzongdanguchun);
			TJganyousanzhi = (TextView) findViewById(R.id.TJganyousanzhi);
			TJxueqingdimidongzhidanbaidanguchun = (TextView) findViewById(R.id.TJxueqingdimidongzhidanbaidanguchun);
			TJxueqinggaomidongzhidanbaidanguchun = (TextView) findViewById(R.id.TJxueqinggaomidongzhidanbaidanguchun);
			TJxiongbuXxianpian = (TextView) findViewById(R.id.TJxiongbuXxianpian);
			TJBchao = (TextView) findViewById(R.id.TJBchao);
			TJgongjingtupian = (TextView) findViewById(R.id.TJgongjingtupian);
			TJpinghezhi = (TextView) findViewById(R.id.TJpinghezhi);
			TJqixuzhi = (TextView) findViewById(R.id.TJqixuzhi);
			TJyangxuzhi = (TextView) findViewById(R.id.TJyangxuzhi);
			TJyinxuzhi = (TextView) findViewById(R.id.TJyinxuzhi);
			TJtanshizhi = (TextView) findViewById(R.id.TJtanshizhi);
			TJshirezhi = (TextView) findViewById(R.id.TJshirezhi);
			TJxueyuzhi = (TextView) findViewById(R.id.TJxueyuzhi);
			TJqiyuzhi = (TextView) findViewById(R.id.TJqiyuzhi);
			TJtebingzhi = (TextView) findViewById(R.id.TJtebingzhi);
			TJnaoxueguanjibing = (TextView) findViewById(R.id.TJnaoxueguanjibing);
			TJshenzangjibing = (TextView) findViewById(R.id.TJshenzangjibing);
			TJxinzangjibing = (TextView) findViewById(R.id.TJxinzangjibing);
			TJxueguanjibing = (TextView) findViewById(R.id.TJxueguanjibing);
			TJyanbujibing = (TextView) findViewById(R.id.TJyanbujibing);
			TJshenjingxitongjibing = (TextView) findViewById(R.id.TJshenjingxitongjibing);
			TJqitaxitongjibing = (TextView) findViewById(R.id.TJqitaxitongjibing);
			TJtijianyouwuyichang = (TextView) findViewById(R.id.TJtijianyouwuyichang);
			TJyichang1 = (TextView) findViewById(R.id.TJyichang1);
			TJyichang2 = (TextView) findViewById(R.id.TJyichang2);
			TJyichang3 = (TextView) findViewById(R.id.TJyichang3);
			TJyichang4 = (TextView) findViewById(R.id.TJyichang4);
			TJjiantizhongmubiao = (TextView) findViewById(R.id.TJjiantizhongmubiao);
			
			// Each setText pairs one view with one local. Values are shown verbatim, with no
			// units, formatting or code-to-label translation, so a department or doctor code
			// appears as the raw code.
			TJtijianjigou.setText(var_exam_depart_code.toString());
			TJtijianshijian.setText(var_exam_date.toString());
			TJzerenyisheng.setText(var_exam_dr_code.toString());
			TJzhengzhuang.setText(var_other_symptom.toString());
			TJtiwen.setText(var_body_temp.toString());
			TJmaobo.setText(var_pulse.toString());
			TJhuxipinlv.setText(var_breath.toString());
			// HIGH_PRESSURE fills TJxueyazuoce and HIGH_PRESSURE_R fills TJxueyayouce.
			TJxueyazuoce.setText(var_high_pressure.toString());
			TJxueyayouce.setText(var_high_pressure_r.toString());
			TJshengao.setText(var_height.toString());
			TJtizhong.setText(var_weight.toString());
			TJyaowei.setText(var_waist_line.toString());
			TJtizhizhishu.setText(var_bmi.toString());
			TJtunwei.setText(var_buttock_line.toString());
			TJyaotunweibizhi.setText(var_ytwbz.toString());
			TJlaonianrenrenzhigongneng.setText(var_old_know.toString());
			TJlaonianrenqingganzhuangtai.setText(var_old_emotion.toString());
			TJduanlianpinlv.setText(var_frequency.toString());
			TJmeiciduanlianshijian.setText(var_day_time.toString());
			TJduanlianfangshi.setText(var_dl_type.toString());
			TJyinshixiguan.setText(var_ysxg.toString());
			TJxiyanzhuangkuang.setText(var_xy_type.toString());
			TJrixiyanliang.setText(var_xy_size.toString());
			TJlaoshixiyannianling.setText(var_xy_age.toString());
			TJjieyannianling.setText(var_jy_age.toString());
			TJyinjiupinlv.setText(var_yj_pl.toString());
			TJriyinjiuliang.setText(var_yj_size.toString());
			// In this group a view's name and its key's name do not line up one-to-one. YJ_JJ_TYPE
			// fills TJshifoujiejiu, JJ_AGE fills TJkaishiyinjiunianling and YJ_ZJ_TYPE fills
			// TJjinyinianneishifoucengzuijiu, so keep these three pairs together when reordering.
			TJshifoujiejiu.setText(var_yj_jj_type.toString());
			TJkaishiyinjiunianling.setText(var_jj_age.toString());
			TJjinyinianneishifoucengzuijiu.setText(var_yj_zj_type.toString());
			TJyinjiuzhonglei.setText(var_yjzl.toString());
			TJkouchun.setText(var_kc_type.toString());
			TJchilie.setText(var_cl_type.toString());
			TJyanbu.setText(var_yb_type.toString());
			TJzuoyan.setText(var_left_vision.toString());
			TJyouyan.setText(var_right_vision.toString());
			TJtingli.setText(var_hearing.toString());
			TJyundonggongneng.setText(var_motive_func.toString());
			TJyandi.setText(var_yd.toString());
			TJpifu.setText(var_skin.toString());
			TJgongmo.setText(var_gm.toString());
			TJlinbajie.setText(var_lymph.toString());
			TJtongzhuangxiong.setText(var_chest.toString());
			TJhuxiyiin.setText(var_breath_sound.toString());
			TJluoyin.setText(var_rales.toString());
			// HEART_RATE goes to TJxinlv and HEART_RHYTHM to TJxinlv2.
			TJxinlv.setText(var_heart_rate.toString());
			TJxinlv2.setText(var_heart_rhythm.toString());
			TJzayin.setText(var_murmur.toString());
			TJyatong.setText(var_pain.toString());
			TJbaokuai.setText(var_mass.toString());
			TJganda.setText(var_liver.toString());
			TJpida.setText(var_spleen.toString());
			TJyidongxingzhuoyin.setText(var_dullness.toString());
			TJxiazhishuizhong.setText(var_edema.toString());
			TJzubeidongmaibodong.setText(var_zbdmbd.toString());
			TJqianliexian.setText(var_prostate.toString());
			TJruxian.setText(var_rx.toString());
			TJwaiyin.setText(var_fkwy.toString());
			TJyindao.setText(var_fkyd.toString());
			TJgongjing.setText(var_fkgj.toString());
			TJgongti.setText(var_fkgt.toString());
			TJfujian.setText(var_fkfj.toString());
			TJchatiqita.setText(var_other_exam.toString());
			TJhongxuedanbai.setText(var_blood_hb.toString());
			TJbaixibao.setText(var_blood_wbc.toString());
			TJxuexiaoban.setText(var_blood_plt.toString());
			TJxuechangguiqita.setText(var_blood_other.toString());
			Tjniaodanbai.setText(var_upro.toString());
			TJniaotang.setText(var_glu.toString());
			TJniaotongti.setText(var_ket.toString());
			TJniaoqianxue.setText(var_urine_ob.toString());
			Tjniaochangguiqita.setText(var_urine_other.toString());
			// FBG fills TJkongfuxuetang and RM_FBG_TP fills TJsuijixuetang.
			TJkongfuxuetang.setText(var_fbg.toString());
			TJsuijixuetang.setText(var_rm_fbg_tp.toString());
			TJxindiantu.setText(var_ecg.toString());
			TJniaoweiliangbaidanbai.setText(var_nwlbdb.toString());
			TJdabianqianxue.setText(var_stool_ob.toString());
			TJtanghuaxuehongdanbai.setText(var_suger.toString());
			TJyixingganyanbiaomiankangyuan.setText(var_hbsag.toString());
			TJxueqinggubingzhuananmei.setText(var_alt.toString());
			TJxueqinggucaozhuananmei.setText(var_ast.toString());
			TJbaidanbai.setText(var_alb.toString());
			TJzongdanhongsu.setText(var_tbil.toString());
			TJjiehedanhongsu.setText(var_dbil.toString());
			TJxueqingjigan.setText(var_scr.toString());
			TJxueniaosudan.setText(var_bun.toString());
			TJxuejianongdong.setText(var_xuejianongdu.toString());
			TJxuenanongdong.setText(var_xuenanongdu.toString());
			TJzongdanguchun.setText(var_cho.toString());
			TJganyousanzhi.setText(var_tg.toString());
			TJxueqingdimidongzhidanbaidanguchun.setText(var_ldlc.toString());
			TJxueqinggaomidongzhidanbaidanguchun.setText(var_hdlc.toString());
			TJxiongbuXxianpian.setText(var_chest_x_ray.toString());
			TJBchao.setText(var_b_scan.toString());
			// CHEST_X_GJTP fills TJgongjingtupian, while CHEST_X_RAY went to TJxiongbuXxianpian
			// just above.
			TJgongjingtupian.setText(var_chest_x_gjtp.toString());
			// The nine F.TCMCON values fill the nine views from TJpinghezhi to TJtebingzhi, in the
			// order the keys were stored.
			TJpinghezhi.setText(var_f_tcmcon_gen.toString());
			TJqixuzhi.setText(var_f_tcmcon_qid.toString());
			TJyangxuzhi.setText(var_f_tcmcon_yzz.toString());
			TJyinxuzhi.setText(var_f_tcmcon_yizz.toString());
			TJtanshizhi.setText(var_f_tcmcon_tsz.toString());
			TJshirezhi.setText(var_f_tcmcon_srz.toString());
			TJxueyuzhi.setText(var_f_tcmcon_xyz.toString());
			TJqiyuzhi.setText(var_f_tcmcon_qyz.toString());
			TJtebingzhi.setText(var_f_tcmcon_tbz.toString());
			TJnaoxueguanjibing.setText(var_nxgjb.toString());
			TJshenzangjibing.setText(var_szjb.toString());
			TJxinzangjibing.setText(var_xzjb.toString());
			TJxueguanjibing.setText(var_xgjb.toString());
			TJyanbujibing.setText(var_ybjb.toString());
			TJshenjingxitongjibing.setText(var_sjxt.toString());
			TJqitaxitongjibing.setText(var_qtxt.toString());
			// HEALTH_EVALUATE fills TJtijianyouwuyichang, and ABNORMAL1 to ABNORMAL4 follow in
			// order.
			TJtijianyouwuyichang.setText(var_health_evaluate.toString());
			TJyichang1.setText(var_abnormal1.toString());
			TJyichang2.setText(var_abnormal2.toString());
			TJyichang3.setText(var_abnormal3.toString());
			TJyichang4.setText(var_abnormal4.toString());
			// LOSE_WEIGHT is the last value shown; once this call runs, the whole first record is
			// on screen.
			TJjiantizhongmubiao.setText(var_lose_weight.toString());	
			
		}catch (Exception e) {
			// Parsing errors, an empty result and a view missing from the layout all end up here.
			// The stack trace is printed and onCreate continues, so the navigation listeners below
			// are still attached.
			e.printStackTrace();
		}
		// Opens Pj with the identifiers of the displayed record. The extras are read from the
		// fields at click time, so they carry whatever the load step stored, or null if it failed.
		pj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Jktjsf.this, Pj.class);

				// Pj receives EXAM_ID under the visit_id key, which can differ from the ID extra
				// this screen was opened with.
				i.putExtra("visit_id", visit_id);
				i.putExtra("ehr_id", ehr_id);
				i.putExtra("jigou", jigou);
				i.putExtra("yisheng", yisheng);
				// A fixed type code and a fixed display label identify the kind of record to Pj.
				// Both are constants that do not depend on the response.
				i.putExtra("type", "HEALTH_BODY_EXAM");
				i.putExtra("typename", "健康体检");

				startActivity(i);
				// This screen is finished, so it is removed from the back stack once Pj starts.
				finish(); 
			}
		});


		// fanhui repeats the back-key behaviour: it starts JktjList and finishes this activity.
		fanhui=(Button)findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No Intent flags or extras are added, so JktjList starts under its own declared
				// launch mode with no state from this screen.
				Intent i = new Intent(Jktjsf.this,JktjList.class);

				startActivity(i);
				// Finishing here matches onKeyDown, so both exits leave the back stack in the same
				// state.
				finish();
			}
		});
		// Starts yunyibaomain2 and finishes this activity. Like the other two exits, it passes no
		// extras.
		buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only the target class differs from the fanhui handler; the start-then-finish
				// order is the same.
				Intent i = new Intent(Jktjsf.this, yunyibaomain2.class);

				startActivity(i);
				// finish() follows startActivity, so the next screen is requested before this one
				// is torn down.
				finish();

			}
		});   
	}

}
