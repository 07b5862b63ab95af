/*
 * Shows a two-tab profile screen whose first tab copies static Pusers fields into text views and
 * whose second tab fetches a health record from a server. initObject must run before
 * setUserBaseData, which writes into the views it looks up. Selecting the second tab checks
 * Pusers.idcard: ten characters or fewer sends the user to InforModifyActivity through a dialog,
 * otherwise phone and idcard are posted and the first element of the returned JSON array fills the
 * health views, synchronously inside the tab listener. Tab indicators carry no text, so the
 * selected tab is marked only by swapping background drawables. The back key and both buttons
 * leave for yunyibaomain2.
 */
package com.zalsato.activity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalsato.bean.Pusers;
import com.zalsato.util.OrderHttpUtil;
import com.zalsato.util.OrderStringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Grxx<list> extends TabActivity {

    /**
     * Tag of the first tab; onTabChanged compares the selected id against this and JKXX to pick
     * its branch.
     */
    private static final String DLXX = "dlxx_tab";
    
    private static final String JKXX = "jkxx_tab";
    

   

    //登录信息
    private TextView dlzh;
    private TextView nc;
    private TextView yx;
    private TextView sjhm;
    private TextView sfzh;
    private TextView xb;
    private TextView zsxm;
    
    /**
     * The health-record views are looked up only inside the second tab's success path, so they
     * stay null until a response parses.
     */
    private TextView gerenname;
    private TextView grxingbie;
    private TextView grminzu;
    private TextView grxuexing;
    private TextView grchushengriqi;
    private TextView grhunyinzhuangkuang;
    private TextView grshenfenzhenghao;
    private TextView grgongzuodanwei;
    private TextView grdianhua;
    private TextView grwenhuachengdu;
    private TextView grjiankangdanganhao;
    private TextView gryiliaofeiyongleixing;
    private TextView grdizhi;

    private TabHost tabHost;

    /**
     * Children 0 and 1 of the tab widget, whose backgrounds are swapped to show which tab is
     * selected.
     */
    private View vvv1,vvv2;
    private Button fanhui;
    private Button buypaymentsuccess_img_home;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grxx);
        // Must precede setUserBaseData, which calls setText on the views found here.
        initObject();//初始化Object对象
        setUserBaseData();
        tabHost = getTabHost();

        // 登录信息top按钮
        TabHost.TabSpec base = tabHost.newTabSpec(DLXX);
        // An empty indicator leaves the tab's appearance entirely to the background drawables set
        // below.
        base.setIndicator("");
        base.setContent(R.id.dlxx);
        tabHost.addTab(base);

        // 健康信息top按钮
        TabHost.TabSpec pwd = tabHost.newTabSpec(JKXX);
        pwd.setIndicator("");
        pwd.setContent(R.id.jkxx);
        tabHost.addTab(pwd);

        // 默认登录信息选中
        tabHost.setCurrentTab(0);
        vvv1 = tabHost.getTabWidget().getChildAt(0);
        vvv2 = tabHost.getTabWidget().getChildAt(1);


        // Tab 0 starts selected, so it gets dlxxt and tab 1 gets jkxx; the listener swaps to dlxx
        // and jkxxt when the second tab is chosen, so the t-suffixed drawable marks the selected
        // tab.
        vvv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.dlxxt));
        vvv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.jkxx));
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String aTabId) {
                if (aTabId.equals(DLXX)) {
                	// Rereads Pusers each time the first tab is selected, so values changed
                	// elsewhere appear when the user switches back.
                	setUserBaseData();
                    vvv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.dlxxt));
                    vvv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.jkxx));
                }
                if (aTabId.equals(JKXX)) {
                    vvv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.dlxx));
                    vvv2.setBackgroundDrawable(getResources().getDrawable(R.drawable.jkxxt));

                    int flag=0;
                    
                    // Ten characters or fewer counts as no ID number: an empty string (length 0)
                    // gives flag 0 and the dialog, while an 18-character number gives flag 1 and
                    // the server query; setUserBaseData uses the same threshold.
                    if( Pusers.idcard.length()<=10 ){
                    	 flag=0;
                    }else{
                    	flag=1;
                    }
                    
                    switch (flag){
                	
                	// No request is sent in this case; the dialog's only button opens
                	// InforModifyActivity and finishes this screen.
                	case 0:
                		//提示用户填写完成身份证号
                		
                		 new AlertDialog.Builder(Grxx.this).setTitle("系统提示").setMessage(
                        		          "您未填写身份证号,无法查询相关信息，请完善信息后继续访问！").setPositiveButton("确定",
                        		          new DialogInterface.OnClickListener() {
                        		           @Override
                        		           public void onClick(DialogInterface dialog, int which) {
                        		            Intent intent = new Intent(Grxx.this, InforModifyActivity.class);
                        					startActivity(intent);
                        					Grxx.this.finish();
                        		           }
                        		          }).show();
                		 
                		break;
                	
                	case 1:
                		// The base address from pdsHcWeb gets this path, then phone and idcard are
                		// appended as plain query text and the whole string is sent to
                		// getHttpPostResultForUrl, whose result is trimmed before parsing.
                		String url = OrderHttpUtil.pdsHcWeb() + "health/clientEhrCliReg?";
                		Log.i(url, "url...");
            			String requestString = "phone="+Pusers.phone+"&idcard="+Pusers.idcard;
            	        System.out.println("requestString :" + requestString);
            	        String res = OrderHttpUtil.getHttpPostResultForUrl(url+requestString).trim();					
            			System.out.println("res :" + res);	
            			// Any failure in this block, such as a response that is not a JSON array
            			// or an empty array making list.get(0) throw, goes to the catch and leaves
            			// the health views with their previous text.
            			try {
            					
            					 ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();						
           				         JSONArray jsonArray = new JSONArray(res);
            				     // optString returns an empty string for a missing key, so an
            				     // element lacking a field yields blank text instead of an
            				     // exception.
            				     for(int i=0;i<jsonArray.length();i++){
            					JSONObject jsonObject = jsonArray.getJSONObject(i);
            					HashMap<String, Object> map = new HashMap<String, Object>();
            					/*
            					 * CLIENT_ID
            					 * EHR_ID
            					 * NAME
            					 * SEX
            					 * NATION
            					 * BLOODTYPE
            					 * BIRTHDAY
            					 * MARRIAGE
            					 * IDCARD
            					 * WORKORG
            					 * MOBILEPHONE
            					 * EDUCATION
            					 * FEESOURCE
            					 * ADDRESS
            					 * NEWNO
            					 */
            					
            	                //获取数据
            					map.put("CLIENT_ID", jsonObject.optString("CLIENT_ID"));
            					map.put("EHR_ID", jsonObject.optString("EHR_ID"));
            					map.put("NAME", jsonObject.optString("NAME"));
            					map.put("SEX", jsonObject.optString("SEX"));
            					map.put("NATION", jsonObject.optString("NATION"));
            					map.put("BLOODTYPE", jsonObject.optString("BLOODTYPE"));
            					map.put("BIRTHDAY", jsonObject.optString("BIRTHDAY"));
            					map.put("MARRIAGE", jsonObject.optString("MARRIAGE"));
            					map.put("IDCARD", jsonObject.optString("IDCARD"));
            					map.put("WORKORG", jsonObject.optString("WORKORG"));
            					map.put("MOBILEPHONE", jsonObject.optString("MOBILEPHONE"));
            					map.put("EDUCATION", jsonObject.optString("EDUCATION"));
            					map.put("FEESOURCE", jsonObject.optString("FEESOURCE"));
            					map.put("ADDRESS", jsonObject.optString("ADDRESS"));
            					map.put("NEWNO", jsonObject.optString("NEWNO"));
            					
            					
            					list.add(map);
            					
            				}
            				// Only the first array element is used; any further elements are
            				// parsed into list but never read.
            				String number1 = list.get(0).get("CLIENT_ID").toString();
            				String number2 = list.get(0).get("EHR_ID").toString();
            				String number3 = list.get(0).get("NAME").toString();
            				String number4 = list.get(0).get("SEX").toString();
            				String number5 = list.get(0).get("NATION").toString();
            				String number6 = list.get(0).get("BLOODTYPE").toString();
            				String number7 = list.get(0).get("BIRTHDAY").toString();
            				String number8 = list.get(0).get("MARRIAGE").toString();
            				String number9 = list.get(0).get("IDCARD").toString();
            				String number10 = list.get(0).get("WORKORG").toString();
            				String number11 = list.get(0).get("MOBILEPHONE").toString();
            				String number12 = list.get(0).get("EDUCATION").toString();
            				String number13 = list.get(0).get("FEESOURCE").toString();
            				String number14 = list.get(0).get("ADDRESS").toString();
                            String number15 = list.get(0).get("NEWNO").toString();
                            
                            System.out.println("number1: "+number1);
                            System.out.println("number2: "+number2);
                            System.out.println("number3: "+number3);
                            System.out.println("number4: "+number4);
                            System.out.println("number5: "+number5);
                            System.out.println("number6: "+number6);
                            System.out.println("number7: "+number7);
                            System.out.println("number8: "+number8);
                            System.out.println("number9: "+number9);
                            System.out.println("number10: "+number10);
                            System.out.println("number11: "+number11);
                            System.out.println("number12: "+number12);
                            System.out.println("number13: "+number13);
                            System.out.println("number14: "+number14);
                            System.out.println("number15: "+number15);
				
                            // NAME through EDUCATION fill the views in order, FEESOURCE goes to
                            // gryiliaofeiyongleixing, ADDRESS to grdizhi and NEWNO to
                            // grjiankangdanganhao, while CLIENT_ID and EHR_ID are only printed.
                            gerenname = (TextView) findViewById(R.id.grname);
                            gerenname.setText(number3.toString());
                            
                            grxingbie = (TextView) findViewById(R.id.grxingbie);
                            grxingbie.setText(number4.toString());
                            
                            grminzu = (TextView) findViewById(R.id.grminzu);
                            grminzu.setText(number5.toString());
                            
                            grxuexing = (TextView) findViewById(R.id.grxuexing);
                            grxuexing.setText(number6.toString());
                            
                            grchushengriqi = (TextView) findViewById(R.id.grchushengriqi);
                            grchushengriqi.setText(number7.toString());
                            
                            grhunyinzhuangkuang = (TextView) findViewById(R.id.grhunyinzhuangkuang);
                            grhunyinzhuangkuang.setText(number8.toString());
                            
                            grshenfenzhenghao = (TextView) findViewById(R.id.grshenfenzhenghao);
                            grshenfenzhenghao.setText(number9.toString());
                            
                            grgongzuodanwei = (TextView) findViewById(R.id.grgongzuodanwei);
                            grgongzuodanwei.setText(number10.toString());
                            
                            grdianhua = (TextView) findViewById(R.id.grdianhua);
                            grdianhua.setText(number11.toString());
                            
                            grwenhuachengdu = (TextView) findViewById(R.id.grwenhuachengdu);
                            grwenhuachengdu.setText(number12.toString());
                            
                            grjiankangdanganhao = (TextView) findViewById(R.id.grjiankangdanganhao);
                            grjiankangdanganhao.setText(number15.toString());
                            
                            grdizhi = (TextView) findViewById(R.id.grdizhi);
                            grdizhi.setText(number14.toString());
                            
                            gryiliaofeiyongleixing = (TextView) findViewById(R.id.gryiliaofeiyongleixing);
                            gryiliaofeiyongleixing.setText(number13.toString());
                            
                            
				            
            	          
            			} catch (Exception e) {
            				// The user sees no message on failure; the stack trace is printed and
            				// the tab stays as it was.
            				e.printStackTrace();
            			}
            			break;
            			
                    }
                }
            }
        });
        
        fanhui = (Button)findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            
 			
 			@Override
 			public void onClick(View v) {
 				Intent i =  new Intent(Grxx.this,yunyibaomain2.class);
 				 // Adds the extra page set to 3, as the back key does; the home button below
 				 // starts yunyibaomain2 with no extra.
 				 i.putExtra("page", 3);
	    		   startActivity(i);
	    		   Grxx.this.finish();
 			}
 		});
        buypaymentsuccess_img_home = (Button)findViewById(R.id.buypaymentsuccess_img_home);
        buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
            
 			
 			@Override
 			public void onClick(View v) {
 				Intent i =  new Intent(Grxx.this,yunyibaomain2.class);
	    		   startActivity(i);
	    		   Grxx.this.finish();
 			}
 		});
    }
    
    /**
     * Called from onCreate and on each return to the first tab; it assumes initObject has already
     * run.
     */
    private void setUserBaseData(){
        dlzh.setText(Pusers.username);
        nc.setText(Pusers.nickname);
        yx.setText(Pusers.email);
        sjhm.setText(Pusers.phone);
        
        int flag1=0;
        int flag2=0;
        
		// The real name is shown only when nikenameRule accepts it; otherwise the field is
		// cleared, for example a name the rule rejects yields an empty zsxm.
		if(!OrderStringUtil.nikenameRule(Pusers.rname)){
			flag1=1;
		}
		
		switch (flag1){
		case 0:
			zsxm.setText(Pusers.rname);
			break;
		case 1:
			zsxm.setText("");
			break;
		}
        // An ID of ten characters or fewer is blanked rather than shown, matching the check in the
        // tab listener.
        if( Pusers.idcard.length()<=10 ){
       	 flag2=0;
       }else{
    	flag2=1;
       }
        
        switch (flag2){
    	
    	case 0:
    		sfzh.setText("");
    		break;
    	case 1:
    		sfzh.setText(Pusers.idcard);
    		break;
    	}
        
        // Only "M" and "F" are mapped; any other value, including null, leaves xb with whatever
        // text it already had.
        if("M".equals(Pusers.sex)){
            xb.setText("男");
        }else if("F".equals(Pusers.sex)){
        	xb.setText("女");
        }
    }
	
    /**
     * Mirrors fanhui: the back key opens yunyibaomain2 with page 3, finishes this activity and
     * returns true so the default back handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean back = false;
    	if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(this, yunyibaomain2.class);
			intent.putExtra("page", 3);
			startActivity(intent);
			this.finish();
			back = true;
			return back;
		}else{
			return super.onKeyDown(keyCode, event);
		}
    	
    }
     /**
      * 初始化对象
      */
     private  void initObject(){
         //初始化dlxx对象
         dlzh = (TextView)findViewById(R.id.dlzh);
         // Only the first tab's views are looked up here; the health views are found later, after
         // a successful response.
         nc   = (TextView)findViewById(R.id.nc);
         yx   = (TextView)findViewById(R.id.yx);
         sjhm = (TextView)findViewById(R.id.sjhm);
         sfzh = (TextView)findViewById(R.id.sfzh);
         xb = (TextView)findViewById(R.id.xb);
         zsxm = (TextView)findViewById(R.id.zsxm);
         
     }
}
