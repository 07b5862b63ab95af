/*
 * Shows a loan-application form prefilled from the logged-in user's `Pusers` data and submits it
 * to the server. `onCreate` splits the real name and phone into separate text views and wires the
 * buttons. Submit validates the two contact fields, then sends an HTTP request on a background
 * thread. The reply is stored in `res`, and the handler reads it on the UI thread. Back, the
 * return button and a successful submit all open `yunyibaomain2` with page 1 and finish this
 * screen; the home button opens it with no extra.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.zalsato.bean.Pusers;
import com.zalsato.util.OrderHttpUtil;
import com.zalsato.util.OrderStringUtil;

public class Jkksq extends Activity{
	private ProgressDialog proDlg;
	/**
	 * The array holds the `Pusers` values read when this activity object is built, so later
	 * reassignments of those fields do not reach it; index 1 is the username and index 6 is sex.
	 */
	private String[] userData = { Pusers.uid, Pusers.username, Pusers.password, Pusers.nickname, Pusers.phone, Pusers.email, Pusers.sex }; 
	private Button buypaymentsuccess_img_home,jkksqcz,jkksqfh,jkksqtj;
	private TextView jkksqidcard;
	private TextView jkksqrenzhengdianhua1;
	private TextView jkksqrenzhengdianhua2;
	private TextView jkksqrenzhengdianhua3;
	private EditText jkksqlianxiren;
	private EditText jkksqlianxirendianhua;
	private TextView Jkksqusername1;
	private TextView Jkksqusername2;
	private TextView Jkksqusername3;
	private String res;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jkksq);
		buypaymentsuccess_img_home=(Button)findViewById(R.id.buypaymentsuccess_img_home);
		Jkksqusername1=(TextView)findViewById(R.id.jkksqusername1);
		Jkksqusername2=(TextView)findViewById(R.id.jkksqusername2);
		Jkksqusername3=(TextView)findViewById(R.id.jkksqusername3);
		jkksqidcard=(TextView)findViewById(R.id.jkksqidcard);
		jkksqrenzhengdianhua1=(TextView)findViewById(R.id.jkksqrenzhengdianhua1);
		jkksqrenzhengdianhua2=(TextView)findViewById(R.id.jkksqrenzhengdianhua2);
		jkksqrenzhengdianhua3=(TextView)findViewById(R.id.jkksqrenzhengdianhua3);
		jkksqlianxiren=(EditText)findViewById(R.id.jkksqlianxiren);
		jkksqlianxirendianhua=(EditText)findViewById(R.id.jkksqlianxirendianhua);
		jkksqcz=(Button)findViewById(R.id.jkksqcz);
		jkksqfh=(Button)findViewById(R.id.fanhui);
		jkksqtj=(Button)findViewById(R.id.jkksqtj);
		String n1=Pusers.rname;
		System.out.println("n1:"+n1);
		int a=0;
		int b=1;
		int c=1;
		int d=0;
		int e=3;
    	// The two conditions together cover every length, so `c` is always 0 or 1 afterwards.
    	if(n1.length()>2){
    		c=0;
    	}else if(n1.length()<3){
    		c=1;
    	}
    	// Length above 2 splits into first, middle and last character, so "ABCD" gives "A", "BC"
    	// and "D". Shorter names use first and last only, so a one-character name shows the same
    	// character twice. `substring(0,1)` needs at least one character.
    	switch(c){
	    	case 0:
	    		String na1=n1.substring(a,b);
				System.out.println("na1:"+na1);
				String na2=n1.substring(b,n1.length()-1);
				System.out.println("na2:"+na2);
				String na3=n1.substring(n1.length()-1,n1.length());
				System.out.println("na3:"+na3);
				Jkksqusername1.setText(na1);
				Jkksqusername2.setText(na2);
				Jkksqusername3.setText(na3);
	    		break;
	    		
	    	case 1:
	    		String na4=n1.substring(a,b);
				System.out.println("na1:"+na4);
				String na5=n1.substring(n1.length()-1,n1.length());
				System.out.println("na2:"+na5);
				Jkksqusername1.setText(na4);
				Jkksqusername2.setText(na5);
				break;
	    }
	   String n2=Pusers.phone;
		System.out.println("n1:"+n2);
    	// Length above 6 splits into first three, middle and last three characters, so
    	// "13812345678" gives "138", "12345" and "678". Six digits or fewer leaves all three views
    	// blank.
    	if(n2.length()>6){
    		d=0;
    	}else if(n2.length()<7){
    		d=1;
    	}
    	switch(d){
	    	case 0:
	    		String nb1=n2.substring(a,e);
				System.out.println("nb1:"+nb1);
				String nb2=n2.substring(e,n2.length()-3);
				System.out.println("nb2:"+nb2);
				String nb3=n2.substring(n2.length()-3,n2.length());
				System.out.println("nb3:"+nb3);
				jkksqrenzhengdianhua1.setText(nb1);
				jkksqrenzhengdianhua2.setText(nb2);
				jkksqrenzhengdianhua3.setText(nb3);
	    		break;
	    		
	    	case 1:
	    		jkksqrenzhengdianhua1.setText("");
				jkksqrenzhengdianhua2.setText("");
				jkksqrenzhengdianhua3.setText("");
				break;
	    }
		// Listeners are attached only after the views above have been looked up and filled.
		registerViewListener();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the default finish-only behaviour is replaced by the
		// explicit navigation.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 Intent i = new Intent(this, yunyibaomain2.class);
             i.putExtra("page",1);
             startActivity(i);
             finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	private void registerViewListener() {
		jkksqfh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Jkksq.this, yunyibaomain2.class);
                i.putExtra("page",1);
                startActivity(i);
                finish();
			}

		});
		// Unlike the other exits, this one starts `yunyibaomain2` without the "page" extra.
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Jkksq.this, yunyibaomain2.class);
				startActivity(i);
				finish();
			}

		});
		jkksqcz.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				jkksqlianxiren.setText("");
				jkksqlianxirendianhua.setText("");
			}
		});
		jkksqtj.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Name and phone are read again from `Pusers` at click time, not from the split
				// text views.
				String n1=Pusers.rname;
				String n2=Pusers.phone;
				final String username=n1;
				System.out.println("n1:"+n1);
				final String idCard =jkksqidcard.getText().toString();
				final String phone=n2;
				System.out.println("n1:"+n2);
				final String contactName =jkksqlianxiren.getText().toString();
				final String contactPhone =jkksqlianxirendianhua.getText().toString();
				// The checks run in order and stop at the first failure, showing one dialog that
				// clears the offending field. A whitespace-only contact counts as empty.
				if("".equals(contactName.trim())){
					new AlertDialog.Builder(Jkksq.this).setTitle(R.string.jkksqlxr).setMessage(R.string.jkksqlxr)
					.setPositiveButton("确定",new AlertDialog.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							jkksqlianxiren.setText("");
						}
					}).show();

				}else if ("".equals(contactPhone.trim())) {
					new AlertDialog.Builder(Jkksq.this).setTitle(R.string.jkksqlxrdh).setMessage(R.string.jkksqlxrdh)
					.setPositiveButton("确定",new AlertDialog.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							jkksqlianxirendianhua.setText("");
						}
					}).show();
				
				}else if(!OrderStringUtil.nikenameRule(contactName)){
					new AlertDialog.Builder(Jkksq.this)
					.setTitle(R.string.login_nikename_invalid).setMessage(R.string.login_nikename_invalid).setPositiveButton("确定",new AlertDialog.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							jkksqlianxiren.setText("");
						}
					}).setNegativeButton("取消",new AlertDialog.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							jkksqlianxiren.setText("");
						}
					}).setNeutralButton("还是取消",new AlertDialog.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							jkksqlianxiren.setText("");
						}
					}).show();
				}else{
					// The dialog stays up until the handler dismisses it when the request thread
					// finishes.
					proDlg = OrderStringUtil.createProgressDialog(Jkksq.this,
							getResources().getString(R.string.pro_title),
							getResources().getString(R.string.pro_message), true, true);
					proDlg.show();
					new Thread() {
						@Override
						public void run() {
							// Every value passes through `encodeParam`, so spaces, `&` and
							// non-ASCII characters cannot break the query string.
							String registerString = "jkksqusername=" + encodeParam(username) +"&jkksqidcard=" + encodeParam(idCard) +"&jkksqrenzhengdianhua=" + encodeParam(phone)
									+"&jkksqlianxiren=" + encodeParam(contactName)
									+"&jkksqlianxirendianhua=" + encodeParam(contactPhone)
									+"&jkksqxingbie=" + encodeParam(userData[6])
									+"&jkksqdengluzhanghao=" + encodeParam(userData[1]);
							String url = OrderHttpUtil.pdsHcWeb() + "health/clientjkksq?" + registerString;
							// The result goes to the shared field `res` rather than through the
							// message, and the handler reads it from there.
							res = OrderHttpUtil.getHttpPostResultForUrl(url);
							handler.sendEmptyMessage(1);
						}
						
					}.start();
				}
			}
		});
	}
	private static String encodeParam(String value) {
		try {
			// `String.valueOf` turns null into the text "null" instead of throwing. UTF-8 is
			// always available in Java, so the catch wraps a checked exception that is not
			// expected to occur.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex);
		}
	}
	/**
	 * Built in a field initializer, so it is bound to the looper of the thread that constructs the
	 * activity, normally the main thread. Its callbacks can therefore touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			proDlg.dismiss();
			showRegisterMesg(res);
		}
	};
	/**
	 * Codes "0" to "3" each show a dialog. Any other reply, including null, shows nothing,
	 * although the progress dialog has already been dismissed.
	 */
	protected void showRegisterMesg(String res) {
		if ("0".equals(res)) {
			new AlertDialog.Builder(Jkksq.this).setTitle("申请失败").setMessage("申请失败，请稍后再试！")
			.setPositiveButton("确定",new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					
				}
			}).show();
		} else if ("1".equals(res)) {
			// Only on success does OK leave the screen, returning to page 1 of `yunyibaomain2`.
			new AlertDialog.Builder(Jkksq.this).setTitle("申请成功").setMessage("恭喜您，申请成功，等待审核！")
			.setPositiveButton("确定",new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					Intent i1 = new Intent(Jkksq.this, yunyibaomain2.class);
	                i1.putExtra("page",1);
	                startActivity(i1);
	                finish();
				}
			}).show();
		} else if ("2".equals(res)) {
			// Code "2" clears the ID card field so a different number can be entered.
			new AlertDialog.Builder(Jkksq.this).setTitle("身份证已存在").setMessage("身份证已存在！")
			.setPositiveButton("确定",new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					jkksqidcard.setText("");
				}
			}).show();
		} else if ("3".equals(res)) {
			new AlertDialog.Builder(Jkksq.this).setTitle("申请人已存在").setMessage("申请人已存在！")
			.setPositiveButton("确定",new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					
				}
			}).show();
		}
		
	}
}
