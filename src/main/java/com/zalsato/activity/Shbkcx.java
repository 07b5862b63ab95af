/*
 * Runs a keyword search screen whose result table depends on the "type" string in the launching
 * intent. onCreate reads that type once and, for the values 1 and 3 through 14, wires the gjzqd
 * button to send the type and the gjz text to the health/clientshbk endpoint. The handler turns
 * the returned JSON array into row maps and shows them in menuList through a SpecialAdapter with
 * matching column headers. For types 5, 9, 11, 12 and 13, a row click converts the clicked row
 * back to JSON and opens Shbknr with that row's fields as extras. The fanhui button and the back
 * key go to Shbk, the home button goes to yunyibaomain2, and every navigation here finishes this
 * activity.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsato.provide.SpecialAdapter;
import com.zalsato.util.JsonParse;
import com.zalsato.util.OrderHttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shbkcx extends Activity {
private EditText gjz;
/**
 * Intent extra "type", captured in onCreate. Each search and row-click listener reads this field,
 * so it also sets the type parameter sent to the server and the type extra forwarded to Shbknr.
 */
private String type;
/**
 * gjzqd starts the search. fanhui and buypaymentsuccess_img_home are navigation buttons bound at
 * the end of onCreate for every type.
 */
private Button gjzqd,fanhui,buypaymentsuccess_img_home;
private ListView menuList;
/**
 * Header cells above menuList. The search handlers relabel tv1 and tv2, and they make tv3 to tv5
 * visible as far as the chosen column count needs.
 */
private TextView tv1,tv2,tv3,tv4,tv5,tv6;
/**
 * Holds the R.id.LinearLayout2 view. Only the type 4 handler touches it: it shows this row and
 * hides LinearLayout1 for the six-column result.
 */
private LinearLayout linearLayout;
private LinearLayout LinearLayout1;
private static final String TAG = "ShbkcxActivity";
/**
 * Set to the newest instance in onCreate so other code can reach this activity statically. Nothing
 * in this class clears it.
 */
public static Shbkcx instance = null;
	/**
	 * Binds the views, then registers handlers chosen by type. Nothing is fetched until gjzqd is
	 * clicked, so this code installs no adapter on menuList before the first successful search.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shbkcx);
		gjz=(EditText)findViewById(R.id.gjz);
		gjzqd=(Button)findViewById(R.id.gjzqd);
		menuList=(ListView)findViewById(R.id.shbkmenu_list_view);
		// getStringExtra returns null when the extra is absent. Null matches none of the equals
		// checks below because the literal is the receiver, so in that case no search or row
		// handler is registered and no exception is thrown.
		type=getIntent().getStringExtra("type");
		tv1=(TextView) findViewById(R.id.bt1);
		tv2=(TextView) findViewById(R.id.bt2);
		tv3=(TextView) findViewById(R.id.bt3);
		tv4=(TextView) findViewById(R.id.bt4);
		tv5=(TextView) findViewById(R.id.bt5);
		tv6=(TextView) findViewById(R.id.bt6);
		linearLayout=(LinearLayout) findViewById(R.id.LinearLayout2);
		LinearLayout1=(LinearLayout) findViewById(R.id.LinearLayout1);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // keep the soft keyboard hidden

		// Refreshed on every creation, so after the activity is recreated it points at the newest
		// instance.
		instance = this; 
		// Each branch installs its own gjzqd listener. The listeners share the request and parsing
		// steps and differ only in which JSON fields they keep, which row layout they use and how
		// they label the headers.
		if("1".equals(type)){
		gjzqd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The base address comes from OrderHttpUtil.pdsHcWeb(). The query string is
				// appended directly after the trailing '?'.
				String url = OrderHttpUtil.pdsHcWeb() + "health/clientshbk?";
				String params = null;
				String strResult = null;
				// Both values are form-encoded before they are joined, so spaces, '&' or non-ASCII
				// text in the keyword cannot split the query. Example: type "1" and keyword "a b"
				// give "type=1&gjz=a+b". An empty keyword still sends "gjz=" with nothing after
				// it.
				params = "type="+encodeQueryValue(type)+""+"&gjz="+encodeQueryValue(gjz.getText().toString());
				// The complete URL, query included, goes to OrderHttpUtil. The string it returns
				// is trimmed and parsed below.
				strResult = OrderHttpUtil.getHttpPostResultForUrl(url+params);
				String strResultNew=strResult.trim();
				try{
				 ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
				 // The response must be a JSON array of objects; anything else throws
				 // JSONException, which the catch turns into the toast. An empty array parses fine
				 // and gives an empty list, so the table is emptied and no toast appears.
				 JSONArray jsonArray = new JSONArray(strResultNew);
				 for (int i = 0; i < jsonArray.length(); i++) { 
				 JSONObject jsonObject=jsonArray.getJSONObject(i); 
				 HashMap<String, Object> map = new HashMap<String, Object>(); 

				  // optString returns an empty string for a missing key, so a row lacking a field
				  // shows a blank cell instead of failing. The uppercase server keys are copied to
				  // the lowercase map keys that the adapter's key array names.
				  map.put("rownum", jsonObject.optString("ROWNUM"));
		    		map.put("csx", jsonObject.optString("CSX"));
		    		map.put("cldw", jsonObject.optString("CLDW"));
		    		map.put("czw", jsonObject.optString("CZW"));
		    		list.add(map);
				 }
				  // The key array and the view-id array pair up by position: rownum goes to lie1,
				  // csx to lie2, cldw to lie3 and czw to lie4. When a column is added, both arrays
				  // must keep the same length and order.
				  SpecialAdapter _Adapter = new SpecialAdapter(
							Shbkcx.this,list,
							R.layout.shbklist_4size_module,
							new String[] { "rownum", "csx","cldw","czw" },
							new int[] { R.id.lie1, R.id.lie2, R.id.lie3,R.id.lie4 });
				  // The four-column result needs tv3 and tv4 shown. LinearLayout.VISIBLE is the
				  // View.VISIBLE constant inherited by LinearLayout, and this code never hides
				  // these cells again.
				  tv3.setVisibility(LinearLayout.VISIBLE); 
				  tv4.setVisibility(LinearLayout.VISIBLE); 
				  // Headers are rewritten on every successful search. Because type is fixed for
				  // the screen's lifetime, they get the same text each time.
				  tv1.setText("ID");
					tv2.setText("简写");
					tv3.setText("全称");
					tv4.setText("中文");
					// The adapter is installed after the headers are relabelled. Setting a new
					// adapter replaces the rows from any earlier search.
					menuList.setAdapter(_Adapter);
				}catch(Exception e){
					 // Any exception in the try, such as a non-array response, leaves the list as
					 // it was, shows a short toast and logs the exception text under the local
					 // tag.
					 Toast.makeText(Shbkcx.this, "没有数据", 2000).show();
					 final String TAG = "ShbkcxActivity";
					 Log.i(TAG, e.toString());
				}
			}
		});
		}else if("2".equals(type)){
			
		}else if("3".equals(type)){
			// Type 3 uses the same request and the same four-column row layout as type 1, with its
			// own response fields and header labels.
			gjzqd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = OrderHttpUtil.pdsHcWeb() + "health/clientshbk?";
					String params = null;
					String strResult = null;
					params = "type="+encodeQueryValue(type)+""+"&gjz="+encodeQueryValue(gjz.getText().toString());
					strResult = OrderHttpUtil.getHttpPostResultForUrl(url+params);
					String strResultNew=strResult.trim();
					try{
					 ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					 JSONArray jsonArray = new JSONArray(strResultNew);
					 for (int i = 0; i < jsonArray.length(); i++) { 
					 JSONObject jsonObject=jsonArray.getJSONObject(i); 
					 HashMap<String, Object> map = new HashMap<String, Object>(); 

					  map.put("rownum", jsonObject.optString("ROWNUM"));
					  map.put("yw2", jsonObject.optString("YW1"));
			    		map.put("yw1", jsonObject.optString("YW2"));
			    		map.put("jsz", jsonObject.optString("JSZ"));
			    		list.add(map);
					 }
					  // Same key-to-view pairing by position as type 1: rownum, yw2, yw1 and jsz
					  // fill lie1 to lie4.
					  SpecialAdapter _Adapter = new SpecialAdapter(
								Shbkcx.this,list,
								R.layout.shbklist_4size_module,
								new String[] { "rownum", "yw2","yw1","jsz" },
								new int[] { R.id.lie1, R.id.lie2, R.id.lie3,R.id.lie4 });
					  tv3.setVisibility(LinearLayout.VISIBLE); 
					  tv4.setVisibility(LinearLayout.VISIBLE); 
					  tv1.setText("ID");
						tv2.setText("药物1");
						tv3.setText("药物2");
						tv4.setText("结束值");
						menuList.setAdapter(_Adapter);
					}catch(Exception e){
						 Toast.makeText(Shbkcx.this, "没有数据", 2000).show();
						 final String TAG = "ShbkcxActivity";
						 Log.i(TAG, e.toString());
					}
				}
			});
		}else if("4".equals(type)){
			// Type 4 keeps six fields per row and is the only handler that uses the six-column row
			// layout.
			gjzqd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = OrderHttpUtil.pdsHcWeb() + "health/clientshbk?";
					String params = null;
					String strResult = null;
					params = "type="+encodeQueryValue(type)+""+"&gjz="+encodeQueryValue(gjz.getText().toString());
					strResult = OrderHttpUtil.getHttpPostResultForUrl(url+params);
					String strResultNew=strResult.trim();
					try{
					 ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					 JSONArray jsonArray = new JSONArray(strResultNew);
					 for (int i = 0; i < jsonArray.length(); i++) { 
					 JSONObject jsonObject=jsonArray.getJSONObject(i); 
					 HashMap<String, Object> map = new HashMap<String, Object>(); 

					  map.put("rownum", jsonObject.optString("ROWNUM"));
					  map.put("yp", jsonObject.optString("YP"));
						map.put("jx", jsonObject.optString("JX"));
			    		map.put("gg", jsonObject.optString("GG"));
			    		map.put("dw", jsonObject.optString("DW"));
			    		map.put("lsj", jsonObject.optString("LSJ"));
			    		list.add(map);
					 }
					  // The six keys map to lie1 through lie6 in the order listed.
					  SpecialAdapter _Adapter = new SpecialAdapter(
								Shbkcx.this,list,
								R.layout.shbklist_6size_module,
								new String[] { "rownum", "yp","jx","gg","dw","lsj" },
								new int[] { R.id.lie1, R.id.lie2, R.id.lie3,R.id.lie4,R.id.lie5,R.id.lie6 });
					  // This branch does not relabel tv1 to tv4. It shows the LinearLayout2 header
					  // row and sets LinearLayout1 to GONE, so the hidden row also takes no space.
					  linearLayout.setVisibility(LinearLayout.VISIBLE);
					  LinearLayout1.setVisibility(LinearLayout.GONE);
					  menuList.setAdapter(_Adapter);
					}catch(Exception e){
						 Toast.makeText(Shbkcx.this, "没有数据", 2000).show();
						 final String TAG = "ShbkcxActivity";
						 Log.i(TAG, e.toString());
					}
				}
			});
		}else if("5".equals(type)){
			// Type 5 has a row-click handler registered further down, so each row keeps more
			// fields than the list shows.
			gjzqd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = OrderHttpUtil.pdsHcWeb() + "health/clientshbk?";
					String params = null;
					String strResult = null;
					params = "type="+encodeQueryValue(type)+""+"&gjz="+encodeQueryValue(gjz.getText().toString());
					strResult = OrderHttpUtil.getHttpPostResultForUrl(url+params);
					String strResultNew=strResult.trim();
					try{
					 ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					 JSONArray jsonArray = new JSONArray(strResultNew);
					 for (int i = 0; i < jsonArray.length(); i++) { 
					 JSONObject jsonObject=jsonArray.getJSONObject(i); 
					 HashMap<String, Object> map = new HashMap<String, Object>(); 

					  map.put("rownum", jsonObject.optString("ROWNUM"));
					  map.put("cat1", jsonObject.optString("CAT1"));
					  // cat2 and answer are not bound to any column. They are stored so the
					  // row-click handler can read them back from the clicked row and forward them
					  // to Shbknr.
					  map.put("cat2", jsonObject.optString("CAT2"));
			    		map.put("question", jsonObject.optString("QUESTION"));
			    		map.put("answer", jsonObject.optString("ANSWER"));
			    		list.add(map);
					 }
					  // Three columns are shown: rownum, cat1 and question, bound to lie1 to lie3.
					  SpecialAdapter _Adapter = new SpecialAdapter(
								Shbkcx.this,list,
								R.layout.shbklist_3size_module,
								new String[] { "rownum", "cat1","question" },
								new int[] { R.id.lie1, R.id.lie2, R.id.lie3 });
					  // The three-column result needs only tv3 added to the default two header
					  // cells.
					  tv3.setVisibility(LinearLayout.VISIBLE);  
					  tv1.setText("ID");
						tv2.setText("科类");
						tv3.setText("问题");
						// The gjz hint changes after a successful search. The types that do this
						// (5, 9, 11, 12 and 13) are exactly those with a row-click handler below.
						gjz.setHint("点击单行查看详细内容");
						menuList.setAdapter(_Adapter);
					}catch(Exception e){
						 Toast.makeText(Shbkcx.this, "没有数据", 2000).show();
						 final String TAG = "ShbkcxActivity";
						 Log.i(TAG, e.toString());
					}
				}
			});
		}else if("6".equals(type)){
			// Type 6 keeps mc, mx and zb, and it has no row-click handler.
			gjzqd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = OrderHttpUtil.pdsHcWeb() + "health/clientshbk?";
					String params = null;
					String strResult = null;
					params = "type="+encodeQueryValue(type)+""+"&gjz="+encodeQueryValue(gjz.getText().toString());
					strResult = OrderHttpUtil.getHttpPostResultForUrl(url+params);
					String strResultNew=strResult.trim();
					try{
					 ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					 JSONArray jsonArray = new JSONArray(strResultNew);
					 for (int i = 0; i < jsonArray.length(); i++) { 
					 JSONObject jsonObject=jsonArray.getJSONObject(i); 
					 HashMap<String, Object> map = new HashMap<String, Object>(); 

					  map.put("rownum", jsonObject.optString("ROWNUM"));
					  map.put("mc", jsonObject.optString("MC"));
					  map.put("mx", jsonObject.optString("MX"));
			    		map.put("zb", jsonObject.optString("ZB"));
			    		list.add(map);
					 }
					  // Binds rownum, mc and zb to three columns; mx stays in the row map without
					  // a column.
					  SpecialAdapter _Adapter = new SpecialAdapter(
								Shbkcx.this,list,
								R.layout.shbklist_3size_module,
								new String[] { "rownum", "mc","zb" },
								new int[] { R.id.lie1, R.id.lie2, R.id.lie3 });
					  tv3.setVisibility(LinearLayout.VISIBLE); 
					  tv1.setText("ID");
						tv2.setText("名称");
						tv3.setText("主病");
						menuList.setAdapter(_Adapter);
					}catch(Exception e){
						 Toast.makeText(Shbkcx.this, "没有数据", 2000).show();
						 final String TAG = "ShbkcxActivity";
						 Log.i(TAG, e.toString());
					}
				}
			});
		}else if("7".equals(type)){
			// Type 7 keeps six category and product fields per row.
			gjzqd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = OrderHttpUtil.pdsHcWeb() + "health/clientshbk?";
					String params = null;
					String strResult = null;
					params = "type="+encodeQueryValue(type)+""+"&gjz="+encodeQueryValue(gjz.getText().toString());
					strResult = OrderHttpUtil.getHttpPostResultForUrl(url+params);
					String strResultNew=strResult.trim();
					try{
					 ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					 JSONArray jsonArray = new JSONArray(strResultNew);
					 for (int i = 0; i < jsonArray.length(); i++) { 
					 JSONObject jsonObject=jsonArray.getJSONObject(i); 
					 HashMap<String, Object> map = new HashMap<String, Object>(); 

					  map.put("rownum", jsonObject.optString("ROWNUM"));
					  map.put("yijlb", jsonObject.optString("YIJLB"));
					  map.put("erjlb", jsonObject.optString("ERJJLB"));
			    		map.put("sanjlb", jsonObject.optString("SANJLB"));
			    		map.put("sijlb", jsonObject.optString("SIJILB"));
			    		map.put("ypmc", jsonObject.optString("YPMC"));
			    		map.put("jx", jsonObject.optString("JX"));
			    		list.add(map);
					 }
					  // The four-column layout shows rownum, yijlb, ypmc and jx. The remaining
					  // category fields stay only in the row map.
					  SpecialAdapter _Adapter = new SpecialAdapter(
								Shbkcx.this,list,
								R.layout.shbklist_4size_module,
								new String[] { "rownum", "yijlb","ypmc","jx" },
								new int[] { R.id.lie1, R.id.lie2, R.id.lie3,R.id.lie4 });
					  tv3.setVisibility(LinearLayout.VISIBLE);  
					  tv4.setVisibility(LinearLayout.VISIBLE); 
					  tv1.setText("ID");
						tv2.setText("一级类别");
						tv3.setText("药品名称");
						tv4.setText("剂型");
						menuList.setAdapter(_Adapter);
					}catch(Exception e){
						 Toast.makeText(Shbkcx.this, "没有数据", 2000).show();
						 final String TAG = "ShbkcxActivity";
						 Log.i(TAG, e.toString());
					}
				}
			});
		}else if("8".equals(type)){
			// Type 8 keeps seven fields per row, and it has no row-click handler.
			gjzqd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = OrderHttpUtil.pdsHcWeb() + "health/clientshbk?";
					String params = null;
					String strResult = null;
					params = "type="+encodeQueryValue(type)+""+"&gjz="+encodeQueryValue(gjz.getText().toString());
					strResult = OrderHttpUtil.getHttpPostResultForUrl(url+params);
					String strResultNew=strResult.trim();
					try{
					 ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					 JSONArray jsonArray = new JSONArray(strResultNew);
					 for (int i = 0; i < jsonArray.length(); i++) { 
					 JSONObject jsonObject=jsonArray.getJSONObject(i); 
					 HashMap<String, Object> map = new HashMap<String, Object>(); 
					 
					  map.put("rownum", jsonObject.optString("ROWNUM"));
					  map.put("bz", jsonObject.optString("BZ"));
					  map.put("x", jsonObject.optString("X"));
			    		map.put("cy", jsonObject.optString("CY"));
			    		map.put("zhfx", jsonObject.optString("ZHFX"));
			    		map.put("yd", jsonObject.optString("YD"));
			    		map.put("zbzd", jsonObject.optString("ZBZD"));
			    		map.put("zlyz", jsonObject.optString("ZLYZ"));
			    		list.add(map);
					 }
					  // Only x and bz reach the list, in that order after rownum, under the second
					  // and third headers.
					  SpecialAdapter _Adapter = new SpecialAdapter(
								Shbkcx.this,list,
								R.layout.shbklist_3size_module,
								new String[] { "rownum", "x","bz" },
								new int[] { R.id.lie1, R.id.lie2, R.id.lie3 });
					  tv3.setVisibility(LinearLayout.VISIBLE);  
					  tv1.setText("ID");
						tv2.setText("虚");
						tv3.setText("病症");
						menuList.setAdapter(_Adapter);
					}catch(Exception e){
						 Toast.makeText(Shbkcx.this, "没有数据", 2000).show();
						 final String TAG = "ShbkcxActivity";
						 Log.i(TAG, e.toString());
					}
				}
			});
		}else if("9".equals(type)){
			// Type 9 keeps xm, zcz and lcyy. lcyy is not shown in the list but is forwarded by the
			// type 9 row-click handler.
			gjzqd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = OrderHttpUtil.pdsHcWeb() + "health/clientshbk?";
					String params = null;
					String strResult = null;
					params = "type="+encodeQueryValue(type)+""+"&gjz="+encodeQueryValue(gjz.getText().toString());
					strResult = OrderHttpUtil.getHttpPostResultForUrl(url+params);
					String strResultNew=strResult.trim();
					try{
					 ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					 JSONArray jsonArray = new JSONArray(strResultNew);
					 for (int i = 0; i < jsonArray.length(); i++) { 
					 JSONObject jsonObject=jsonArray.getJSONObject(i); 
					 HashMap<String, Object> map = new HashMap<String, Object>(); 
					 
					  map.put("rownum", jsonObject.optString("ROWNUM"));
					  map.put("xm", jsonObject.optString("XM"));
					  map.put("zcz", jsonObject.optString("ZCZ"));
			    		map.put("lcyy", jsonObject.optString("LCYY"));
			    		list.add(map);
					 }
					  // Columns are rownum, xm and zcz.
					  SpecialAdapter _Adapter = new SpecialAdapter(
								Shbkcx.this,list,
								R.layout.shbklist_3size_module,
								new String[] { "rownum", "xm","zcz" },
								new int[] { R.id.lie1, R.id.lie2, R.id.lie3 });
					  tv3.setVisibility(LinearLayout.VISIBLE);  
					  tv1.setText("ID");
						tv2.setText("项目");
						tv3.setText("正常值");
						gjz.setHint("点击单行查看详细内容");
						menuList.setAdapter(_Adapter);
					}catch(Exception e){
						 Toast.makeText(Shbkcx.this, "没有数据", 2000).show();
						 final String TAG = "ShbkcxActivity";
						 Log.i(TAG, e.toString());
					}
				}
			});
		}else if("10".equals(type)){
			// Type 10 reads WD and TR into two fields per row.
			gjzqd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = OrderHttpUtil.pdsHcWeb() + "health/clientshbk?";
					String params = null;
					String strResult = null;
					params = "type="+encodeQueryValue(type)+""+"&gjz="+encodeQueryValue(gjz.getText().toString());
					strResult = OrderHttpUtil.getHttpPostResultForUrl(url+params);
					String strResultNew=strResult.trim();
					try{
					 ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					 JSONArray jsonArray = new JSONArray(strResultNew);
					 for (int i = 0; i < jsonArray.length(); i++) { 
					 JSONObject jsonObject=jsonArray.getJSONObject(i); 
					 HashMap<String, Object> map = new HashMap<String, Object>(); 
					 
					  map.put("rownum", jsonObject.optString("ROWNUM"));
					  map.put("wd", jsonObject.optString("WD"));
					  map.put("tr", jsonObject.optString("TR"));
			    		list.add(map);
					 }
					  // The key array puts tr before wd, so lie2 shows the TR value and lie3 shows
					  // the WD value.
					  SpecialAdapter _Adapter = new SpecialAdapter(
								Shbkcx.this,list,
								R.layout.shbklist_3size_module,
								new String[] { "rownum", "tr","wd" },
								new int[] { R.id.lie1, R.id.lie2, R.id.lie3 });
					  tv3.setVisibility(LinearLayout.VISIBLE);  
					  tv1.setText("ID");
						tv2.setText("中文");
						tv3.setText("英文");
						menuList.setAdapter(_Adapter);
					}catch(Exception e){
						 Toast.makeText(Shbkcx.this, "没有数据", 2000).show();
						 final String TAG = "ShbkcxActivity";
						 Log.i(TAG, e.toString());
					}
				}
			});
		}else if("11".equals(type)){
			// Type 11 shows only rownum and name. functions, user_guide and introduction stay in
			// the row map for its row-click handler.
			gjzqd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = OrderHttpUtil.pdsHcWeb() + "health/clientshbk?";
					String params = null;
					String strResult = null;
					params = "type="+encodeQueryValue(type)+""+"&gjz="+encodeQueryValue(gjz.getText().toString());
					strResult = OrderHttpUtil.getHttpPostResultForUrl(url+params);
					String strResultNew=strResult.trim();
					try{
					 ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					 JSONArray jsonArray = new JSONArray(strResultNew);
					 for (int i = 0; i < jsonArray.length(); i++) { 
					 JSONObject jsonObject=jsonArray.getJSONObject(i); 
					 HashMap<String, Object> map = new HashMap<String, Object>(); 
					 
					  map.put("rownum", jsonObject.optString("ROWNUM"));
					  map.put("name", jsonObject.optString("NAME"));
					  map.put("functions", jsonObject.optString("FUNCTIONS"));
			    		map.put("user_guide", jsonObject.optString("USER_GUIDE"));
			    		map.put("introduction", jsonObject.optString("INTRODUCTION"));
			    		list.add(map);
					 }
					  // Two-column layout, so none of tv3 to tv5 is made visible here.
					  SpecialAdapter _Adapter = new SpecialAdapter(
								Shbkcx.this,list,
								R.layout.shbklist_2size_module,
								new String[] { "rownum", "name" },
								new int[] { R.id.lie1, R.id.lie2 });
					  tv1.setText("ID");
						tv2.setText("名称");
						gjz.setHint("点击单行查看详细内容");
						menuList.setAdapter(_Adapter);
					}catch(Exception e){
						 Toast.makeText(Shbkcx.this, "没有数据", 2000).show();
						 final String TAG = "ShbkcxActivity";
						 Log.i(TAG, e.toString());
					}
				}
			});
		}else if("12".equals(type)){
			// Type 12 lists diagnosename and fjname. The other four fields are kept for the detail
			// screen opened on a row click.
			gjzqd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = OrderHttpUtil.pdsHcWeb() + "health/clientshbk?";
					String params = null;
					String strResult = null;
					params = "type="+encodeQueryValue(type)+""+"&gjz="+encodeQueryValue(gjz.getText().toString());
					strResult = OrderHttpUtil.getHttpPostResultForUrl(url+params);
					String strResultNew=strResult.trim();
					try{
					 ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					 JSONArray jsonArray = new JSONArray(strResultNew);
					 for (int i = 0; i < jsonArray.length(); i++) { 
					 JSONObject jsonObject=jsonArray.getJSONObject(i); 
					 HashMap<String, Object> map = new HashMap<String, Object>(); 
					 
					  map.put("rownum", jsonObject.optString("ROWNUM"));
					  map.put("diagnosename", jsonObject.optString("DIAGNOSENAME"));
					  map.put("fjname", jsonObject.optString("FJNAME"));
			    		map.put("sourceplace", jsonObject.optString("SOURCEPLACE"));
			    		map.put("itemcontent", jsonObject.optString("ITEMCONTENT"));
			    		map.put("usuage", jsonObject.optString("USUAGE"));
			    		map.put("gxzz", jsonObject.optString("GXZZ"));
			    		list.add(map);
					 }
					  SpecialAdapter _Adapter = new SpecialAdapter(
								Shbkcx.this,list,
								R.layout.shbklist_3size_module,
								new String[] { "rownum", "diagnosename","fjname" },
								new int[] { R.id.lie1, R.id.lie2, R.id.lie3 });
					  tv3.setVisibility(LinearLayout.VISIBLE);  
					  tv1.setText("ID");
						tv2.setText("诊断名称");
						tv3.setText("治疗药物名称");
						gjz.setHint("点击单行查看详细内容");
						menuList.setAdapter(_Adapter);
					}catch(Exception e){
						 Toast.makeText(Shbkcx.this, "没有数据", 2000).show();
						 final String TAG = "ShbkcxActivity";
						 Log.i(TAG, e.toString());
					}
				}
			});
		}else if("13".equals(type)){
			// Type 13 lists rownum and name. content is kept for its row-click handler.
			gjzqd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = OrderHttpUtil.pdsHcWeb() + "health/clientshbk?";
					String params = null;
					String strResult = null;
					params = "type="+encodeQueryValue(type)+""+"&gjz="+encodeQueryValue(gjz.getText().toString());
					strResult = OrderHttpUtil.getHttpPostResultForUrl(url+params);
					String strResultNew=strResult.trim();
					try{
					 ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					 JSONArray jsonArray = new JSONArray(strResultNew);
					 for (int i = 0; i < jsonArray.length(); i++) { 
					 JSONObject jsonObject=jsonArray.getJSONObject(i); 
					 HashMap<String, Object> map = new HashMap<String, Object>(); 
					 
					  map.put("rownum", jsonObject.optString("ROWNUM"));
					  map.put("name", jsonObject.optString("NAME"));
					  map.put("content", jsonObject.optString("CONTENT"));
			    		list.add(map);
					 }
					  // Same two-column layout and header handling as type 11.
					  SpecialAdapter _Adapter = new SpecialAdapter(
								Shbkcx.this,list,
								R.layout.shbklist_2size_module,
								new String[] { "rownum", "name" },
								new int[] { R.id.lie1, R.id.lie2 });
					  tv1.setText("ID");
						tv2.setText("名称");
						gjz.setHint("点击单行查看详细内容");
						menuList.setAdapter(_Adapter);
					}catch(Exception e){
						 Toast.makeText(Shbkcx.this, "没有数据", 2000).show();
						 final String TAG = "ShbkcxActivity";
						 Log.i(TAG, e.toString());
					}
				}
			});
		}else if("14".equals(type)){
			// Type 14 is the only five-column result.
			gjzqd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = OrderHttpUtil.pdsHcWeb() + "health/clientshbk?";
					String params = null;
					String strResult = null;
					params = "type="+encodeQueryValue(type)+""+"&gjz="+encodeQueryValue(gjz.getText().toString());
					strResult = OrderHttpUtil.getHttpPostResultForUrl(url+params);
					String strResultNew=strResult.trim();
					try{
					 ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					 JSONArray jsonArray = new JSONArray(strResultNew);
					 for (int i = 0; i < jsonArray.length(); i++) { 
					 JSONObject jsonObject=jsonArray.getJSONObject(i); 
					 HashMap<String, Object> map = new HashMap<String, Object>(); 
					 
					  map.put("rownum", jsonObject.optString("ROWNUM"));
					  map.put("gjicd", jsonObject.optString("GJICD"));
					  map.put("xh", jsonObject.optString("XH"));
			    		map.put("jbmc", jsonObject.optString("JBMC"));
			    		map.put("zjm", jsonObject.optString("ZJM"));
			    		list.add(map);
					 }
					  // The column order differs from the order the fields are read: xh, jbmc and
					  // zjm come first, and gjicd lands in lie5.
					  SpecialAdapter _Adapter = new SpecialAdapter(
								Shbkcx.this,list,
								R.layout.shbklist_5size_module,
								new String[] { "rownum", "xh","jbmc","zjm","gjicd" },
								new int[] { R.id.lie1, R.id.lie2, R.id.lie3,R.id.lie4,R.id.lie5 });
					  // tv3 through tv5 are shown to match the five data columns.
					  tv3.setVisibility(LinearLayout.VISIBLE);  
					  tv4.setVisibility(LinearLayout.VISIBLE);  
					  tv5.setVisibility(LinearLayout.VISIBLE);  
					  tv1.setText("ID");
						tv2.setText("型号");
						tv3.setText("疾病名称");
						tv4.setText("助记码");
						tv5.setText("国际ICD编码");
						menuList.setAdapter(_Adapter);
					}catch(Exception e){
						 Toast.makeText(Shbkcx.this, "没有数据", 2000).show();
						 final String TAG = "ShbkcxActivity";
						 Log.i(TAG, e.toString());
					}
				}
			});
		}
		// Row-click handlers are registered once, whether or not a search has run, and they can
		// only fire after rows exist. Each one serialises the clicked row, reads the fields its
		// type stored, and opens Shbknr with them plus the type.
		if("5".equals(type)){
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	         @Override
	         public void onItemClick(AdapterView<?> parent, View view, int position,
	               long id) {
	         // The body acts only when j equals the clicked position. For a position inside the
	         // adapter count, the detail screen is therefore opened once per click.
	         for(int j = 0; j < parent.getCount(); j++){
	                View v = parent.getChildAt(parent.getCount()-1-j);
	                if(position==j){

	                 // The clicked row object is taken from the adapter and turned into a JSON
	                 // string by JsonParse.objectToJson.
	                 Object myobj=parent.getAdapter().getItem(position);
	                 String strOne=JsonParse.objectToJson(myobj);
	                 String question = null,answer=null ,cat1=null ,cat2=null ;
	                 JSONArray jsonArray;
					try {
						// The string is parsed as a JSON array, and the fields are read from its
						// first element. A non-array string, or a key absent from that element,
						// makes get throw JSONException.
						jsonArray = new JSONArray(strOne);
						cat1= jsonArray.getJSONObject(0).get("cat1").toString();
	                     cat2= jsonArray.getJSONObject(0).get("cat2").toString();
	                    question= jsonArray.getJSONObject(0). get("question").toString();
	                     answer= jsonArray.getJSONObject(0). get("answer").toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
	                 // The extra keys reuse the lowercase map keys, and type is forwarded
	                 // alongside them.
	                 Intent i=new Intent(Shbkcx.this, Shbknr.class);
	                 i.putExtra("cat1", cat1);
	                 i.putExtra("cat2", cat2);
	                 i.putExtra("question", question);
	                 i.putExtra("answer", answer);
	                 i.putExtra("type", type);
	                 startActivity(i);
	                 // finish() removes this search screen, so its keyword and results are not
	                 // kept behind Shbknr.
	                 finish();
	                 }
	            }
	         }
	        });
	     }else if("9".equals(type)){
		// Type 9 rows forward xm, zcz and lcyy, using the same read-first-element approach as the
		// type 5 handler.
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	         @Override
	         public void onItemClick(AdapterView<?> parent, View view, int position,
	               long id) {
	         for(int j = 0; j < parent.getCount(); j++){
	                View v = parent.getChildAt(parent.getCount()-1-j);
	                if(position==j){

	                 Object myobj=parent.getAdapter().getItem(position);
	                 String strOne=JsonParse.objectToJson(myobj);
	                 String xm = null,zcz=null,lcyy = null;
	                 JSONArray jsonArray;
					try {
						jsonArray = new JSONArray(strOne);
						xm= jsonArray.getJSONObject(0).get("xm").toString();
						zcz= jsonArray.getJSONObject(0).get("zcz").toString();
						lcyy= jsonArray.getJSONObject(0). get("lcyy").toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
	                 Intent i=new Intent(Shbkcx.this, Shbknr.class);
	                 i.putExtra("xm", xm);
	                 i.putExtra("zcz", zcz);
	                 i.putExtra("lcyy", lcyy);
	                 i.putExtra("type", type);
	                 startActivity(i);
	                 finish();
	                 }
	            }
	         }
	        });
	     }else if("11".equals(type)){
				// Type 11 rows forward name, functions, user_guide and introduction.
				menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			         @Override
			         public void onItemClick(AdapterView<?> parent, View view, int position,
			               long id) {
			         for(int j = 0; j < parent.getCount(); j++){
			                View v = parent.getChildAt(parent.getCount()-1-j);
			                if(position==j){

			                 Object myobj=parent.getAdapter().getItem(position);
			                 String strOne=JsonParse.objectToJson(myobj);
			                 String name = null,functions=null,user_guide = null,introduction=null;
			                 JSONArray jsonArray;
							try {
								jsonArray = new JSONArray(strOne);
								name= jsonArray.getJSONObject(0).get("name").toString();
								functions= jsonArray.getJSONObject(0).get("functions").toString();
								user_guide= jsonArray.getJSONObject(0). get("user_guide").toString();
								introduction= jsonArray.getJSONObject(0). get("introduction").toString();
							} catch (JSONException e) {
								e.printStackTrace();
							}
			                 Intent i=new Intent(Shbkcx.this, Shbknr.class);
			                 i.putExtra("name", name);
			                 i.putExtra("functions", functions);
			                 i.putExtra("user_guide", user_guide);
			                 i.putExtra("introduction", introduction);
			                 i.putExtra("type", type);
			                 startActivity(i);
			                 finish();
			                 }
			            }
			         }
			        });
			     }else if("12".equals(type)){
			 		// Type 12 rows forward all six stored fields: diagnosename, fjname,
			 		// sourceplace, itemcontent, usuage and gxzz.
			 		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				         @Override
				         public void onItemClick(AdapterView<?> parent, View view, int position,
				               long id) {
				         for(int j = 0; j < parent.getCount(); j++){
				                View v = parent.getChildAt(parent.getCount()-1-j);
				                if(position==j){

				                 Object myobj=parent.getAdapter().getItem(position);
				                 String strOne=JsonParse.objectToJson(myobj);
				                 String diagnosename = null,fjname=null,sourceplace = null,itemcontent=null,usuage=null,gxzz=null;
				                 JSONArray jsonArray;
								try {
									jsonArray = new JSONArray(strOne);
									diagnosename= jsonArray.getJSONObject(0).get("diagnosename").toString();
									fjname= jsonArray.getJSONObject(0).get("fjname").toString();
									sourceplace= jsonArray.getJSONObject(0). get("sourceplace").toString();
									itemcontent= jsonArray.getJSONObject(0). get("itemcontent").toString();
									usuage= jsonArray.getJSONObject(0). get("usuage").toString();
									gxzz= jsonArray.getJSONObject(0). get("gxzz").toString();
								} catch (JSONException e) {
									e.printStackTrace();
								}
				                 Intent i=new Intent(Shbkcx.this, Shbknr.class);
				                 i.putExtra("diagnosename", diagnosename);
				                 i.putExtra("fjname", fjname);
				                 i.putExtra("sourceplace", sourceplace);
				                 i.putExtra("itemcontent", itemcontent);
				                 i.putExtra("usuage", usuage);
				                 i.putExtra("gxzz", gxzz);
				                 i.putExtra("type", type);
				                 startActivity(i);
				                 finish();
				                 }
				            }
				         }
				        });
				    }else if("13".equals(type)){
				 		// Type 13 rows forward name and content.
				 		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					         @Override
					         public void onItemClick(AdapterView<?> parent, View view, int position,
					               long id) {
					         for(int j = 0; j < parent.getCount(); j++){
					                View v = parent.getChildAt(parent.getCount()-1-j);
					                if(position==j){

					                 Object myobj=parent.getAdapter().getItem(position);
					                 String strOne=JsonParse.objectToJson(myobj);
					                 String name = null,content=null;
					                 JSONArray jsonArray;
									try {
										jsonArray = new JSONArray(strOne);
										name= jsonArray.getJSONObject(0).get("name").toString();
										content= jsonArray.getJSONObject(0).get("content").toString();
									} catch (JSONException e) {
										e.printStackTrace();
									}
					                 Intent i=new Intent(Shbkcx.this, Shbknr.class);
					                 i.putExtra("name", name);
					                 i.putExtra("content", content);
					                 i.putExtra("type", type);
					                 startActivity(i);
					                 finish();
					                 }
					            }
					         }
					        });
					    }
		 // fanhui is bound for every type, after the type-specific handlers. It opens Shbk and
		 // finishes this activity, the same as the back key below.
		 fanhui=(Button) findViewById(R.id.fanhui);
		 fanhui.setOnClickListener(new OnClickListener(){
		    	@Override
		    	public void onClick(View v) {
		    		Intent i=new Intent(Shbkcx.this, Shbk.class);
		    		startActivity(i);
                    finish();
		    	}
		    });
		 // The home button opens yunyibaomain2 instead and also finishes this screen.
		 buypaymentsuccess_img_home=(Button) findViewById(R.id.buypaymentsuccess_img_home);
			buypaymentsuccess_img_home.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent i = new Intent(Shbkcx.this, yunyibaomain2.class);
					startActivity(i);
					finish();

				}

			});
	}
	/**
	 * Back is handled by opening Shbk explicitly and finishing; returning true marks the key as
	 * consumed. Every other key goes to the superclass, and its result is returned unchanged.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent(Shbkcx.this, Shbk.class);
			startActivity(intent);
            finish();
            flag = true;
			break;
		default:
	           flag = super.onKeyDown(keyCode, event);
			break;
			}
		return flag;
	}

	/**
	 * Form-encodes one query value as UTF-8: spaces become '+', and reserved or non-ASCII
	 * characters become %XX bytes. For example, "a&b c" becomes "a%26b+c". Every Java platform
	 * must support UTF-8, so the checked exception is rethrown unchecked instead of being
	 * declared.
	 */
	private static String encodeQueryValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
