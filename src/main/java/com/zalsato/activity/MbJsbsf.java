/*
 * Shows one follow-up record that it fetches from the server for the visit ID passed in the
 * launching Intent's "ID" extra. onCreate sends the request through OrderHttpUtil and waits for
 * the reply. It parses the JSON array reply, copies the first object's fields into TextViews, and
 * stores four of its values in fields. The pj click handler later reads those four fields and
 * forwards them to Pj together with a fixed type key. The back key and the fanhui button both
 * return to ManbingList, and the home button opens yunyibaomain2; each of these jumps finishes
 * this activity.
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

public class MbJsbsf<list> extends Activity {

	/**
	 * The setText calls below pair these views with response fields by position in that block. The
	 * order of this declaration does not decide which value a view shows.
	 */
	private TextView Jsuifangshijian, Jweixianxing, Jmuqianzhuangkuang,
	        Jguansuoqingkuang, Jzhuyuanqingkuang, Jshiyanshijiancha, Jyaowufucongxing, Jyaowubuliangfanying,
	        Jshifouzhuanzhen, Jzhuanzhenyuanyin, Jzhuanzhenjigou, Jzhiliaoxiaoguo, Jshuimianqingkuang, Jyinshiqingkuang,
	        Jgerenshenghuoliaoli, Jjiawulaodong, Jshengchuanlaodongjigongzuo, Jxuexinengli, Jshehuirenjijiaowang, Jqingduzishi,
	        Jzhaoshi, Jzhaohuo, Jzishang, Jzishaweisui, Jzizhili;

	private TextView pj;
	private String id;
	private Button fanhui;
	private Button buypaymentsuccess_img_home;

	/**
	 * These four are set only when the reply parses and has at least one element. Otherwise they
	 * stay null, and the pj handler passes null extras.
	 */
	private String visit_id;
	private String ehr_id;
	private String jigou;
	private String yisheng;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, and returning true stops the default back handling. So the back key
		// always leads to ManbingList, never to whatever screen was below. Every other key goes to
		// the superclass, and its result is passed on.
		boolean ret = false;

		// 如果按下后退键
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 退出
			Intent i = new Intent(MbJsbsf.this, ManbingList.class);
			startActivity(i);
			// Finishing keeps this screen off the back stack beneath ManbingList.
			finish();
			ret = true;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}

		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mifollowup);

		pj = (TextView) this.findViewById(R.id.pj);

		// If the extra is absent, id is null, and string concatenation makes the query read
		// visit_id=null.
		id = this.getIntent().getStringExtra("ID");
		System.out.println("id :" + id);

		// The url ends in "?", so requestString becomes the query string. The id is appended as it
		// is, with no URL encoding.
		String url = OrderHttpUtil.pdsHcWeb() + "health/clientMifollowup?";
		String requestString = "visit_id=" + id;

		// The request runs on the thread calling onCreate, so the screen is not built until the
		// reply arrives.
		String res = OrderHttpUtil.getHttpPostResultForUrl(url + requestString).trim();
		// The URL is the log tag here, and the message is fixed text.
		Log.i(url, "url...");
		System.out.println("res: " + res);

		// A parse error or an empty reply jumps to the catch below, which only prints the stack
		// trace. Views not yet reached keep their layout text.
		try {
			ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
			// 将json字符串转换为数组
			JSONArray array = new JSONArray(res);
			// Every element is converted into a map, but only index 0 is read afterwards.
			for (int i = 0; i < array.length(); i++) {

				JSONObject object = array.getJSONObject(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				// optString returns an empty string for a missing key, so an absent field shows as
				// blank text and does not throw.
				map.put("aid", object.optString("AID"));
				map.put("ehr_id", object.optString("EHR_ID"));
				map.put("sf_date", object.optString("SF_DATE"));
				map.put("danger", object.optString("DANGER"));
				map.put("presymptom", object.optString("PRESYMPTOM"));
				map.put("ys_qm", object.optString("YS_QM"));
				map.put("org_id", object.optString("ORG_ID"));
				map.put("sf_zzl", object.optString("SF_ZZL"));
				map.put("sf_smqk", object.optString("SF_SMQK"));
				map.put("sf_ysqk", object.optString("SF_YSQK"));
				map.put("sf_sh_grshll", object.optString("SF_SH_GRSHLL"));
				map.put("sf_sh_jwld", object.optString("SF_SH_JWLD"));
				map.put("sf_sh_scld", object.optString("SF_SH_SCLD"));
				map.put("sf_sh_xxnl", object.optString("SF_SH_XXNL"));
				map.put("sf_sh_shrjjw", object.optString("SF_SH_SHRJJW"));
				map.put("yx_qdzs", object.optString("YX_QDZS"));
				map.put("yx_zs", object.optString("YX_ZS"));
				map.put("yx_zh", object.optString("YX_ZH"));
				map.put("yx_zsh", object.optString("YX_ZSH"));
				map.put("yx_zsws", object.optString("YX_ZSWS"));
				map.put("lock_case", object.optString("LOCK_CASE"));
				map.put("hospitalization", object.optString("HOSPITALIZATION"));
				map.put("laboratory", object.optString("LABORATORY"));
				map.put("sf_fyycx", object.optString("SF_FYYCX"));
				map.put("hxp_type", object.optString("HXP_TYPE"));
				map.put("sf_zlxg", object.optString("SF_ZLXG"));
				map.put("zz", object.optString("ZZ"));
				map.put("zz_what", object.optString("ZZ_WHAT"));
				map.put("zz_build", object.optString("ZZ_BUILD"));
				result.add(map);
			}

			// visit_id comes from the reply's AID field, not from the id used in the request. With
			// a reply of [], get(0) throws IndexOutOfBoundsException here, so none of the four
			// fields and no TextView is set.
			visit_id = result.get(0).get("aid").toString();
			ehr_id = result.get(0).get("ehr_id").toString();
			jigou = result.get(0).get("org_id").toString();
			yisheng = result.get(0).get("ys_qm").toString();

			// Each value is already a String, so toString only returns it. These values feed the
			// first three views below.
			String number3 = result.get(0).get("sf_date").toString();
			String number4 = result.get(0).get("danger").toString();
			String number5 = result.get(0).get("presymptom").toString();

			String number6 = result.get(0).get("sf_zzl").toString();
			String number7 = result.get(0).get("sf_smqk").toString();
			String number8 = result.get(0).get("sf_ysqk").toString();
			String number9 = result.get(0).get("sf_sh_grshll").toString();
			String number10 = result.get(0).get("sf_sh_jwld").toString();
			String number11 = result.get(0).get("sf_sh_scld").toString();
			String number12 = result.get(0).get("sf_sh_xxnl").toString();
			String number13 = result.get(0).get("sf_sh_shrjjw").toString();
			String number14 = result.get(0).get("yx_qdzs").toString();
			String number15 = result.get(0).get("yx_zs").toString();
			String number16 = result.get(0).get("yx_zh").toString();
			String number17 = result.get(0).get("yx_zsh").toString();
			String number18 = result.get(0).get("yx_zsws").toString();
			String number19 = result.get(0).get("lock_case").toString();
			String number20 = result.get(0).get("hospitalization").toString();
			String number21 = result.get(0).get("laboratory").toString();
			String number22 = result.get(0).get("sf_fyycx").toString();
			String number23 = result.get(0).get("hxp_type").toString();
			String number24 = result.get(0).get("sf_zlxg").toString();
			String number25 = result.get(0).get("zz").toString();
			String number26 = result.get(0).get("zz_what").toString();
			String number27 = result.get(0).get("zz_build").toString();

			// These values are printed to standard output only; the output has no effect on the
			// display.
			System.out.println("number3: " + number3);
			System.out.println("number4: " + number4);
			System.out.println("number5: " + number5);

			System.out.println("number6: " + number6);
			System.out.println("number7: " + number7);
			System.out.println("number8: " + number8);
			System.out.println("number9: " + number9);
			System.out.println("number10: " + number10);
			System.out.println("number11: " + number11);
			System.out.println("number12: " + number12);
			System.out.println("number13: " + number13);
			System.out.println("number14: " + number14);
			System.out.println("number15: " + number15);
			System.out.println("number16: " + number16);
			System.out.println("number17: " + number17);
			System.out.println("number18: " + number18);
			System.out.println("number19: " + number19);
			System.out.println("number20: " + number20);
			System.out.println("number21: " + number21);
			System.out.println("number22: " + number22);
			System.out.println("number23: " + number23);
			System.out.println("number24: " + number24);
			System.out.println("number25: " + number25);
			System.out.println("number26: " + number26);
			System.out.println("number27: " + number27);

			Jsuifangshijian = (TextView) this.findViewById(R.id.Jsuifangshijian);
			Jsuifangshijian.setText(number3.toString());
			Jweixianxing = (TextView) this.findViewById(R.id.Jweixianxing);
			Jweixianxing.setText(number4.toString());
			Jmuqianzhuangkuang = (TextView) this.findViewById(R.id.Jmuqianzhuangkuang);
			Jmuqianzhuangkuang.setText(number5.toString());

			// Pairing follows position in this block, not the field names. For example, sf_zzl
			// (number6) goes to Jzizhili, which is declared last among the fields.
			Jzizhili = (TextView) this.findViewById(R.id.Jzizhili);
			Jzizhili.setText(number6.toString());
			Jshuimianqingkuang = (TextView) this.findViewById(R.id.Jshuimianqingkuang);
			Jshuimianqingkuang.setText(number7.toString());
			Jyinshiqingkuang = (TextView) this.findViewById(R.id.Jyinshiqingkuang);
			Jyinshiqingkuang.setText(number8.toString());

			// The five SF_SH_* values, number9 to number13, fill these five views in the same
			// order.
			Jgerenshenghuoliaoli = (TextView) this.findViewById(R.id.Jgerenshenghuoliaoli);
			Jgerenshenghuoliaoli.setText(number9.toString());
			Jjiawulaodong = (TextView) this.findViewById(R.id.Jjiawulaodong);
			Jjiawulaodong.setText(number10.toString());
			Jshengchuanlaodongjigongzuo = (TextView) this.findViewById(R.id.Jshengchuanlaodongjigongzuo);
			Jshengchuanlaodongjigongzuo.setText(number11.toString());
			Jxuexinengli = (TextView) this.findViewById(R.id.Jxuexinengli);
			Jxuexinengli.setText(number12.toString());
			Jshehuirenjijiaowang = (TextView) this.findViewById(R.id.Jshehuirenjijiaowang);
			Jshehuirenjijiaowang.setText(number13.toString());

			// The YX_* values, number14 to number18, fill the next five views one to one.
			Jqingduzishi = (TextView) this.findViewById(R.id.Jqingduzishi);
			Jqingduzishi.setText(number14.toString());
			Jzhaoshi = (TextView) this.findViewById(R.id.Jzhaoshi);
			Jzhaoshi.setText(number15.toString());
			Jzhaohuo = (TextView) this.findViewById(R.id.Jzhaohuo);
			Jzhaohuo.setText(number16.toString());
			Jzishang = (TextView) this.findViewById(R.id.Jzishang);
			Jzishang.setText(number17.toString());
			Jzishaweisui = (TextView) this.findViewById(R.id.Jzishaweisui);
			Jzishaweisui.setText(number18.toString());

			// LOCK_CASE through ZZ_BUILD, number19 to number27, fill the remaining nine views in
			// order.
			Jguansuoqingkuang = (TextView) this.findViewById(R.id.Jguansuoqingkuang);
			Jguansuoqingkuang.setText(number19.toString());
			Jzhuyuanqingkuang = (TextView) this.findViewById(R.id.Jzhuyuanqingkuang);
			Jzhuyuanqingkuang.setText(number20.toString());
			Jshiyanshijiancha = (TextView) this.findViewById(R.id.Jshiyanshijiancha);
			Jshiyanshijiancha.setText(number21.toString());
			Jyaowufucongxing = (TextView) this.findViewById(R.id.Jyaowufucongxing);
			Jyaowufucongxing.setText(number22.toString());
			Jyaowubuliangfanying = (TextView) this.findViewById(R.id.Jyaowubuliangfanying);
			Jyaowubuliangfanying.setText(number23.toString());
			Jzhiliaoxiaoguo = (TextView) this.findViewById(R.id.Jzhiliaoxiaoguo);
			Jzhiliaoxiaoguo.setText(number24.toString());
			Jshifouzhuanzhen = (TextView) this.findViewById(R.id.Jshifouzhuanzhen);
			Jshifouzhuanzhen.setText(number25.toString());
			Jzhuanzhenyuanyin = (TextView) this.findViewById(R.id.Jzhuanzhenyuanyin);
			Jzhuanzhenyuanyin.setText(number26.toString());
			Jzhuanzhenjigou = (TextView) this.findViewById(R.id.Jzhuanzhenjigou);
			Jzhuanzhenjigou.setText(number27.toString());

		}

		catch (Exception e) {
			e.printStackTrace();
		}

		// The listener is attached after the try block, so it is active even when loading failed.
		// It reads the four fields at click time, not at the time it is attached.
		pj.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MbJsbsf.this, Pj.class);

				i.putExtra("visit_id", visit_id);
				i.putExtra("ehr_id", ehr_id);
				i.putExtra("jigou", jigou);
				i.putExtra("yisheng", yisheng);

				// The type key and typename are the same on every click. Only the four values
				// taken from the reply vary.
				i.putExtra("type", "MENTAL_ASSESS_STATE_SF");
				i.putExtra("typename", "精神病随访");

				startActivity(i);
				// Finishing here means this screen is not kept beneath Pj.
				finish();
			}
		});

		// This button does the same as the back key: it opens ManbingList and finishes this
		// screen.
		fanhui = (Button) this.findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MbJsbsf.this, ManbingList.class);
				startActivity(i);
				finish();
			}
		});
		// The home button opens yunyibaomain2 and also finishes this activity, so pressing back
		// there cannot return to this record.
		buypaymentsuccess_img_home = (Button) this.findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MbJsbsf.this, yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});

	}
}
