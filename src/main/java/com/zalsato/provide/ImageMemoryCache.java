/*
 * Keeps recently used bitmaps in memory, keyed by image address, within a byte budget. Entries
 * beyond the budget are evicted least recently used first.
 */
package com.zalsato.provide;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存, 以图片地址为键
 */
public class ImageMemoryCache {

	private final LruCache<String, Bitmap> cache;

	public ImageMemoryCache(Context context) {
		// 最多使用可用内存的八分之一
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Counts each bitmap in bytes so its size is in the same unit as the budget; a
				// 100-row bitmap with 400 bytes per row counts 40000.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	/** 未缓存时返回null */
	public Bitmap getBitmapFromCache(String url) {
		// Access is serialized on the cache object itself.
		synchronized (cache) {
			return cache.get(url);
		}
	}

	public void addBitmapToCache(String url, Bitmap bitmap) {
		// LruCache rejects null values with an exception, so null bitmaps are skipped instead.
		if (bitmap != null) {
			synchronized (cache) {
				cache.put(url, bitmap);
			}
		}
	}
}
