/*
 * The server's rating of a visit (health/clientpj): the rating screen sends the user, the record and the
 * stars with a comment; the rating is kept in table "pj", one record per rating, with the request's fields.
 */
package com.zalsato.server;

import org.json.JSONObject;

public class PjRoutes {

	/** The fields the rating screen sends, kept as they come. */
	private static final String[] FIELDS = { "p_loginid", "p_phone", "p_idcard", "p_email", "t_namecode", "t_name",
			"t_ehr_id", "t_pk_id", "d_user_id", "d_name", "d_depart_code", "d_depart_addr", "d_phone", "m_type",
			"m_comment" };

	static void add(HealthServer server) {
		server.route("health/clientpj", p -> {
			String record = p.get("t_pk_id");
			if (record == null || record.isEmpty() || "null".equals(record)) {
				return "没有要评价的记录";
			}
			float stars;
			try {
				stars = Float.parseFloat(p.get("m_type"));
			} catch (Exception e) {
				stars = 0;
			}
			if (!(stars > 0)) {
				return "请选择星级";
			}
			JSONObject row = new JSONObject();
			for (String field : FIELDS) {
				row.put(field, p.containsKey(field) ? p.get(field) : "");
			}
			server.table("pj").put(row);
			return "评价成功";
		});
	}
}
