/*
 * The health-card service of the server replacement: orderManage/hcenterwsdl (types KGCXSQ may apply,
 * KGCXXX card information, KGCXYZ balance, KGCXGS report loss) and health/clientjkksq (the application).
 * Each ID card's card in table "cards" is in one state: none (no record), applied, issued or lost.
 */
package com.zalsato.server;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardRoutes {

	/** PeopleInfo's fields, as the card-information screen reads them. */
	private static final String[] PEOPLE = { "sfzhm", "fyzhdm", "dzlb", "dz", "xm", "xldm", "xb", "xnhkh", "csrq", "mzdm", "HealthInfo" };

	/** The application's fields, as the application screen sends them. */
	private static final String[] APPLICATION = { "jkksqusername", "jkksqrenzhengdianhua", "jkksqlianxiren",
			"jkksqlianxirendianhua", "jkksqxingbie", "jkksqdengluzhanghao" };

	static void add(HealthServer server) {
		server.route("orderManage/hcenterwsdl", p -> {
			String type = p.get("type");
			String idcard = p.getOrDefault("idcard", "");
			JSONObject card = server.find("cards", "sfzhm", idcard);
			String state = card == null ? "none" : card.getString("state");
			JSONObject out = new JSONObject();
			String code;
			String msg = "";
			if (idcard.isEmpty()) {
				code = "10102";
				msg = "您未填写身份证号，请完善个人信息后再办理";
			} else if ("none".equals(state)) {
				code = "KGCXSQ".equals(type) ? "10000" : "10101";
				msg = "KGCXSQ".equals(type) ? "您可以申请健康卡" : "未查询到您的健康卡，请先申请";
			} else if ("applied".equals(state)) {
				code = "10109";
				msg = "您的健康卡申请正在审核中";
			} else if ("lost".equals(state)) {
				code = "10110";
				msg = "KGCXGS".equals(type) ? "您的健康卡已挂失，请勿重复挂失" : "您的健康卡已挂失，请到卡管中心进行解挂";
			} else if ("KGCXSQ".equals(type)) {
				code = "10108";
				msg = "您已领取健康卡，无需重复申请";
			} else {
				code = "10000";
				if ("KGCXXX".equals(type)) {
					msg = "查询成功";
					JSONObject people = new JSONObject();
					for (String f : PEOPLE) {
						people.put(f, card.get(f));
					}
					out.put("CardInfo", new JSONObject().put("PeopleInfo", people));
				} else if ("KGCXYZ".equals(type)) {
					msg = "您的健康卡余额为" + card.getString("balance") + "元";
				} else if ("KGCXGS".equals(type)) {
					card.put("state", "lost");
					msg = "挂失成功，请到卡管中心进行解挂";
				}
			}
			return new JSONArray().put(out.put("Code", code).put("ErrMsg", msg)).toString();
		});
		// 申请: 0 失败, 1 成功, 2 身份证已存在, 3 申请人已存在
		server.route("health/clientjkksq", p -> {
			String idcard = p.getOrDefault("jkksqidcard", "").trim();
			String login = p.getOrDefault("jkksqdengluzhanghao", "");
			if (idcard.isEmpty() || login.isEmpty()) {
				return "0";
			}
			if (server.find("cards", "jkksqdengluzhanghao", login) != null) {
				return "3";
			}
			if (server.find("cards", "sfzhm", idcard) != null) {
				return "2";
			}
			JSONObject card = new JSONObject().put("sfzhm", idcard).put("state", "applied");
			for (String f : APPLICATION) {
				card.put(f, p.getOrDefault(f, ""));
			}
			server.table("cards").put(card);
			return "1";
		});
	}
}
