/*
 * Main screen: four tab pages (home, health card, activities, settings) in one ViewPager, plus an
 * image carousel on the home page that a scheduled task advances. onCreate requests the user's
 * follow-up notices, which may raise a reminder dialog, and the health activities list, whose
 * icons a background thread then downloads into the list through huodonghandler. A separate thread
 * reads the remote version and posts to mHandler, which compares it with the installed
 * versionCode. The public methods taking a View open other screens or send health card requests,
 * most of them gated on the "test" account or on an ID card longer than 10 characters.
 */
package com.zalsato.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsato.bean.Pusers;
import com.zalsato.provide.MyAdapter;
import com.zalsato.util.JsonParse;
import com.zalsato.util.OrderHttpUtil;
import com.zalsato.util.OrderStringUtil;
import com.zalsato.util.UpdateManager;
import com.zalsato.util.ViewPagerAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SdCardPath")
public class yunyibaomain2 extends Activity {
	private SharedPreferences sp2;
	/**
	 * Preferences "firsttyyh". Its isFirstTYYH flag decides whether the test-account register
	 * prompt appears; tc() sets it back to true.
	 */
	private SharedPreferences sp3;
	/**
	 * Preferences "sftz". Its flag, default true, decides whether follow-up notices are fetched at
	 * start. The reminder's neutral button clears it and tc() sets it again.
	 */
	private SharedPreferences sp4;
	private MyAdapter listItemAdapter; // 自定义适配器
	/**
	 * Rows of the activities list. Each map holds name, url, image_path, create_at and icon. The
	 * icon starts as the loading drawable id and is replaced by a Bitmap from the download thread.
	 */
	private ArrayList<HashMap<String, Object>> list;
	private ArrayList<HashMap<String, Object>> sftzlist;
	/**
	 * Taken only from the first follow-up notice. date stays null when the request or the parsing
	 * fails, and a null date skips the reminder.
	 */
	private String doctor;
	private String org_name;
	private String date;
	/**
	 * Raw activities array. The icon thread loops over its length, which equals the size of list
	 * because each element adds one row.
	 */
	private JSONArray huodong;
	/**
	 * 底部标签按钮及动画
	 */
	private ImageView mTab1; // 首页
	private ImageView mTab2; // 健康卡
	private ImageView mTab3; // 活动
	private ImageView mTab4; // 设置
	private int zero = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	/**
	 * In practice the carousel page on the home tab. ViewPagerTask advances it and the carousel's
	 * page listener sets it on swipes.
	 */
	private int currIndex2 = 0;// 当前页卡编号
	/**
	 * Tab offsets: a quarter, a half and three quarters of the screen width. For example, a 720 px
	 * wide display gives 180, 360 and 540.
	 */
	private int one;
	private int two;
	private int three;
	View mView;
	private ListView hdmenuList;
	private ViewPager ViewPagershouye;
	/**
	 * Carousel image views, one for each entry of imageIds.
	 */
	private ArrayList<View> lb;
	// 图片轮播管理定义参数
	private ScheduledExecutorService scheduledExecutorService;
	private JSONArray jsonArray = null;
	/**
	 * Result code and message of the last health card request. Handler message 21 shows ErrMsg, so
	 * both are set before that message is sent.
	 */
	private String Code = null;
	private String ErrMsg = null;
	/**
	 * Time of the back press that last showed the exit hint.
	 */
	private long exitTime = 0;
	private ViewPager ViewPagerzhuye;
	/**
	 * Written by the version thread and read by checkVersion after mHandler gets message 1. If the
	 * reply cannot be parsed it keeps its default 0, and no update is offered for any positive
	 * versionCode.
	 */
	int NewVerCode;// 最新版本
	int localVercode;// 本地版本
	String updateMsg;// 下载更新应用提示
	private String str;

	private static final String TAG = "yunyibaomainActivity";
	private MessageReceiver mMessageReceiver;
	/**
	 * Action of the broadcasts the receiver registered in onCreate listens for. KEY_MESSAGE and
	 * KEY_EXTRAS name their string extras.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.zalsato.activity.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";

	/**
	 * Static handle set in onCreate to the most recently created main screen.
	 */
	public static yunyibaomain2 instance = null;
	private UpdateManager mUpdateManager;
	private TextView xingming;
	private TextView tyyhbt1;
	private TextView tyyhbt2;
	private TextView tyyhbt3;
	private TextView tyyhbt4;
	private TextView tyyhbt5;
	private TextView tyyhbt6;
	private TextView tyyhbt7;
	private TextView tyyhbt8;
	private ImageView tx;// 头像
	//获取本地图片存储路径
	private static String path = "/sdcard/myHead/";//sd路径

	@SuppressLint({ "InflateParams", "ShowToast" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yyb_main);
		
		//获取最新版本号
		getRemoteVersion();
		startService(new Intent(this, NotificationService.class));//启动新消息通知服务
				
   		//注册推送消息接收器
   		registerMessageReceiver();
   		
   		//体验用户首次进入提示注册
   		sp3 = getSharedPreferences("firsttyyh", Context.MODE_PRIVATE);
   		// Shown only for the shared "test" account, and only once, because the flag is cleared
   		// right after the dialog appears. tc() turns it back on at logout.
   		if("test".equals(Pusers.username))
   		{
   			boolean isFirstTYYH = sp3.getBoolean("isFirstTYYH", true);
   	   		if(isFirstTYYH)
   	   		{
   	   			// The dialog cannot be cancelled, so the user must pick a button. The register
   	   			// button leaves the main screen for UserRegister; the other button only closes the
   	   			// dialog.
   	   			new AlertDialog.Builder(yunyibaomain2.this).setTitle("系统提示").setMessage("您为体验用户，查询数据是虚拟的，请注册后再查询由当地医疗机构为您建立的真实健康档案数据！")
   	   			.setCancelable(false).setPositiveButton("注册新用户", new DialogInterface.OnClickListener() {
   	 			
   	   			@Override
   	   			public void onClick(DialogInterface arg0, int arg1) 
   	   			{
   	   			  Intent i = new Intent(yunyibaomain2.this, UserRegister.class);
   	              startActivity(i);
   	              finish();
   	   			}
   	   			}).setNegativeButton("稍后登陆", new DialogInterface.OnClickListener() {
   		 			
   		   			@Override
   		   			public void onClick(DialogInterface arg0, int arg1) 
   		   			{
   		   			}
   		   			}).show();

   	   		// Runs right after show(), without waiting for the user's choice, so the prompt is not
   	   		// repeated even if the app is closed while it is open.
   	   		SharedPreferences.Editor editor3 = sp3.edit();
 		    editor3.putBoolean("isFirstTYYH", false);
 		    editor3.commit();
   	   		}
   		}
   		//打开软件时不要弹起输入法
   		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
   		
   		instance = this;

   		//初始化标签图片
   		imageIds = new int[] { R.drawable.lb1, R.drawable.lb2, R.drawable.lb3};

		// 初始化viewpager 点击标签所指向的页面
		ViewPagerzhuye = (ViewPager) findViewById(R.id.tabpager);
		// Page changes move the bottom tab highlight through MyOnPageChangeListener.
		ViewPagerzhuye.setOnPageChangeListener(new MyOnPageChangeListener());

		// 定位图片
		mTab1 = (ImageView) findViewById(R.id.img_shouye);
		mTab2 = (ImageView) findViewById(R.id.img_address);
		mTab3 = (ImageView) findViewById(R.id.img_friends);
		mTab4 = (ImageView) findViewById(R.id.img_settings);

		// Each tab icon selects the page with its own index, 0 to 3.
		mTab1.setOnClickListener(new MyOnClickListener(0));
		mTab2.setOnClickListener(new MyOnClickListener(1));
		mTab3.setOnClickListener(new MyOnClickListener(2));
		mTab4.setOnClickListener(new MyOnClickListener(3));

		Display currDisplay = getWindowManager().getDefaultDisplay();
		int displayWidth = currDisplay.getWidth();

		one = displayWidth / 4;
		two = one * 2;
		three = one * 3;

		// 获取主界面
		LayoutInflater mLi = LayoutInflater.from(this);
		// The four pages are inflated once here. Later lookups go through view1 to view4, because
		// these views are not in the activity's own layout until the pager adds them.
		View view1 = mLi.inflate(R.layout.main_tab_shouye, null);
		View view2 = mLi.inflate(R.layout.main_tab_jkk, null);
		final View view3 = mLi.inflate(R.layout.main_tab_huodong, null);
		final View view4 = mLi.inflate(R.layout.main_tab_settings, null);

		// 设置活动界面显示
		mView = LayoutInflater.from(this).inflate(R.layout.item_list_module5,
				null);
		// 定位活动ListView显示及点击事件监听方法
		hdmenuList = (ListView) view3.findViewById(R.id.hdmenu_list_view);
		
		//设置头像
		tx=(ImageView)view4.findViewById(R.id.head);
		//若本地存在 加载本地头像
		Bitmap bt = BitmapFactory.decodeFile(path+Pusers.idcard+"head.jpg");
		// decodeFile returns null when the avatar file is missing or unreadable, so the default
		// image for the user's sex is used. With a sex other than "M" or "F", the image from the
		// layout stays.
		if(bt!=null)
		{
	           Drawable drawable= new BitmapDrawable(bt);  
	           tx.setImageDrawable(drawable);  
		}else 
		{//若本地不存在 按性别加载默认头像
			if("M".equals(Pusers.sex))
			{
				tx.setImageResource(R.drawable.xiaohei);
			}else if("F".equals(Pusers.sex))
			{
				tx.setImageResource(R.drawable.xiaohong);
			}
		}
        
		//是否需要提醒随访通知
		sp4=getSharedPreferences("sftz",Context.MODE_PRIVATE);
		
		// Default true, so notices are fetched on every start until the user taps the neutral
		// button of the reminder.
		boolean iftz = sp4.getBoolean("sftz", true);
		
		if(iftz)
		{
		//随访通知	
		String SFtongzhiurl = OrderHttpUtil.pdsHcWeb() + "health/clientsftz?";//获取服务数据
		// The ID card is appended without encoding.
		String idcardString = "id_card=" + Pusers.idcard;//发送身份证号查询当前用户是否随访
		String SFtongzhires = OrderHttpUtil.getHttpPostResultForUrl(SFtongzhiurl+idcardString).trim();	
		//解析随访通知
		try{
            sftzlist = new ArrayList<HashMap<String, Object>>();  
            JSONArray jsonArray = new JSONArray(SFtongzhires);  
            for (int i = 0; i < jsonArray.length(); i++) {  
                JSONObject jsonObject = jsonArray.getJSONObject(i);  
                HashMap<String, Object> map = new HashMap<String, Object>();  
                map.put("client_name", jsonObject.optString("CLIENT_NAME"));
                map.put("id_card", jsonObject.optString("ID_CARD"));
                map.put("org_name", jsonObject.optString("ORG_NAME")); 
                map.put("ehr_id", jsonObject.optString("EHR_ID")); 
                map.put("add_opr_name", jsonObject.optString("ADD_OPR_NAME")); 
                map.put("create_at", jsonObject.optString("CREATE_AT"));  
       
                sftzlist.add(map);
            } 
            // Only the first notice feeds the reminder. An empty array makes get(0) throw; the
            // catch only logs, and date stays null, so no dialog appears.
            doctor=sftzlist.get(0).get("add_opr_name").toString();
            org_name=sftzlist.get(0).get("org_name").toString();
            date=sftzlist.get(0).get("create_at").toString();
		}catch(Exception e)
		{
			Log.i(TAG, e.toString());
		}
		
		if(date!=null){
		// The date is parsed as yyyy-MM-dd. parse ignores trailing text such as a time. A value it
		// cannot read leaves start null.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date start = null;
		Date now=new Date();//获取当前系统时间
		try {
			start = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	
		// 日期无法解析时不弹出提醒
		if(start == null || start.before(now))
		{
			   System.out.println("时间早于现在");
		}else
		{
			System.out.println("时间晚与现在");
			// The text joins doctor, date and organisation from the first notice. The negative
			// button opens all notices and finishes this screen. The neutral button stores sftz
			// false, so later starts skip the request. The positive button only closes the dialog.
			new AlertDialog.Builder(yunyibaomain2.this)
			.setTitle("系统提示")
			.setMessage(doctor+"邀请您于"+date+"到"+org_name+"进行就诊")
			.setCancelable(false)
			.setNegativeButton("查看所有随访通知", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				  Intent i = new Intent(yunyibaomain2.this, Sftz.class);
	              startActivity(i);
	              finish();
				}
			}).setNeutralButton("不在提醒", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SharedPreferences.Editor editor4 = sp4.edit();
									editor4.putBoolean("sftz", false);
									editor4.commit();
									  
				}
			})
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				
				}
			}).show();
		}
	  }
    }
         
        //健康活动
		String huodongurl =OrderHttpUtil.pdsHcWeb() + "health/clienthuodong?";
		// The activities request has no parameters, so every user gets the same list.
		String huodongres = OrderHttpUtil.getHttpPostResultForUrl(huodongurl).trim();	 				
		//解析健康活动
		try{      
            list = new ArrayList<HashMap<String, Object>>();  
            huodong = new JSONArray(huodongres);  
            for (int i = 0; i < huodong.length(); i++) {  
                JSONObject jsonObject = huodong.getJSONObject(i);  
                HashMap<String, Object> map = new HashMap<String, Object>(); 
                map.put("name", jsonObject.optString("NAME")); 
                map.put("url", jsonObject.optString("URL")); 
                map.put("image_path", jsonObject.optString("IMAGE_PATH")); 
                map.put("create_at", jsonObject.optString("CREATE_AT"));  
                //编辑icon 后添加显示等待圖標資源 获取id
                map.put("icon", R.drawable.loading); 
                list.add(map);
            } 
            
            
            
            //显示查看返回结果
            System.out.println("create_at: "+list.get(0).get("create_at"));
            System.out.println("name:"+list.get(0).get("name"));
            System.out.println("url:"+list.get(0).get("url"));
            System.out.println("image_path:"+list.get(0).get("image_path"));
            System.out.println("icon:"+list.get(0).get("icon"));
         //创建自定义适配器  
             listItemAdapter = new MyAdapter(this,  
                list,// 数据源   
                R.layout.item_list_module5,//活动项布局  
                new String[] {"icon", "name"},           
                new int[] {R.id.hd,R.id.hdwz} 
            ); 
            // 添加并且显示  
            hdmenuList.setAdapter(listItemAdapter);
            
            
            // Downloads icons one after another off the UI thread. Each bitmap is stored as the
            // icon of adapter item i, and huodonghandler is told to redraw the list. A failed
            // download only keeps that row's loading icon.
            new Thread() {
                @Override
                public void run() {
                        for (int i = 0; i < huodong.length(); i++) {
                                try {
                                        // image_path is appended to the server base address, so it
                                        // is a path relative to it.
                                        URL uri = new URL(OrderHttpUtil.pdsHcWeb()+ list.get(i).get("image_path"));
                                        //網絡請求連接
                                        URLConnection conn = uri.openConnection();
                                        conn.connect();
                                        InputStream is = conn.getInputStream();

                                        //將獲取到的流轉換為bitmap
                                        Bitmap bmp = BitmapFactory.decodeStream(is);
                                        is.close();
                                        //取得hashmap集合中的icon
                                        ((HashMap)listItemAdapter.getItem(i)).put("icon", bmp);
                                        //通知handler改變主界面listview內容
                                        huodonghandler.sendEmptyMessage(0);
                                } catch (Exception e) {
                                        e.printStackTrace();
                                }
                        }
                        
                };
        }.start();

            
       } catch (Exception e) {  
       	// Reached on a failed request, unreadable JSON or an empty list.
       	Toast.makeText(this, "没有数据", 2000).show();
       	Log.i(TAG, e.toString());
        } 
		
		/**
		 *监听健康活动点进对应web 
		 */
		hdmenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The action runs only when i equals position, so a click opens one page.
				for (int i=0; i<parent.getCount();i++) {  
					View v = parent.getChildAt(parent.getCount()-1-i);
					if(position == i)
					{	
					/**
					 * 通过JSONArray得到Json的方法   
					 */
								
					    Object myobj =((Adapter) parent.getAdapter()).getItem(position);
                        System.out.println("myobj-->: "+myobj.toString());
                              
                        // The clicked row is converted by JsonParse.objectToJson, and url is read
                        // from the first object of the resulting array. On a JSON error url stays
                        // null and wy is still opened with it.
                        String strOne = JsonParse.objectToJson(myobj);
                        System.out.println("strOne: "+strOne);
                              
                        String url = null;
                        try {
							url = new JSONArray(strOne).getJSONObject(0).get("url").toString();
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
                        System.out.println("url--->: "+url); 
                        
                        Intent i1 = new Intent(yunyibaomain2.this, wy.class);  
						i1.putExtra("url", url);
						// yk 2 makes wy return to the activities tab.
						i1.putExtra("yk", 2);
						startActivity(i1);
						finish();
					}
				}
			}
		});
		
		/**
		 * 自定义的图片轮播动画 
		 */

		ViewPagershouye = (ViewPager) view1.findViewById(R.id.viewpagershouye);
		lb = new ArrayList<View>();

		// Each carousel image opens the same article in wy and returns to tab 0.
		for (int i = 0; i < imageIds.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(imageIds[i]);
			imageView.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					Intent i = new Intent(yunyibaomain2.this, wy.class);
                    String url ="http://mp.weixin.qq.com/s?__biz=MzIzNjAzMTA5NA==&mid=220891708&idx=1&sn=9da009e6df0b398692f5df131b11d923&scene=4#wechat_redirect";
                    i.putExtra("url", url);
                    i.putExtra("yk",0);
                    startActivity(i);
                    finish();
				}

			});
			
			lb.add(imageView);
		}

		//体验账号字样判断
		tyyhbt1=(TextView) view1.findViewById(R.id.tyyhbt1);
		tyyhbt2=(TextView) view1.findViewById(R.id.tyyhbt2);
		tyyhbt3=(TextView) view2.findViewById(R.id.tyyhbt3);
		tyyhbt4=(TextView) view2.findViewById(R.id.tyyhbt4);
		tyyhbt5=(TextView) view3.findViewById(R.id.tyyhbt5);
		tyyhbt6=(TextView) view3.findViewById(R.id.tyyhbt6);
		tyyhbt7=(TextView) view4.findViewById(R.id.tyyhbt7);
		tyyhbt8=(TextView) view4.findViewById(R.id.tyyhbt8);
		// Both branches set the same texts. Only visibility differs: visible for the "test"
		// account, gone for everyone else.
		if("test".equals(Pusers.username))
		{
		tyyhbt1.setText("注册新用户");
	    tyyhbt2.setText("退出体验模式");
	    tyyhbt3.setText("注册新用户");
	    tyyhbt4.setText("退出体验模式");
	    tyyhbt5.setText("注册新用户");
	    tyyhbt6.setText("退出体验模式");
	    tyyhbt7.setText("注册新用户");
	    tyyhbt8.setText("退出体验模式");
	    tyyhbt1.setVisibility(View.VISIBLE);
	    tyyhbt2.setVisibility(View.VISIBLE);
	    tyyhbt3.setVisibility(View.VISIBLE);
	    tyyhbt4.setVisibility(View.VISIBLE);
	    tyyhbt5.setVisibility(View.VISIBLE);
	    tyyhbt6.setVisibility(View.VISIBLE);
	    tyyhbt7.setVisibility(View.VISIBLE);
	    tyyhbt8.setVisibility(View.VISIBLE);
		}else
		{
			tyyhbt1.setText("注册新用户");
			tyyhbt2.setText("退出体验模式");
		    tyyhbt3.setText("注册新用户");
		    tyyhbt4.setText("退出体验模式");
		    tyyhbt5.setText("注册新用户");
		    tyyhbt6.setText("退出体验模式");
		    tyyhbt7.setText("注册新用户");
		    tyyhbt8.setText("退出体验模式");
			tyyhbt1.setVisibility(View.GONE);
		    tyyhbt2.setVisibility(View.GONE);
		    tyyhbt3.setVisibility(View.GONE);
		    tyyhbt4.setVisibility(View.GONE);
		    tyyhbt5.setVisibility(View.GONE);
		    tyyhbt6.setVisibility(View.GONE);
		    tyyhbt7.setVisibility(View.GONE);
		    tyyhbt8.setVisibility(View.GONE);
		}
		
		//个人信息姓名昵称判断
		xingming = (TextView) view4.findViewById(R.id.xingming);
		int xingmingIndex = 0;
		// nikenameRule decides whether the real name is shown. A name that fails it leaves the
		// label empty.
		if (!OrderStringUtil.nikenameRule(Pusers.rname)) {
			xingmingIndex = 1;
		}
		switch(xingmingIndex){
		case 0: 
			xingming.setText(Pusers.rname);
			break;
		case 1:
			xingming.setText("");
			break;
		default:
			break;
		}
		
		/**
		 * 定义一个ArrayList来存放view
		 */
		final ArrayList<View> views = new ArrayList<View>();
		views.add(view1);
		views.add(view2);
		views.add(view3);
		views.add(view4);
		// mPagerAdapter, set a few lines below, replaces this adapter and is the one the pager
		// keeps.
		ViewPagerzhuye.setAdapter(new ViewPagerAdapter(views));
		// The pages are the four inflated views themselves. instantiateItem adds the view at the
		// given position and returns it as its key, so isViewFromObject is an identity check.
		PagerAdapter mPagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public void destroyItem(View container, int position,
					Object object) {
				((ViewPager) container).removeView(views.get(position));
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(views.get(position));
				return views.get(position);
			}
		};
		ViewPagerzhuye.setAdapter(mPagerAdapter);
		Intent i3 = this.getIntent();
		// Other screens pass page to land on a tab. For example, the profile, password, avatar and
		// video screens pass 3. Without the extra, tab 0 is shown.
		int page = i3.getIntExtra("page", 0);
		// Called after the adapter is set, because the pager has no pages before that.
		ViewPagerzhuye.setCurrentItem(page);
		PagerAdapter mPagerAdapter2 = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return lb.size();
			}

			@Override
			public void destroyItem(View container, int position,
					Object object) {
				((ViewPager) container).removeView(lb.get(position));
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(lb.get(position));
				return lb.get(position);
			}
		};
		ViewPagershouye.setAdapter(mPagerAdapter2);
		// Records the carousel page, including swipes by the user, so the automatic advance
		// continues from the page on screen.
		ViewPagershouye.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currIndex2 = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	/**
	 * 图片轮播任务
	 */
	
	private class ViewPagerTask implements Runnable {
	
		@Override
		public void run() {
			// Advances with wrap-around. With 3 images, 2 becomes 0. This runs on the executor
			// thread, so the page change is sent to handler1, which applies it on the UI thread.
			currIndex2 = (currIndex2 + 1) % imageIds.length;
			// 切换完后显示下一张
			handler1.obtainMessage()
					.sendToTarget();
		}

	}
	
	// 定义一个常量用于获取本地资源图片，但是返回的是一个资源id，需要通过资源id转bitmap或其他数据类型
	private int[] imageIds;

	// 轮播图片方法
	@Override
	protected void onStart() {
		// A new executor is made on every onStart because onStop shuts the previous one down, and
		// a shut-down executor accepts no tasks. The first advance comes after 3 s, then 3 s after
		// each run ends.
		super.onStart();
		// 当viewpager停留在图片上时继续滚动
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

		// 当图片滚动时执行定时任务
		scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(),
				3, 3, TimeUnit.SECONDS);
	}

	// 离开时停止轮播, onStart 再开始
	@Override
	protected void onStop() {
		// Stops the carousel while the screen is not visible.
		scheduledExecutorService.shutdown();
		super.onStop();
	}

	/**
	 * @Description: 通过Handler改变ViewPager的顯示的界面
	 */

	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the thread that created handler1, the UI thread, where ViewPager may be
			// changed.
			ViewPagershouye.setCurrentItem(currIndex2);
		}
	};
	
	/**
	 * 通过Url地址获得Bitmap
	 * 
	 * @param u 图片地址
	 * 
	 * @return Bitmap
	 */

	public Bitmap getBitmap(String u) {
		// Blocks while it downloads, so callers need a background thread. Returns null on a bad
		// URL, an I/O error or undecodable data.
		Bitmap mBitmap = null;
		try {
			URL url = new URL(u);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			InputStream is = conn.getInputStream();
			mBitmap = BitmapFactory.decodeStream(is);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mBitmap;
	}

	// 监听返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

				// The first press, or a press more than 2000 ms after the last hint, shows the
				// hint and records the time. A second press within 2000 ms sends the home intent,
				// which moves to the launcher without finishing this activity.
				if ((System.currentTimeMillis() - exitTime) > 2000) {

					String applicationName = getResources().getString(
							R.string.app_name);
					String msg = "再按一次返回键退出" + applicationName;
					Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					Intent home = new Intent(Intent.ACTION_MAIN);
					home.addCategory(Intent.CATEGORY_HOME);
					startActivity(home);
				}
				return true;
			}
				
		return super.onKeyDown(keyCode, event);
	}

	// 健康体检申请
	@SuppressLint("ShowToast")
	public void jktj(View v) {
		// Any ID card longer than 10 characters counts as filled in. Otherwise the dialog sends
		// the user to InforModifyActivity and finishes this screen.
		int idcardint;
		// 如果用户的证号不超过10位,提示完善个人信息
		if (Pusers.idcard.length() > 10) {
			idcardint = 1;
		} else {

			idcardint = 0;
		}
		switch (idcardint) {
		case 0:
			new AlertDialog.Builder(yunyibaomain2.this)
					.setTitle("系统提示")
					.setMessage("您未填写身份证号,无法查询相关信息，请完善信息后继续访问！")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								public void onClick(
										DialogInterface dialog, int which) {
									Intent intent = new Intent(
											yunyibaomain2.this,
											InforModifyActivity.class);
									startActivity(intent);
									finish();
								}

							}).show();
			break;
		case 1:
			Intent intent = new Intent(this, JktjList.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	// 慢病随访
	public void mbsf(View v) {
		int idcardint;
		if (Pusers.idcard.length() > 10) {
			idcardint = 1;
		} else {

			idcardint = 0;
		}
		switch (idcardint) {
		case 0:
			new AlertDialog.Builder(yunyibaomain2.this)
					.setTitle("系统提示")
					.setMessage("您未填写身份证号,无法查询相关信息，请完善信息后继续访问")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								public void onClick(
										DialogInterface dialog, int which) {
									Intent intent = new Intent(
											yunyibaomain2.this,
											InforModifyActivity.class);
									startActivity(intent);
									finish();
								}

							}).show();
			break;
		case 1:
			// Unlike the other follow-up screens, ManbingList is opened without finishing the main
			// screen.
			Intent intent = new Intent(this, ManbingList.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	// 老年人随访
	public void lnrsf(View v) {
		int idcardint;
		if (Pusers.idcard.length() > 10) {
			idcardint = 1;
		} else {
			idcardint = 0;
		}
		switch (idcardint) {
		case 0:
			new AlertDialog.Builder(yunyibaomain2.this)
					.setTitle("系统提示")
					.setMessage("您未填写身份证号,无法查询相关信息，请完善信息后继续访问！")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								public void onClick(
										DialogInterface dialog, int which) {
									Intent intent = new Intent(
											yunyibaomain2.this,
											InforModifyActivity.class);
									startActivity(intent);
									finish();
								}

							}).show();
			break;
		case 1:
			Intent intent = new Intent(this, LnrGlList.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	// 孕妇随访
	public void yfsf(View v) {
		int idcardint;
		if (Pusers.idcard.length() > 10) {
			idcardint = 1;
		} else {
			idcardint = 0;
		}
		switch (idcardint) {
		case 0:
			new AlertDialog.Builder(yunyibaomain2.this)
					.setTitle("系统提示")
					.setMessage("您未填写身份证号,无法查询相关信息，请完善信息后继续访问！")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								public void onClick(
										DialogInterface dialog, int which) {
									Intent intent = new Intent(
											yunyibaomain2.this,
											InforModifyActivity.class);
									startActivity(intent);
									finish();
								}

							}).show();
			break;
		case 1:
			Intent intent = new Intent(this, YunfuList.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	// 儿童随访
	public void etsf(View v) {
		int idcardint;
		if (Pusers.idcard.length() > 10) {
			idcardint = 1;
		} else {
			idcardint = 0;
		}
		switch (idcardint) {
		case 0:
			new AlertDialog.Builder(yunyibaomain2.this)
					.setTitle("系统提示")
					.setMessage("您未填写身份证号,无法查询相关信息，请完善信息后继续访问！")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								public void onClick(
										DialogInterface dialog, int which) {
									Intent intent = new Intent(
											yunyibaomain2.this,
											InforModifyActivity.class);
									startActivity(intent);
									finish();
								}

							}).show();
			break;
		case 1:
			Intent intent = new Intent(this, ErtongList.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	// 门诊病历
	public void mzbl(View v) {
		int idcardint;
		if (Pusers.idcard.length() > 10) {
			idcardint = 1;
		} else {
			idcardint = 0;
		}
		// The same ID card gate as the other record screens; MzblList2 replaces this screen.
		switch(idcardint)
		{
		case 0: new AlertDialog.Builder(yunyibaomain2.this)
		.setTitle("系统提示")
		.setMessage("您未填写身份证号,无法查询相关信息，请完善信息后继续访问！")
		.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			  public void onClick(DialogInterface dialog, int which) 
			  {
			   Intent intent = new Intent(yunyibaomain2.this,InforModifyActivity.class);
			   startActivity(intent);
			   finish();
		  } 
		  }).show();
			break;
		case 1: Intent intent = new Intent(this, MzblList2.class);
		        startActivity(intent);
                finish();
				break;
		}
	}

	// 健康卡领取办理
	public void jkksq(View v) {
		if ("test".equals(Pusers.username)) {
			new AlertDialog.Builder(yunyibaomain2.this).setTitle("系统提示").setMessage("体验用户暂无法查看")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		} else {
			// Every health card request goes to this endpoint with a type code and the unencoded
			// ID card. The first object of the JSON reply supplies Code and ErrMsg.
			String url = OrderHttpUtil.pdsHcWeb() + "orderManage/hcenterwsdl?";
			String requestString = "type=KGCXSQ&idcard=" + Pusers.idcard;
			System.out.println("requestString :" + requestString);
			String res = OrderHttpUtil.getHttpPostResultForUrl(url + requestString).trim();
			System.out.println("res :" + res);
			try {
				JSONArray jsonArray = new JSONArray(res);
				Code = jsonArray.getJSONObject(0).get("Code")
						.toString();
				ErrMsg = jsonArray.getJSONObject(0).get("ErrMsg")
						.toString();
			} catch (JSONException e1) {
				e1.printStackTrace();
				// 应答无法解析时不沿用上次的结果
				Code = null;
				ErrMsg = "服务器错误，请联系服务员！";
			}
			System.out.println("Code--->: " + Code);
			System.out.println("ErrMsg: " + ErrMsg);
			// Code 10000 or 10109 opens Jkksq. Any other code, including null after a parse
			// failure, shows ErrMsg through handler message 21.
			if ("10000".equals(Code)) {
				Intent i = new Intent(this, Jkksq.class);
				startActivity(i);
				finish();
			} else if ("10109".equals(Code)) {
				Intent i = new Intent(this, Jkksq.class);
				startActivity(i);
				finish();
			} else {
				Message m = new Message();
				m.what = 21;
				handler.sendMessage(m);

			}
		}

	}

	// 健康卡挂失
	public void jkkgs(View v) {
		if ("test".equals(Pusers.username)) {
			new AlertDialog.Builder(yunyibaomain2.this).setTitle("系统提示").setMessage("体验用户暂无法查看")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		} else {
			// The request is sent only after the user confirms. Whatever the result, ErrMsg is
			// then shown through message 21.
			new AlertDialog.Builder(yunyibaomain2.this).setTitle("系统提示")
					.setMessage("确定您要挂失健康卡么，挂失之后请到卡管中心进行解挂")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									String url = OrderHttpUtil.pdsHcWeb() + "orderManage/hcenterwsdl?";
									String requestString = "type=KGCXGS&idcard=" + Pusers.idcard;
									System.out.println("requestString :" + requestString);
									String res = OrderHttpUtil.getHttpPostResultForUrl(url + requestString).trim();

									try {
										// Stores the reply in the jsonArray field, unlike the
										// other card requests, which use a local array.
										jsonArray = new JSONArray(res);
										Code = jsonArray.getJSONObject(0).get("Code").toString();
										ErrMsg = jsonArray.getJSONObject(0).get("ErrMsg").toString();
									} catch (JSONException e) {
										e.printStackTrace();
										// 应答无法解析时不沿用上次的结果
										Code = null;
										ErrMsg = "服务器错误，请联系服务员！";
									}

									Message m = new Message();
									m.what = 21;
									handler.sendMessage(m);
								}

							})
					.setNeutralButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();

		}
	}

	// 健康卡查询
	public void jkkcx(View v) {
		if ("test".equals(Pusers.username)) {
			new AlertDialog.Builder(yunyibaomain2.this).setTitle("系统提示").setMessage("体验用户暂无法查看")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		} else {
			String url = OrderHttpUtil.pdsHcWeb() + "orderManage/hcenterwsdl?";
			String requestString = "type=KGCXYZ&idcard=" + Pusers.idcard;
			System.out.println("requestString :" + requestString);
			String res = OrderHttpUtil.getHttpPostResultForUrl(url + requestString).trim();
			System.out.println("res :" + res);
			try {
				jsonArray = new JSONArray(res);
				Code = jsonArray.getJSONObject(0).get("Code")
						.toString();
				ErrMsg = jsonArray.getJSONObject(0).get("ErrMsg")
						.toString();
			} catch (JSONException e1) {
				e1.printStackTrace();
				// 应答无法解析时不沿用上次的结果
				Code = null;
				ErrMsg = "服务器错误，请联系服务员！";
			}

			System.out.println("Code--->: " + Code);
			System.out.println("ErrMsg: " + ErrMsg);

			// The query result is always shown as a message, whatever the code.
			Message m = new Message();
			m.what = 21;
			handler.sendMessage(m);

		}

	}

	// 健康卡信息
	public void jkkxx(View v) {
		if ("test".equals(Pusers.username)) {
			new AlertDialog.Builder(yunyibaomain2.this).setTitle("系统提示").setMessage("体验用户暂无法查看")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		} else {
			String url = OrderHttpUtil.pdsHcWeb() + "orderManage/hcenterwsdl?";
			String requestString = "type=KGCXXX" + "&idcard=" + Pusers.idcard;
			System.out.println("requestString :" + requestString);
			String res = OrderHttpUtil.getHttpPostResultForUrl(url + requestString).trim();
			System.out.println("res :" + res);
			try {
				JSONArray jsonArray = new JSONArray(res);
				Code = jsonArray.getJSONObject(0).get("Code").toString();
				ErrMsg = jsonArray.getJSONObject(0).get("ErrMsg").toString();
			} catch (JSONException e1) {
				e1.printStackTrace();
				// 应答无法解析时不沿用上次的结果
				Code = null;
				ErrMsg = "服务器错误，请联系服务员！";
			}
			System.out.println("Code--->: " + Code);
			System.out.println("ErrMsg: " + ErrMsg);

			// Only code 10000 opens Jkkxx; any other result shows ErrMsg.
			if ("10000".equals(Code)) {
				Intent i = new Intent(this, Jkkxx.class);
				startActivity(i);
				finish();
			} else {
				Message m = new Message();
				m.what = 21;
				handler.sendMessage(m);
			}
		}
	}
	
	//健康卡功能暂未开放
	public void jkkzx(View v){
		// Only shows a notice; no request is sent.
		new AlertDialog.Builder(yunyibaomain2.this)
		.setTitle("系统提示")
		.setMessage("敬请期待")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}

		}).show();
	}

	// 随访通知
	public void sftz(View v) {
		Intent intent =new Intent(this,Sftz.class);
		startActivity(intent);
		finish();
	}

	// 个人信息
	public void grxx(View v) {
		Intent intent = new Intent(this, Grxx.class);
		startActivity(intent);
		finish();
	
	}
	// 头像
	public void tx(View v) {
		// Does not finish this screen. Tx starts a new main screen on its way back.
		Intent intent = new Intent(this, Tx.class);
		startActivity(intent);
	}
	// 信息修改
	public void xgxx(View v) {
		if ("test".equals(Pusers.username)) {
			new AlertDialog.Builder(yunyibaomain2.this).setTitle("系统提示").setMessage("体验用户暂无法查看")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		} else {
			Intent intent = new Intent(this, InforModifyActivity.class);
			startActivity(intent);
			finish();
		}
		
	}

	// 联系我们
	public void lxwm(View v) {
		Intent intent = new Intent(this, Lxwm.class);
		startActivity(intent);
		finish();
		
	}

	// 通讯录
	public void txl(View v) {
		// txlqx is parsed as an int: 1 opens txl, 0 shows the no-access dialog, and any other
		// number does nothing. A non-numeric value throws NumberFormatException.
		int aaa = Integer.parseInt(Pusers.txlqx);
		switch (aaa) {
		case 0:
			new AlertDialog.Builder(yunyibaomain2.this).setTitle("系统提示").setMessage("您不是机构人员，无访问权限！")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
			break;
		case 1:
			Intent intent = new Intent(this, txl.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	};

	// 视频播放
	public void sp(View v) {
		Intent intent = new Intent(this, Videoplayer.class);
		startActivity(intent);
		finish();
	}

	// 设置
	public void sz(View v) {
		Intent intent = new Intent(this, OrderSettingActivity.class);
		startActivity(intent);
		finish();

	}

	// 消息点击
	public void xxts(View v) {
        Intent i = new Intent(this, Xxtz.class);
        OrderStringUtil.putDataIntoIntent(i, str);
    	startActivity(i);
    	finish();
	}

	// 云医指点
	public void yszd(View v) {
		Intent i = new Intent(this, wy.class);
		String url = "http://mp.weixin.qq.com/s?__biz=MjM5MDQ0NjUyMA==&mid=402947505&idx=1&sn=220012e554547f39436cc80d18b08344&scene=4#wechat_redirect";
		i.putExtra("url", url);
		i.putExtra("yk",0);
		startActivity(i);
		finish();
	}

	// 健康饮食
	public void jkys(View v) {
		Intent i = new Intent(this, wy.class);
		String url = "http://mp.weixin.qq.com/s?__biz=MzIzNjAzMTA5NA==&mid=414449600&idx=1&sn=0a41d8c306adeb4cd8180fe1abfbdce3&scene=0#wechat_redirect";
		i.putExtra("url", url);
		i.putExtra("yk",0);
		startActivity(i);
		finish();
	}

	public void shbk(View v) {
		Intent intent = new Intent(this, Shbk.class);
		startActivity(intent);
		finish();
	}

	// GPS定位
	public void gps(View v) {
		Intent intent = new Intent(this, Gps.class);
		startActivity(intent);
		finish();
	}

	// 退出跳转至登陆界面
	public void tc(View v) {
		
        // Logout turns three flags back on: the test prompt appears again, OrderMainActivity does
        // not log in automatically, and the follow-up reminder is active again. The saved username
        // and password remain in the share preferences.
        SharedPreferences.Editor editor3 = sp3.edit();
        editor3.putBoolean("isFirstTYYH", true);
	    editor3.commit();
	    
		sp2 = this.getSharedPreferences("share", MODE_PRIVATE);
		// 存入数据
		SharedPreferences.Editor editor1 = sp2.edit();
		editor1.putBoolean("isFirstRun", true);
		editor1.commit();
		
		//恢复随访通知提醒
		SharedPreferences.Editor editor4 = sp4.edit();
						editor4.putBoolean("sftz", true);
						editor4.commit();
		Intent intent = new Intent(this, OrderMainActivity.class);
		startActivity(intent);
		finish();

	}
	
	//注册 点击跳转页面
	public void zc(View v){
		Intent intent = new Intent(this, UserRegister.class);
		startActivity(intent);
		finish();
	}
	
	// 自定义ViewPager页幻时的监听器
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageSelected(int page) {
			Animation animation = null;
			switch (page) {
			case 0:
				mTab1.setImageDrawable(getResources().getDrawable(
						R.drawable.tt0));
				if (currIndex == 1) {
					animation = new TranslateAnimation(one, 0, 0, 0);
					mTab2.setImageDrawable(getResources().getDrawable(
							R.drawable.t1));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, 0, 0, 0);
					mTab3.setImageDrawable(getResources().getDrawable(
							R.drawable.t2));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, 0, 0, 0);
					mTab4.setImageDrawable(getResources().getDrawable(
							R.drawable.t3));
				} 
				break;
			case 1:
				mTab2.setImageDrawable(getResources().getDrawable(
						R.drawable.tt1));
				if (currIndex == 0) {
					animation = new TranslateAnimation(zero, one, 0, 0);
					mTab1.setImageDrawable(getResources().getDrawable(
							R.drawable.t0));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, one, 0, 0);
					mTab3.setImageDrawable(getResources().getDrawable(
							R.drawable.t2));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, one, 0, 0);
					mTab4.setImageDrawable(getResources().getDrawable(
							R.drawable.t3));
				}
				break;
			case 2:
				mTab3.setImageDrawable(getResources().getDrawable(
						R.drawable.tt2));
				if (currIndex == 0) {
					animation = new TranslateAnimation(zero, two, 0, 0);
					mTab1.setImageDrawable(getResources().getDrawable(
							R.drawable.t0));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, two, 0, 0);
					mTab2.setImageDrawable(getResources().getDrawable(
							R.drawable.t1));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, two, 0, 0);
					mTab4.setImageDrawable(getResources().getDrawable(
							R.drawable.t3));
				} 
				break;
			case 3:
				mTab4.setImageDrawable(getResources().getDrawable(
						R.drawable.tt3));
				if (currIndex == 0) {
					animation = new TranslateAnimation(zero, three, 0, 0);
					mTab1.setImageDrawable(getResources().getDrawable(
							R.drawable.t0));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, three, 0, 0);
					mTab2.setImageDrawable(getResources().getDrawable(
							R.drawable.t1));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, three, 0, 0);
					mTab3.setImageDrawable(getResources().getDrawable(
							R.drawable.t2));
				}
				break;
						
			}
			// Updated after the switch, because the switch reads currIndex as the previous tab.
			currIndex = page;
		      animation.setFillAfter(true);
		      animation.setDuration(150);
			
		}
	}

	// 自定义点击事件监听器 设置
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Page index this listener selects, fixed when the listener is created.
		 */
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			ViewPagerzhuye.setCurrentItem(index);
		}
	}
	
	/**
	 * @Description: 通过Handler改变健康活动listview内容
	 */

	Handler huodonghandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
				// Overriding dispatchMessage means every message sent here refreshes the list,
				// whatever its what value.
				listItemAdapter.notifyDataSetChanged();
		}
	};
	/**
	 *当前Activity销毁时调用
	 */
	@Override
	protected void onDestroy(){
		// Pairs with registerMessageReceiver called in onCreate.
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	/**
	 * 推送接收消息广播
	 */
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the MESSAGE_RECEIVED_ACTION action is handled. Extras are added to the text
			// only when ExampleUtil.isEmpty finds non-blank content.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
				if (!ExampleUtil.isEmpty(extras)) {
					showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
				}
			}
					               
		}
	}

	/**
	 * 注册接收推送消息的广播
	 */
	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// The priority only matters for ordered broadcasts. The filter matches this single action.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}
	
	/**
	 * 获取最新版本号
	 */
	 public void getRemoteVersion() {
		// 获取网络的最新版本号
		new Thread() {
		@Override
		public void run() {
		// Reads the whole reply in 1 KB chunks, then decodes it as UTF-8. The first object of the
		// JSON array supplies verCode and updateMsg.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		// 访问版本号资源
		try {
		 URL url = new URL(OrderHttpUtil.hcenterApp() + "updateInfo.txt");
		 HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		 InputStream inStream = conn.getInputStream();
		 int len;
		while ((len = inStream.read(data)) != -1) {
		 outStream.write(data, 0, len);
		 }
		// 转换为字符串
		inStream.close();
		String result = new String(outStream.toByteArray(), "utf-8");
		 												
		System.out.println("result--->" + result);

		 try {
				JSONArray jsonArray = new JSONArray(result);
				String verCode = jsonArray.getJSONObject(0).get("verCode")
						.toString();// 获得更新版本号
		        // A non-numeric verCode throws NumberFormatException. The outer catch takes it, so
		        // mHandler is not notified.
		        NewVerCode = Integer.parseInt(verCode);
				updateMsg = jsonArray.getJSONObject(0).get("updateMsg").toString();// 获得更新对话框提示信息
			 	} catch (JSONException e) {
			 	e.printStackTrace();
					
				}
		System.out.println("NewVerCode--->" + NewVerCode);
		System.out.println("updateMsg--->" + updateMsg);
		 // 通知主线程与本地版本号进行对比
		Message msg = new Message();
		msg.what = 1;
		mHandler.sendMessage(msg);
		 } catch (Exception e) {
		e.printStackTrace();
		}
		 }
	}.start();
	}
	protected void checkVersion() {

		try {
			// 找到本地版本信息(参数1: 包名;参数2: 标记)
			PackageInfo localInfo = getPackageManager().getPackageInfo("com.zalsato.activity", 0);
			localVercode = localInfo.versionCode; // 获取本地版本号
			System.out.println("localVercode--->" + localVercode);
			System.out.println("NewVerCode--->" + NewVerCode);
			// Only a strictly higher remote code offers the update: 5 against 4 does, 4 against 4
			// does not.
			if (NewVerCode > localVercode) {
				
				mUpdateManager = new UpdateManager(yunyibaomain2.this);		
				// 下载的URL
				String downloadUrl = OrderHttpUtil.hcenterApp() + "hc_client1.apk";
				String verComment = updateMsg; // 最新版本描述信息（消息提示）
				System.out.println("verComment--->" + verComment);
				// 手动下载更新应用
				mUpdateManager.checkUpdateInfo(downloadUrl, verComment);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// Runs on the UI thread, so UpdateManager can show its dialog here.
				checkVersion(); // 获取最新版本号后，检查版本更新
				break;

			}
		}

	};
	
	/**
	 * Overriding dispatchMessage turns what into a dialog choice. 6, 12 and 13 show fixed texts,
	 * 21 shows the current ErrMsg, and any other value shows nothing.
	 */
	Handler handler = new Handler() {

		// 当有消息发送出来的时候就执行Handler的这个方法
		@Override
		public void dispatchMessage(Message msg) {
			AlertDialog.Builder builder = new AlertDialog.Builder(yunyibaomain2.this);
			switch (msg.what) {
			case 6:
				// 执行弹出业务窗口
				builder.setTitle("重复操作").setMessage("您已经操作了，请不要重复操作！")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
				break;
			case 12:
				builder.setTitle("操作成功").setMessage("操作成功，请稍后！")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
				break;
			case 13:
				builder.setTitle("错误").setMessage("服务器错误，请联系服务员！")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
				break;
			case 21:
				builder.setTitle("系统提示").setMessage(ErrMsg)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
				break;
			}
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) 
		{
		case MotionEvent.ACTION_MOVE:
			// On any move while the carousel shows its last image, the tab pager is asked not to
			// intercept the rest of that gesture. This keeps the tab page from changing during
			// that swipe.
			if(currIndex2==lb.size()-1)
			{
				ViewPagerzhuye.requestDisallowInterceptTouchEvent(true);	
			}
		break;
		default:
		break;
		}
		return super.dispatchTouchEvent(ev);   
	}
}
