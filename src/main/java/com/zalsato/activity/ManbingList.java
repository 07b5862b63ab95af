/*
 * Lists the current user's follow-up records of one type chosen in a spinner, fetched from the
 * server as a JSON array and shown through SpecialAdapter. The query button builds the request
 * from the selected type value and the phone and id card in Pusers, and each returned object
 * becomes one map row. Tapping a row turns its map back into JSON, reads type and visit_id, and
 * opens the matching follow-up activity with that visit id. The back key, the back button and the
 * home button all open yunyibaomain2 and finish this activity.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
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

public class ManbingList extends Activity {
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnResult;
		// The back key is consumed here: it opens yunyibaomain2 and finishes, then returns true so
		// the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 按下返回按钮直接退回到主页
			Intent intent = new Intent(this, yunyibaomain2.class);
			startActivity(intent);
			finish();
			returnResult = true;
		} else {
			returnResult = super.onKeyDown(keyCode, event);
		}
		return returnResult;
	}
	
	private static final String TAG = "ManbingListActivity";
	private Spinner orderSpinner;// 选择随访类型
	private ListView menuList;// 用户随访记录
	private Button queryMenu;
	private ProgressDialog proDlg;
	/**
	 * Read only in the item-selected listener, which returns early while this is null.
	 */
	private Cursor cursor;
	private Button buypaymentsuccess_img_home;
	/**
	 * Position of the selected spinner entry, used as the index into manbingTypeValue.
	 */
	private int spinner_index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manbing_list);
		orderSpinner = (Spinner) findViewById(R.id.choise_order_type);
		menuList = (ListView) findViewById(R.id.menu_list_view);
		queryMenu = (Button) findViewById(R.id.query_order_by_type);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				OrderStringUtil.manbingTypeName);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		orderSpinner.setAdapter(adapter);
		queryMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 根据选中的类型创建查询请求
				Long index = orderSpinner.getSelectedItemId();
				// For an ArrayAdapter the item id equals the position, so this is the index of the
				// chosen name in manbingTypeName; manbingTypeValue is indexed in parallel, so the
				// two arrays must keep the same order.
				spinner_index = index.intValue();

				String leixing = OrderStringUtil.manbingTypeValue[spinner_index];
				System.out.println("leixing :" + leixing);

				String url = OrderHttpUtil.pdsHcWeb() + "health/clientSuifang?";
				// Produces e.g. type=X&phone=P&idcard=C, which is appended after the ? already in
				// url.
				String requestString = "type=" +leixing +"&phone="+Pusers.phone +"&idcard=" +Pusers.idcard ;
				System.out.println("requestString :"+requestString);
				String res = OrderHttpUtil.getHttpPostResultForUrl(url + requestString).trim();
				
				System.out.println("res :"+res);
				
				String urlPath=url+requestString;
				
				System.out.println("urlPath :"+urlPath);
				
				try {
					ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

					// A response that is not a JSON array throws here and ends in the catch, which
					// shows the no-data toast.
					JSONArray jsonArray = new JSONArray(res);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);

						HashMap<String, Object> map = new HashMap<String, Object>();
						// optString returns an empty string for a missing key, so no row holds
						// null; server keys are uppercase while the map keys are lowercase, and
						// those lowercase keys are what the adapter's from-array names.
						map.put("rownum", jsonObject.optString("NUMB"));
						map.put("visit_id", jsonObject.optString("VISIT_ID"));
						map.put("client_name", jsonObject.optString("CLIENT_NAME"));
						map.put("id_card", jsonObject.optString("ID_CARD"));
						map.put("org_id", jsonObject.optString("ORG_ID"));
						map.put("ehr_id", jsonObject.optString("EHR_ID"));
						map.put("add_time", jsonObject.optString("ADD_TIME"));
						map.put("next_date", jsonObject.optString("NEXT_DATE"));
						map.put("add_opr_id", jsonObject.optString("ADD_OPR_ID"));
						map.put("type", jsonObject.optString("TYPE"));
 
						// i always equals the list size at this point, so add(i, map) appends.
						list.add(i, map);
					}
					
					// With an empty array list.get(0) throws, so an empty result also ends in the
					// no-data toast and no adapter is set.
					System.out.println("visit_id: " + list.get(0).get("visit_id"));
					System.out.println("type:" + list.get(0).get("type"));
					
			
					// listVeiw 的数据源
					SpecialAdapter _Adapter = new SpecialAdapter(ManbingList.this,
							list, R.layout.item_list_module,
							new String[] { "rownum", "org_id", "add_opr_id", "add_time" },
							new int[] { R.id.order_db_id, R.id.order_db_name,
									R.id.order_db_price, R.id.order_db_create_at});
					// The four keys fill the four item views in order: rownum to order_db_id,
					// org_id to order_db_name, add_opr_id to order_db_price, add_time to
					// order_db_create_at.
					menuList.setAdapter(_Adapter);

				} catch (Exception e) {
					Toast.makeText(ManbingList.this, "没有数据", 2000).show();
					Log.i(TAG, e.toString());
				}
			}
		});

		

		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The body only does work when i equals position, so the tapped row is handled
				// once.
				for (int i = 0; i < parent.getCount(); i++) {

					parent.getChildAt(parent.getCount() - 1 - i);

					if (position == i) {

						// getItem returns the HashMap built for this row in the query handler.
						Object myobj = ((Adapter) parent.getAdapter()).getItem(
								position);
						
						System.out.println("myobj-->: "+myobj.toString());
						
						
					String strOne=JsonParse.objectToJson(myobj);
					
						System.out.println("strOne: "+strOne);
						
						String type=null;
						String visit_id=null;
						try {
							// The JSON from objectToJson is read as an array, and its first object
							// supplies type and visit_id; on JSONException both stay null.
							JSONArray jsonArray = new JSONArray(strOne);
							
						    type=jsonArray.getJSONObject(0).get("type").toString();
						    visit_id=jsonArray.getJSONObject(0).get("visit_id").toString();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						System.out.println("type--->: "+type);
						System.out.println("visit_id: "+visit_id);
						
						Intent i1 = new Intent();
						
						// Each type letter also matches with one leading or trailing space,
						// ignoring case: G opens MbGxysf, T opens MbTnbsf and J opens MbJsbsf.
						if("G".equalsIgnoreCase(type) ||" G".equalsIgnoreCase(type)||"G ".equalsIgnoreCase(type))
						{
							i1=new Intent(ManbingList.this,MbGxysf.class);
						}
						else if ("T".equalsIgnoreCase(type) ||" T".equalsIgnoreCase(type)||"T ".equalsIgnoreCase(type))
						{
							i1 = new Intent(ManbingList.this, MbTnbsf.class);
						}
						else if ("J".equalsIgnoreCase(type) ||" J".equalsIgnoreCase(type)||"J ".equalsIgnoreCase(type))
						{
							i1 = new Intent(ManbingList.this, MbJsbsf.class);
						}
						
						// The follow-up activity receives the visit id under the extra key ID, and
						// this list is finished so that going back does not return to it.
						i1.putExtra("ID", visit_id );
						ManbingList.this.startActivity(i1);
						ManbingList.this.finish();
					}
				}
			}
		});

		menuList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// 游标未赋值时不处理
						if (cursor == null) {
							return;
						}
						cursor.moveToPosition(position);
						int desc_index = cursor.getColumnIndex("description");
						String desc = cursor.getString(desc_index);
						Toast.makeText(ManbingList.this, desc, Toast.LENGTH_LONG)
								.show();
					}

					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		// The back and home buttons do the same as the back key.
		Button btn_back = (Button)ManbingList.this.findViewById(R.id.fanhui);
		btn_back.setOnClickListener(new View.OnClickListener() {// 返回按钮事件
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ManbingList.this, yunyibaomain2.class);
				ManbingList.this.startActivity(i);
				ManbingList.this.finish();
			}
		});

		buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(ManbingList.this, yunyibaomain2.class);
						ManbingList.this.startActivity(i);
						ManbingList.this.finish();
					} 
				});
	}
}
