/*
 * Replacement for the health server the app talks to (.../pdsHcWeb/... and .../HCenter/app/...), which
 * can't be had. At start it loads every data file of its data folder (tables of records, and the
 * queries that read them); it answers each request from those records, keeps changes in memory, and
 * serves the files of its files folder (activity images, the apk, the video).
 */
package com.zalsato.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HealthServer {

	/** Computes the reply to one request from its parameters. */
	public interface Route {
		String reply(Map<String, String> params) throws Exception;
	}

	/** The user's fields, in the order the app reads them from the login reply. */
	public static final String[] USER_FIELDS = { "uid", "username", "password", "nickname", "phone", "email",
			"sex", "idcard", "rname", "flag", "txlqx", "txlflag", "registerTime" };

	private final File dataDir;
	private final File filesDir;
	private final Map<String, Route> routes = new HashMap<>();
	private final Map<String, Route> queries = new HashMap<>();
	private final Map<String, JSONArray> tables = new HashMap<>();
	private HttpServer http;

	public HealthServer(File dataDir, File filesDir) throws Exception {
		this.dataDir = dataDir;
		this.filesDir = filesDir;
		load();
		route("userSetvlet/userlogin", p -> {
			JSONObject user = find("users", "username", p.get("username"));
			if (user == null || !user.optString("password").equals(p.get("password"))) {
				return "用户名或密码错误";
			}
			return userLine(user);
		});
		PjRoutes.add(this);
		CardRoutes.add(this);
		MzblRoutes.add(this);
		UpdateRoutes.add(this);
		NoticesRoutes.add(this);
		AccountRoutes.add(this);
	}

	/** (Re)loads the data files: every record as the files have it, changes forgotten. */
	public synchronized void load() throws Exception {
		tables.clear();
		queries.clear();
		File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
		Arrays.sort(files);
		for (File f : files) {
			JSONObject data = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
			JSONObject t = data.optJSONObject("tables");
			for (Iterator<String> it = t == null ? null : t.keys(); it != null && it.hasNext();) {
				String name = it.next();
				tables.put(name, t.getJSONArray(name));
			}
			JSONObject q = data.optJSONObject("queries");
			for (Iterator<String> it = q == null ? null : q.keys(); it != null && it.hasNext();) {
				String path = it.next();
				queries.put(path, query(q.getJSONObject(path)));
			}
		}
	}

	/**
	 * A query from a data file: {"table": name, "match": {param: field}, "search": {param: [fields]},
	 * "number": field}. It gives the table's records whose field equals each matched parameter that
	 * the request has, and one of whose search fields holds each non-empty search parameter, as a JSON
	 * array, numbered 1.. in the "number" field.
	 */
	private Route query(JSONObject spec) {
		return p -> {
			JSONObject match = spec.optJSONObject("match");
			JSONObject search = spec.optJSONObject("search");
			JSONArray out = new JSONArray();
			JSONArray rows = table(spec.getString("table"));
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				boolean ok = true;
				for (Iterator<String> it = match == null ? null : match.keys(); ok && it != null && it.hasNext();) {
					String param = it.next();
					ok = !p.containsKey(param) || p.get(param).equals(row.optString(match.getString(param)));
				}
				for (Iterator<String> it = search == null ? null : search.keys(); ok && it != null && it.hasNext();) {
					String param = it.next();
					String word = p.get(param);
					if (word != null && word.length() > 0) {
						JSONArray fields = search.getJSONArray(param);
						ok = false;
						for (int j = 0; j < fields.length(); j++) {
							ok |= row.optString(fields.getString(j)).contains(word);
						}
					}
				}
				if (ok) {
					JSONObject copy = new JSONObject(row.toString());
					if (spec.has("number")) {
						copy.put(spec.getString("number"), String.valueOf(out.length() + 1));
					}
					out.put(copy);
				}
			}
			return out.toString();
		};
	}

	/** Answers requests to path (after "pdsHcWeb/", or the whole path for the others). */
	public void route(String path, Route route) {
		routes.put(path, route);
	}

	/** A table of records, made empty when no data file has it. */
	public JSONArray table(String name) {
		if (!tables.containsKey(name)) {
			tables.put(name, new JSONArray());
		}
		return tables.get(name);
	}

	/** The first record of table whose field equals value, or null. */
	public JSONObject find(String table, String field, String value) throws Exception {
		JSONArray rows = table(table);
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).optString(field).equals(value)) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	/** The user's fields joined by commas, as the login answers them. */
	public static String userLine(JSONObject user) {
		String[] values = new String[USER_FIELDS.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = user.optString(USER_FIELDS[i]);
		}
		return String.join(",", values);
	}

	public void start(int port) throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	private void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getRawPath().substring(1);
			String key = path.startsWith("pdsHcWeb/") ? path.substring("pdsHcWeb/".length()) : path;
			byte[] body;
			int status = 200;
			Route route = routes.containsKey(key) ? routes.get(key) : queries.get(key);
			if (route != null) {
				Map<String, String> params = new HashMap<>();
				parse(ex.getRequestURI().getRawQuery(), params);
				parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
				synchronized (this) {
					body = route.reply(params).getBytes(StandardCharsets.UTF_8);
				}
			} else {
				File f = new File(filesDir, URLDecoder.decode(path, "UTF-8"));
				if (f.isFile() && f.getCanonicalPath().startsWith(filesDir.getCanonicalPath())) {
					body = Files.readAllBytes(f.toPath());
				} else {
					status = 404;
					body = "not found".getBytes(StandardCharsets.UTF_8);
				}
			}
			ex.sendResponseHeaders(status, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			ex.close();
		}
	}

	private static void parse(String query, Map<String, String> params) throws Exception {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** Starts the server: HealthServer PORT [DATA_DIR [FILES_DIR]]. */
	public static void main(String[] args) throws Exception {
		HealthServer server = new HealthServer(new File(args.length > 1 ? args[1] : "stubs/data"),
				new File(args.length > 2 ? args[2] : "stubs/files"));
		server.start(Integer.parseInt(args[0]));
		System.out.println("health server on 127.0.0.1:" + server.port());
	}
}
