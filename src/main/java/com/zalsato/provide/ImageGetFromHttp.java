/*
 * Fetches an image over HTTP and decodes it to a Bitmap, turning any failure into null.
 */
package com.zalsato.provide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 从网络下载图片
 */
public class ImageGetFromHttp {

	/** 下载失败时返回null */
	public static Bitmap downloadBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Ten seconds to connect.
			conn.setConnectTimeout(10000);
			InputStream in = conn.getInputStream();
			// decodeStream itself gives null when the body is not a decodable image, so callers
			// see null for both a network error and bad data.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
