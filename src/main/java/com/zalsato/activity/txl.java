/*
 * Shows a contact list fetched from the health/clientlxwm endpoint and offers a cascading area
 * menu, either as a popup or as a fragment, built from the province list read through DBhelper at
 * creation. The query button sends the static Area.quanju as DM, parses the JSON array reply into
 * maps and binds five fields per row. Choosing an area in either menu toasts its name, clears the
 * fragment reference and, after 500 ms, clicks the query button on the main thread. The list then
 * refreshes with whatever Area.quanju holds at that moment. The back key and fanhui return to
 * yunyibaomain2 with page 3; the home button returns without it.
 */
package com.zalsato.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.zalsato.provide.Area;
import com.zalsato.provide.CascadingMenuFragment;
import com.zalsato.provide.CascadingMenuPopWindow;
import com.zalsato.provide.CascadingMenuViewOnSelectListener;
import com.zalsato.provide.DBhelper;
import com.zalsato.util.OrderHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class txl  extends FragmentActivity implements View.OnClickListener{

	private ListView menuList;

	private DBhelper dBhelper;
	
	/**
	 * Loaded once in onCreate; each menu is given this list when it is first created.
	 */
	ArrayList<Area> provinceList;
	
	private Button menuViewPopWindow;
	
	private Button menuViewFragment;
	
	private Button buypaymentsuccess_img_home;
	
	/**
	 * Null means the next fragment-button tap creates and adds a menu; non-null means that tap
	 * removes it. getValue also resets it to null.
	 */
	private CascadingMenuFragment cascadingMenuFragment = null;
	/**
	 * Created on first use and then reused; whether it is showing, not whether it is null, decides
	 * between dismiss and show after that.
	 */
	private CascadingMenuPopWindow cascadingMenuPopWindow = null;

	private Button txlcx;
	
	private Button fanhui;

	private static final String TAG = "txlActivity";

	private static final String txl_2 = "txl_tab";	

	private static final String TXL = "txl_tab";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.txl);
		txlcx = (Button) findViewById(R.id.lxwmcx);
		menuList = (ListView) findViewById(R.id.menu_list_view2);
		menuViewPopWindow = (Button)findViewById(R.id.menuViewPopWindow);
		menuViewFragment = (Button)findViewById(R.id.menuViewFragment);
	
		dBhelper= new DBhelper(this);
		// Both menus are built from this list, so it must be loaded before either menu button can
		// be tapped.
		provinceList = dBhelper.getProvince(); 
		
		System.out.println("provinceList"+provinceList);
		
		menuViewPopWindow.setOnClickListener(this);
		menuViewFragment.setOnClickListener(this);
		
		txlcx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String urlPath = OrderHttpUtil.pdsHcWeb() + "health/clientlxwm?";
				// Area.quanju is read when the click happens, so the delayed click after a menu
				// selection queries with the value current at that moment.
				String requestString = "DM="+Area.quanju;
				String res = OrderHttpUtil.getHttpPostResultForUrl(urlPath + requestString).trim();
				try {
					ArrayList<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();
					// optString yields an empty string for missing keys, so incomplete contacts
					// still appear; a reply that is not a JSON array throws into the catch and
					// shows the no-data toast.
					JSONArray jsonArray = new JSONArray(res); //创建JSONArray，里面接json字符串
					//遍历
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						HashMap<String,Object> map=new HashMap<String,Object>();
						map.put("rownum", jsonObject.optString("NUMB"));
						map.put("name", jsonObject.optString("NAME"));
						map.put("room", jsonObject.optString("ROOM"));
						map.put("depart_name", jsonObject.optString("DEPART_NAME"));
						map.put("phone", jsonObject.optString("PHONE"));
						map.put("work_phone", jsonObject.optString("WORK_PHONE"));

						list.add(map);
					}
					// Five keys are bound, paired by position, to five view ids; room is stored in
					// each map but not bound to any view.
					SimpleAdapter   _Adapter=new   SimpleAdapter(txl .this,list,R.layout.item_list_module2,new   String[]{"rownum","name","depart_name","phone","work_phone"},new int[]{R.id.order_db_id1,R.id.order_db_name1,R.id.order_db_price1,R.id.order_db_create_at1,R.id.order_db_type1});
					menuList.setAdapter(_Adapter);
				} catch (Exception e) {
					Toast.makeText(txl.this,"没有数据",2000).show();
					Log.i(TAG, e.toString());
				}
			}
		});
		
		fanhui = (Button) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(txl.this,
						yunyibaomain2.class);
				// Carries page 3 to yunyibaomain2; the home button below starts it without this
				// extra.
				i.putExtra("page", 3);
				startActivity(i);
				finish();
			}
		});
		buypaymentsuccess_img_home = (Button) findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(txl.this,
						yunyibaomain2.class);
				startActivity(i);
				finish();
			}
		});

	}
	
	/**
	 * Toggles the menu fragment. With no reference it creates one, gives it the province list and
	 * the selection listener, and replaces whatever is in R.id.liner; otherwise it removes the
	 * stored fragment and clears the reference. The animations are set first so they apply to
	 * whichever operation follows.
	 */
	public void showFragmentMenu(){
		// 开始得到 fragmentManger的实类
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// 动画
		fragmentTransaction.setCustomAnimations(R.anim.short_menu_pop_in, R.anim.short_menu_pop_out);
		// 配置关于menuitems 和 他的监听器
		if (cascadingMenuFragment == null) {
			cascadingMenuFragment = CascadingMenuFragment.getInstance();
			cascadingMenuFragment.setMenuItems(provinceList);
			cascadingMenuFragment.setMenuViewOnSelectListener(new NMCascadingMenuViewOnSelectListener());
			fragmentTransaction.replace(R.id.liner, cascadingMenuFragment);
		}else{
			fragmentTransaction.remove(cascadingMenuFragment);
			cascadingMenuFragment = null;
		}
		// 提交修改的内容
		fragmentTransaction.commit();
		System.out.println("cascadingMenuFragment"+cascadingMenuFragment);
	}
	
	private void showPopMenu(){
		// Three states: not yet created, so build it with the application context and show it
		// below the button, offset 5 px right and 5 px down; currently showing, so dismiss it;
		// created but hidden, so show it again at the same offset.
		if (cascadingMenuPopWindow == null) {
			cascadingMenuPopWindow = new CascadingMenuPopWindow(getApplicationContext(), provinceList);
			cascadingMenuPopWindow.setMenuViewOnSelectListener(new NMCascadingMenuViewOnSelectListener());
			// 先摆放到指定的位置
			cascadingMenuPopWindow.showAsDropDown(menuViewPopWindow,5,5);
		}else if (cascadingMenuPopWindow != null && cascadingMenuPopWindow.isShowing()) {
			// 当弹出之后点击 就会消失
			cascadingMenuPopWindow.dismiss();
		}else {
			// 继续在原来的地方显示
			cascadingMenuPopWindow.showAsDropDown(menuViewPopWindow,5,5);
		}
		System.out.println("cascadingMenuPopWindow"+cascadingMenuPopWindow);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.layout.main2, menu);
		return true;
	}

	//menuViewPopWindow 和 menuViewFragment 两个按钮
	public void onClick(View v) {
		// Only the two menu buttons are registered with this listener in onCreate; any other id
		// falls to default and does nothing.
		switch (v.getId()) {
		case R.id.menuViewPopWindow:
			showPopMenu();
			break;
		case R.id.menuViewFragment:
			showFragmentMenu();
			break;
		default:
			break;
		}
	}
	
	// 菜单项点击的监听器
	class NMCascadingMenuViewOnSelectListener implements CascadingMenuViewOnSelectListener {

		/**
		 * Reached from both menus. Clearing cascadingMenuFragment makes the next fragment-button
		 * tap take the create-and-replace branch rather than the remove branch.
		 */
		@Override
		public void getValue(Area area) {
			// 拿到 点击的值得到的区域
			cascadingMenuFragment = null;
			Toast.makeText(getApplicationContext(), ""+area.getName(), 1000).show();
			// The query runs 500 ms after the selection rather than inside this callback.
			mHandler.postDelayed(mRunnable, 500);// 延时
		}
	}
	// 点击
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			// performClick runs txlcx's listener synchronously, so the request and list update
			// happen here on the handler's thread.
			txlcx.performClick();
			mHandler.sendEmptyMessage(1);
		}
	};
	
	/**
	 * Built during activity construction, so it is bound to the main thread's looper and mRunnable
	 * runs there; handleMessage only defers to the default.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same as fanhui: open yunyibaomain2 with page 3, finish, and return true so the default
		// back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(txl.this,
					yunyibaomain2.class);
			i.putExtra("page", 3);
			startActivity(i);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
