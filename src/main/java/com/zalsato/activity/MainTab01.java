/*
 * Builds a home-screen fragment: a banner pager that advances by itself, a set of tiles that open
 * other activities, and a one-off server check that may show a dialog about an upcoming visit.
 * onCreateView inflates the layout, opens three preference files and sets the two extra buttons'
 * visibility from Pusers.username. It then schedules sftz() on mHandler after 200 ms and builds
 * the pager and the click listeners. onStart starts a single-thread scheduler that every 3 seconds
 * advances currIndex2 and posts to handler1, and onStop shuts it down. currIndex2 is shared by
 * that scheduler task and the page listener, so a manual swipe sets where the next automatic step
 * starts.
 */
package com.zalsato.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsato.bean.Pusers;
import com.zalsato.util.OrderHttpUtil;
import com.zalsato.util.OrderStringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainTab01 extends Fragment  {
	private static final String TAG = "MainTab01Activity";
	private Context mContext;
	private TextView tyyhbt1,tyyhbt2;
	private ImageView jktj,mbsf,lnrsf,yfsf,etsf,mzbl,gps,sftz,xxts;
	private TextView jkys,yszd;
	private View mBaseView;
	private ViewPager ViewPagershouye;
	private String date,doctor,org_name;
	/**
	 * Three preference files are used: sp2 is "share", sp3 is "firsttyyh" and sp4 is "sftz". Only
	 * sp4's "sftz" flag is read in this class; the others are only written, by tyyhbt2.
	 */
	private SharedPreferences sp2,sp3,sp4;
	/**
	 * Filled by sftz() from the server's JSON array, but only its first entry feeds doctor,
	 * org_name and date.
	 */
	private ArrayList<HashMap<String, Object>> sftzlist;
	private String  str;
	private int[] imageIds;
	private ArrayList<View> lb;
    /**
     * Runs once, 200 ms after onCreateView. It only sends a message, so sftz() runs inside
     * mHandler's handleMessage rather than inside the posted runnable.
     */
    private Runnable mRunnable = new Runnable() {  
        @Override  
        public void run() {  
            mHandler.sendEmptyMessage(1);  
        }  
    };
    /**
     * Created during fragment construction, so the no-argument Handler is bound to that thread's
     * looper. The message's what value is ignored; any message triggers sftz().
     */
    Handler mHandler = new Handler() {    
        public void handleMessage(Message msg) {     
            super.handleMessage(msg);        
            sftz();
        }    
   };	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mBaseView = inflater.inflate(R.layout.main_tab_shouye,
				container, false);
		mContext = this.getActivity();
		sp2 = mContext.getSharedPreferences("share", Context.MODE_PRIVATE);
		sp3 = mContext.getSharedPreferences("firsttyyh", Context.MODE_PRIVATE);
		sp4= mContext.getSharedPreferences("sftz", Context.MODE_PRIVATE);
		tyyhbt1 = (TextView)mBaseView.findViewById(R.id.tyyhbt1); 
		tyyhbt2 = (TextView)mBaseView.findViewById(R.id.tyyhbt2); 
		jktj = (ImageView)mBaseView.findViewById(R.id.jktj);
		mbsf = (ImageView)mBaseView.findViewById(R.id.mbsf);
		lnrsf = (ImageView)mBaseView.findViewById(R.id.lnrsf);
		yfsf = (ImageView)mBaseView.findViewById(R.id.yfsf);
		etsf = (ImageView)mBaseView.findViewById(R.id.etsf);
		mzbl = (ImageView)mBaseView.findViewById(R.id.mzbl);
		xxts = (ImageView)mBaseView.findViewById(R.id.xxts);
		sftz = (ImageView)mBaseView.findViewById(R.id.sftz);
		gps = (ImageView)mBaseView.findViewById(R.id.gps);
		jkys= (TextView)mBaseView.findViewById(R.id.jkys); 
		yszd= (TextView)mBaseView.findViewById(R.id.yszd); 
	    // The two buttons show only when the logged-in username equals "test". Both branches set
	    // the same texts, so the username affects only visibility.
	    if ("test".equals(Pusers.username)) {
	    	tyyhbt1.setText("注册新用户");
		tyyhbt2.setText("退出体验模式");
	    	tyyhbt1.setVisibility(View.VISIBLE);
		    tyyhbt2.setVisibility(View.VISIBLE);
	    }else {
	    	tyyhbt1.setText("注册新用户");
		tyyhbt2.setText("退出体验模式");
	    	tyyhbt1.setVisibility(View.GONE);
		    tyyhbt2.setVisibility(View.GONE);
	    };

		// Delaying the check lets the view be returned and attached first, so the AlertDialog that
		// sftz() may build has a live activity context.
		mHandler.postDelayed(mRunnable,200); 
		InitViewPager(mBaseView);
		OnClickListener(mBaseView);

	    return mBaseView;
	}
	public void  sftz(){
		// The key defaults to true, so the server is queried until the dialog's neutral button
		// stores false. Tapping tyyhbt2 resets it to true.
		boolean issftz = sp4.getBoolean("sftz", true);
		if (issftz) {
			final String SFtongzhiurl=OrderHttpUtil.pdsHcWeb() + "health/clientsftz?";	
			final String	idcardString = "id_card="+Pusers.idcard;
			// The URL is the base from OrderHttpUtil plus "health/clientsftz?id_card=" and the
			// user's id card. The trimmed response is expected to be a JSON array.
			String SFtongzhires = OrderHttpUtil.getHttpPostResultForUrl(SFtongzhiurl+idcardString).trim();
			try {
	            sftzlist = new ArrayList<HashMap<String, Object>>();
	            JSONArray jsonArray = new JSONArray(SFtongzhires);
	            for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject jsonObject = jsonArray.getJSONObject(i);
	                HashMap<String, Object> map = new HashMap<String, Object>();
	                // The server's upper-case keys are copied to lower-case map keys. optString
	                // gives an empty string for a missing key, so a partial object still yields a
	                // full map.
	                map.put("client_name", jsonObject.optString("CLIENT_NAME"));
	                map.put("id_card", jsonObject.optString("ID_CARD"));
	                map.put("org_name", jsonObject.optString("ORG_NAME"));
	                map.put("ehr_id", jsonObject.optString("EHR_ID"));
	                map.put("add_opr_name", jsonObject.optString("ADD_OPR_NAME"));
	                map.put("create_at", jsonObject.optString("CREATE_AT"));
	                sftzlist.add(map);
	            }
	            // An empty array makes get(0) throw. A non-array response throws earlier. Either
	            // way the catch below only logs, and doctor, org_name and date keep whatever they
	            // held before.
	            doctor = sftzlist.get(0).get("add_opr_name").toString();
	            org_name = sftzlist.get(0).get("org_name").toString();
	            date = sftzlist.get(0).get("create_at").toString();

	        } catch (Exception e) {
	            Log.i(TAG, e.toString());
	        }	
			// This is skipped only while date is still null. A date left over from an earlier
			// successful call still reaches the parse below.
			if (date!=null){
		        // parse reads just a leading yyyy-MM-dd and ignores trailing text. A value with a
		        // time after the day therefore still parses to midnight of that day.
		        SimpleDateFormat   sdf   =   new   SimpleDateFormat( "yyyy-MM-dd");
		        Date   start=null;
		        Date   now   =   new   Date();//当前时间

		        try   {
		                start   =   sdf.parse(date);

		        }   catch   (ParseException e1)   {
		                e1.printStackTrace();
		        }   
		        // An unparseable date leaves start null and ends the method quietly, after the
		        // stack trace is printed.
		        if (start == null) {
		        	return;
		        }
		        // start is midnight of the given day, so a notice dated today is already before
		        // now. The dialog appears only for a later day, or in the exact instant of
		        // midnight itself.
		        if(start.before(now)){//如果开始时间在当前时间之前
	                System.out.println( "时间早于现在");

		        }else{//如果开始时间在当前时间之后
	                System.out.println( "时间晚与现在");
	    	        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
	    	        // The dialog cannot be dismissed by back or by tapping outside, so one of its
	    	        // three buttons must close it.
	    	        builder.setTitle("系统提示").setMessage(doctor+"邀请您于"+date+"到"+org_name+"进行就诊").setCancelable(false)
	     		   .setNegativeButton("查看所有随访通知", new DialogInterface.OnClickListener() {
	     			public void onClick(DialogInterface dialog, int id) {
	     				Intent i1 = new Intent(mContext, Sftz.class);
	     				startActivity(i1);
	     			};
	     		}).setNeutralButton("不在提醒", new DialogInterface.OnClickListener() {
	     			public void onClick(DialogInterface dialog, int id) {
	     				// Persisting false makes every later sftz() call return without any
	     				// network request.
	     				SharedPreferences.Editor	editor4 = sp4.edit();				    
	     				editor4.putBoolean("sftz", false);				    
	     				editor4.commit();				                
	     			};
	     		}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
	     			public void onClick(DialogInterface dialog, int id) {
	     				
	     			};
	     		}).show();
		        }    
			}
			

		}


	}
	/**
	 * This is the page the auto-advance will show next. onPageSelected writes it on the main
	 * thread, and ViewPagerTask increments it on the scheduler thread.
	 */
	private int currIndex2;
	private Handler handler1 = new Handler() {
	    @Override
	    public void handleMessage(android.os.Message msg) {
	            // Runs on the main thread, because the ViewPager may only be changed there. The
	            // scheduler thread only posts a message to reach this point.
	            ViewPagershouye.setCurrentItem(currIndex2);
	    }
	};
	private void InitViewPager(View parentView) {	
		ViewPagershouye = (ViewPager)parentView.findViewById(R.id.viewpagershouye); 		
		lb = new ArrayList<View>();
		// Three drawables give three pages. ViewPagerTask wraps around using the length of this
		// array.
		imageIds = new int[]{ R.drawable.lb1,
                R.drawable.lb2,R.drawable.lb3 };
		for (int i = 0;i<imageIds.length;i++){
			ImageView imageView = new ImageView(mContext); 
			imageView.setBackgroundResource(imageIds[i]);
			// Every banner page opens the same wy screen with the same url extra and yk set to 0,
			// whichever image was tapped.
			imageView.setOnClickListener(new View.OnClickListener(){
		    	@Override
					public void onClick(View v) {
		    			Intent i = new Intent(mContext,wy.class);				
						String url = "http://mp.weixin.qq.com/s?__biz=MzIzNjAzMTA5NA==&mid=220891708&idx=1&sn=9da009e6df0b398692f5df131b11d923&scene=4#wechat_redirect";
						i.putExtra("url",url);
						i.putExtra("yk",0);
						startActivity(i);
				}
			});
		    lb.add(imageView);
		}
		
	    // Pages are the prebuilt ImageViews in lb. instantiateItem adds the view and returns that
	    // same view as the page key, isViewFromObject compares by identity, and destroyItem
	    // detaches it from the pager.
	    PagerAdapter mPagerAdapter2 = new PagerAdapter(){  
	        @Override  
	        public boolean isViewFromObject(View arg0, Object arg1){  
	            return arg0 == arg1;  
	        }  
	        @Override  
	        public int getCount(){  
	            return lb.size();  
	        }         
	        @Override  
	        public void destroyItem(View container, int position, Object object) {    
	             ((ViewPager) container).removeView(lb.get(position));    
	           
	        }              
	        @Override  
	        public Object instantiateItem(View container, int position) {  
	        	 
	            ((ViewPager) container).addView(lb.get(position));  
	            return lb.get(position);  
	        }         
	    };         
	    ViewPagershouye.setAdapter(mPagerAdapter2); 	
	    ViewPagershouye.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	        // This is true once the pager has passed through the settling state (2), and false
	        // after a drag (1). It decides whether reaching idle should wrap around.
	        boolean isAutoPlay = false;
	    	@Override
	    	public void onPageSelected(int position) {
	            currIndex2 = position;
	    	}
	    	
	    	@Override
	    	public void onPageScrolled(int arg0, float arg1, int arg2) {}
	    	
	    	@Override
	    	public void onPageScrollStateChanged(int arg0) {
	    		   switch (arg0) {
	    		        // The wrap happens only when idle follows a drag with no settling in
	    		        // between. Example: on the last page the user drags further, nothing
	    		        // settles, so idle jumps to page 0. An automatic move from page 2 to 0
	    		        // settles first, so it does not jump back.
	    		        case 0 : // viewPager翻页结束
	    		            if (ViewPagershouye.getCurrentItem() == ViewPagershouye.getAdapter().getCount() - 1 && !isAutoPlay) {
	    		            	ViewPagershouye.setCurrentItem(0);
	    		            } else if (ViewPagershouye.getCurrentItem() == 0 && !isAutoPlay) {
	    		            	ViewPagershouye.setCurrentItem(ViewPagershouye.getAdapter()
	                                .getCount() - 1);
	    		            }
	    		            break;
	    		         case 1: // 在滑动
	    		            isAutoPlay = false;
	    		            break;
	    		        case 2: // 滑动结束，即切换完毕或者加载完毕
	    		            isAutoPlay = true;
	    		            break;
	    		       }
	    		}
	});
	}
	 private class ViewPagerTask implements Runnable {  
	  @Override  
	  public void run() {  
		  // Example with three images: if the user swiped to page 2, the next tick gives (2+1)%3 =
		  // 0 and the banner returns to the first image.
		  currIndex2 = (currIndex2 + 1) % imageIds.length;  
			handler1.obtainMessage().sendToTarget();
		  	}
	 }	


	private ScheduledExecutorService scheduledExecutorService;
	@Override
	public void onStart() {
		super.onStart();
		// A fresh executor is created on every onStart, because the one shut down in onStop cannot
		// accept new tasks. The first advance comes 3 s after start, then 3 s after each run
		// finishes.
		scheduledExecutorService = Executors
  			      .newSingleThreadScheduledExecutor();
  			  //每隔3s更新viewpager
  			scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(),3,3,
  			      TimeUnit.SECONDS);  
		
		
	} 
	// 离开时停止轮播, onStart 再开始
	@Override
	public void onStop() {
		// shutdown stops further scheduled runs. A message already posted to handler1 can still
		// move the pager once afterwards.
		scheduledExecutorService.shutdown();
		super.onStop();
	}
	private void OnClickListener(View parentView){			

		jktj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int card = 0;
                // Any id card longer than 10 characters counts as filled in. An empty value gives
                // length 0, so a prompt appears whose OK button opens InforModifyActivity instead
                // of the list. The same check guards all six record tiles.
                if (Pusers.idcard.length() > 10) {
                		card = 1;
                }
                switch (card) {
                case 0:
    				new AlertDialog.Builder(mContext).setTitle("系统提示")
    						.setMessage("您未填写身份证号,无法查询相关信息，请完善信息后继续访问！")
    						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
    						    public void onClick(DialogInterface dialog,
    						    int which) {
    							Intent	intent = new Intent(mContext,InforModifyActivity.class); 
								startActivity(intent);}}).show();
                  break;
                case 1://跳转的通用代码   
				Intent	intent = new Intent(mContext,JktjList.class);
    				startActivity(intent);
                }
			}		
		});
		
		mbsf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int card = 0;
                if (Pusers.idcard.length() > 10) {
                    	card = 1;
                }
                switch (card) {
                case 0:
    				new AlertDialog.Builder(mContext).setTitle("系统提示")
    						.setMessage("您未填写身份证号,无法查询相关信息，请完善信息后继续访问")
    						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
    						    public void onClick(DialogInterface dialog,
    						    int which) {
    							Intent	intent = new Intent(mContext,InforModifyActivity.class); 
								startActivity(intent);}}).show();
                    
                  break;
                case 1://跳转的通用代码        
				Intent	intent = new Intent(mContext,ManbingList.class);
				startActivity(intent);
                }
			}		
		});
		
		lnrsf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int card = 0;
                if (Pusers.idcard.length() > 10) {
                		card = 1;
                }
                switch (card) {
                case 0:
    				new AlertDialog.Builder(mContext).setTitle("系统提示")
    						.setMessage("您未填写身份证号,无法查询相关信息，请完善信息后继续访问！")
    						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
    						    public void onClick(DialogInterface dialog,
    						    int which) {
    							Intent	intent = new Intent(mContext,InforModifyActivity.class); 
								startActivity(intent);}}).show();
                  break;
                case 1://跳转的通用代码   
				Intent	intent = new Intent(mContext,LnrGlList.class);
    				startActivity(intent);
                }						
			}		
		});
		yfsf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int card = 0;
                if (Pusers.idcard.length() > 10) {
                		card = 1;
                }
                switch (card) {
                case 0:
    				new AlertDialog.Builder(mContext).setTitle("系统提示")
    						.setMessage("您未填写身份证号,无法查询相关信息，请完善信息后继续访问！")
    						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
    						    public void onClick(DialogInterface dialog,
    						    int which) {
    							Intent	intent = new Intent(mContext,InforModifyActivity.class); 
								startActivity(intent);}}).show();
                  break;
                case 1://跳转的通用代码   
				Intent	intent = new Intent(mContext,YunfuList.class);
    				startActivity(intent);
                }						
			}		
		});
		etsf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int card = 0;
                if (Pusers.idcard.length() > 10) {
                		card = 1;
                }
                switch (card) {
                case 0:
    				new AlertDialog.Builder(mContext).setTitle("系统提示")
    						.setMessage("您未填写身份证号,无法查询相关信息，请完善信息后继续访问！")
    						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
    						    public void onClick(DialogInterface dialog,
    						    int which) {
    							Intent	intent = new Intent(mContext,InforModifyActivity.class); 
								startActivity(intent);}}).show();
                  break;
                case 1://跳转的通用代码   
				Intent	intent = new Intent(mContext,ErtongList.class);
    				startActivity(intent);
                }						
			}		
		});
		mzbl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	    		int card = 0;
                if (Pusers.idcard.length() > 10) {
                	card = 1;
                }
                switch (card) {
                case 0:
    				new AlertDialog.Builder(mContext).setTitle("系统提示")
    						.setMessage("您未填写身份证号,无法查询相关信息，请完善信息后继续访问！")
    						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
    						    public void onClick(DialogInterface dialog,
    						    int which) {
    							Intent	intent = new Intent(mContext,InforModifyActivity.class); 
								startActivity(intent);}}).show();
                  break;
                case 1://跳转的通用代码   
				Intent	intent = new Intent(mContext,MzblList2.class);
    				startActivity(intent);
                } 				
			}		
		});
		xxts.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				Intent i = new Intent(mContext,Xxtz.class);
				// The intent is filled by OrderStringUtil from the str field, which nothing in
				// this class assigns.
				OrderStringUtil.putDataIntoIntent(i, str);			
				startActivity(i);			
			}		
		});
		sftz.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				Intent intent = new Intent(mContext,Sftz.class);
				startActivity(intent);			
			}		
		});
		gps.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent	intent = new Intent(mContext,Gps.class);
				startActivity(intent);
				
			}
			
		});

		// Opens the shared wy screen with an article link, using the same url and yk extras as the
		// banner pages.
		jkys.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				Intent i = new Intent(mContext,wy.class);
				String url = "http://mp.weixin.qq.com/s?__biz=MzIzNjAzMTA5NA==&mid=414449600&idx=1&sn=0a41d8c306adeb4cd8180fe1abfbdce3&scene=0#wechat_redirect";
				i.putExtra("url",url);
				i.putExtra("yk",0);
				startActivity(i);			
			}		
		});
		yszd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				Intent i = new Intent(mContext,wy.class);
				String url = "http://mp.weixin.qq.com/s?__biz=MjM5MDQ0NjUyMA==&mid=402947505&idx=1&sn=220012e554547f39436cc80d18b08344&scene=4#wechat_redirect";
				i.putExtra("url",url);
				i.putExtra("yk",0);
				startActivity(i);			
			}		
		});
		tyyhbt1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	

				Intent intent = new Intent(mContext,UserRegister.class);
				startActivity(intent);				
			}		
		});	
		tyyhbt2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				// Three flags are set to true before returning to OrderMainActivity: isFirstTYYH
				// in sp3, isFirstRun in sp2, and the sftz reminder flag in sp4, which re-enables
				// the startup notice check.
				SharedPreferences.Editor	editor3 = sp3.edit();				    
				editor3.putBoolean("isFirstTYYH", true);				    
				editor3.commit();
				SharedPreferences.Editor	editor1 = sp2.edit();				    
				editor1.putBoolean("isFirstRun", true);				    
				editor1.commit();	
				SharedPreferences.Editor	editor4 = sp4.edit();				    
				editor4.putBoolean("sftz", true);				    
				editor4.commit();				    
				Intent intent = new Intent(mContext,OrderMainActivity.class);
				startActivity(intent);	
			}		    	 
		});
	}
	

	
}
