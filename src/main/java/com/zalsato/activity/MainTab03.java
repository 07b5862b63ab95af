/*
 * Shows a list of activity entries fetched from the server, each with a name and a remotely loaded
 * picture, plus a button to Shbk and the same trial-mode buttons as the card tab. onCreateView
 * wires the views and schedules mRunnable 200 ms later; mRunnable sends a message to mHandler,
 * which calls huodong on the main thread. huodong fills list from the JSON reply with a
 * placeholder icon and binds it to a MyAdapter. It then starts a thread that fetches each picture
 * through getBitmap, stores it in the adapter item and signals huodonghandler to refresh the list.
 * Tapping a row opens wy with that row's url.
 */
package com.zalsato.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsato.bean.Pusers;
import com.zalsato.provide.ImageFileCache;
import com.zalsato.provide.ImageGetFromHttp;
import com.zalsato.provide.ImageMemoryCache;
import com.zalsato.provide.MyAdapter;
import com.zalsato.util.JsonParse;
import com.zalsato.util.OrderHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainTab03 extends Fragment{

	private static final String TAG = "MainTab03Activity";
	private ListView hdmenuList;
	private View mBaseView;
	private TextView tyyhbt5,tyyhbt6;
	private ImageView shbk;
	private Context mContext;
	private SharedPreferences sp2,sp3,sp4;
	/**
	 * Each row map holds name, url, image_path, create_at and icon; icon starts as a drawable
	 * resource id and is replaced by a Bitmap once the picture loads.
	 */
	private ArrayList<HashMap<String, Object>> list;
    private MyAdapter listItemAdapter;
    private ImageMemoryCache memoryCache; //内存缓存技术
    private ImageFileCache fileCache;     //文件缓存技术
	private JSONArray huodong = null;
	/* (非 Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mBaseView = inflater.inflate(R.layout.main_tab_huodong,container,false);
		mContext = getActivity();
		// Both caches are created before the delayed load can run, because getBitmap uses them
		// from the loader thread.
		memoryCache = new ImageMemoryCache(mContext);   
        fileCache = new ImageFileCache(); 
		sp2 = mContext.getSharedPreferences("share", Context.MODE_PRIVATE);//为了判断是不是第一运行账号
		sp3 = mContext.getSharedPreferences("firsttyyh", Context.MODE_PRIVATE);//为了判断是不是第一运行体验用户
		sp4 = mContext.getSharedPreferences("sftz", Context.MODE_PRIVATE);
		tyyhbt5 = (TextView) mBaseView.findViewById(R.id.tyyhbt5);
		tyyhbt6 = (TextView) mBaseView.findViewById(R.id.tyyhbt6);
		hdmenuList = (ListView) mBaseView.findViewById(R.id.hdmenu_list_view);
		shbk = (ImageView) mBaseView.findViewById(R.id.shbk);
		shbk.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(mContext,Shbk.class);
				startActivity(i);
			}			
		});		
		// The fetch is deferred 200 ms through mRunnable and mHandler rather than run here, so it
		// happens after onCreateView has returned the view.
		mHandler.postDelayed(mRunnable,200);
		if("test".equals(Pusers.username)){
			tyyhbt5.setText("注册新用户");
			tyyhbt6.setText("退出体验模式");
			tyyhbt5.setVisibility(View.VISIBLE);
			tyyhbt6.setVisibility(View.VISIBLE);
		}else{
			tyyhbt5.setText("注册新用户");
			tyyhbt6.setText("退出体验模式");
			tyyhbt5.setVisibility(View.GONE);
			tyyhbt6.setVisibility(View.GONE);
		}
	    tyyhbt5.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext,UserRegister.class);
				startActivity(intent);
			}
				
		});
		    tyyhbt6.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View arg0){
				// Sets the same three flags as the card tab's exit button, each committed
				// synchronously before OrderMainActivity starts.
				SharedPreferences.Editor editor3 = sp3.edit();
				editor3.putBoolean("isFirstTYYH", true);
				editor3.commit();
				SharedPreferences.Editor editor1 = sp2.edit();
				editor1.putBoolean("isFirstRun", true);
				editor1.commit();
				SharedPreferences.Editor editor4 = sp4.edit();
				editor4.putBoolean("sftz", true);
				editor4.commit();
				Intent intent = new Intent(mContext,OrderMainActivity.class);
				startActivity(intent);
			}
				
				});
	    hdmenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id){
				// The loop acts only when i equals position, so its body runs once, for the tapped
				// row.
				for ( int i= 0;i<parent.getCount();i++){
					if(position == i){
						Object myobj = parent.getAdapter().getItem(position);
						System.out.println("myobj-->: " + myobj.toString());
						// The row is serialised with JsonParse and read back as a JSON array, and
						// url is taken from its first element. If that parse fails, url stays null
						// and wy is still started with it, together with yk set to 2.
						String strOne = JsonParse.objectToJson(myobj);
						System.out.println("strOne: " + strOne);
						String url =  null;
							try {
								url = new JSONArray(strOne).getJSONObject(0).get("url").toString();
							} catch (JSONException e) {
								e.printStackTrace();
							}
					System.out.println("url--->: " + url);
					Intent i1 = new Intent(mContext,wy.class);
					i1.putExtra("url",url);
					i1.putExtra("yk",2);
					startActivity(i1);
					}
				}
			}
		});
		return mBaseView;
	}
	
	private Runnable mRunnable = new Runnable() {
		
		@Override
		public void run() {
		// Message 1 is only a trigger; mHandler ignores what and starts the load for any message.
		mHandler.sendEmptyMessage(1);
		}
	};
	
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			huodong();
		};
	};
	
	@SuppressLint("ShowToast") 
	public void huodong(){
		String huodongurl = OrderHttpUtil.pdsHcWeb() + "health/clienthuodong?";
		String huodongres = OrderHttpUtil.getHttpPostResultForUrl(huodongurl).trim();
		try{
			   // A fresh list is built on each call, so a reload replaces the rows instead of
			   // appending to them.
			   list = new ArrayList<HashMap<String, Object>>();
        	   huodong = new JSONArray(huodongres);
               for (int i=0;i<huodong.length();i++)  
                {  
                    JSONObject jsonObject = huodong.getJSONObject(i);
                    HashMap<String,Object> map = new HashMap<String,Object>();  
                    // optString yields an empty string for a missing key, so every row gets all
                    // four text entries.
                    map.put("name",jsonObject.optString("NAME"));  
                    map.put("url",jsonObject.optString("URL"));
                    map.put("image_path",jsonObject.optString("IMAGE_PATH"));
                    map.put("create_at",jsonObject.optString("CREATE_AT"));
                    map.put( "icon", R.drawable.loading );
                    list.add(map);
                }
               // Reading element 0 throws on an empty reply, and the outer catch turns that into
               // the no-data toast, so the adapter is never set in that case.
               System.out.println("create_at: "+list.get(0).get("create_at"));
               System.out.println("name:"+list.get(0).get("name"));
               System.out.println("url:"+list.get(0).get("url"));
               System.out.println("image_path:"+list.get(0).get("image_path"));
               // The adapter binds icon to R.id.hd and name to R.id.hdwz in the item_list_module5
               // layout.
               listItemAdapter = new MyAdapter(mContext, list, 
                           R.layout.item_list_module5,  
                   		new String[] {"icon","name"},   
                           new int[] { R.id.hd, R.id.hdwz,}  
                           );  
               hdmenuList.setAdapter(listItemAdapter);
               /**
            	 * 加载线程下载各个活动的图片
            	 * **/
                new Thread(){
            	   public void run(){
            		   for(int i=0;i<huodong.length();i++){
           			try{
           			// image_path is appended to the same base URL that the list request uses.
           			String url=OrderHttpUtil.pdsHcWeb()+list.get(i).get("image_path");
           			System.out.println("URL------>"+url);
           			Bitmap bmp = getBitmap(url);
           	           	((HashMap<String, Object>)listItemAdapter.getItem(i)).put( "icon", bmp ); 
           			huodonghandler.sendEmptyMessage(0);
           			}catch (Exception e) {  
                        e.printStackTrace();
                    }
                 }        	  
               }
                }.start();
		}catch(Exception e){
			Toast.makeText(mContext, "没有数据", 2000).show();
			   Log.i(TAG, e.toString());
		}
			
	} 
	/**
	 * Any message, whatever its what, triggers a full list refresh, because dispatchMessage is
	 * overridden.
	 */
	Handler huodonghandler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			listItemAdapter.notifyDataSetChanged();
		}
	};
	
	
	@SuppressLint("ShowToast") 
    public Bitmap getBitmap(String url) {
        Bitmap result = null;
        result = memoryCache.getBitmapFromCache(url);
        if (result == null) {
            result = fileCache.getImage(url);
            if (result == null) {
                result = ImageGetFromHttp.downloadBitmap(url);
                if (result != null) {
                    fileCache.saveBitmap(result, url);
                    memoryCache.addBitmapToCache(url, result);
                }
            } else {
                memoryCache.addBitmapToCache(url, result);
            }
        }
        return result;
    }
	
}
