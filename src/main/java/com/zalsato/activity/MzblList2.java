/*
 * Shows a list of records fetched for the current user and opens a detail screen for the tapped
 * row. onCreate fills the type spinner and wires every listener. The query button sends the static
 * phone and ID card values from Pusers to the health/clientMenzhen2 endpoint, turns the returned
 * JSON array into maps and binds them to the ListView through SpecialAdapter. Tapping a row turns
 * that row's map back into JSON, reads visit_id and charge_seqid, and passes them to Mzbl2 as
 * extras ID and ID2. The back key and both home buttons return to yunyibaomain2 and finish this
 * activity.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class MzblList2 extends Activity {
	private static final String TAG = "LnrListActivity";
	private Spinner orderSpinner;
	private Button queryMenu;
	private Button buypaymentsuccess_img_home;

	private Cursor cursor;

	private ListView menuList;
	private ProgressDialog proDlg;
	private int spinner_index;

	/**
	 * Dismisses the progress dialog for every message. Only for what 20 does it then show a
	 * non-cancelable error dialog saying the ID card is empty, whose OK button just closes it.
	 */
	private Handler handler = new Handler() {

		public void dispatchMessage(Message msg) {
			AlertDialog.Builder builder = new AlertDialog.Builder(MzblList2.this);
			proDlg.dismiss();
			switch (msg.what) {
				case 20:
					builder.setTitle("错误")
							.setMessage("身份证为空，不能查询数据")
							.setCancelable(false)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {

								}

							}).show();

					break;

			}
		}
	};


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed: it starts yunyibaomain2 explicitly and finishes, so this activity does
		// not stay on the stack; all other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(MzblList2.this, yunyibaomain2.class);
			startActivity(intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mzblerlist);

		orderSpinner = (Spinner) findViewById(R.id.choise_order_type);
		menuList = (ListView) findViewById(R.id.menu_list_view);
		queryMenu = (Button) findViewById(R.id.query_order_by_type);


		// 传递字符串实例化adpter
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				OrderStringUtil.menzhenTypeName);

		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到spinner中
		orderSpinner.setAdapter(adapter);

		queryMenu.setOnClickListener(new View.OnClickListener() {

						
			@Override
			public void onClick(View v) {
				// For an ArrayAdapter the item id equals the position, so the id is used directly
				// as an index into the type value array.
				Long index=orderSpinner.getSelectedItemId();
				spinner_index=index.intValue();

				String leixing=OrderStringUtil.laonianrenTypeValue[spinner_index];
				
				System.out.println("leixing :" +leixing);


				// Parameters come from the static Pusers fields; the same URL is rebuilt below
				// only so it can be logged.
				String requestString = "phone="+Pusers.phone+"&idcard="+Pusers.idcard;

				System.out.println("requestString :" +requestString);

				// The request runs synchronously inside the click handler, and the reply is
				// trimmed before it is parsed as a JSON array.
				String res = OrderHttpUtil.getHttpPostResultForUrl(OrderHttpUtil.pdsHcWeb() + "health/clientMenzhen2?"+requestString).trim();
				System.out.println("res :" +res);

				String urlPath = OrderHttpUtil.pdsHcWeb() + "health/clientMenzhen2?"+requestString;
				System.out.println("urlPath :" +urlPath);
				try
				{
					int i;
					ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					JSONArray jsonArray= new JSONArray(res);
					// Each element becomes a map keyed by lower-case names. optString stores an
					// empty string for any missing field, so every row carries all nine keys.
					for(i = 0; i < jsonArray.length(); i ++){
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("rownum", jsonObject.optString("NUMB"));
						map.put("charge_seqid", jsonObject.optString("CHARGE_SEQID"));
						map.put("client_name", jsonObject.optString("CLIENT_NAME"));
						map.put("visit_id", jsonObject.optString("VISIT_ID"));
						map.put("id_card", jsonObject.optString("ID_CARD"));
						map.put("org_id", jsonObject.optString("ORG_ID"));
						map.put("client_id", jsonObject.optString("CLIENT_ID"));
						map.put("add_time", jsonObject.optString("ADD_TIME"));
						map.put("chc", jsonObject.optString("CHC"));

						list.add(map);
					}

					// If the server returns an empty array, list.get(0) throws, and the catch
					// below shows the no-data toast. A reply that is not an array fails in the
					// JSONArray constructor and ends the same way.
					System.out.println("visit_id: " +list.get(0).get("visit_id"));
					System.out.println("charge_seqid: " +list.get(0).get("charge_seqid"));
					
					// Only four keys are displayed, mapped in order to the four item views:
					// rownum, org_id, client_name and add_time. The remaining keys stay in the map
					// for the click handler.
					SpecialAdapter  _Adapter   =   new   SpecialAdapter(
							MzblList2.this, list, R.layout.item_list_module ,
							new String[] { "rownum", "org_id", "client_name","add_time"},
							new int[] { R.id.order_db_id, R.id.order_db_name, R.id.order_db_price,R.id.order_db_create_at}
					);
					menuList.setAdapter(_Adapter);

				}catch (Exception e) {
					Toast.makeText(MzblList2.this, "没有数据", 2000).show();
					Log.i(TAG, e.toString());
				}
			}
		});

		// menuList列表项单击事件处理
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// The body only acts when j equals the clicked position, so exactly one iteration
				// opens the detail screen.
				for (int j = 0; j < parent.getCount(); j++) {


					parent.getChildAt(parent.getCount() - 1 - j);


					if (position == j) { // 判断选中的项
						Object myobj = parent.getAdapter().getItem(position);

						System.out.println("myobj-->: "+myobj.toString());


						// The row map is turned into JSON text and parsed as an array, and
						// visit_id and charge_seqid are read from its first object.
						String strOne = JsonParse.objectToJson(myobj);

						System.out.println("strOne: "+strOne);

						String visit_id=null;
						String charge_seqid=null;
						// If parsing fails, both ids stay null and are still sent to Mzbl2 as
						// extras ID and ID2.
						try {
							JSONArray jsonArray= new JSONArray(strOne);
							visit_id=jsonArray.getJSONObject(0).get("visit_id").toString();

							charge_seqid=jsonArray.getJSONObject(0).get("charge_seqid").toString();


						} catch (JSONException e) {
							e.printStackTrace();
						}

						System.out.println("visit_id: "+visit_id);
						System.out.println("charge_seqid: "+charge_seqid);

						Intent i = new Intent(MzblList2.this, Mzbl2.class);
						i.putExtra("ID", visit_id);
						i.putExtra("ID2", charge_seqid);
						startActivity(i);
						// Because this activity finishes, leaving Mzbl2 does not come back to this
						// list.
						finish();
					}
				}
			}
		});



		menuList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// 游标未赋值时不处理
				if (cursor == null) {
					return;
				}
				// The list position is used as the cursor row, so the cursor rows must be in the
				// same order as the list items.
				cursor.moveToPosition(arg2);
              // 弹出当前item对应的description 
			  int desc_index = cursor.getColumnIndex("description");
			  String desc = cursor.getString(desc_index);
			  Toast.makeText(MzblList2.this, desc, Toast.LENGTH_LONG).show();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// 返回首页事件处理

		Button fanhui = (Button) findViewById(R.id.fanhui);
		// Uses the same navigation as the back key: open yunyibaomain2, then finish.
		fanhui.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(MzblList2.this,
						yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});



		buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(MzblList2.this,
						yunyibaomain2.class);
				startActivity(i);
				finish();

			}
		});

	}



}
