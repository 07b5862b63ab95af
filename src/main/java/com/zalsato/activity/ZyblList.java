/*
 * Lists visit records for the current user, filtered by a type chosen in a spinner, and opens Zybl
 * for the tapped record. The query button sends the type value at the spinner's position, plus the
 * static Pusers phone and idcard, to the health/clientSuifang endpoint. It parses the reply as a
 * JSON array into one map per record, shows the title image and binds the maps to the ListView.
 * Tapping a row reads visit_id from its map and passes it to Zybl as the "ID" extra, keeping this
 * activity on the back stack. The go_list_menu_btn button opens yunyibaomain2, also without
 * finishing.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalsato.bean.Pusers;
import com.zalsato.util.JsonParse;
import com.zalsato.util.OrderHttpUtil;
import com.zalsato.util.OrderStringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZyblList extends Activity {

	private ListView menuList;

	private Spinner orderSpinner;

	private int spinner_index;

	private Cursor cursor;

	private Button queryMenu;

	private static final String TAG = "LnrListActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zybl);
		orderSpinner = (Spinner) findViewById(R.id.choise_order_type);
		menuList = (ListView) findViewById(R.id.menu_list_view);
		queryMenu = (Button) findViewById(R.id.query_order_by_type);

		// Names come from OrderStringUtil.laonianrenTypeName and the request uses
		// laonianrenTypeValue at the same index, so the two arrays must line up entry for entry.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				OrderStringUtil.laonianrenTypeName);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		orderSpinner.setAdapter(adapter);

		queryMenu.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// An ArrayAdapter's item id is its position, so choosing the second name gives 1
				// and sends laonianrenTypeValue[1].
				Long index = orderSpinner.getSelectedItemId();
				spinner_index = index.intValue();
				String leixing = OrderStringUtil.laonianrenTypeValue[spinner_index];
				System.out.println("leixing :" + leixing);

				String urlPath = OrderHttpUtil.pdsHcWeb() + "health/clientSuifang?";
				String requestString = "type=" + leixing + "&phone="
						+ Pusers.phone + "&idcard=" + Pusers.idcard;
				System.out.println("requestString :" + requestString);
				String res = OrderHttpUtil.getHttpPostResultForUrl(
						urlPath + requestString).trim();
				System.out.println("res :" + res);
				urlPath = urlPath + requestString;
				System.out.println("urlPath :" + urlPath);
				try {
					ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

					JSONArray jsonArray = new JSONArray(res); // 创建JSONArray，里面接json字符串
					for (int i = 0; i < jsonArray.length(); i++) {

						// getString throws JSONException when a key is absent, so one record
						// missing any of the ten fields sends the whole query to the catch and no
						// new rows are shown.
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("rownum", jsonObject.getString("NUMB"));
						map.put("visit_id", jsonObject.getString("VISIT_ID"));
						map.put("client_name",
								jsonObject.getString("CLIENT_NAME"));
						map.put("id_card", jsonObject.getString("ID_CARD"));
						map.put("org_id", jsonObject.getString("ORG_ID"));
						map.put("ehr_id", jsonObject.getString("EHR_ID"));
						map.put("add_time", jsonObject.getString("ADD_TIME"));
						map.put("next_date", jsonObject.getString("NEXT_DATE"));
						map.put("add_opr_id",
								jsonObject.getString("ADD_OPR_ID"));
						map.put("type", jsonObject.getString("TYPE"));
						list.add(map);
					}

					// An empty array makes list.get(0) throw, so the no-data toast appears and the
					// earlier adapter, if any, stays bound.
					System.out.println("visit_id: " + list.get(0).get("visit_id"));
					System.out.println("type:" + list.get(0).get("type"));

					// Uses the same four view ids as the row layout but fills them in a different
					// order: rownum, add_time, org_id and add_opr_id, paired by array position.
					SimpleAdapter _Adapter = new SimpleAdapter(
							ZyblList.this, list, R.layout.item_list_module,
							new String[] { "rownum", "add_time", "org_id",
									"add_opr_id" }, new int[] {
									R.id.order_db_id, R.id.order_db_name,
									R.id.order_db_price, R.id.order_db_create_at });
					// The title image is made visible only after a successful parse, so a failed
					// query leaves it as the layout set it.
					findViewById(R.id.order_title_image).setVisibility(View.VISIBLE);
					menuList.setAdapter(_Adapter);
				} catch (Exception e) {
					Toast.makeText(ZyblList.this, "没有数据", 2000).show();
					Log.i(TAG, e.toString());
				}
			}
		});

		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view2,
					int position, long id) {

				// The body runs once. On the first pass i is 0, and either branch handles the row
				// at position, not at i, before the break ends the loop. Tapping row 3 takes the
				// else branch and still opens row 3's visit_id.
				for (int i = 0; i < parent.getCount(); i++) {
					View view = parent.getChildAt(parent.getCount() - 1 - i);
					if (position == i) {
						Object myobj = ((Adapter) parent.getAdapter())
								.getItem(position);
						System.out.println("myobj: " + myobj);
						String myobjStr = myobj.toString();
						String strOne = JsonParse.replaceBlank(myobjStr);
						System.out.println("strOne: " + strOne);
						// SimpleAdapter.getItem returns the HashMap built for that row, so
						// visit_id and type are read straight from it; only visit_id is passed on.
						String number1 = (String) ((HashMap<?, ?>) myobj).get("visit_id");
						String number2 = (String) ((HashMap<?, ?>) myobj).get("type");
						System.out.println("number1: " + number1);
						System.out.println("number2: " + number2);
						Intent i1 = new Intent(ZyblList.this, Zybl.class);

						i1.putExtra("ID", number1);
						// This activity is not finished, so back from Zybl returns to the list
						// with its current rows.
						startActivity(i1);

					} else {
						Object myobj = ((Adapter) parent.getAdapter())
								.getItem(position);
						System.out.println("myobj: " + myobj);
						String myobjStr = myobj.toString();
						String strOne = JsonParse.replaceBlank(myobjStr);
						System.out.println("strOne: " + strOne);
						String number1 = (String) ((HashMap<?, ?>) myobj).get("visit_id");
						String number2 = (String) ((HashMap<?, ?>) myobj).get("type");
						System.out.println("number1: " + number1);
						System.out.println("number2: " + number2);
						Intent i1 = new Intent(ZyblList.this, Zybl.class);

						i1.putExtra("ID", number1);
						startActivity(i1);

					}
					// 只打开所点的一项
					break;
				}
			}
		});

		/** 设置下拉列表某项的监听器 **/
		menuList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// 游标未赋值时不处理
				if (cursor == null) {
					return;
				}
				cursor.moveToPosition(arg2);
				int desc_index = cursor.getColumnIndex("description");
				String desc = cursor.getString(desc_index);
				Toast.makeText(ZyblList.this, desc, Toast.LENGTH_LONG)
						.show();
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		Button goListMenuBtn = (Button) this.findViewById(R.id.go_list_menu_btn);
		goListMenuBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// This button does not finish the list, leaving it on the back stack under
				// yunyibaomain2.
				Intent i = new Intent(ZyblList.this, yunyibaomain2.class);
				startActivity(i);
			}
		});

	}

}
