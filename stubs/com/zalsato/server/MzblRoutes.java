/*
 * Outpatient visits: the detail of one visit's charge (its diagnosis and payment summary, and its
 * list of drug charges), a nested reply computed from the tables of mzbl.json.
 */
package com.zalsato.server;

import org.json.JSONArray;
import org.json.JSONObject;

public class MzblRoutes {

	/** The fields of a visit that make up its diagnosis and payment summary. */
	private static final String[] SUMMARY = { "CHARGE_SEQID", "SOAP_SEQID", "DIAG_NAME", "CHARGE_CODE",
			"INVOICE_ID", "CON_FEE", "TOTAL_AMOUNT", "REAL_AMOUNT", "CHARGE_TYPE", "CHARGE_OPR_ID", "CHARGE_DATE" };

	/** The fields of one drug charge. */
	private static final String[] ITEM = { "ITEM_NAME", "IO_NUMBER", "PRICE", "REAL_AMOUNT" };

	static void add(HealthServer server) {
		// [{"ypsfList": [drug charges], "mzzdxinxi": [summary]}] for the visit and charge asked; [] when none
		server.route("health/clientmzbl2", p -> {
			JSONArray visits = server.table("mzbl");
			for (int i = 0; i < visits.length(); i++) {
				JSONObject visit = visits.getJSONObject(i);
				if (visit.optString("VISIT_ID").equals(p.get("visit_id"))
						&& visit.optString("CHARGE_SEQID").equals(p.get("charge_seqid"))) {
					JSONObject summary = new JSONObject();
					for (String f : SUMMARY) {
						summary.put(f, visit.optString(f));
					}
					JSONArray items = new JSONArray();
					JSONArray rows = server.table("mzypsf");
					for (int j = 0; j < rows.length(); j++) {
						JSONObject row = rows.getJSONObject(j);
						if (row.optString("CHARGE_SEQID").equals(p.get("charge_seqid"))) {
							JSONObject item = new JSONObject().put("NUMB", String.valueOf(items.length() + 1));
							for (String f : ITEM) {
								item.put(f, row.optString(f));
							}
							items.put(item);
						}
					}
					return new JSONArray().put(new JSONObject().put("ypsfList", items)
							.put("mzzdxinxi", new JSONArray().put(summary))).toString();
				}
			}
			return "[]";
		});
	}
}
