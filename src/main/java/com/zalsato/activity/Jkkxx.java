/*
 * Shows one person's record, fetched from a remote service, on a single screen. onCreate builds a
 * request from the type KGCXXX and the idcard value held in Pusers, posts it through
 * OrderHttpUtil, and parses the reply. When the reply's first object has Code "10000", it walks
 * from CardInfo to PeopleInfo to HealthInfo, binds the TextViews and turns coded values into
 * Chinese labels. Any other Code posts message 21 to the handler, which shows ErrMsg in an alert,
 * so Code and ErrMsg are the state that onCreate and the handler share. The return button, the
 * home button and the hardware back key all start yunyibaomain2 and finish this activity; the home
 * button does so without the page extra.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsato.bean.Pusers;
import com.zalsato.util.OrderHttpUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class Jkkxx extends Activity {

	/**
	 * One view per displayed value. Each is looked up only inside the success branch of onCreate,
	 * so all of them stay null when the reply carries a non-success Code or fails to parse.
	 */
	private TextView jkksfzhm;
	private TextView jkkfyzhdm;
	private TextView jkkdzlb;
	private TextView jkkdz;
			
	private TextView jkkxm;
	private TextView jkkxldm;
	private TextView jkkxb;
	private TextView jkkxnhkh;
			
	private TextView jkkcsrq;
	private TextView jkkmzdm;
	private TextView jkknxwlbz;
	private TextView jkkkzxdyzbz;
			
	private TextView jkktxbz;
	private TextView jkkxcbz;
	private TextView jkkqgqsbz;
	private TextView jkkxnxgbbz;
			
	private TextView jkkxzbbz;
	private TextView jkkqcybz;
	private TextView jkkjsbbz;
	private TextView jkkxzqbqbz;
			
	private TextView jkkqgyzbz;
	private TextView jkktnbbz;
	private TextView jkkabodm;
	private TextView jkkdxbbz;

	/**
	 * Both buttons are bound after the try block, so they get listeners whichever way parsing
	 * went.
	 */
	private Button buypaymentsuccess_img_home;
	private Button fanhui;

	/**
	 * Filled from the first element of the reply. ErrMsg must be set before message 21 is sent,
	 * because the handler reads the field rather than anything carried in the message.
	 */
	private String Code = null;
	private String ErrMsg = null;

	/**
	 * Created during construction with the no-argument constructor, so it is bound to the looper
	 * of the thread that builds the activity. Overriding dispatchMessage means every message lands
	 * here directly, not in handleMessage. A message sent from onCreate is delivered only after
	 * onCreate returns, so the dialog opens over the already inflated layout.
	 */
	Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Jkkxx.this);
			// Only what == 21 has a case; messages with any other what are dropped without a
			// dialog.
			switch (msg.what) {
			case 21:
				builder.setTitle("系统提示")
						.setMessage(ErrMsg)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									// The listener does nothing; the dialog's positive button
									// dismisses the dialog by itself, which is all the OK press
									// needs.
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
									}
								}).show();
				break;
			}
		}
	};

	/**
	 * Runs the whole fetch, parse and display in order: inflate the layout, request, parse, fill
	 * views or queue the error message, then wire the two buttons. The request call is
	 * synchronous, so nothing below it runs until the reply string is back.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, since every findViewById below searches this layout.
		setContentView(R.layout.jkkxx);
		
		String urlServer = OrderHttpUtil.pdsHcWeb() + "orderManage/hcenterwsdl?";
		// The query is appended straight onto the base URL. For example, an idcard of X gives base
		// + "orderManage/hcenterwsdl?type=KGCXXX&idcard=X".
		String requestString = "type=" + "KGCXXX" + "&" + "idcard=" + Pusers.idcard;

		System.out.println("requestString" + " :" + requestString);

		String res = OrderHttpUtil.getHttpPostResultForUrl(urlServer + requestString).trim();

		System.out.println("res" + " :" + res);
		try {

			// The reply must be a JSON array whose first element holds both Code and ErrMsg. get
			// throws JSONException if either is missing, which jumps to the catch and skips both
			// the success and error branches.
			JSONArray jsonArray = new JSONArray(res);
			Code = jsonArray.getJSONObject(0).get("Code").toString();
			ErrMsg = jsonArray.getJSONObject(0).get("ErrMsg").toString();
			if ("10000".equals(Code)) {
				// The nested CardInfo value is turned back into text and wrapped in brackets so it
				// can be reparsed as a one-element array and read with optJSONObject(0). For
				// example, {"PeopleInfo":{...}} becomes [{"PeopleInfo":{...}}].
				String jsonRes1 = "[" + jsonArray.optJSONObject(0).opt("CardInfo").toString() + "]";
				JSONArray jsonArrayN02 = new JSONArray(jsonRes1);
				// PeopleInfo is nested inside CardInfo and is unwrapped the same way.
				String jsonRes2 = "[" + jsonArrayN02.optJSONObject(0).opt("PeopleInfo").toString() + "]";
				
				System.out.println("jsonRes1---->" + jsonRes1);
				System.out.println("jsonRes2---->" + jsonRes2);
				
				JSONArray jsonArrayN03 = new JSONArray(jsonRes2);
				// opt yields null for an absent key, and toString is then called on that result.
				// So every key read here is expected to be present in PeopleInfo.
				String number1 = jsonArrayN03.optJSONObject(0).opt("sfzhm").toString();
				String number2 = jsonArrayN03.optJSONObject(0).opt("fyzhdm").toString();					
				String number3 = jsonArrayN03.optJSONObject(0).opt("dzlb").toString();
				String number4 = jsonArrayN03.optJSONObject(0).opt("dz").toString();
				String number5 = jsonArrayN03.optJSONObject(0).opt("xm").toString();
				String number6 = jsonArrayN03.optJSONObject(0).opt("xldm").toString();
				String number7 = jsonArrayN03.optJSONObject(0).opt("xb").toString();
				String number8 = jsonArrayN03.optJSONObject(0).opt("xnhkh").toString();
				String number9 = jsonArrayN03.optJSONObject(0).opt("csrq").toString();
				String number10 = jsonArrayN03.optJSONObject(0).opt("mzdm").toString();
				
				// HealthInfo is read out of the PeopleInfo text (jsonRes2), so the health block
				// sits one level below the person block.
				JSONArray jsonArrayN04 = new JSONArray(jsonRes2);
				String jsonRes3 = "[" + jsonArrayN04.optJSONObject(0).opt("HealthInfo").toString() + "]";
				
				System.out.println("jsonRes3---->" + jsonRes3);
				
				JSONArray jsonArrayN05 = new JSONArray(jsonRes3);
				// The comparisons further down expect these flag values to arrive as the strings
				// "T" or "F".
				String number11 = jsonArrayN05.optJSONObject(0).opt("nxwlbz").toString();
				String number12 = jsonArrayN05.optJSONObject(0).opt("kzxdyzbz").toString();
				String number13 = jsonArrayN05.optJSONObject(0).opt("txbz").toString();
				String number14 = jsonArrayN05.optJSONObject(0).opt("xcbz").toString();
				String number15 = jsonArrayN05.optJSONObject(0).opt("qgqsbz").toString();
				String number16 = jsonArrayN05.optJSONObject(0).opt("xnxgbbz").toString();
				String number17 = jsonArrayN05.optJSONObject(0).opt("xzbbz").toString();
				String number18 = jsonArrayN05.optJSONObject(0).opt("qcybz").toString();
				String number19 = jsonArrayN05.optJSONObject(0).opt("jsbbz").toString();
				String number20 = jsonArrayN05.optJSONObject(0).opt("xzqbqbz").toString();
				String number21 = jsonArrayN05.optJSONObject(0).opt("qgyzbz").toString();
				String number22 = jsonArrayN05.optJSONObject(0).opt("tnbbz").toString();
				String number23 = jsonArrayN05.optJSONObject(0).opt("abodm").toString();
				String number24 = jsonArrayN05.optJSONObject(0).opt("dxbbz").toString();						
				
				// Only the first ten values are logged; the health flags are not.
				System.out.println("number1: "+number1);
				System.out.println("number2: "+number2);
				System.out.println("number3: "+number3);
				System.out.println("number4: "+number4);
				System.out.println("number5: "+number5);
				System.out.println("number6: "+number6);
				System.out.println("number7: "+number7);
				System.out.println("number8: "+number8);
				System.out.println("number9: "+number9);
				System.out.println("number10: "+number10);
				
				// Views are bound here, after all the JSON reads above have succeeded.
				jkksfzhm = (TextView) findViewById(R.id.jkksfzhm);
				jkkfyzhdm = (TextView) findViewById(R.id.jkkfyzhdm);
				jkkdzlb = (TextView) findViewById(R.id.jkkdzlb);
				jkkdz = (TextView) findViewById(R.id.jkkdz);
						
				jkkxm = (TextView) findViewById(R.id.jkkxm);
				jkkxldm = (TextView) findViewById(R.id.jkkxldm);
				jkkxb = (TextView) findViewById(R.id.jkkxb);
				jkkxnhkh = (TextView) findViewById(R.id.jkkxnhkh);
						
				jkkcsrq = (TextView) findViewById(R.id.jkkcsrq);
				jkkmzdm = (TextView) findViewById(R.id.jkkmzdm);
				jkknxwlbz = (TextView) findViewById(R.id.jkknxwlbz);
				jkkkzxdyzbz = (TextView) findViewById(R.id.jkkkzxdyzbz);
						
				jkktxbz = (TextView) findViewById(R.id.jkktxbz);
				jkkxcbz = (TextView) findViewById(R.id.jkkxcbz);
				jkkqgqsbz = (TextView) findViewById(R.id.jkkqgqsbz);
				jkkxnxgbbz = (TextView) findViewById(R.id.jkkxnxgbbz);
						
				jkkxzbbz = (TextView) findViewById(R.id.jkkxzbbz);
				jkkqcybz = (TextView) findViewById(R.id.jkkqcybz);
				jkkjsbbz = (TextView) findViewById(R.id.jkkjsbbz);
				jkkxzqbqbz = (TextView) findViewById(R.id.jkkxzqbqbz);
						
				jkkqgyzbz = (TextView) findViewById(R.id.jkkqgyzbz);
				jkktnbbz = (TextView) findViewById(R.id.jkktnbbz);
				jkkabodm = (TextView) findViewById(R.id.jkkabodm);
				jkkdxbbz = (TextView) findViewById(R.id.jkkdxbbz);							
							
				jkksfzhm.setText(number1.toString());
				
				// Seven codes have their own label; any other value, including an empty string,
				// falls through to the generic 未说明的婚姻状况 label.
				if ("10".equals(number2.toString())){
					String jkkfyzhdmMsg ="未婚";
					jkkfyzhdm.setText(jkkfyzhdmMsg);
				}
				else if ("20".equals(number2.toString())) {
					String jkkfyzhdmMsg = "已婚";
					jkkfyzhdm.setText(jkkfyzhdmMsg);
				}
				else if ("21".equals(number2.toString())) {
					String jkkfyzhdmMsg = "初婚";
					jkkfyzhdm.setText(jkkfyzhdmMsg);
				}
				else if ("22".equals(number2.toString())) {
					String jkkfyzhdmMsg = "再婚";
					jkkfyzhdm.setText(jkkfyzhdmMsg);
				}
				else if ("23".equals(number2.toString())) {
					String jkkfyzhdmMsg = "复婚";
					jkkfyzhdm.setText(jkkfyzhdmMsg);
				}
				else if ("30".equals(number2.toString())) {
					String jkkfyzhdmMsg = "丧偶";
					jkkfyzhdm.setText(jkkfyzhdmMsg);
				}
				else if ("40".equals(number2.toString())) {
					String jkkfyzhdmMsg = "离婚";
					jkkfyzhdm.setText(jkkfyzhdmMsg);
				}
				else {
					String jkkfyzhdmMsg = "未说明的婚姻状况";
					jkkfyzhdm.setText(jkkfyzhdmMsg);
				}		
				// Only "01" and "02" are handled and there is no else, so any other value leaves
				// whatever text the layout gave this view.
				if ("01".equals(number3.toString())){
					String jkkdzlbMsg ="户籍地址";
					jkkdzlb.setText(jkkdzlbMsg);
				}
				else if ("02".equals(number3.toString())) {
					String jkkdzlbMsg = "现居住地址";
					jkkdzlb.setText(jkkdzlbMsg);
				}
				jkkdz.setText(number4.toString());
				
				jkkxm.setText(number5.toString());
				// Maps each listed code to its label. Codes that are not listed, such as "72" or
				// "82", match no branch, and with no final else the view keeps its layout text.
				if ("10".equals(number6.toString())){
					String jkkxldmMsg ="研究生教育";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("11".equals(number6.toString())) {
					String jkkxldmMsg = "博士研究生毕业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("12".equals(number6.toString())) {
					String jkkxldmMsg = "博士研究生结业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("13".equals(number6.toString())) {
					String jkkxldmMsg = "博士研究生肄业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("14".equals(number6.toString())) {
					String jkkxldmMsg = "硕士研究生毕业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("15".equals(number6.toString())) {
					String jkkxldmMsg = "硕士研究生结业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("16".equals(number6.toString())) {
					String jkkxldmMsg = "硕士研究生肄业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("17".equals(number6.toString())) {
					String jkkxldmMsg = "研究生班毕业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("18".equals(number6.toString())) {
					String jkkxldmMsg = "研究生班结业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("19".equals(number6.toString())) {
					String jkkxldmMsg = "研究生班肄业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("20".equals(number6.toString())) {
					String jkkxldmMsg = "大学本科";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("21".equals(number6.toString())) {
					String jkkxldmMsg = "大学本科毕业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("22".equals(number6.toString())) {
					String jkkxldmMsg = "大学本科结业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("23".equals(number6.toString())) {
					String jkkxldmMsg = "大学本科肄业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("28".equals(number6.toString())) {
					String jkkxldmMsg = "大学普通班毕业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("30".equals(number6.toString())) {
					String jkkxldmMsg = "专科教育";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("31".equals(number6.toString())) {
					String jkkxldmMsg = "大学专科毕业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("32".equals(number6.toString())) {
					String jkkxldmMsg = "大学专科结业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("33".equals(number6.toString())) {
					String jkkxldmMsg = "大学专科肄业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("40".equals(number6.toString())) {
					String jkkxldmMsg = "中等职业教育";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("41".equals(number6.toString())) {
					String jkkxldmMsg = "中等专科毕业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("42".equals(number6.toString())) {
					String jkkxldmMsg = "中等专科结业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("43".equals(number6.toString())) {
					String jkkxldmMsg = "中等专科肄业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("44".equals(number6.toString())) {
					String jkkxldmMsg = "职业高中毕业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("45".equals(number6.toString())) {
					String jkkxldmMsg = "职业高中结业";
					jkkxldm.setText(jkkxldmMsg);
				}
				else if ("46".equals(number6.toString())) {
					String jkkxldmMsg = "职业高中肄业";
					jkkxldm.setText(jkkxldmMsg);
				}	
				else if ("47".equals(number6.toString())) {
					String jkkxldmMsg = "技工学校毕业";
					jkkxldm.setText(jkkxldmMsg);
				}	
				else if ("48".equals(number6.toString())) {
					String jkkxldmMsg = "技工学校结业";
					jkkxldm.setText(jkkxldmMsg);
				}	
				else if ("49".equals(number6.toString())) {
					String jkkxldmMsg = "技工学校肄业";
					jkkxldm.setText(jkkxldmMsg);
				}	
				else if ("60".equals(number6.toString())) {
					String jkkxldmMsg = "普通高级中学教育";
					jkkxldm.setText(jkkxldmMsg);
				}	
				else if ("61".equals(number6.toString())) {
					String jkkxldmMsg = "普通高中毕业";
					jkkxldm.setText(jkkxldmMsg);
				}	
				else if ("62".equals(number6.toString())) {
					String jkkxldmMsg = "普通高中结业";
					jkkxldm.setText(jkkxldmMsg);
				}	
				else if ("63".equals(number6.toString())) {
					String jkkxldmMsg = "普通高中肄业";
					jkkxldm.setText(jkkxldmMsg);
				}	
				else if ("70".equals(number6.toString())) {
					String jkkxldmMsg = "初级中学教育";
					jkkxldm.setText(jkkxldmMsg);
				}	
				else if ("71".equals(number6.toString())) {
					String jkkxldmMsg = "初中毕业";
					jkkxldm.setText(jkkxldmMsg);
				}	
				else if ("73".equals(number6.toString())) {
					String jkkxldmMsg = "初中肄业";
					jkkxldm.setText(jkkxldmMsg);
				}	
				else if ("80".equals(number6.toString())) {
					String jkkxldmMsg = "小学教育";
					jkkxldm.setText(jkkxldmMsg);
				}	
				else if ("81".equals(number6.toString())) {
					String jkkxldmMsg = "小学毕业";
					jkkxldm.setText(jkkxldmMsg);
				}	
				else if ("83".equals(number6.toString())) {
					String jkkxldmMsg = "小学肄业";
					jkkxldm.setText(jkkxldmMsg);
				}	
				else if ("90".equals(number6.toString())) {
					String jkkxldmMsg = "其他";
					jkkxldm.setText(jkkxldmMsg);
				}	
				
				// "1" and "2" get their own labels; everything else, including an empty value,
				// gets 未说明的性别.
				if ("1".equals(number7.toString())){
					String jkkxbMsg ="男";
					jkkxb.setText(jkkxbMsg);
				}
				else if ("2".equals(number7.toString())) {
					String jkkxbMsg ="女";
					jkkxb.setText(jkkxbMsg);
				}
				else {
					String jkkxbMsg ="未说明的性别";
					jkkxb.setText(jkkxbMsg);
				}
				jkkxnhkh.setText(number8.toString());
				
				// The value is split 4/2/2 and joined with dashes; for example, "20010915" becomes
				// "2001-09-15". It needs at least eight characters for substring(6, 8) to succeed,
				// and any characters past the eighth are dropped.
				String na1=number9.toString().substring(0, 4);
				String na2=number9.toString().substring(4, 6);
				String na3=number9.toString().substring(6, 8);
				jkkcsrq.setText(na1 + "-" + na2 + "-" + na3);
				
				// Four codes are named individually; any other code shows the single catch-all
				// label 少数民族.
				if ("01".equals(number10.toString())){
					String jkkmzdmMsg ="汉族";
					jkkmzdm.setText(jkkmzdmMsg);
				}
				else if ("02".equals(number10.toString())) {
					String jkkmzdmMsg ="蒙古族";
					jkkmzdm.setText(jkkmzdmMsg);
				}
				else if ("03".equals(number10.toString())) {
					String jkkmzdmMsg ="回族";
					jkkmzdm.setText(jkkmzdmMsg);
				}
				else if ("04".equals(number10.toString())) {
					String jkkmzdmMsg ="藏族";
					jkkmzdm.setText(jkkmzdmMsg);
				}
				else {
					String jkkmzdmMsg ="少数民族";
					jkkmzdm.setText(jkkmzdmMsg);
				}
			
				// This is the pattern for all thirteen flag values from here down: "F" shows 不是,
				// "T" shows 是, and anything else leaves the view's layout text unchanged.
				if ("F".equals(number11.toString())){
					String jkknxwlbzMsg ="不是";
					jkknxwlbz.setText(jkknxwlbzMsg);
				}
				else if ("T".equals(number11.toString())) {
					String jkknxwlbzMsg ="是";
					jkknxwlbz.setText(jkknxwlbzMsg);
				}
				
				if ("F".equals(number12.toString())){
					String jkkkzxdyzbzMsg ="不是";
					jkkkzxdyzbz.setText(jkkkzxdyzbzMsg);
				}
				else if ("T".equals(number12.toString())) {
					String jkkkzxdyzbzMsg ="是";
					jkkkzxdyzbz.setText(jkkkzxdyzbzMsg);
				}
				
				if ("F".equals(number13.toString())){
					String jkktxbzMsg ="不是";
					jkktxbz.setText(jkktxbzMsg);
				}
				else if ("T".equals(number13.toString())) {
					String jkktxbzMsg ="是";
					jkktxbz.setText(jkktxbzMsg);
				}
				
				if ("F".equals(number14.toString())){
					String jkkxcbzMsg ="不是";
					jkkxcbz.setText(jkkxcbzMsg);
				}
				else if ("T".equals(number14.toString())) {
					String jkkxcbzMsg ="是";
					jkkxcbz.setText(jkkxcbzMsg);
				}
				
				if ("F".equals(number15.toString())){
					String jkkqgqsbzMsg ="不是";
					jkkqgqsbz.setText(jkkqgqsbzMsg);
				}
				else if ("T".equals(number15.toString())) {
					String jkkqgqsbzMsg ="是";
					jkkqgqsbz.setText(jkkqgqsbzMsg);
				}
				
				if ("F".equals(number16.toString())){
					String jkkxnxgbbzMsg ="不是";
					jkkxnxgbbz.setText(jkkxnxgbbzMsg);
				}
				else if ("T".equals(number16.toString())) {
					String jkkxnxgbbzMsg ="是";
					jkkxnxgbbz.setText(jkkxnxgbbzMsg);
				}
				
				if ("F".equals(number17.toString())){
					String jkkxzbbzMsg ="不是";
					jkkxzbbz.setText(jkkxzbbzMsg);
				}
				else if ("T".equals(number17.toString())) {
					String jkkxzbbzMsg ="是";
					jkkxzbbz.setText(jkkxzbbzMsg);
				}
				
				if ("F".equals(number18.toString())){
					String jkkqcybzMsg ="不是";
					jkkqcybz.setText(jkkqcybzMsg);
				}
				else if ("T".equals(number18.toString())) {
					String jkkqcybzMsg ="是";
					jkkqcybz.setText(jkkqcybzMsg);
				}
				
				if ("F".equals(number19.toString())){
					String jkkjsbbzMsg ="不是";
					jkkjsbbz.setText(jkkjsbbzMsg);
				}
				else if ("T".equals(number19.toString())) {
					String jkkjsbbzMsg ="是";
					jkkjsbbz.setText(jkkjsbbzMsg);
				}
				
				if ("F".equals(number20.toString())){
					String jkkxzqbqbzMsg ="不是";
					jkkxzqbqbz.setText(jkkxzqbqbzMsg);
				}
				else if ("T".equals(number20.toString())) {
					String jkkxzqbqbzMsg ="是";
					jkkxzqbqbz.setText(jkkxzqbqbzMsg);
				}
				
				if ("F".equals(number21.toString())){
					String jkkqgyzbzMsg ="不是";
					jkkqgyzbz.setText(jkkqgyzbzMsg);
				}
				else if ("T".equals(number21.toString())) {
					String jkkqgyzbzMsg ="是";
					jkkqgyzbz.setText(jkkqgyzbzMsg);
				}
				
				if ("F".equals(number22.toString())){
					String jkktnbbzMsg ="不是";
					jkktnbbz.setText(jkktnbbzMsg);
				}
				else if ("T".equals(number22.toString())) {
					String jkktnbbzMsg ="是";
					jkktnbbz.setText(jkktnbbzMsg);
				}
				
				// The value is shown exactly as received, with no code-to-label mapping, unlike
				// the flags around it.
				jkkabodm.setText(number23.toString());
				
				if ("F".equals(number24.toString())){
					String jkkdxbbzMsg ="不是";
					jkkdxbbz.setText(jkkdxbbzMsg);
				}
				else if ("T".equals(number24.toString())) {
					String jkkdxbbzMsg ="是";
					jkkdxbbz.setText(jkkdxbbzMsg);
				}
			} else {
				Message m = new Message();
				m.what = 21;
				handler.sendMessage(m);
			}
		} catch (JSONException e) {
			// Only JSONException is caught here. After the stack trace, onCreate carries on and
			// still binds both buttons.
			e.printStackTrace();
		}
		// Runs after either path. Both values are still null if the reply could not be parsed as
		// far as the Code read.
		System.out.println("Code--->: " + Code);
		System.out.println("ErrMsg: " + ErrMsg);
		
		fanhui = (Button) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Carries the page extra set to 1. Calling finish afterwards removes this screen,
				// so returning from the target does not land back here.
				Intent i = new Intent(Jkkxx.this, yunyibaomain2.class);
				i.putExtra("page", 1);
				startActivity(i);
				finish();
			}
		});
		
		buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same target as the return button, but started without the page extra.
				Intent i = new Intent(Jkkxx.this, yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});
	}

	// 点击返回键跳转到上一个翻页
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default back handling does not also run on
		// top of the explicit navigation. Every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, yunyibaomain2.class);
			intent.putExtra("page", 1);
			startActivity(intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
