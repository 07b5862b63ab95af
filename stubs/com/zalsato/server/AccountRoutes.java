/*
 * The account endpoints: register a user, modify the user's base fields, change the password. Each
 * changes the users table and answers the user's fields as the login does, or a message saying why not.
 */
package com.zalsato.server;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountRoutes {

	static void add(HealthServer server) {
		server.route("userSetvlet/userRegister", p -> {
			String name = p.getOrDefault("username", "");
			if (name.isEmpty() || p.getOrDefault("password", "").isEmpty()) {
				return "用户名和密码不能为空";
			}
			if (server.find("users", "username", name) != null) {
				return "该用户名已被注册";
			}
			JSONArray users = server.table("users");
			int uid = 0;
			for (int i = 0; i < users.length(); i++) {
				uid = Math.max(uid, users.getJSONObject(i).optInt("uid"));
			}
			JSONObject user = new JSONObject();
			for (String field : HealthServer.USER_FIELDS) {
				user.put(field, p.getOrDefault(field, ""));
			}
			user.put("uid", String.valueOf(uid + 1)).put("flag", "0").put("txlqx", "0").put("txlflag", "0")
					.put("registerTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			users.put(user);
			return HealthServer.userLine(user);
		});
		server.route("userInforManage/baseModify", p -> {
			JSONObject user = server.find("users", "uid", p.get("uid"));
			if (user == null) {
				return "用户不存在";
			}
			for (String field : new String[] { "nickname", "phone", "email", "sex", "idcard", "rname" }) {
				if (p.containsKey(field)) {
					user.put(field, p.get(field));
				}
			}
			return HealthServer.userLine(user);
		});
		server.route("userInforManage/passwordModify", p -> {
			JSONObject user = server.find("users", "uid", p.get("uid"));
			if (user == null || !user.optString("password").equals(p.get("oldpassword"))) {
				return "原密码错误";
			}
			if (p.getOrDefault("newpassword", "").isEmpty()) {
				return "新密码不能为空";
			}
			user.put("password", p.get("newpassword"));
			return HealthServer.userLine(user);
		});
	}
}
