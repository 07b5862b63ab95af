/*
 * Lets the user pick a follow-up type from a spinner and, on the query button, fetches that user's
 * follow-up records from the server and lists them. The spinner shows
 * OrderStringUtil.jktijianTypeName, and the selected position indexes the parallel array
 * jktijianTypeValue, so the two arrays must stay the same length and order. The query result is
 * parsed into one map per record and bound to the list through SpecialAdapter. Tapping a row reads
 * its visit_id and opens Jktjsf with it as the "ID" extra. The back button, the home button and
 * the hardware back key each start yunyibaomain2 and finish this screen.
 */
package com.zalsato.activity;

import android.annotation.SuppressLint;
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

public class JktjList extends Activity{

	private Button buypaymentsuccess_img_home;
	
	private ListView menuList;
	
	private Button  queryMenu=null;
	/**
	 * Log tag, used when a query fails.
	 */
	private static final String TAG="JKTJListActivity";
	private Spinner orderSpinner;
	/**
	 * Read only by the list's selection listener, and only while it is non-null.
	 */
	private Cursor cursor;
	/**
	 * Spinner position of the most recent query, used as the index into jktijianTypeValue.
	 */
	private int spinner_index;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jktj_list);
        orderSpinner=(Spinner)findViewById(R.id.choise_order_type);
        menuList=(ListView)findViewById(R.id.menu_list_view);
        queryMenu=(Button)findViewById(R.id.query_order_by_type);
        final   ArrayAdapter <String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,OrderStringUtil.jktijianTypeName);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orderSpinner.setAdapter(adapter);
        queryMenu.setOnClickListener(new View.OnClickListener(){
			@SuppressLint("ShowToast")
			@Override
			public void onClick(View v) {
				// For an ArrayAdapter the item id equals the position, so choosing the third entry
				// gives 2, and the request uses jktijianTypeValue[2].
				Long index=orderSpinner.getSelectedItemId();
				spinner_index=index.intValue();
				String leixing=OrderStringUtil.jktijianTypeValue[spinner_index];
				System.out.println("leixing :"+leixing);
				String url=OrderHttpUtil.pdsHcWeb() + "health/clientSuifang?";	
				// The phone and idcard come from the static Pusers fields, so the user must
				// already be set there before querying.
				String requestString="type="+leixing+"&phone="+Pusers.phone+"&idcard="+Pusers.idcard;			
				System.out.println("requestString :"+requestString);
				// The request is made with the whole query string in the URL, and the trimmed
				// reply is expected to be the text of a JSON array.
				String res=OrderHttpUtil.getHttpPostResultForUrl(url+requestString).trim();
				System.out.println("res :"+res);
				String urlPath=url+requestString;
				System.out.println("urlPath :"+urlPath);
				JSONArray jsonArray;
				try {
					ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					// A reply that is not a JSON array throws JSONException here, which ends in
					// the "没有数据" toast below.
					jsonArray = new JSONArray(res);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// optString returns "" for a missing key, so every map holds all ten keys
						// even when the server leaves some out.
						map.put("rownum", jsonObject.optString("NUMB"));
						map.put("visit_id", jsonObject.optString("VISIT_ID"));
						map.put("client_name", jsonObject.optString("CLIENT_NAME"));//客户名
						map.put("id_card", jsonObject.optString("ID_CARD"));//身份证
						map.put("org_id", jsonObject.optString("ORG_ID"));
						map.put("ehr_id", jsonObject.optString("EHR_ID"));
						map.put("add_time", jsonObject.optString("ADD_TIME"));
						map.put("next_date", jsonObject.optString("NEXT_DATE"));
						map.put("add_opr_id", jsonObject.optString("ADD_OPR_ID"));
						map.put("type", jsonObject.optString("TYPE"));
						list.add(map);
					}
					// 空结果时 get(0) 抛出异常，进入下方“没有数据”提示
					System.out.println("visit_id: "+(list.get(0).get("visit_id")));
					System.out.println("type:"+list.get(0).get("type"));
					// Only rownum, org_id, add_opr_id and add_time are displayed, mapped in order
					// to the four view ids; the other keys stay in each map so the item click can
					// read type and visit_id.
					SpecialAdapter _Adapter = new SpecialAdapter(JktjList.this,									                            											
										list, R.layout.item_list_module, new String[] { "rownum",
										"org_id","add_opr_id", "add_time"}, 
										new int[] {R.id.order_db_id, R.id.order_db_name,R.id.order_db_price,R.id.order_db_create_at });
					
					// The new adapter replaces the old rows; on any failure this line is skipped
					// and the previous results stay on screen.
					menuList.setAdapter(_Adapter);
				

				} catch (Exception ex) {
					// Network errors, parse errors and an empty result all reach this one toast.
					Toast.makeText(JktjList.this, "没有数据",2000).show();
					Log.i(TAG, ex.toString());
				}					
			}       	
        });   
        // 为每个项添加点击附加动作
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position,long id) {
				// Because position lies between 0 and count-1, the body under position == i runs
				// once, for the tapped row.
				for (int i = 0; i < parent.getCount(); i++) {
					parent.getChildAt(parent.getCount() - 1 - i);
					if (position == i) {
						Object myobj = ((Adapter)parent.getAdapter()).getItem(position);
						System.out.println("myobj-->: "+myobj.toString());
						// The row's map is turned into JSON text, which the code below expects to
						// be an array whose first object holds "type" and "visit_id".
						String strOne=JsonParse.objectToJson(myobj);
						System.out.println("strOne: "+strOne);
						JSONArray jsonArray;						
						String type=null;						
						String visit_id=null;
                        try {
                   	jsonArray=new JSONArray(strOne);                   	
               		type=jsonArray.getJSONObject(0).get("type").toString();
               		// If parsing fails or a key is missing, the exception is only printed and
               		// visit_id stays null.
               		visit_id=jsonArray.getJSONObject(0).get("visit_id").toString();               		

						} catch (JSONException e) {
							e.printStackTrace();
						}
						System.out.println("type--->: "+type);
                        System.out.println("visit_id: "+visit_id);
						// Jktjsf is started even when visit_id is null, in which case the "ID"
						// extra is null.
						Intent intent=new Intent(JktjList.this,Jktjsf.class);						
						intent.putExtra("ID", visit_id);
						startActivity(intent);
						JktjList.this.finish();						
				    } 
					
				}
			
			}
		}
		);
        // Fires when a row gains selection by keyboard or trackball and shows that row's
        // "description" column from the cursor.
        menuList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				//显示信息菜单的描述内容
				// 游标未赋值时不处理
				if (cursor == null) {
					return;
				}
				cursor.moveToPosition(position);
				int desc_index=cursor.getColumnIndex("description");
				String desc=cursor.getString(desc_index);
				Toast.makeText(JktjList.this, desc,Toast.LENGTH_LONG).show();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}      	
        });  
        //返回上一页
        final Button back=(Button)findViewById(R.id.fanhui);
		back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(JktjList.this,yunyibaomain2.class);
				startActivity(i);
				JktjList.this.finish();				
			}       	
        });
		//back to yunyibaomain2
		buypaymentsuccess_img_home=(Button)findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(JktjList.this,yunyibaomain2.class);
				startActivity(i);
				JktjList.this.finish();	
			}
			
		});
	}
	
   ///按下返回案件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key and returning true replaces the default behaviour with an
		// explicit jump to yunyibaomain2; all other keys go to the superclass.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			//执行Activity跳转
			Intent intent=new Intent(this,yunyibaomain2.class);
			startActivity(intent);
			JktjList.this.finish();	
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
