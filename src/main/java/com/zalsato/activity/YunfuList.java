/*
 * Lists follow-up visit records for the current user and opens the matching form for a tapped row.
 * The spinner picks a type name, and the value at the same index goes, with the static Pusers
 * phone and idcard, into a request to the health/clientSuifang endpoint. The reply is parsed as a
 * JSON array into one map per record, and the maps are bound to the ListView. Tapping a row
 * serializes its data through JsonParse, reads type and visit_id from the first element, and
 * starts one of four activities with visit_id as the "ID" extra before finishing. The back key and
 * both navigation buttons return to yunyibaomain2 and finish this activity.
 */
package com.zalsato.activity;

import android.app.Activity;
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

public class YunfuList extends Activity {

	private ListView menuList;

	private Spinner orderSpinner;

	/**
	 * Position chosen in the spinner, used as the index into OrderStringUtil.yunfuTypeValue;
	 * overwritten on every query click.
	 */
	private int spinner_index;

	private Cursor cursor;

	private Button queryMenu;

	private static final String TAG = "yunFuListActivity";

	private Button buypaymentsuccess_img_home;
	
	// 重写回退键事件,当点击回退键时回到主界面
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Returning true consumes the back press so the default handling does not also run;
			// instead a fresh yunyibaomain2 is started and this activity is finished.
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
		setContentView(R.layout.yunfu_list);
		orderSpinner =  (Spinner) findViewById(R.id.choise_order_type);
		menuList = (ListView) findViewById(R.id.menu_list_view);
		queryMenu = (Button) findViewById(R.id.query_order_by_type);

		// The spinner shows OrderStringUtil.yunfuTypeName while the query handler reads
		// yunfuTypeValue at the same index, so the two arrays must stay in the same order and
		// length.
		ArrayAdapter<String> adapter =new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, OrderStringUtil.yunfuTypeName);
		//为适配器设置下拉列表下拉时的菜单样式。
		adapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		orderSpinner.setAdapter(adapter);

		queryMenu.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				// For an ArrayAdapter the item id equals the position, so selecting the third name
				// gives id 2 and sends yunfuTypeValue[2] as the type.
				Long index =  orderSpinner.getSelectedItemId();
				spinner_index =   index.intValue()   ;
				String leixing = OrderStringUtil.yunfuTypeValue[spinner_index];
				System.out.println("leixing :"+leixing);
				
				String urlPath = OrderHttpUtil.pdsHcWeb() + "health/clientSuifang?";
				// Pusers.phone and Pusers.idcard are static and read at click time, so they must
				// already hold the signed-in user's values when the button is pressed.
				String requestString = "type="+leixing+"&phone="+Pusers.phone+"&idcard="+Pusers.idcard;
				System.out.println("requestString :"+requestString);
				String res = OrderHttpUtil.getHttpPostResultForUrl(urlPath + requestString).trim();
				System.out.println("res :"+res);
				urlPath = urlPath + requestString;
				System.out.println("urlPath :"+urlPath);
				try {
					// Each JSON object becomes one map with lowercase keys; optString turns a
					// missing key into an empty string, so an incomplete record still yields a
					// row.
					ArrayList<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();
					
					
					// A reply that is not a JSON array, such as an object or plain text, throws
					// here and ends in the catch below.
					JSONArray jsonArray = new JSONArray(res); //创建JSONArray，里面接json字符串
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jsonObject = jsonArray.getJSONObject(i);
					HashMap<String,Object> map=new HashMap<String,Object>();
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
					list.add(map);
				}

				// With an empty array list.get(0) throws IndexOutOfBoundsException, so the catch
				// shows the no-data toast and the previously shown list stays in place.
				System.out.println("visit_id: "+list.get(0).get("visit_id"));
				System.out.println("type:"+list.get(0).get("type"));
				
			
				// Binds four of the ten keys: rownum, org_id, add_opr_id and add_time fill
				// order_db_id, order_db_name, order_db_price and order_db_create_at, paired by
				// array position; the other keys stay in the map for the click handler.
				SpecialAdapter   _Adapter=new   SpecialAdapter(YunfuList .this,list,R.layout.item_list_module,new   String[]{"rownum","org_id","add_opr_id","add_time"},new int[]{R.id.order_db_id,R.id.order_db_name,R.id.order_db_price,R.id.order_db_create_at});
				menuList.setAdapter(_Adapter);
				} catch (Exception e) {
					// Any parse or lookup failure ends here; only the exception text is logged
					// under TAG.
					Toast.makeText(YunfuList.this,"没有数据",2000).show();
					Log.i(TAG, e.toString());
				}				
			}
		});
		
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view2, int position,
					long id) {			

				// Only the pass where i equals the tapped position does anything, so one activity
				// is launched per tap; tapping the third row acts when i is 2.
				for (int i = 0; i < parent.getCount(); i++) {
					View view = parent.getChildAt(parent.getCount() - 1 - i);
			        if (position == i) {
						Object myobj =((Adapter) parent.getAdapter()).getItem(position);
						System.out.println("myobj-->: " + myobj.toString());
					    // The serialized row is expected to be a JSON array whose first object
					    // carries the type and visit_id keys; if parsing fails the exception is
					    // printed and both stay null.
					    String strOne = JsonParse.objectToJson(myobj);
					    
					    System.out.println("strOne: " + strOne);
					    
					    String type=null,visit_id=null;
					    try {
					    	JSONArray jsonArray = new JSONArray(strOne);	    	
					         //创建JSONArray，里面接json字符串
							type = jsonArray.getJSONObject(0).get("type").toString(); //根据名字取type字段
							visit_id = jsonArray.getJSONObject(0).get("visit_id").toString(); //根据名字取visit_id字段
						 
					    } catch (JSONException e) {
							e.printStackTrace();
					   }
					    
					        System.out.println("type--->: " + type);
							System.out.println("visit_id: " + visit_id);
					     Intent i1 = new Intent();
				    
					    // type is matched case-insensitively against F1 to F4, also accepting one
					    // leading or trailing space: F1 opens Yfd1cqsf, F2 Yfd2To5sf, F3 Yfchfssf
					    // and F4 Yfch42tsf.
					    if ("F1".equalsIgnoreCase(type)
					    		 ||" F1".equalsIgnoreCase(type)
					    		 ||"F1 ".equalsIgnoreCase(type)  ) {
					    	 i1 = new Intent(YunfuList.this,Yfd1cqsf.class);
					     } else  
						     if  ("F2".equalsIgnoreCase(type)
					    		 ||" F2".equalsIgnoreCase(type)
					    		 ||"F2 ".equalsIgnoreCase(type)  ) {
					    	 i1 = new Intent(YunfuList.this,Yfd2To5sf.class);
					    		
					    	} else
					    		 if ("F3".equalsIgnoreCase(type)
							    		 ||" F3".equalsIgnoreCase(type)
							    		 ||"F3 ".equalsIgnoreCase(type)  ) {
						    		i1 = new Intent(YunfuList.this,Yfchfssf.class); 
							     } else
							    	 if ("F4".equalsIgnoreCase(type)
							    		 ||" F4".equalsIgnoreCase(type)
							    		 ||"F4 ".equalsIgnoreCase(type)  ) {
						    		i1 = new Intent(YunfuList.this,Yfch42tsf.class); 
							     }  
					    
					     // The chosen activity receives the record's visit_id under "ID", and this
					     // list is finished so back from that screen does not return here.
					     i1.putExtra("ID",visit_id);
					     startActivity(i1);
		                 finish();
			        }   			   
				}	
			} 
		});

		
		//设置下拉列表某项的监听器
		menuList.setOnItemSelectedListener(new
				AdapterView.OnItemSelectedListener() {
			
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// 游标未赋值时不处理
				if (cursor == null) {
					return;
				}
				cursor.moveToPosition(arg2);
				int desc_index = cursor
						.getColumnIndex("description");
				String desc =cursor.getString(desc_index);
				Toast.makeText(YunfuList.this,desc,
						Toast.LENGTH_LONG).show();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		// The fanhui and home buttons both behave like the back key: start yunyibaomain2 and
		// finish this activity.
		Button fanhui = (Button) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(YunfuList.this,
						yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});
		buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(YunfuList.this,
						yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});
		
		
	}
	
	
		
}
