/*
 * Shows a tab of four image buttons that each query a remote service with the signed-in user's ID
 * card number, plus two text buttons that appear only when the username is "test". onCreateView
 * inflates the layout, opens three preference files and wires every listener through
 * OnClickListener. Each query handler appends a type code and the idcard to the service URL, then
 * reads Code and ErrMsg from the first JSON object of the reply. Depending on the button and Code,
 * it either opens a follow-up activity or posts message 21, and handler then shows ErrMsg in a
 * dialog. Code and ErrMsg are fields shared by all four handlers, so each reply overwrites the
 * previous one.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsato.bean.Pusers;
import com.zalsato.util.OrderHttpUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class MainTab02 extends Fragment {

	private View mBaseView;
	private TextView tyyhbt3,tyyhbt4;
	private ImageView jkksq, jkkxx, jkkcx, jkkgs;
	private Context mContext;
	/**
	 * Three separate preference files; only the exit-trial button writes to them, setting one
	 * boolean flag in each.
	 */
	private SharedPreferences sp2,sp3,sp4;
	/**
	 * Code and ErrMsg keep the result of the most recent query from any of the four buttons;
	 * handler reads ErrMsg after the click has returned, so these must be fields rather than
	 * locals.
	 */
	private String Code = null;
	private String ErrMsg = null;
	private JSONArray jsonArray = null;

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mBaseView = inflater.inflate(R.layout.main_tab_jkk, container, false);
		mContext = getActivity();
		sp2 = mContext.getSharedPreferences("share", Context.MODE_PRIVATE);//为了判断是不是第一运行账号
		sp3 = mContext.getSharedPreferences("firsttyyh", Context.MODE_PRIVATE);//为了判断是不是第一运行体验用户
		sp4 = mContext.getSharedPreferences("sftz", Context.MODE_PRIVATE);
		tyyhbt3 = (TextView)mBaseView.findViewById(R.id.tyyhbt3);
		tyyhbt4 = (TextView)mBaseView.findViewById(R.id.tyyhbt4);
		jkksq = (ImageView) mBaseView.findViewById(R.id.jkksq);
		jkkxx = (ImageView) mBaseView.findViewById(R.id.jkkxx);
		jkkcx = (ImageView) mBaseView.findViewById(R.id.jkkcx);
		jkkgs = (ImageView) mBaseView.findViewById(R.id.jkkgs);
		// Only the exact username "test" counts as the trial account; both branches set the same
		// labels, so only the visibility differs.
		if("test".equals(Pusers.username)){
			tyyhbt3.setText("注册新用户");
			tyyhbt4.setText("退出体验模式");
			tyyhbt3.setVisibility(View.VISIBLE);
			tyyhbt4.setVisibility(View.VISIBLE);
		}else{
			tyyhbt3.setText("注册新用户");
			tyyhbt4.setText("退出体验模式");
			tyyhbt3.setVisibility(View.GONE);
			tyyhbt4.setVisibility(View.GONE);
		}
		// Listeners are wired only after every findViewById call, because OnClickListener
		// dereferences the view fields assigned above.
		OnClickListener(mBaseView);
		return mBaseView;
	}

	private void OnClickListener(View parentView) {
		/**
		 * 就诊卡申请
		 */
		jkksq.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A trial user gets a notice dialog whose OK handler is empty, and no request is
				// sent; the same guard opens each of the four image-button handlers.
				if("test".equals(Pusers.username)){
					AlertDialog alert = new AlertDialog.Builder(
							mContext)
							.setTitle("系统提示")
							.setMessage("体验用户暂无法查看")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();
				}else{
					/**
					 * 就诊卡申请通过病人的身份证号
					 */
					String url = OrderHttpUtil.pdsHcWeb() + "orderManage/hcenterwsdl?";
					// The type value selects the service operation; each button sends its own type
					// code with the same idcard parameter.
					String requestString = "type=KGCXSQ&idcard="
							+ Pusers.idcard;
					System.out.println("requestString :" + requestString);
					String res = OrderHttpUtil
							.getHttpPostResultForUrl(url + requestString)
							.trim();
					System.out.println("res :" + res);
					try {
						// The reply must be a JSON array whose first element carries Code and
						// ErrMsg; an empty array or a missing key throws JSONException and ends in
						// the catch below.
						JSONArray jsonArray = new JSONArray(res.toString());
						Code = jsonArray.getJSONObject(0).get("Code")
								.toString();
						ErrMsg = jsonArray.getJSONObject(0).get("ErrMsg")
								.toString();
					} catch (JSONException e) {
						e.printStackTrace();
						// 应答无法解析时不沿用上次的结果
						Code = null;
						ErrMsg = "服务器错误，请联系服务员！";
					}
					System.out.println("Code--->: " + Code);
					System.out.println("ErrMsg: " + ErrMsg);
					// Both 10000 and 10109 open Jkksq; any other value, including the null left by
					// a parse failure, falls through to the ErrMsg dialog.
					if ("10000".equals(Code)) {
						Intent i = new Intent(mContext,
								Jkksq.class);
						startActivity(i);
					} else if ("10109".equals(Code)) {
						Intent i = new Intent(mContext,
								Jkksq.class);
						startActivity(i);
					} else {
						// The dialog is posted rather than shown inline; handler runs on this same
						// main-thread looper, so the dialog appears after onClick returns and
						// shows ErrMsg as it is at that moment.
						Message m = new Message();
						m.what = 21;
						handler.sendMessage(m);
					}
				}
			}
		});

		/**
		 * 就诊卡挂失
		 */
		jkkgs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if("test".equals(Pusers.username)){
					AlertDialog alert = new AlertDialog.Builder(
							mContext)
							.setTitle("系统提示")
							.setMessage("体验用户暂无法查看")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();
				}else{
					// Loss reporting asks for confirmation first. The request is sent only from
					// the positive button, and the neutral cancel button does nothing.
					AlertDialog alert = new AlertDialog.Builder(
							mContext)
							.setTitle("系统提示")
							.setMessage("确定您要挂失健康卡么，挂失之后请到卡管中心进行解挂")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											String url = OrderHttpUtil.pdsHcWeb() + "orderManage/hcenterwsdl?";
											String requestString = "type=KGCXGS&idcard="
													+ Pusers.idcard;
											System.out.println("requestString :"
													+ requestString);
											String res = OrderHttpUtil
													.getHttpPostResultForUrl(
															url
																	+ requestString)
													.trim();
											try {
												jsonArray = new JSONArray(
														res);
												Code = jsonArray
														.getJSONObject(0)
														.get("Code").toString();
												ErrMsg = jsonArray
														.getJSONObject(0)
														.get("ErrMsg")
														.toString();
											} catch (JSONException e) {
												e.printStackTrace();
												// 应答无法解析时不沿用上次的结果
												Code = null;
												ErrMsg = "服务器错误，请联系服务员！";
											}
											// Unlike the application button, this one shows the
											// result through the dialog whatever Code holds, so a
											// successful reply also displays the server's ErrMsg
											// text.
											Message m = new Message();
											m.what = 21;
											handler.sendMessage(m);
										}
									}).setNeutralButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();
				}
			}
		});

		/**
		 * 余额查询
		 */
		jkkcx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if("test".equals(Pusers.username)){
					AlertDialog alert = new AlertDialog.Builder(
							mContext)
							.setTitle("系统提示")
							.setMessage("体验用户暂无法查看")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();
				}else{
					/**
					 * 余额查询通过病人的身份证号
					 */
					String url = OrderHttpUtil.pdsHcWeb() + "orderManage/hcenterwsdl?";
					String requestString = "type=KGCXYZ&idcard=" + Pusers.idcard;
					System.out.println("requestString :" + requestString);
					String res = OrderHttpUtil
							.getHttpPostResultForUrl(url + requestString)
							.trim();
					System.out.println("res :" + res);
					try {
						// This handler and the loss handler assign the jsonArray field, while the
						// application and info handlers parse into a local that shadows it.
						jsonArray = new JSONArray(res);
						Code = jsonArray.getJSONObject(0).get("Code")
								.toString();
						ErrMsg = jsonArray.getJSONObject(0).get("ErrMsg")
								.toString();
					} catch (JSONException e) {
						e.printStackTrace();
						// 应答无法解析时不沿用上次的结果
						Code = null;
						ErrMsg = "服务器错误，请联系服务员！";
					}
					System.out.println("Code--->: " + Code);
					System.out.println("ErrMsg: " + ErrMsg);
					// As with loss reporting, the query result is shown only as the ErrMsg text in
					// the dialog; Code is logged but not branched on.
					Message m = new Message();
					m.what = 21;
					handler.sendMessage(m);
				}
			}

		});

		/**
		 * 健康卡信息
		 */
		jkkxx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if("test".equals(Pusers.username)){
					AlertDialog alert = new AlertDialog.Builder(
							mContext)
							.setTitle("系统提示")
							.setMessage("体验用户暂无法查看")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();
				}else{
					String url = OrderHttpUtil.pdsHcWeb() + "orderManage/hcenterwsdl?";
					String requestString = "type=KGCXXX&idcard=" + Pusers.idcard;
					System.out.println("requestString :" + requestString);
					String res = OrderHttpUtil
							.getHttpPostResultForUrl(url + requestString)
							.trim();
					System.out.println("res :" + res);
					try {
						JSONArray jsonArray = new JSONArray(res.toString());
						Code = jsonArray.getJSONObject(0).get("Code")
								.toString();
						ErrMsg = jsonArray.getJSONObject(0).get("ErrMsg")
								.toString();
					} catch (JSONException e) {
						e.printStackTrace();
						// 应答无法解析时不沿用上次的结果
						Code = null;
						ErrMsg = "服务器错误，请联系服务员！";
					}
					System.out.println("Code--->: " + Code);
					System.out.println("ErrMsg: " + ErrMsg);
					// Only 10000 opens Jkkxx; unlike the application button, 10109 is not accepted
					// here.
					if ("10000".equals(Code)) {
						Intent i = new Intent(mContext,
								Jkkxx.class);
						startActivity(i);

					} else {
						Message m = new Message();
						m.what = 21;
						handler.sendMessage(m);
					}
				}
			}

		});
		tyyhbt3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext,UserRegister.class);
            startActivity(intent);
			}
			
		});
		tyyhbt4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0){
					// Leaving trial mode sets isFirstTYYH, isFirstRun and sftz to true in their
					// three files. Each is saved with a synchronous commit, so all writes have
					// finished before OrderMainActivity is started.
					SharedPreferences.Editor editor3 = sp3.edit();
					editor3.putBoolean("isFirstTYYH", true);
					editor3.commit();
					SharedPreferences.Editor editor1 = sp2.edit();
					editor1.putBoolean("isFirstRun", true);
					editor1.commit();
					SharedPreferences.Editor editor4 = sp4.edit();
					editor4.putBoolean("sftz", true);
					editor4.commit();
					Intent intent = new Intent(mContext,
							OrderMainActivity.class);
					startActivity(intent);
				}
				
			});

	}

	/**
	 * Overrides dispatchMessage instead of handleMessage, so every message sent here goes straight
	 * to this switch, and only what == 21 does anything. The handler is created during field
	 * initialisation, so it binds to the looper of the thread that constructs the fragment.
	 */
	Handler handler = new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			AlertDialog.Builder builder = new AlertDialog.Builder(MainTab02.this.mContext);
			switch (msg.what) {
			case 21:
				builder.setTitle("系统提示").setMessage(ErrMsg).setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
			}
		}
	};
}
