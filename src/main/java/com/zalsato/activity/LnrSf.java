/*
 * Loads one visit record from the server for the "ID" extra of the launching Intent and shows its
 * fields on a read-only screen. onCreate sends the id to a URL built from OrderHttpUtil.pdsHcWeb()
 * and parses the reply as a JSON array. It copies each object's upper-case keys into lower-case
 * HashMap keys, then shows only the first entry's values in the TextViews. Four of those values
 * are kept in fields so the pj click handler can pass them on to Pj. The back key, the fanhui
 * button and the home button each start another activity and finish this one.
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

public class LnrSf extends Activity {
	
	private TextView LNRsuifangjigou;
	private TextView LNRsuifangyisheng;
	private TextView LNRsuifangshijian;
	private TextView LNRzhengzhuang;
	private TextView LNRxinchuxianzhengzhuangmiaoshu;
	private TextView LNRchuxianriqi;
	private TextView LNRyuanzhengzhuangmiaoshu;
	private TextView LNRchixushijian;
	private TextView LNRzhuanzhenquxiang;
	private TextView LNRzhuanzhenriqi;
	private TextView LNRxinlizhuangtaiyuzhidao;
	private TextView LNRzhuanzhenquxiang2;
	private TextView LNRzhuanzhenshijian;
	private TextView LNRtizhong;
	private TextView LNRxiyan;
	private TextView LNRyinjiupinlv;
	private TextView LNRyinjiuliang;
	private TextView LNRyundong;
	private TextView LNRyinshi;
	private TextView LNRzunyixingwei;
	private TextView LNRyimiaojiezhong;
	private TextView LNRjibingyufangzhishi;
	private TextView LNRguanxinbingyufang;
	private TextView LNRguzhishusongyufang;
	/**
	 * visit_id, ehr_id, jigou and yisheng are set only from the first parsed row in onCreate. If
	 * loading or parsing fails they stay null, and the pj handler then passes null extras to Pj.
	 */
	private String visit_id;
	private String ehr_id;
	private String jigou;
	private String yisheng;
	/**
	 * Holds the raw "ID" extra, which is sent as the visit_id request parameter.
	 */
	private String id;
	private Button fanhui;
	private Button buypaymentsuccess_img_home;
	/**
	 * Replaces the default back behaviour with an explicit jump to a new LnrGlList instance.
	 * Returning true consumes the key, so the default finish does not run on top of this
	 * navigation. Every other key goes to the superclass.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            Intent intent = new Intent(LnrSf.this,LnrGlList.class);
            startActivity(intent);
            finish();
        }
        return true;
    }

	private TextView pj;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lnrsf);
		// pj is looked up before the try block, so its click listener is attached even when
		// loading the record fails.
		pj=(TextView)findViewById(R.id.pj);
		
		// If the extra is absent, id is null and string concatenation turns the request into
		// "visit_id=null".
		id=getIntent().getStringExtra("ID");
		System.out.println("id :" + id);

		String url = OrderHttpUtil.pdsHcWeb() + "health/clientlnrsf?";
		// The parameter travels inside the URL string handed to getHttpPostResultForUrl. No
		// separate request body is built here.
		String request = "visit_id=" + id;
		String res = OrderHttpUtil.getHttpPostResultForUrl(url+request)
				.trim();
		Log.i(url, "url...");
		System.out.println("res: "+res);
		try {
			// One map is built per array element, but only index 0 is read later. Any further
			// elements are parsed and then ignored.
			ArrayList<HashMap<String, Object>> row = new ArrayList<HashMap<String, Object>>();
			// If the reply is not a JSON array, this throws JSONException. The catch below then
			// skips all view updates.
			JSONArray jsonArray = new JSONArray(res);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				HashMap<String, Object> hp = new HashMap<String, Object>();
				// optString returns an empty string instead of throwing when a key is absent, so a
				// missing field shows as blank text rather than aborting the screen.
				hp.put("visit_id", jsonObject.optString("VISIT_ID"));
				hp.put("ehr_id", jsonObject.optString("EHR_ID"));
				hp.put("org_id", jsonObject.optString("ORG_ID"));
				hp.put("visit_opr_id", jsonObject.optString("VISIT_OPR_ID"));
				hp.put("visit_date", jsonObject.optString("VISIT_DATE"));
				hp.put("zhengzhuang", jsonObject.optString("ZHENGZHUANG"));
				hp.put("symptom_new", jsonObject.optString("SYMPTOM_NEW"));
				hp.put("symptom_newdate", jsonObject.optString("SYMPTOM_NEWDATE"));
				hp.put("symptom_old", jsonObject.optString("SYMPTOM_OLD"));
				hp.put("symptom_continue", jsonObject.optString("SYMPTOM_CONTINUE"));
				hp.put("symptom_lapto", jsonObject.optString("SYMPTOM_LAPTO"));
				hp.put("symptom_lapto_date", jsonObject.optString("SYMPTOM_LAPTO_DATE"));
				hp.put("xinlizhuangtaiyuzhidao", jsonObject.optString("XINLIZHUANGTAIYUZHIDAO"));
				hp.put("ment_ref_hospital", jsonObject.optString("MENT_REF_HOSPITAL"));
				hp.put("ment_ref_date", jsonObject.optString("MENT_REF_DATE"));
				hp.put("weight", jsonObject.optString("WEIGHT"));
				hp.put("smoke", jsonObject.optString("SMOKE"));
				hp.put("drink_frq", jsonObject.optString("DRINK_FRQ"));
				hp.put("drink_quantity", jsonObject.optString("DRINK_QUANTITY"));
				hp.put("sport_frq", jsonObject.optString("SPORT_FRQ"));
				hp.put("diet", jsonObject.optString("DIET"));
				hp.put("follow_advice", jsonObject.optString("FOLLOW_ADVICE"));
				hp.put("vaccination", jsonObject.optString("VACCINATION"));
				hp.put("dis_prevent", jsonObject.optString("DIS_PREVENT"));
				hp.put("chd_prevent", jsonObject.optString("CHD_PREVENT"));
				hp.put("ost_prevent", jsonObject.optString("OST_PREVENT"));
				row.add(hp);
			}
			// When the server returns an empty array, get(0) throws IndexOutOfBoundsException. The
			// catch swallows it, so no view gets text and the four stored fields stay null.
			visit_id=row.get(0).get("visit_id").toString();
			ehr_id=row.get(0).get("ehr_id").toString();
			// number3 and jigou read the same value: number3 feeds the display and jigou is
			// forwarded to Pj. The same pairing holds for number4 and yisheng.
			String number3 = row.get(0).get("org_id").toString();
			jigou= row.get(0).get("org_id").toString();
			String number4 = row.get(0).get("visit_opr_id").toString();
			yisheng= row.get(0).get("visit_opr_id").toString();
			String number5 = row.get(0).get("visit_date").toString();
			String number6 = row.get(0).get("zhengzhuang").toString();
			String number7 = row.get(0).get("symptom_new").toString();
			String number8 = row.get(0).get("symptom_newdate").toString();
			String number9 = row.get(0).get("symptom_old").toString();
			String number10 = row.get(0).get("symptom_continue").toString();
			String number11 = row.get(0).get("symptom_lapto").toString();
			String number12 = row.get(0).get("symptom_lapto_date").toString();
			String number13 = row.get(0).get("xinlizhuangtaiyuzhidao").toString();
			String number14 = row.get(0).get("ment_ref_hospital").toString();
			String number15 = row.get(0).get("ment_ref_date").toString();
			String number16 = row.get(0).get("weight").toString();
			String number17 = row.get(0).get("smoke").toString();
			String number18 = row.get(0).get("drink_frq").toString();
			String number19 = row.get(0).get("drink_quantity").toString();
			String number20 = row.get(0).get("sport_frq").toString();
			String number21 = row.get(0).get("diet").toString();
			String number22 = row.get(0).get("follow_advice").toString();
			String number23 = row.get(0).get("vaccination").toString();
			String number24 = row.get(0).get("dis_prevent").toString();
			String number25 = row.get(0).get("chd_prevent").toString();
			String number26 = row.get(0).get("ost_prevent").toString();
			
			System.out.println("number3: "+number3);
			System.out.println("number4: "+number4);
			System.out.println("number5: "+number5);
			System.out.println("number6: "+number6);
			System.out.println("number7: "+number7);
			System.out.println("number8: "+number8);
			System.out.println("number9: "+number9);
			System.out.println("number10: "+number10);
			System.out.println("number11: "+number11);
			System.out.println("number12: "+number12);
			System.out.println("number13: "+number13);
			System.out.println("number14: "+number14);
			System.out.println("number15: "+number15);
			System.out.println("number16: "+number16);
			System.out.println("number17: "+number17);
			System.out.println("number18: "+number18);
			System.out.println("number19: "+number19);
			System.out.println("number20: "+number20);
			System.out.println("number21: "+number21);
			System.out.println("number22: "+number22);
			System.out.println("number23: "+number23);
			System.out.println("number24: "+number24);
			System.out.println("number25: "+number25);
			System.out.println("number26: "+number26);
			
			// The views are looked up inside the try after parsing succeeds. An earlier exception
			// leaves these fields unassigned, and the layout keeps its default text.
			LNRsuifangjigou = (TextView) findViewById(R.id.LNRsuifangjigou);
			LNRsuifangyisheng = (TextView) findViewById(R.id.LNRsuifangyisheng);
			LNRsuifangshijian = (TextView) findViewById(R.id.LNRsuifangshijian);
			LNRzhengzhuang = (TextView) findViewById(R.id.LNRzhengzhuang);
			LNRxinchuxianzhengzhuangmiaoshu = (TextView) findViewById(R.id.LNRxinchuxianzhengzhuangmiaoshu);
			LNRchuxianriqi = (TextView) findViewById(R.id.LNRchuxianriqi);
			LNRyuanzhengzhuangmiaoshu = (TextView) findViewById(R.id.LNRyuanzhengzhuangmiaoshu);
			LNRchixushijian = (TextView) findViewById(R.id.LNRchixushijian);
			LNRzhuanzhenquxiang = (TextView) findViewById(R.id.LNRzhuanzhenquxiang);
			LNRzhuanzhenriqi = (TextView) findViewById(R.id.LNRzhuanzhenriqi);
			LNRxinlizhuangtaiyuzhidao = (TextView) findViewById(R.id.LNRxinlizhuangtaiyuzhidao);
			LNRzhuanzhenquxiang2 = (TextView) findViewById(R.id.LNRzhuanzhenquxiang2);
			LNRzhuanzhenshijian = (TextView) findViewById(R.id.LNRzhuanzhenshijian);
			LNRtizhong = (TextView) findViewById(R.id.LNRtizhong);
			LNRxiyan = (TextView) findViewById(R.id.LNRxiyan);
			LNRyinjiupinlv = (TextView) findViewById(R.id.LNRyinjiupinlv);
			LNRyinjiuliang = (TextView) findViewById(R.id.LNRyinjiuliang);
			LNRyundong = (TextView) findViewById(R.id.LNRyundong);
			LNRyinshi = (TextView) findViewById(R.id.LNRyinshi);
			LNRzunyixingwei = (TextView) findViewById(R.id.LNRzunyixingwei);
			LNRyimiaojiezhong = (TextView) findViewById(R.id.LNRyimiaojiezhong);
			LNRjibingyufangzhishi = (TextView) findViewById(R.id.LNRjibingyufangzhishi);
			LNRguanxinbingyufang = (TextView) findViewById(R.id.LNRguanxinbingyufang);
			LNRguzhishusongyufang = (TextView) findViewById(R.id.LNRguzhishusongyufang);
			
			
			// Values reach views purely by position. For example, number11 (SYMPTOM_LAPTO) lands
			// in LNRzhuanzhenquxiang and number14 (MENT_REF_HOSPITAL) in LNRzhuanzhenquxiang2.
			// Reordering either the reads above or these calls changes which field appears where.
			LNRsuifangjigou.setText(number3.toString());
			LNRsuifangyisheng.setText(number4.toString());
			LNRsuifangshijian.setText(number5.toString());
			LNRzhengzhuang.setText(number6.toString());
			LNRxinchuxianzhengzhuangmiaoshu.setText(number7.toString());
			LNRchuxianriqi.setText(number8.toString());
			LNRyuanzhengzhuangmiaoshu.setText(number9.toString());
			LNRchixushijian.setText(number10.toString());
			LNRzhuanzhenquxiang.setText(number11.toString());
			LNRzhuanzhenriqi.setText(number12.toString());
			LNRxinlizhuangtaiyuzhidao.setText(number13.toString());
			LNRzhuanzhenquxiang2.setText(number14.toString());
			LNRzhuanzhenshijian.setText(number15.toString());
			LNRtizhong.setText(number16.toString());
			LNRxiyan.setText(number17.toString());
			LNRyinjiupinlv.setText(number18.toString());
			LNRyinjiuliang.setText(number19.toString());
			LNRyundong.setText(number20.toString());
			LNRyinshi.setText(number21.toString());
			LNRzunyixingwei.setText(number22.toString());
			LNRyimiaojiezhong.setText(number23.toString());
			LNRjibingyufangzhishi.setText(number24.toString());
			LNRguanxinbingyufang.setText(number25.toString());
			LNRguzhishusongyufang.setText(number26.toString());
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The four values are read when the click happens, so they reflect whatever onCreate
		// managed to store. The fixed type and typename extras are passed along with them, and
		// finish() removes this screen so back from Pj does not return here.
		pj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(LnrSf.this,Pj.class);
				i.putExtra("visit_id", visit_id);
				i.putExtra("ehr_id", ehr_id);
				i.putExtra("jigou", jigou);
				i.putExtra("yisheng", yisheng);
				i.putExtra("type", "ELDER_VISIT_MGR");
				i.putExtra("typename", "老年人随访");
				startActivity(i);
				finish();
				
			}
		});
		
		//返回按钮监听事件
		fanhui=(Button) findViewById(R.id.fanhui);
		// Goes to the same LnrGlList destination as the back key, so both exits behave alike.
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(LnrSf.this,LnrGlList.class);
				startActivity(i);
				
				finish();
				
			}
		});
		//页面右上角监听事件
		buypaymentsuccess_img_home=(Button) findViewById(R.id.buypaymentsuccess_img_home);
		// Leaves for yunyibaomain2 with no extras and finishes this screen.
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(LnrSf.this,yunyibaomain2.class);
				startActivity(i);
				
				finish();
				
			}
		});

	}

}
