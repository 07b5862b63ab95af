/*
 * Runs an app update in three steps: checkUpdateInfo shows a prompt, and accepting it opens a
 * dialog with a progress bar and starts the download. A worker thread streams the package to
 * external storage and posts progress through mHandler, which updates the bar on the thread that
 * created this object. When the stream ends without a cancel, the handler closes the dialog and
 * hands the file to the system installer. The Cancel button sets interceptFlag, which the worker
 * checks before each read. progress and interceptFlag are shared between the worker and the UI
 * thread.
 */
package com.zalsato.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.zalsato.activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用更新: 提示新版本, 下载安装包并显示进度, 下载完成后交给系统安装
 */
public class UpdateManager {

	/**
	 * Message code for a progress update.
	 */
	private static final int DOWN_UPDATE = 1;

	/**
	 * Message code for a completed download.
	 */
	private static final int DOWN_OVER = 2;

	private Context mContext;

	// 安装包地址
	private String apkUrl;

	// 安装包保存位置
	private File apkFile;

	private Dialog downloadDialog;

	private ProgressBar mProgress;

	/**
	 * Percent written by the worker and read by the handler.
	 */
	private int progress;

	// 取消下载
	private boolean interceptFlag = false;

	/**
	 * The Handler binds to the looper of the thread constructing UpdateManager, so creating the
	 * manager on the UI thread keeps progress and install calls on it.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				// Reads the latest value, so several quick updates may show only the last
				// percentage.
				mProgress.setProgress(progress);
				break;
			case DOWN_OVER:
				// The dialog is closed before the installer starts, so it does not remain behind
				// the install screen.
				downloadDialog.dismiss();
				installApk();
				break;
			default:
				break;
			}
		};
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	// 提示有新版本, 由用户决定是否下载
	public void checkUpdateInfo(String url, String msg) {
		// The url is kept for downloadApk, which runs only if the user chooses to download.
		apkUrl = url;
		new AlertDialog.Builder(mContext).setTitle("软件版本更新").setMessage(msg)
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();
					}
				}).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	private void showDownloadDialog() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.progress);
		downloadDialog = new AlertDialog.Builder(mContext).setTitle("软件版本更新").setView(v)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The worker sees the flag at its next loop check, so at most one more
						// chunk is written.
						interceptFlag = true;
					}
				}).show();
		// mProgress and downloadDialog are set above before the worker starts, so they exist when
		// the first message arrives.
		downloadApk();
	}

	// 在后台线程下载安装包
	private void downloadApk() {
		// The file is named after the last url segment, so ".../app/hc.apk" saves as "hc.apk"; a
		// url without '/' gives index -1 + 1 = 0 and keeps the whole string.
		apkFile = new File(Environment.getExternalStorageDirectory(), apkUrl.substring(apkUrl.lastIndexOf('/') + 1));
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
					// getContentLength reports the body size from the response header; it is the
					// divisor for the percentage below.
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					apkFile.getParentFile().mkdirs();
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					byte[] buf = new byte[1024];
					int numread;
					// The flag is tested before each read, so a cancel ends the loop without
					// reading further.
					while (!interceptFlag && (numread = is.read(buf)) != -1) {
						fos.write(buf, 0, numread);
						count += numread;
						// Float division avoids integer truncation: 512 of 2048 bytes gives 25.
						progress = (int) (((float) count / length) * 100);
						// 更新进度
						mHandler.sendEmptyMessage(DOWN_UPDATE);
					}
					fos.close();
					is.close();
					// After a cancel the loop ends early, so no install is triggered.
					if (!interceptFlag) {
						// 下载完成
						mHandler.sendEmptyMessage(DOWN_OVER);
					}
				} catch (Exception e) {
					// On an error no DOWN_OVER is sent, so the installer does not start.
					e.printStackTrace();
				}
			}
		}.start();
	}

	// 交给系统安装
	private void installApk() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// This MIME type routes the file to the system package installer.
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		mContext.startActivity(i);
	}
}
