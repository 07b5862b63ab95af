/* Routes of the server replacement for the app's update check (.../HCenter/app/). */
package com.zalsato.server;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateRoutes {

	static void add(HealthServer server) {
		// The update info, [{"verCode":…,"updateMsg":…}]: the newest version in table appVersion.
		server.route("HCenter/app/updateInfo.txt", p -> {
			JSONArray versions = server.table("appVersion");
			JSONObject newest = versions.getJSONObject(0);
			for (int i = 1; i < versions.length(); i++) {
				if (versions.getJSONObject(i).getInt("verCode") > newest.getInt("verCode")) {
					newest = versions.getJSONObject(i);
				}
			}
			return new JSONArray().put(newest).toString();
		});
	}
}
