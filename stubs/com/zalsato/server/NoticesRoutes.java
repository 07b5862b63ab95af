/* Notices (OA messages): adding one from the compose form. The list itself is the query health/clientOA in data/notices.json. */
package com.zalsato.server;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticesRoutes {

	static void add(HealthServer server) {
		// Stores the notice first in the table (the list and the new-message check read the newest first);
		// replies "1", or "0" when the title or the text is missing.
		server.route("health/clientCROA", p -> {
			String title = p.getOrDefault("bjxxtm", "").trim();
			String news = p.getOrDefault("bjxxnr", "").trim();
			if (title.isEmpty() || news.isEmpty()) {
				return "0";
			}
			JSONObject notice = new JSONObject().put("TITLE", title).put("NEWS", news)
					.put("DEPART_NAME", p.getOrDefault("bjjgmc", "")).put("CREATE_AT", LocalDate.now().toString());
			JSONArray oa = server.table("oa");
			for (int i = oa.length(); i > 0; i--) {
				oa.put(i, oa.get(i - 1));
			}
			oa.put(0, notice);
			return "1";
		});
	}
}
