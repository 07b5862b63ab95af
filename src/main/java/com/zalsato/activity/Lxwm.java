/*
 * Displays the lxwm layout and handles only navigation. All three exits start yunyibaomain2 and
 * finish this activity. The back key and the fanhui button add the int extra "page" = 3, while the
 * home button sends no extra.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class Lxwm<list> extends Activity {
	private Button buypaymentsuccess_img_home;
	private Button fanhui;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lxwm);

		buypaymentsuccess_img_home=(Button) findViewById(R.id.buypaymentsuccess_img_home);
		buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Lxwm.this,yunyibaomain2.class);
				startActivity(i);
				finish();
				
			}
		});
		fanhui=(Button) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Lxwm.this,yunyibaomain2.class);
				// The "page" value 3 is the only difference between this exit and the home button
				// above.
				i.putExtra("page", 3);
				startActivity(i);
				finish();
				
			}
		});
	}
	//“返回”按钮监听事件
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            // Matches the fanhui button, including page 3. Returning true below consumes the key
            // so the default back handling does not also run.
            Intent intent = new Intent(Lxwm.this,yunyibaomain2.class);
            intent.putExtra("page", 3);
            startActivity(intent);
            finish();
        }
        return true;
    }
	
	
}
