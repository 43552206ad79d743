/*
 * Stand-in for the company's server (stubs/): the app's own server cannot be had here. It answers
 * the app's form posts to /51/member/api, /51/member/getcheckcode and the push server's
 * /app/push/pushData, and serves the update file, on 127.0.0.1:80 (stubs/hosts points the app's
 * host names here). Every answer is computed from the request and this server's state, which starts
 * from company-data.json beside this folder.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class CompanyServer {

	/** The find, sell and suggest entries received, in order. */
	public static final List<Map<String, String>> kept = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private static HttpServer server;

	private final JsonObject data;
	private final JsonObject version;
	private final Map<String, JsonObject> users = new HashMap<String, JsonObject>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, Integer> pushed = new HashMap<String, Integer>();
	private final SecureRandom random = new SecureRandom();

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("company server stand-in on 127.0.0.1:80");
	}

	/** Starts the server once; a port already taken by a running stand-in counts as started. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		CompanyServer s = new CompanyServer(new String(Files.readAllBytes(Paths.get("stubs/server/company-data.json")),
				StandardCharsets.UTF_8));
		HttpServer http;
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (BindException e) {
			return;
		}
		http.createContext("/51/member/api", ex -> s.reply(ex, s.api(form(ex))));
		http.createContext("/51/member/getcheckcode", ex -> s.reply(ex, s.checkcode(form(ex))));
		http.createContext("/app/push/pushData", ex -> s.reply(ex, s.push(form(ex))));
		http.createContext("/download/", s::download);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "company-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
		server = http;
	}

	CompanyServer(String json) {
		data = new Gson().fromJson(json, JsonObject.class);
		version = data.getAsJsonObject("version");
		for (JsonElement u : data.getAsJsonArray("users")) {
			users.put(u.getAsJsonObject().get("id").getAsString(), u.getAsJsonObject());
		}
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private void reply(HttpExchange ex, JsonObject answer) throws IOException {
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static String value(Map<String, String> form, String name) {
		return form.containsKey(name) ? form.get(name) : "";
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	synchronized JsonObject api(Map<String, String> form) {
		String action = value(form, "action");
		String id = value(form, "id");
		JsonObject r = new JsonObject();
		switch (action) {
		case "price":
		case "update":
			int vc = number(value(form, "vc"));
			int limit = version.get(action.equals("price") ? "oldestAllowed" : "newest").getAsInt();
			r.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
			r.addProperty("tel", data.get("tel").getAsString());
			r.addProperty("gettime", String.valueOf(System.currentTimeMillis()));
			r.addProperty("isgengxin", String.valueOf(vc < limit));
			r.addProperty("fwqv", version.get("name").getAsString());
			r.addProperty("appsize", version.get("appsize").getAsString());
			r.addProperty("downurl", "http://www.oilprice.example/download/" + version.get("file").getAsString());
			r.addProperty("upinfo", version.get("upinfo").getAsString());
			r.add("MainPrice", data.getAsJsonArray("prices"));
			return r;
		case "goods_list":
			return goods(form);
		case "reg":
			if (!codeMatches(id, value(form, "yzm"))) {
				r.addProperty("reason", "验证码不正确,请重新获取");
			} else if (users.containsKey(id)) {
				r.addProperty("reason", "该手机号已注册");
			} else {
				JsonObject user = new JsonObject();
				for (String field : new String[] { "user_name", "sex", "email", "qq", "weixin", "address2", "remark" }) {
					user.addProperty(field, "");
				}
				user.addProperty("id", id);
				user.addProperty("user_phone", id);
				user.addProperty("isPassed", "false");
				user.addProperty("pwd", value(form, "pwd"));
				users.put(id, user);
				codes.remove(id);
				r.addProperty("registersucced", "true");
				r.addProperty("tel", data.get("tel").getAsString());
			}
			return r;
		case "login":
			if (users.containsKey(id) && users.get(id).get("pwd").getAsString().equals(value(form, "pwd"))) {
				r.addProperty("loginsucced", "true");
				r.addProperty("tel", data.get("tel").getAsString());
			} else {
				r.addProperty("loginsucced", "false");
				r.addProperty("reason", "手机号或密码不正确");
			}
			return r;
		case "forget":
			if (!codeMatches(id, value(form, "yzm"))) {
				r.addProperty("reason", "验证码不正确,请重新获取");
			} else if (!users.containsKey(id)) {
				r.addProperty("reason", "该手机号未注册");
			} else {
				users.get(id).addProperty("pwd", value(form, "pwd"));
				codes.remove(id);
				r.addProperty("changekeycodesucced", "true");
			}
			return r;
		case "user_info":
			if (users.containsKey(id)) {
				r = users.get(id).deepCopy();
				r.remove("pwd");
			} else {
				r.addProperty("id", "");
				r.addProperty("reason", "用户不存在");
			}
			return r;
		case "find":
		case "sell":
		case "suggest":
			String text = value(form, action.equals("find") ? "b2" : action.equals("sell") ? "b4" : "b3");
			if (text.isEmpty()) {
				r.addProperty("status", "false");
				r.addProperty("reason", "提交内容为空");
			} else {
				form.put("action", action);
				kept.add(form);
				r.addProperty("status", "true");
			}
			return r;
		default:
			r.addProperty("reason", "未知请求");
			return r;
		}
	}

	private boolean codeMatches(String id, String code) {
		return codes.containsKey(id) && codes.get(id).equals(code);
	}

	/** The offers matching a1, b1, c1 and e1, sorted by price on f1, ten from showstartposition. */
	private JsonObject goods(Map<String, String> form) {
		List<JsonObject> match = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("offers")) {
			JsonObject o = e.getAsJsonObject();
			if (fits(o, "oil_type", value(form, "a1")) && fits(o, "oil_rank", value(form, "b1"))
					&& fits(o, "oil_source", value(form, "c1")) && fits(o, "oil_level", value(form, "e1"))) {
				match.add(o);
			}
		}
		Comparator<JsonObject> byPrice = Comparator.comparingDouble(o -> Double.parseDouble(o.get("oil_price").getAsString()));
		if (value(form, "f1").equals("asc")) {
			match.sort(byPrice);
		} else if (value(form, "f1").equals("desc")) {
			match.sort(byPrice.reversed());
		}
		int start = Math.min(number(value(form, "showstartposition")), match.size());
		List<JsonObject> part = match.subList(start, Math.min(start + 10, match.size()));
		JsonArray list = new JsonArray();
		for (JsonObject o : part) {
			list.add(o);
		}
		JsonObject r = new JsonObject();
		r.add("GoodsList", list);
		r.addProperty("listnum", String.valueOf(match.size()));
		r.addProperty("partnum", String.valueOf(part.size()));
		r.addProperty("startposition", String.valueOf(start));
		r.addProperty("gettime", String.valueOf(System.currentTimeMillis()));
		return r;
	}

	private static boolean fits(JsonObject offer, String field, String wanted) {
		return wanted.isEmpty() || offer.get(field).getAsString().equals(wanted);
	}

	synchronized JsonObject checkcode(Map<String, String> form) {
		JsonObject r = new JsonObject();
		String m = value(form, "m");
		if (m.matches("\\d{11}")) {
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(m, code);
			r.addProperty("reason", "true");
			r.addProperty("num", code);
		} else {
			r.addProperty("reason", "手机号码不正确");
		}
		return r;
	}

	/** The next push message that this client (pimei and id) has not had. */
	synchronized JsonObject push(Map<String, String> form) {
		JsonObject r = new JsonObject();
		JsonArray messages = data.getAsJsonArray("push");
		String client = value(form, "pimei") + "|" + value(form, "id");
		int next = pushed.containsKey(client) ? pushed.get(client) : 0;
		if (value(form, "action").equals("push") && next < messages.size()) {
			r = messages.get(next).getAsJsonObject().deepCopy();
			r.addProperty("ispush", "true");
			pushed.put(client, next + 1);
		} else {
			r.addProperty("ispush", "false");
		}
		return r;
	}

	/** The update file, whole or the part that a Range header asks for. */
	private void download(HttpExchange ex) throws IOException {
		if (!ex.getRequestURI().getPath().equals("/download/" + version.get("file").getAsString())) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		int size = version.get("size").getAsInt();
		byte[] file = new byte[size];
		for (int i = 0; i < size; i++) {
			file[i] = (byte) (i * 31 + 7);
		}
		int from = 0;
		int to = size - 1;
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=")) {
			String[] ends = range.substring(6).split("-");
			from = number(ends[0]);
			to = ends.length > 1 ? Math.min(number(ends[1]), size - 1) : size - 1;
			if (from > to) {
				ex.sendResponseHeaders(416, -1);
				return;
			}
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
		}
		ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		ex.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(file, from, to - from + 1);
		}
	}
}
