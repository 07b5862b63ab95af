/*
 * Shows the follow-up notices for the current user. onCreate requests the health/clientsftz
 * endpoint with the user's ID card number from Pusers as a query parameter. It turns the JSON
 * array reply into one map per record and binds the maps to the list through SpecialAdapter. The
 * first record supplies doctor, org_name and date, which decide whether a blocking reminder dialog
 * appears. Both buttons and the back key leave by starting yunyibaomain2 and finishing this
 * activity.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.zalsato.bean.Pusers;
import com.zalsato.provide.SpecialAdapter;
import com.zalsato.util.OrderHttpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sftz extends Activity {

	private Button fanhui;
	private Button buypaymentsuccess_img_home;
	private ListView sftzList;
	/**
	 * One map per JSON record, keyed by lower-case names; the adapter reads only create_at,
	 * org_name and add_opr_name from it.
	 */
	private ArrayList<HashMap<String, Object>> sftzlist;
	private static final String TAG = "SftzActivity";
	
	/**
	 * Copied from the first record only; date stays null when the request or the JSON parse fails
	 * or the list is empty, and a null date skips the reminder dialog entirely.
	 */
	private String date;
	private String org_name;
	private String doctor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sftz);
		
		sftzList=(ListView)findViewById(R.id.menu_list_view);
		String SFtongzhiurl=OrderHttpUtil.pdsHcWeb() + "health/clientsftz?";
		String idcardString="id_card="+Pusers.idcard;
		// This call sits outside the try block, so an exception thrown here is not caught by the
		// handler below.
		String SFtongzhires=OrderHttpUtil.getHttpPostResultForUrl(SFtongzhiurl+idcardString).trim();
		try{
        	sftzlist = new ArrayList<HashMap<String, Object>>();
			JSONArray jsonArray= new JSONArray(SFtongzhires);
			for(int i=0;i<jsonArray.length();i++){
		    	JSONObject jsonObject=jsonArray.getJSONObject(i);
		    	HashMap<String,Object> map=new HashMap<String,Object>();
		    	// optString returns an empty string for a missing key, so every map value is a
		    	// non-null String and the toString calls below never see null.
		    	map.put("client_name", jsonObject.optString("CLIENT_NAME"));
		    	map.put("id_card", jsonObject.optString("ID_CARD"));
		    	map.put("org_name", jsonObject.optString("ORG_NAME"));
		    	map.put("ehr_id", jsonObject.optString("EHR_ID"));
		    	map.put("add_opr_name", jsonObject.optString("ADD_OPR_NAME"));
		    	map.put("create_at", jsonObject.optString("CREATE_AT"));
		    	sftzlist.add(map);
	        }
			// An empty array makes get(0) throw IndexOutOfBoundsException; the catch logs it, the
			// adapter is never set and the three fields stay null.
			doctor=sftzlist.get(0).get("add_opr_name").toString();
			org_name=sftzlist.get(0).get("org_name").toString();
			date=sftzlist.get(0).get("create_at").toString();
			// The from keys and the to view ids pair by position: create_at fills order_db_id,
			// org_name fills order_db_name and add_opr_name fills order_db_price.
			SpecialAdapter _Adapter=new SpecialAdapter(this,sftzlist,R.layout.sftz_list_module,
					new String[]{"create_at","org_name","add_opr_name"},
					new int[]{R.id.order_db_id,R.id.order_db_name,R.id.order_db_price});
		    sftzList.setAdapter(_Adapter);
	    }catch (Exception e) {
	    	Log.i(TAG, e.toString());
	    }
		
		if(date!=null){
			/*获取系统时间，与随访时间进行比较，如小于当前时间，不弹框提示，如大于当前时间，弹对话框提示，
			点击确定按钮直接关闭对话框*/
			SimpleDateFormat sdf=   new SimpleDateFormat("yyyy-MM-dd");
			Date dt1 = null;
			Date dt2 = new Date();
	        try   
	        {  
	            // parse reads only the leading yyyy-MM-dd part, so a create_at with a time after
	            // the date still parses; a value in another format throws, leaves dt1 null and
	            // shows no dialog.
	            dt1 = sdf.parse(date);              
	        }  
	        catch (ParseException e)   
	        {  
	            e.printStackTrace();  
	        }  
	        // dt1 is midnight of the visit day while dt2 carries the current time, so a visit
	        // dated today counts as earlier and only dates from tomorrow on raise the dialog.
	        if(dt1 != null && dt1.before( dt2 )){
	        	System.out.println("时间早于现在");
	        }else if(dt1 != null){
	        	System.out.println("时间晚与现在");
	        	// setCancelable(false) stops the back key and outside touches from closing the
	        	// dialog, so the user has to press the button.
	        	new AlertDialog.Builder(Sftz.this).setTitle("系统提示")
				.setMessage(doctor+"邀请您于"+date+"到"+org_name+"进行就诊")
				.setCancelable(false)
				.setNegativeButton("确定",new DialogInterface.OnClickListener() {
						// Nothing runs here; the dialog dismisses itself once the button is
						// pressed.
						public void onClick(DialogInterface dialog, int which) {
					
						}
					}).show();
	        }
		}
		fanhui=(Button)findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//结束当前活动
				Intent i = new Intent(Sftz.this,yunyibaomain2.class);
				// Starts the main screen without a page extra, then finishes so this screen is not
				// left beneath it.
				startActivity(i);
				Sftz.this.finish();
			}
		});
		//返回主页按钮
		buypaymentsuccess_img_home=(Button)findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Sftz.this,yunyibaomain2.class);
				startActivity(i);
				Sftz.this.finish();
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key so the default handling does not also run; every
		// other key goes to the superclass.
		if(keyCode == event.KEYCODE_BACK){
			Intent intent = new Intent(Sftz.this,yunyibaomain2.class);
			startActivity(intent);
			this.finish();//结束当前活动
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
		
	}
}
