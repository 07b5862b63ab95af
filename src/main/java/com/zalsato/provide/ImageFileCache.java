/*
 * Stores bitmaps as PNG files in an ImgCache folder on external storage and reads them back,
 * deriving each file name from the image address; read and write failures give null or are only
 * printed.
 */
package com.zalsato.provide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片文件缓存, 存于SD卡, 以图片地址为键
 */
public class ImageFileCache {

	private final File dir = new File(Environment.getExternalStorageDirectory(), "ImgCache");

	private File fileFor(String url) {
		// The name is the hex form of the address's hashCode, so a hashCode of 255 gives
		// "ff.cach".
		return new File(dir, Integer.toHexString(url.hashCode()) + ".cach");
	}

	/** 未缓存时返回null */
	public Bitmap getImage(String url) {
		File file = fileFor(url);
		// A missing file gives null without decoding; an existing file is decoded on the calling
		// thread.
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public void saveBitmap(Bitmap bitmap, String url) {
		if (bitmap == null) {
			return;
		}
		try {
			// Creates ImgCache on each save so the first save works on a fresh device.
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(fileFor(url));
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
