/*
 * Offers three actions. The first opens Jkksq; the other two each show a progress dialog and send
 * a fixed request, on a background thread, carrying the logged-in username. The trimmed reply is
 * turned into a message code: "0" gives 12 (success), "-1" gives 13 (server error), and any other
 * reply gives 6 (repeat operation). The handler, running on the main thread, closes the dialog and
 * shows the matching alert. proDlg is shared between the click handlers and the handler, so it
 * must be assigned before a reply can arrive.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.zalsato.bean.Pusers;
import com.zalsato.util.OrderHttpUtil;
import com.zalsato.util.OrderStringUtil;

/**
 * 卡关列表页面
 * 
 * */
public class KaGuanList extends Activity {

	private Button visit_sqyw, visit_zxyw, visit_jhyw;
	//用户的个人信息: 编号,登录账号
	private String str = Pusers.uid + "," + Pusers.username;
	/**
	 * Replaced on every click of either request button; the handler dismisses whichever dialog was
	 * created last.
	 */
	private ProgressDialog proDlg;
	private String[] userData=null;

	// 处理服务台请求的结果
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			AlertDialog.Builder builder = new AlertDialog.Builder(KaGuanList.this);
			// The dialog is dismissed before the switch, so it closes for every code, including
			// one that matches no case.
			proDlg.dismiss();                                                                                                                                          
			switch(msg.what){
			// Code 6 covers every reply other than "0" and "-1".
			case 6 :builder.setTitle("重复操作")
			     		.setMessage("您已经操作了，请不要重复操作！").
			     		setPositiveButton("确定", new DialogInterface.OnClickListener(){
				     	 	 @Override
						      public void onClick(DialogInterface dialog, int which) {								      	
							 }   							
						}).show();
					break;  
			case 12:builder.setTitle("操作成功").setMessage("操作成功，请稍后！")
				.setPositiveButton("确定", new DialogInterface.OnClickListener(){
					 public void onClick(DialogInterface dialog, int which) {
					 	 // On success, OK opens yunyibaomain2 without finishing this screen.
					 	 Intent i = new Intent(KaGuanList.this,yunyibaomain2.class);
						 startActivity(i);
					 }   							
				}).show();
				break;   
	        case 13:builder.setTitle("错误").setMessage("服务器错误，请联系服务员！")
		        .setPositiveButton("确定", new DialogInterface.OnClickListener(){
					 public void onClick(DialogInterface dialog, int which) {									    								
					 }   							
				}).show();
			   break; 
			}			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kaguan_list);
		// 初始化界面控件
		findView();
		System.out.println("VisitListActivity str:" + str);		
		// Splits str into [uid, username].
		userData=str.split(",");
		setVisitButtonListener();
	}


	private void setVisitButtonListener() {
		// 申请服务按钮事件监听
		visit_sqyw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
							Intent i = new Intent(KaGuanList.this,
									Jkksq.class);							
							startActivity(i);
			}
		});

		// 执行业务按钮事件监听
		visit_zxyw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(KaGuanList.this);	
				proDlg =OrderStringUtil.createProgressDialog(KaGuanList.this, "发送数据","正在发送数据到服务台，请稍后！", true, true);
				proDlg.show(); 
				new Thread() {
			        public void run() {
						String url=OrderHttpUtil.pdsHcWeb() + "orderManage/hcenterwsdl?";
						// The username, not the numeric uid, is sent as the uid parameter.
						String requestString="type=1&oid=2&did=2&uid="+str.split(",")[1];
						System.out.println("requestString :"+requestString);
						// Trimming keeps surrounding whitespace or newlines from spoiling the
						// exact comparisons with "0" and "-1".
						String res=OrderHttpUtil.getHttpPostResultForUrl(url+requestString).trim();
	            	    Message  m=new Message();
						if("0".equals(res)){
							m.what=12;
						}else if("-1".equals(res)){
							m.what=13;
						}else{
							m.what=6;
						}	
						// The worker thread only posts the code; all UI work is left to the
						// handler.
						handler.sendMessage(m);
					}
			    }.start();
			}			
	
			
		});

		// 进行中业务按钮事件监听
		visit_jhyw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(KaGuanList.this);	
				proDlg =OrderStringUtil.createProgressDialog(KaGuanList.this, "发送数据","正在发送数据到服务台，请稍后！", true, true);
				proDlg.show(); 
				new Thread() {
			        public void run() {
						String url=OrderHttpUtil.pdsHcWeb() + "orderManage/hcenterwsdl?";
						// Same flow as the previous button, but with type=2, oid=3 and did=3.
						String requestString="type=2&oid=3&did=3&uid="+str.split(",")[1];
						System.out.println("requestString :"+requestString);
						String res=OrderHttpUtil.getHttpPostResultForUrl(url+requestString).trim();
	            	    Message  m=new Message();
						if("0".equals(res)){
							m.what=12;
						}else if("-1".equals(res)){
							m.what=13;
						}else{
							m.what=6;
						}	
						handler.sendMessage(m);
					}
			    }.start();
			}				
		});
	}

	// 初始化控件
	private void findView() {
		// Must run before setVisitButtonListener, which calls methods on these buttons.
		visit_sqyw = (Button) findViewById(R.id.visit_sqyw);
		visit_zxyw = (Button) findViewById(R.id.visit_zxyw);
		visit_jhyw = (Button) findViewById(R.id.visit_jhyw);	
	}


}
