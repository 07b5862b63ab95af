/*
 * Shows the jkys layout and offers three exits, the back button, the home button and the hardware
 * back key, each of which starts yunyibaomain2 and then finishes this screen so that it does not
 * remain underneath.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class Jkys extends Activity{
	private Button fanhui,buypaymentsuccess_img_home;
		   @Override
		    protected void onCreate(Bundle savedInstanceState) {
		       super.onCreate(savedInstanceState);
		        setContentView(R.layout.jkys);
			//返回上一页
		    fanhui=(Button)findViewById(R.id.fanhui);
	        fanhui.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						Intent i = new Intent(Jkys.this,yunyibaomain2.class);								
						 startActivity(i);	
						 Jkys.this.finish();	
					}
				}
					);
	        buypaymentsuccess_img_home=(Button)findViewById(R.id.buypaymentsuccess_img_home);
	        buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent i = new Intent(Jkys.this,yunyibaomain2.class);
					startActivity(i);
					Jkys.this.finish();	
				}
				
			}); 
	        
		   }
///按下返回案件
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Returning true consumes the back key so that only the explicit navigation happens;
			// any other key goes to the superclass.
			if(keyCode==KeyEvent.KEYCODE_BACK){
				//执行Activity跳转
				Intent intent=new Intent(this,yunyibaomain2.class);
				startActivity(intent);
				Jkys.this.finish();	
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
}
