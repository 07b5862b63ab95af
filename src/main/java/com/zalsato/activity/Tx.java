/*
 * Lets the user pick an image from the gallery and saves it as a JPEG under /sdcard/myHead/, named
 * after the user's ID card. yunyibaomain2 decodes that same file for the avatar on its settings
 * tab. The picker is started for a result with PICK_IMAGE. onActivityResult decodes the image,
 * writes it and then returns to tab 3. A cancelled pick, an undecodable image or a failed write
 * leaves this screen open.
 */
package com.zalsato.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zalsato.bean.Pusers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 头像: 选择图片, 存为主页读取的 /sdcard/myHead/身份证号head.jpg
 */
@SuppressLint("SdCardPath")
public class Tx extends Activity {

	/**
	 * Request code matched in onActivityResult, so results from other requests are ignored.
	 */
	private static final int PICK_IMAGE = 1;
	//本地图片存储路径
	private static String path = "/sdcard/myHead/";//sd路径

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tx);

		// 从相册选择图片
		((Button) findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, PICK_IMAGE);
			}
		});
		((Button) findViewById(R.id.fanhui)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		((Button) findViewById(R.id.buypaymentsuccess_img_home)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Tx.this, yunyibaomain2.class));
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returns without any change when the result belongs to another request, the user
		// cancelled, or no image URI came back.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			// decodeStream returns null for data it cannot decode. That case is handled before
			// anything is written.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap == null) {
				Toast.makeText(this, "无法读取该图片", Toast.LENGTH_SHORT).show();
				return;
			}
			// 保存头像, 主页按此文件名读取
			new File(path).mkdirs();
			// The name is the ID card followed by "head.jpg". For example, ID card 123456789012345
			// gives /sdcard/myHead/123456789012345head.jpg, and a new pick overwrites the earlier
			// file.
			FileOutputStream out = new FileOutputStream(path + Pusers.idcard + "head.jpg");
			// Quality 100 is the highest JPEG setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "头像保存失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// Reached only after the file is written, so the main screen started by back() can decode
		// the new avatar.
		back();
	}

	// 回到主页"我的"
	private void back() {
		Intent intent = new Intent(this, yunyibaomain2.class);
		intent.putExtra("page", 3);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
