/*
 * Shows a rating screen where the user picks a star score and types feedback, then submits both,
 * with the logged-in user's details and the record passed in by the launching Intent, as
 * URL-encoded query parameters to a server endpoint. onCreate reads the Intent extras once into
 * fields. The rating bar listener keeps pjjb current, and the submit handler reads pjjb and the
 * text box at click time. The same type string picks which screen the back button and the hardware
 * Back key open, each with visit_id as its "ID" extra.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.zalsato.bean.Pusers;
import com.zalsato.util.OrderHttpUtil;

public class Pj extends Activity{
	
	private Button fanhui;
	private Button pjtj;
	/**
	 * Record kind from the "type" extra. It is sent as t_namecode and compared by exact,
	 * case-sensitive equals against fixed strings to choose the return screen, so a null or
	 * unknown value matches no branch.
	 */
	private String type;
	private String typename;
	private String ehr_id;
	/**
	 * Record id from the "visit_id" extra. It is sent as t_pk_id and handed back as the "ID" extra
	 * to whichever screen the user returns to.
	 */
	private String visit_id;
	private Button buypaymentsuccess_img_home;
	/**
	 * Latest star value from the rating bar listener. It stays 0.0 if the user never touches the
	 * bar, and is then submitted as "0.0".
	 */
	private float pjjb ;
	private EditText yjfk ;
	private String jigou ;//机构
	private String yisheng ;//医生
	private RatingBar mRatingBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pj);
		
		fanhui = (Button)findViewById(R.id.fanhui);
		pjtj =(Button)findViewById(R.id.pjtj);
		yjfk =(EditText)findViewById(R.id.yjfk);
		
		// Extras are read once here. Any missing extra stays null and is later sent as the text
		// "null" by encodeParam.
		type = getIntent().getStringExtra("type");
		typename= getIntent().getStringExtra("typename");
		ehr_id= getIntent().getStringExtra("ehr_id");
		visit_id= getIntent().getStringExtra("visit_id");
		jigou= getIntent().getStringExtra("jigou");
		yisheng= getIntent().getStringExtra("yisheng");
		
		

        mRatingBar = (RatingBar) findViewById(R.id.ratingbar);

        //添加星星改变监听
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // fromUser is not checked, so every change toasts the new value and overwrites
                // pjjb, whatever its source.
                Toast.makeText(Pj.this, "评价了"+rating+"星", Toast.LENGTH_SHORT).show();
               pjjb=rating;
            }
        });
		
		
		pjtj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Parameters are built at click time, so the current pjjb and text box content
				 // are used; a 3.5-star rating gives m_type=3.5. yisheng fills both d_user_id and
				 // d_name, and jigou fills both d_depart_code and d_depart_addr.
				 String pjpjtj ="p_loginid="+encodeParam(Pusers.username)
							+"&p_phone="+encodeParam(Pusers.phone)
							+"&p_idcard="+encodeParam(Pusers.idcard)
							+"&p_email="+encodeParam(Pusers.email)
						    +"&t_namecode="+encodeParam(type)	
							+"&t_name="+encodeParam(typename)
							+"&t_ehr_id="+encodeParam(ehr_id)
							+"&t_pk_id="+encodeParam(visit_id)
							+"&d_user_id="+encodeParam(yisheng)
							+"&d_name="+encodeParam(yisheng)
							+"&d_depart_code="+encodeParam(jigou)
							+"&d_depart_addr="+encodeParam(jigou)
							+"&d_phone="+encodeParam("暂无")
							+"&m_type="+encodeParam(pjjb)
							+"&m_comment="+encodeParam(yjfk.getText().toString());
								// All submitted data travels in the URL query, appended after the
								// base address from OrderHttpUtil.pdsHcWeb() and the
								// "health/clientpj?" path.
								String url =OrderHttpUtil.pdsHcWeb() + "health/clientpj?"+pjpjtj;//url
								String res = OrderHttpUtil.getHttpPostResultForUrl(url);
								// Only a reply exactly equal to the success text counts as
								// success. Any other reply, including null, shows the failure
								// toast, and the screen stays open either way.
								if ("评价成功".equals(res)) {
									Toast.makeText(Pj.this, "评价成功", Toast.LENGTH_SHORT).show();
								}else {
									Toast.makeText(Pj.this, "评价失败", Toast.LENGTH_SHORT).show();
								}
			}
		});	
		
		
				// The return target is chosen once here from type. If type matches none of these
				// strings, fanhui gets no click listener and tapping it does nothing.
				if ("HEALTH_BODY_EXAM".equals(type)) {
					fanhui.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Each branch starts its target screen with visit_id under "ID" and
							// then finishes this one, so the rating screen does not stay on the
							// back stack.
							Intent i = new Intent(Pj.this,
									Jktjsf.class);
							i.putExtra("ID", visit_id);
							startActivity(i);
							finish();
						}
					});
				} else if ("HYPERTENSION_VISIT".equals(type)) {
					fanhui.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(Pj.this,
									MbGxysf.class);
							i.putExtra("ID", visit_id);
							startActivity(i);
							finish();

						}
					});
				} else if ("DIABETES_VISIT".equals(type)) {
					fanhui.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(Pj.this,
									MbTnbsf.class);
							i.putExtra("ID", visit_id);
							startActivity(i);
							finish();

						}
					});
				} else if ("MENTAL_ASSESS_STATE_SF".equals(type)) {
					fanhui.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(Pj.this,
									MbJsbsf.class);
							i.putExtra("ID", visit_id);
							startActivity(i);
							finish();

						}
					});
				} else if ("ELDER_VISIT_MGR".equals(type)) {
					fanhui.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(Pj.this,
									LnrSf.class);
							i.putExtra("ID", visit_id);
							startActivity(i);
							finish();
						}
					});
				} else if ("EHR_OLD_ADL".equals(type)) {
					fanhui.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(Pj.this,
									LnrAdl.class);
							i.putExtra("ID", visit_id);
							startActivity(i);
							finish();
						}
					});
				} else if ("EHR_OLD_TCM".equals(type)) {
					fanhui.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(Pj.this,
									LnrTcm.class);
							i.putExtra("ID", visit_id);
							startActivity(i);
							finish();
						}
					});
				} else if ("WOMAN_42BODY_CHECK_STATE".equals(type)) {
					fanhui.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(Pj.this,
									Yfch42tsf.class);
							i.putExtra("ID", visit_id);
							startActivity(i);
							finish();
						}
					});
				} else if ("AFTERBIRTH_VISIT_STATE".equals(type)) {
					fanhui.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(Pj.this,
									Yfchfssf.class);
							i.putExtra("ID", visit_id);
							startActivity(i);
							finish();
						}
					});
				} else if ("FIRSTPARTUM_RECORD_STATE".equals(type)) {
					fanhui.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(Pj.this,
									Yfd1cqsf.class);
							i.putExtra("ID", visit_id);
							startActivity(i);
							finish();
						}
					});
				} else if ("CARESERVICERECORD_STATE".equals(type)) {
					fanhui.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(Pj.this,
									Yfd2To5sf.class);
							i.putExtra("ID", visit_id);
							startActivity(i);
							finish();
						}
					});
				} else if ("NEWCHILDRECORD".equals(type)) {
					fanhui.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(Pj.this,
									EtNewjtfs.class);
							i.putExtra("ID", visit_id);
							startActivity(i);
							finish();
						}
					});
				} else if ("ONEYEAR_CHILDRECORD".equals(type)) {
					fanhui.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(Pj.this,
									EtOnesuisf.class);
							i.putExtra("ID", visit_id);
							startActivity(i);
							finish();
						}
					});
				} else if ("TWOYEAR_CHILDRECORD".equals(type)) {
					fanhui.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(Pj.this,
									Et1To2suisf.class);
							i.putExtra("ID", visit_id);
							startActivity(i);
							finish();
						}
					});
				} else if ("threeyear_childrecord".equals(type)) {
					fanhui.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// This type is matched in lowercase, unlike the others. Because equals
							// is case-sensitive, the sender must use exactly this spelling.
							Intent i = new Intent(Pj.this,
									Et3To6suisf.class);
							i.putExtra("ID", visit_id);
							startActivity(i);
							finish();
						}
					});
				}

		//返回首页
				buypaymentsuccess_img_home = (Button)findViewById(R.id.buypaymentsuccess_img_home);
				// The home button works regardless of type, opening yunyibaomain2 and finishing
				// this screen.
				buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent i = new Intent(Pj.this,yunyibaomain2.class);
							startActivity(i);
							finish();
					}
				});		
		
		
		
		
		
	}
	
	/**
	 * Turns any value into a UTF-8 URL-encoded string via String.valueOf. A null becomes "null", a
	 * float such as 4.0f becomes "4.0", and spaces become "+". If UTF-8 encoding threw, the
	 * parameter would be sent as an empty string.
	 */
	private static String encodeParam(Object value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The Back key mirrors the fanhui mapping, so both exits lead to the same screen for a
			// given type. Unlike fanhui, an unknown or null type still closes this screen, because
			// finish runs after the chain.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if ("HEALTH_BODY_EXAM".equals(type)) {
					Intent intent = new Intent(Pj.this, Jktjsf.class);
					intent.putExtra("ID", visit_id);
					startActivity(intent);
				}else if ("HYPERTENSION_VISIT".equals(type)){
					Intent intent = new Intent(Pj.this, MbGxysf.class);
					intent.putExtra("ID", visit_id);
					startActivity(intent);
				}else if ("DIABETES_VISIT".equals(type)) {
					Intent intent = new Intent(Pj.this, MbTnbsf.class);
					intent.putExtra("ID", visit_id);
					startActivity(intent);
				}else if ("MENTAL_ASSESS_STATE_SF".equals(type)) {
					Intent intent = new Intent(Pj.this, MbJsbsf.class);
					intent.putExtra("ID", visit_id);
					startActivity(intent);
				}else if ("ELDER_VISIT_MGR".equals(type)){
					Intent intent = new Intent(Pj.this, LnrSf.class);
					intent.putExtra("ID", visit_id);
					startActivity(intent);
				}else if ("EHR_OLD_ADL".equals(type)) {
					Intent intent = new Intent(Pj.this, LnrAdl.class);
					intent.putExtra("ID", visit_id);
					startActivity(intent);
				}else if ("EHR_OLD_TCM".equals(type)) {
					Intent intent = new Intent(Pj.this, LnrTcm.class);
					intent.putExtra("ID", visit_id);
					startActivity(intent);
				}else if ("WOMAN_42BODY_CHECK_STATE".equals(type)) {
					Intent intent = new Intent(Pj.this, Yfch42tsf.class);
					intent.putExtra("ID", visit_id);
					startActivity(intent);
				}else if ("AFTERBIRTH_VISIT_STATE".equals(type)){
					Intent intent = new Intent(Pj.this, Yfchfssf.class);
					intent.putExtra("ID", visit_id);
					startActivity(intent);
				}else if ("FIRSTPARTUM_RECORD_STATE".equals(type)) {
					Intent intent = new Intent(Pj.this, Yfd1cqsf.class);
					intent.putExtra("ID", visit_id);
					startActivity(intent);
				}else if ("CARESERVICERECORD_STATE".equals(type)) {
					Intent intent = new Intent(Pj.this, Yfd2To5sf.class);
					intent.putExtra("ID", visit_id);
					startActivity(intent);
				}else if ("NEWCHILDRECORD".equals(type)) {
					Intent intent = new Intent(Pj.this, EtNewjtfs.class);
					intent.putExtra("ID", visit_id);
					startActivity(intent);
				}else if ("ONEYEAR_CHILDRECORD".equals(type)) {
					Intent intent = new Intent(Pj.this, EtOnesuisf.class);
					intent.putExtra("ID", visit_id);
					startActivity(intent);
				}else if ("TWOYEAR_CHILDRECORD".equals(type)) {
					Intent intent = new Intent(Pj.this, Et1To2suisf.class);
					intent.putExtra("ID", visit_id);
					startActivity(intent);
				}else if ("threeyear_childrecord".equals(type)) {
					Intent intent = new Intent(Pj.this, Et3To6suisf.class);
					intent.putExtra("ID", visit_id);
					startActivity(intent);
				}
				finish();
				// Returning true consumes the key, so the default Back handling does not also run
				// after the manual finish.
				return true;
			} else {
				// Keys other than Back get the normal Activity handling.
				return super.onKeyDown(keyCode, event);
			}

		}

	
	
	
	
	
}
