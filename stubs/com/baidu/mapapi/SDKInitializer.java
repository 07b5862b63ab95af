/* Stand-in for the Baidu map SDK (a renderer, not served): only the members this app calls. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
