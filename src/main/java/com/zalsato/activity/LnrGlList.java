/*
 * Lists the current user's elderly health-management records of one chosen type and opens the
 * matching detail screen. The spinner shows OrderStringUtil.laonianrenTypeName. A query uses the
 * selected position as an index into the parallel laonianrenTypeValue array and sends that type
 * with Pusers.phone and Pusers.idcard. Parsed records are shown through SpecialAdapter. Tapping a
 * row routes on its TYPE to LnrSf, LnrAdl or LnrTcm, passing its VISIT_ID as "ID". The back key,
 * fanhui and home button all open yunyibaomain2 and finish this activity.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import com.zalsato.util.UpdateManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 老年人健康管理记录列表
 * 
 */
public class LnrGlList extends Activity {
	/**
	 * Log tag used when a query fails.
	 */
	private static final String TAG = "LnrListActivity";
	private Spinner orderSpinner;
	private ListView menuList;
	/**
	 * Nothing in this class assigns cursor, so the list's selection listener returns at its null
	 * check.
	 */
	private Cursor cursor; // 列表数据源
	private Button queryMenu;
	/**
	 * Overwritten on each query with the spinner position.
	 */
	private int spinner_index;
    private ProgressDialog prgDialog;
	private Button buypaymentsuccess_img_home;
	private UpdateManager mUpdateManager;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(this, yunyibaomain2.class);
			startActivity(in);
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lnrgl_list);
		orderSpinner = (Spinner) findViewById(R.id.choise_order_type);
		menuList = (ListView) findViewById(R.id.menu_list_view);
		queryMenu = (Button) findViewById(R.id.query_order_by_type);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				OrderStringUtil.laonianrenTypeName);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		orderSpinner.setAdapter(adapter);
		queryMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(LnrGlList.this);
				// For an ArrayAdapter the item id equals the position. So laonianrenTypeValue must
				// list its values in the same order as laonianrenTypeName, or the wrong type is
				// queried.
				Long spinner_id = orderSpinner.getSelectedItemId();
				spinner_index = spinner_id.intValue();
				String leixing = OrderStringUtil.laonianrenTypeValue[spinner_index];
				System.out.println("leixing :"+leixing);
		    
				String url = OrderHttpUtil.pdsHcWeb() + "health/clientSuifang?";
				// phone and idcard are static fields of Pusers, read at the moment of each click.
				String requestString ="type="+leixing+"&phone="+Pusers.phone+"&idcard="+Pusers.idcard;
				System.out.println("requestString :"+requestString);
				String res  = OrderHttpUtil.getHttpPostResultForUrl(url + requestString);
				res = res.trim();
				System.out.println("res :"+res);
				String urlPath  = url + requestString;
				System.out.println("urlPath :"+urlPath);
				try {
					ArrayList<HashMap<String, Object>> arrayList1 = new ArrayList<HashMap<String, Object>>();
					// A reply that is not a JSON array throws here and ends in the "no data"
					// toast.
					JSONArray arraysMenu = new JSONArray(res);
					for (int i = 0; i < arraysMenu.length(); i++) {
						JSONObject jsonObject = arraysMenu.getJSONObject(i);
						HashMap<String, Object> mapMenu = new HashMap<String, Object>();
						mapMenu.put("rownum", jsonObject.optString("NUMB"));
						mapMenu.put("visit_id",jsonObject.optString("VISIT_ID"));
						mapMenu.put("client_name",jsonObject.optString("CLIENT_NAME"));
						mapMenu.put("id_card",jsonObject.optString("ID_CARD"));
						mapMenu.put("org_id", jsonObject.optString("ORG_ID"));
						mapMenu.put("ehr_id", jsonObject.optString("EHR_ID"));
						mapMenu.put("add_time", jsonObject.optString("ADD_TIME"));
						mapMenu.put("next_date", jsonObject.optString("NEXT_DATE"));
						mapMenu.put("add_opr_id", jsonObject.optString("ADD_OPR_ID"));
						mapMenu.put("type", jsonObject.optString("TYPE"));
						arrayList1.add(mapMenu);
					}
					// get(0) throws on an empty result. In that case setAdapter is never reached,
					// so the rows of the previous query stay on screen next to the toast.
					String number001 = arrayList1.get(0).get("visit_id").toString();
					System.out.println("visit_id: "+number001);
					String type = arrayList1.get(0).get("type").toString();
					System.out.println("type:"+type);
					// Only rownum, org_id, add_opr_id and add_time are bound to row views.
					// visit_id and type stay in each map for the click handler.
					SpecialAdapter listItemAdapter1 = new SpecialAdapter(
							LnrGlList.this, arrayList1, R.layout.item_list_module,
							new String[] { "rownum", "org_id",
									"add_opr_id", "add_time" }, new int[] {
									R.id.order_db_id, R.id.order_db_name,
									R.id.order_db_price, R.id.order_db_create_at });
					menuList.setAdapter(listItemAdapter1);
				} catch (Exception e) {
					Toast.makeText(LnrGlList.this, "没有数据", 2000).show();
					Log.i(TAG, e.toString());
				}
			}
		});

		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				// The body acts only when i equals position, so it runs exactly once, for the
				// tapped row.
				for (int i = 0; i < a.getCount(); i++) {
					View rowItem = a.getChildAt(a.getCount() - 1 - i);
					if (position == i) {
						// The cast below assumes the adapter returns one of the HashMaps built
						// during the query.
						Object myobj = a.getAdapter().getItem(position);
						System.out.println("myobj: " + myobj);
						String strOne = JsonParse.replaceBlank(myobj.toString());
						System.out.println("strOne: " + strOne);
						// 取出记录的 visit_id 和 type 字段
						String number1 = (String) ((HashMap<?, ?>) myobj).get("visit_id");
						String number2 = (String) ((HashMap<?, ?>) myobj).get("type");
						System.out.println("number1: " + number1);
						System.out.println("number2: " + number2);
						Intent intent=new Intent();
						// The type is matched case-insensitively, allowing one leading or trailing
						// space; for example "adl " opens LnrAdl. Any other value keeps the empty
						// Intent created above.
						if("O".equalsIgnoreCase(number2) || " O".equalsIgnoreCase(number2) || "O ".equalsIgnoreCase(number2)){
							intent = new Intent(LnrGlList.this,LnrSf.class);
						}else if("ADL".equalsIgnoreCase(number2) || " ADL".equalsIgnoreCase(number2) || "ADL ".equalsIgnoreCase(number2)){
							intent = new Intent(LnrGlList.this,LnrAdl.class);
						}else if("TCM".equalsIgnoreCase(number2) || " TCM".equalsIgnoreCase(number2) || "TCM ".equalsIgnoreCase(number2)){
							intent = new Intent(LnrGlList.this,LnrTcm.class);
						}
						// "ID" is the extra key LnrAdl reads as its visit id.
						intent.putExtra("ID", number1);
						startActivity(intent);
						finish();
					}
				}
			}
		});
		menuList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// 游标未赋值时不处理
						if (cursor == null) {
							return;
						}
						cursor.moveToPosition(position);
						// Expects a "description" column in the cursor's result set.
						int desc_index = cursor.getColumnIndex("description");
						String desc = cursor.getString(desc_index);
						Toast.makeText(LnrGlList.this, desc, Toast.LENGTH_LONG).show();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		// Returns to the main screen, the same as the back key.
		Button fanhui = (Button) this.findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(LnrGlList.this, yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});
		// Same destination as fanhui.
		buypaymentsuccess_img_home = (Button)findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(LnrGlList.this,yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});
	}

}
