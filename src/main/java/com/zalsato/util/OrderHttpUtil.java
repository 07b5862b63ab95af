/*
 * Builds the two server base URLs, optionally overridden by a system property, and sends a POST
 * request returning the reply body as a UTF-8 string, or an empty string on any failure.
 */
package com.zalsato.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 访问服务器的工具类
 */
public class OrderHttpUtil {
	/** 服务器地址; 系统属性 server.address (主机:端口) 可指向别处 */
	public static final String SERVER = "203.0.113.10";

	/** 健康服务地址 http://服务器:9090/pdsHcWeb/ */
	public static String pdsHcWeb() {
		// The property replaces host and port together; without it the default host gets port
		// 9090.
		return "http://" + System.getProperty("server.address", SERVER + ":9090") + "/pdsHcWeb/";
	}

	/** 应用更新地址 http://服务器/HCenter/app/ */
	public static String hcenterApp() {
		// The same property is used here, but the default has no port, so it uses the HTTP
		// default.
		return "http://" + System.getProperty("server.address", SERVER) + "/HCenter/app/";
	}

	/**
	 * 以POST方式请求url, 返回服务器应答; 请求失败时返回空串
	 */
	public static String getHttpPostResultForUrl(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// No request body is written, so every parameter must already be in the url.
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(10000);
			// Ten seconds to connect and thirty seconds between reads.
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			in.close();
			// Decoded as UTF-8 whatever charset the response declares.
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// A failure and a reply with an empty body both give "", so callers cannot tell them
			// apart.
			return "";
		}
	}
}
