/*
 * Shows a message list: the alert text from the launching intent goes into a header line, and a
 * JSON array is fetched from the server while onCreate runs. One empty placeholder row is added
 * per array element and bound to the adapter, then a worker thread fills those same row maps in
 * place and posts a handler message after each one so the list redraws on the main thread. Tapping
 * a row turns that row into JSON and passes four of its fields to Xxnr. The back key and two
 * buttons open yunyibaomain2 and finish this screen.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zalsato.bean.Pusers;
import com.zalsato.provide.MyAdapter;
import com.zalsato.util.JsonParse;
import com.zalsato.util.OrderHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Xxtz extends Activity {
	private SharedPreferences sp;
	
	private static final String TAG = "OAListActivity";
	private String content;
	private Button fanhui;// 返回按钮
	private ListView menuList;
	private TextView bjxiaoxi;	//标记为已查看	
	private TextView xiaoxi;	//消息提示
	private RelativeLayout relativeLayout;
	private Button buypaymentsuccess_img_home;	//主页按钮
	
	private MyAdapter Adapter;
	private ArrayList<HashMap<String, Object>> list;	//信息提醒的list
	
	/**
	 * Parsed once in onCreate and read again by the worker thread; stays null if the response
	 * cannot be parsed.
	 */
	private JSONArray jsonArray = null;	//获取后台返回的json数组
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.xxtz);
	    Bundle bundle = this.getIntent().getExtras();
	    // content is null when the extras carry no alert text, and then the message line is
	    // cleared.
	    content = bundle.getString(JPushInterface.EXTRA_ALERT);
	    xiaoxi = (TextView) findViewById(R.id.xiaoxi);
	    if (content != null) {
		xiaoxi.setText("消息内容: "+content);
	    } else {
		xiaoxi.setText("");
	    }
		
	    relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
	    // "1".equals tolerates a null flag, so any value other than "1", null included, hides the
	    // layout.
	    if("1".equals(Pusers.flag)) {
	    	relativeLayout.setVisibility(View.VISIBLE);
	    } else {
	    	relativeLayout.setVisibility(View.GONE);
	    }
	    
		menuList = (ListView) findViewById(R.id.OAmenu_list_view);
		
		//OA笔记列表
		String url3 = OrderHttpUtil.pdsHcWeb() + "health/clientOA?";
		// The request runs on the calling thread, so onCreate waits for the server before any list
		// is shown.
		String res3 = OrderHttpUtil.getHttpPostResultForUrl(url3).trim();
		
		//先为每条记录放入空的占位数据，由后台线程填充
		try {
		   // The list is created before parsing, so an unparseable response still leaves an empty,
		   // non-null list for the adapter, and jsonArray stays null.
		   list = new ArrayList<HashMap<String, Object>>();
		   jsonArray = new JSONArray(res3);
		   for (int i = 0; i < jsonArray.length(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Placeholders make the row count match the array length at once; the worker later
			// overwrites these same map objects rather than adding rows.
			map.put("rownum", "");
			map.put("create_at", "");
			map.put("news", "");
			map.put("depart_name", "");
			map.put("title", "");
			
			list.add(map);
		   }
		} catch (Exception e1) {
		   Log.i(TAG,e1.toString());
		}
		//OA笔记适配器添加数据
		Adapter = new MyAdapter(this, list, R.layout.item_list_module4,
			new String[] { "rownum", "title", "depart_name", "create_at" },
			new int[] { R.id.rownum, R.id.title, R.id.depart_name, R.id.create_at });
		menuList.setAdapter(Adapter);
		
		 new Thread(){
			public void run() {
			try {
				// If jsonArray is null, the first length() call throws and the catch shows the
				// no-data toast; rows that were filled before a later failure keep their data.
				for (int i = 0; i < jsonArray.length(); i++) {
					// The row map comes back through the adapter and is changed in place, so no
					// new list is handed to the adapter.
					HashMap<String, Object> map = (HashMap<String, Object>) Adapter.getItem(i);
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						map.put("rownum", jsonObject.optString("ROWNUM"));
						map.put("create_at", jsonObject.optString("CREATE_AT"));
						map.put("news", jsonObject.optString("NEWS"));
						map.put("depart_name", jsonObject.optString("DEPART_NAME"));
						map.put("title", jsonObject.optString("TITLE"));
						
						// Sent once per row, so an array of 3 elements triggers 3 refreshes, each
						// run by the handler on the main thread.
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					//Toast只能在主线程显示
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(Xxtz.this, "没有数据", 2000).show();
						}
					});
					Log.i(TAG,  e.toString());
				}
			};
		}.start();
	
	//点击列表跳转到Xxnr.java界面
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    	
		    	// Only the pass where i equals position does anything, so a tap opens the detail
		    	// screen once.
		    	for (int i = 0; i < parent.getCount(); i++) {
		    	     parent.getChildAt(parent.getCount() - 1 - i);
		    	     if (position == i) {
		    	      Object myobj = ((Adapter) parent.getAdapter()).getItem(position);
		    	      System.out.println("myobj-->: " + myobj.toString());
		    	      //将 myobj对象转换为json格式
		    	     
		    	      String strOne = JsonParse.objectToJson(myobj);
		    	      System.out.println("strOne: " + strOne);
		    	   	  
		    	      //创建接收的数据
		    	      String create_at = null;
		    	      String news = null;
		    	      String depart_name = null;
		    	      String title = null;
		    	  		
    	      		  // If parsing fails, all four values stay null and Xxnr still starts with
    	      		  // null extras.
    	      		  try {
    	      			JSONArray jsonArray = new JSONArray(strOne);	//数组解析strOne
			    	      create_at = jsonArray.getJSONObject(0).get("create_at").toString();
			    	      news = jsonArray.getJSONObject(0).get("news").toString();
			    	      depart_name = jsonArray.getJSONObject(0).get("depart_name").toString();
			    	      title = jsonArray.getJSONObject(0).get("title").toString();
    	      		  } catch (JSONException e) {
    	      			e.printStackTrace();
    	      		  }
    	      		  
		    	      //点击事件时，获取点击的item，并把参数传给跳转的界面
		    	      Intent i1 = new Intent(Xxtz.this, Xxnr.class);
		    	      i1.putExtra("create_at", create_at);
		    	      i1.putExtra("news", news);
		    	      i1.putExtra("depart_name", depart_name);
		    	      i1.putExtra("title", title);
		    	      startActivity(i1);
		    	      // Finishing removes this list from the back stack, so leaving Xxnr does not
		    	      // return here.
		    	      finish();
		    	   }
		    	  }
		    }
		});
	    
	    bjxiaoxi = (TextView) findViewById(R.id.bjxiaoxi);	//标记为已查看
	    bjxiaoxi.setOnClickListener(new View.OnClickListener() {	//跳转Bjxiaoxi.java界面
			@Override
			public void onClick(View v) {
			    Intent i = new Intent(Xxtz.this, Bjxiaoxi.class);
				startActivity(i);
				Xxtz.this.finish();
			}
	    });
	    
	    //返回按钮
	    fanhui = (Button) findViewById(R.id.fanhui);
	    fanhui.setOnClickListener(new View.OnClickListener() {	//跳转yunyibaomain2.java界面
			@Override
			public void onClick(View v) {
			    Intent i = new Intent(Xxtz.this, yunyibaomain2.class);
				startActivity(i);
				Xxtz.this.finish();
			}
	    });
	    
	    //主页按钮
	    buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
	    buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {	//跳转yunyibaomain2.java界面
	    	
			@Override
			public void onClick(View v) {
			    Intent i = new Intent(Xxtz.this, yunyibaomain2.class);
				startActivity(i);
				Xxtz.this.finish();
			}
	    });
	}

	//刷新数据
	Handler handler = new Handler(){
		// The handler is built during field initialisation on the main thread, and every message,
		// whatever its code, just tells the adapter that its rows changed.
		@Override
		public void dispatchMessage(Message msg) {
			Adapter.notifyDataSetChanged();		//更新数据
		}
	};
	
	//返回键事件
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {		//返回键跳转yunyibaomain2.java界面
		 
	    boolean flag = true;
	    // Back is consumed (returns true) after moving to the main screen; every other key goes to
	    // the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
		Intent i = new Intent(Xxtz.this, yunyibaomain2.class);
		startActivity(i);
		this.finish();
	    } else {
		flag = super.onKeyDown(keyCode, event);
	    }
	    return flag;
	}

}
