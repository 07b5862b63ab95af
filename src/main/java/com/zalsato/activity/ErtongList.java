/*
 * Fetches follow-up records of one chosen category from a server, lists them, and opens a detail
 * screen for the tapped row. The Spinner shows OrderStringUtil.ertongTypeName, and on query the
 * selected position indexes the parallel array ertongTypeValue. That value, with Pusers.phone and
 * Pusers.idcard, forms the request to "health/clientSuifang?". The JSON array reply is mapped row
 * by row into HashMaps for SpecialAdapter. A tap serializes the row through
 * JsonParse.objectToJson, reads its type and visit_id, and opens one of four screens by type with
 * visit_id as extra "ID"; back, fanhui and home all return to yunyibaomain2.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalsato.bean.Pusers;
import com.zalsato.provide.SpecialAdapter;
import com.zalsato.util.JsonParse;
import com.zalsato.util.OrderHttpUtil;
import com.zalsato.util.OrderStringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 宝宝体检列表
 */

public class ErtongList extends Activity {
	
	private static final String TAG = "erTongListActivity" ;
	private ListView menuList;
	
	private Button queryMenu;
	private Spinner orderSpinner;
	/**
	 * Read by the item-selected listener only when non-null.
	 */
	private Cursor cursor; // 游标对象
	/**
	 * Spinner position from the last query, used as the index into ertongTypeValue.
	 */
	private int spinner_index;
	private Button buypaymentsuccess_img_home;

	/*
	 * 返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, yunyibaomain2.class);
			startActivity(intent);
			
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ertong_list);

		orderSpinner = (Spinner) findViewById(R.id.choise_order_type);
		menuList = (ListView) findViewById(R.id.menu_list_view);
		//查询框
		queryMenu = (Button) findViewById(R.id.query_order_by_type);

		// 向 Spinner 填充数据
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				OrderStringUtil.ertongTypeName);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		orderSpinner.setAdapter(adapter);

		queryMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ArrayAdapter item ids equal positions, so picking row 2 reads
				// ertongTypeValue[2]; ertongTypeName and ertongTypeValue must keep the same length
				// and order.
				Long index = orderSpinner.getSelectedItemId();
				spinner_index = index.intValue();
				String leixing = OrderStringUtil.ertongTypeValue[spinner_index];

				System.out.println("leixing :" + leixing);
				//链接字段
				String url = OrderHttpUtil.pdsHcWeb() + "health/clientSuifang?";
				// Unlike the submit form elsewhere, these values are appended without URL
				// encoding.
				String requestString = "type=" + leixing + "&phone=" + Pusers.phone+ "&idcard=" + Pusers.idcard;
				System.out.println("requestString :"+requestString);

				String res = OrderHttpUtil.getHttpPostResultForUrl(url+requestString).trim();
				System.out.println("res :"+res);
				
				String urlPath = url + requestString;
				System.out.println("urlPath :" + urlPath);

				ArrayList<HashMap<String, Object>> list;
				// 获取返回值
				try {
					list = new ArrayList<HashMap<String, Object>>();

					// A body that is not a JSON array throws here, and the catch shows the no-data
					// toast while the list keeps its previous adapter.
					JSONArray jsonArray = new JSONArray(res);
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObject = jsonArray.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						
						//顺位
						map.put("rownum", jsonObject.optString("NUMB"));
						map.put("visit_id", jsonObject.optString("VISIT_ID"));
						map.put("client_name", jsonObject.optString("CLIENT_NAME"));
						map.put("id_card", jsonObject.optString("ID_CARD"));
						//保健机构
						map.put("org_id", jsonObject.optString("ORG_ID"));
						map.put("ehr_id", jsonObject.optString("EHR_ID"));
						//建档时间
						map.put("add_time", jsonObject.optString("ADD_TIME"));
						map.put("next_date", jsonObject.optString("NEXT_DATE"));
						//保健专员
						map.put("add_opr_id", jsonObject.optString("ADD_OPR_ID"));
						map.put("type", jsonObject.optString("TYPE"));

						list.add(map);
					}

					// On an empty array "[]" list.get(0) throws IndexOutOfBoundsException, so an
					// empty result also ends in the no-data toast rather than an empty list.
					System.out.println("visit_id: "+list.get(0).get("visit_id"));
					System.out.println("type:"+list.get(0).get("type"));
					// Keys and view ids pair by position: rownum to order_db_id, org_id to
					// order_db_name, add_opr_id to order_db_price, add_time to order_db_create_at.
					SpecialAdapter _Adapter = new SpecialAdapter(ErtongList.this,
							list, R.layout.item_list_module, new String[] {
									"rownum", "org_id", "add_opr_id", "add_time" },
							new int[] { R.id.order_db_id, R.id.order_db_name,
									R.id.order_db_price, R.id.order_db_create_at });
					menuList.setAdapter(_Adapter);
				} catch (Exception e) {
					Toast.makeText(ErtongList.this, "没有数据", 2000).show();
					Log.i(TAG, e.toString());
				}
			}
		});
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The body runs only when i equals position, so each tap handles exactly the
				// tapped row.
				for (int i = 0; i < parent.getCount(); i++) {
					parent.getChildAt(parent.getCount() - 1 - i);
					if (position == i) {
						Object myobj =parent.getAdapter().getItem(position);
						System.out.println("myobj-->: " + myobj.toString());
						// The code expects a JSON array whose first element carries "type" and
						// "visit_id"; on JSONException both stay null.
						String strOne = JsonParse.objectToJson(myobj);
						System.out.println("strOne: " + strOne);
						
						String type = null;
						String visit_id = null;
						try {
							JSONArray jsonArray = new JSONArray(strOne);
							type = jsonArray.getJSONObject(0).get("type")
									.toString();
							visit_id = jsonArray.getJSONObject(0)
									.get("visit_id").toString();

						} catch (JSONException e) {
							e.printStackTrace();
						}
						System.out.println("type--->: " + type);
						System.out.println("visit_id: " + visit_id);

						Intent i1 = new Intent();
						// Each type matches case-insensitively with at most one leading or
						// trailing space, e.g. "n " opens EtNewjtfs and " C2" opens Et1To2suisf;
						// any other value, null included, leaves i1 as an Intent with no target
						// class.
						if ("N".equalsIgnoreCase(type) || " N".equalsIgnoreCase(type) || "N ".equalsIgnoreCase(type)) {
							i1 = new Intent(ErtongList.this, EtNewjtfs.class);
						} else if ("C1".equalsIgnoreCase(type) || " C1".equalsIgnoreCase(type) || "C1 ".equalsIgnoreCase(type)) {
							i1 = new Intent(ErtongList.this, EtOnesuisf.class);
						} else if ("C2".equalsIgnoreCase(type) || " C2".equalsIgnoreCase(type) || "C2 ".equalsIgnoreCase(type)) {
							i1 = new Intent(ErtongList.this, Et1To2suisf.class);
						} else if ("C3".equalsIgnoreCase(type) || " C3".equalsIgnoreCase(type) || "C3 ".equalsIgnoreCase(type)) {
							i1 = new Intent(ErtongList.this, Et3To6suisf.class);
						}
						// visit_id goes under "ID" and is null when the row could not be parsed.
						i1.putExtra("ID", visit_id);
						startActivity(i1);
						finish();
					}
				}
			}
		});
		menuList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// 游标未赋值时不处理
				if (cursor == null) {
					return;
				}
				// 根据 Listview 游标，让游标移动到指定行
				cursor.moveToPosition(arg2);
				// 取出游标当前行的 “description” 所在列的值
				int desc_index = cursor.getColumnIndex("description");
				String desc = cursor.getString(desc_index);
				Toast.makeText(ErtongList.this, desc, Toast.LENGTH_LONG).show();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});


		/*
		 * 返回
		 */
		
		Button buyproduct_img_back = (Button) findViewById(R.id.fanhui);
		// fanhui and the home button both lead to yunyibaomain2, the same target as the back key.
		buyproduct_img_back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ErtongList.this, yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});
		
		buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ErtongList.this, yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});
	

	}



}
