/*
 * Stand-in for the portal's servers (www.portal.example, weather.example, www.city-portal.example,
 * www.house-portal.example, www.news-portal.example), which can't be had here. stubs/hosts points those
 * names at 127.0.0.1 and this server answers on port 80 from its own data file, data/portal.json:
 * the /do/*.php list endpoints select the items of the requested id, keep those matching every
 * non-empty condition parameter (qy, jg, ts, mj, lx, pp), page them at the data's page size and reply
 * in the {ret, data:{totalnum, newslist}} envelope (ret 1 without an id, a plain-text error for a
 * page number below 1); testweather.php gives the three days from today on; /img/ paths are small
 * plain placeholder images; the version's download url gives the update file; the loan calculator
 * is a GET form; any other path is a plain web page, or a not-found page (404).
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortalServer {

	private static final String[] CONDITIONS = { "qy", "jg", "ts", "mj", "lx", "pp" };
	private static HttpServer server;
	private final JSONObject data;

	PortalServer(JSONObject data) {
		this.data = data;
	}

	/** Starts the server once; a server that another class loader of this JVM started is kept. */
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		String dir = System.getProperty("stubs.data", "stubs/portal/data");
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dir, "portal.json")), StandardCharsets.UTF_8));
		final PortalServer portal = new PortalServer(data);
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		} catch (BindException alreadyRunning) {
			return;
		}
		server.createContext("/", exchange -> {
			try {
				portal.handle(exchange);
			} catch (Exception e) {
				e.printStackTrace();
				reply(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
	}

	public static void main(String[] args) throws Exception {
		start();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<>();
		if (raw == null) {
			return params;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return params;
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}

	private void handle(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
		String name = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
		if (path.startsWith("/img/")) {
			reply(exchange, 200, "image/png", image(path));
		} else if (path.startsWith("/do/") && data.has(name) && !name.equals("version") && !name.equals("weather")) {
			reply(exchange, 200, "text/html; charset=utf-8", list(name, params).toString().getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/do/version.php")) {
			reply(exchange, 200, "application/json", data.getJSONObject("version").toString().getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/do/testweather.php")) {
			reply(exchange, 200, "application/json", weather().toString().getBytes(StandardCharsets.UTF_8));
		} else if (path.startsWith("/player/getM3U8/vid/")) {
			String vid = path.split("/")[4];
			JSONObject item = findItem("mvurl", "/v_show/id_" + vid + ".html");
			if (item == null) {
				reply(exchange, 404, "text/plain", new byte[0]);
			} else {
				reply(exchange, 200, "application/vnd.apple.mpegurl",
						("#EXTM3U\n#EXTINF:10,\n/video/" + vid + ".ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
			}
		} else if (path.equals(URI.create(data.getJSONObject("version").getString("url")).getPath())) {
			reply(exchange, 200, "application/vnd.android.package-archive", new byte[4096]);
		} else {
			String page = path.startsWith("/download/") ? null : page(path, params);
			reply(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
					(page == null ? "<html><body><h1>404 Not Found</h1></body></html>" : page).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The list endpoints: items of the id, filtered by the conditions, one page of them. */
	Object list(String endpoint, Map<String, String> params) throws JSONException {
		if (params.getOrDefault("id", "").isEmpty()) {
			return new JSONObject().put("ret", 1).put("msg", "missing id");
		}
		if (params.containsKey("number") && !params.get("number").matches("[1-9][0-9]*")) {
			return "bad page number: " + params.get("number");
		}
		JSONArray all = data.getJSONObject(endpoint).optJSONArray(params.getOrDefault("id", ""));
		JSONArray matches = new JSONArray();
		for (int i = 0; all != null && i < all.length(); i++) {
			if (matchesConditions(all.getJSONObject(i), params)) {
				matches.put(all.getJSONObject(i));
			}
		}
		JSONArray shown = matches;
		if (params.containsKey("number")) {
			int size = data.getInt("pageSize");
			int from = (Integer.parseInt(params.get("number")) - 1) * size;
			shown = new JSONArray();
			for (int i = Math.max(from, 0); i < Math.min(from + size, matches.length()); i++) {
				shown.put(matches.get(i));
			}
		}
		JSONArray items = new JSONArray();
		for (int i = 0; i < shown.length(); i++) {
			JSONObject item = new JSONObject(shown.getJSONObject(i).toString());
			item.remove("cond");
			items.put(item);
		}
		JSONObject body = new JSONObject().put("totalnum", matches.length())
				.put(endpoint.equals("picapi") ? "images" : "newslist", items);
		return new JSONObject().put("ret", 0).put("data", body);
	}

	private boolean matchesConditions(JSONObject item, Map<String, String> params) throws JSONException {
		JSONObject cond = item.optJSONObject("cond");
		for (String key : CONDITIONS) {
			String wanted = params.get(key);
			if (wanted == null || wanted.isEmpty()) {
				continue;
			}
			if (cond == null || !wanted.equals(cond.optString(key))) {
				return false;
			}
		}
		return true;
	}

	/** Three days from today on, in the weather service's {"f":{"f1":[…]}} form. */
	JSONObject weather() throws JSONException {
		JSONArray days = data.getJSONArray("weather");
		JSONArray f1 = new JSONArray();
		String today = LocalDate.now().toString();
		for (int i = 0; i < days.length() && f1.length() < 3; i++) {
			JSONObject day = new JSONObject(days.getJSONObject(i).toString());
			if (day.getString("date").compareTo(today) >= 0) {
				day.remove("date");
				f1.put(day);
			}
		}
		return new JSONObject().put("f", new JSONObject().put("f1", f1));
	}

	private JSONObject findItem(String key, String suffix) throws JSONException {
		for (String endpoint : new String[] { "newsapi", "adapi", "jyapi", "jkapi", "carapi", "foodapi", "houseapi",
				"zhaopinapi", "bdtaoapi", "wyueduapi" }) {
			JSONObject byId = data.getJSONObject(endpoint);
			for (Iterator<String> ids = byId.keys(); ids.hasNext();) {
				JSONArray items = byId.getJSONArray(ids.next());
				for (int i = 0; i < items.length(); i++) {
					if (items.getJSONObject(i).optString(key).endsWith(suffix)) {
						return items.getJSONObject(i);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Web pages: a listing's page shows its title (a shop's name), a travel page its entry, the bus
	 * search answers from the lines in the data; null for an unknown travel page.
	 */
	String page(String path, Map<String, String> params) throws JSONException {
		StringBuilder body = new StringBuilder();
		if (path.endsWith("/bus.php")) {
			body.append(busResult(params));
		} else if (path.endsWith("/newsdetail_travel.php")) {
			JSONObject entry = data.getJSONObject("travel").optJSONObject(params.getOrDefault("aid", ""));
			if (entry == null) {
				return null;
			}
			body.append("<h1>").append(entry.getString("title")).append("</h1><p>").append(entry.getString("text")).append("</p>");
		} else if (path.endsWith("/fuction/jsq.htm")) {
			body.append(repayment(params));
		} else if (path.endsWith("/website.php")) {
			JSONArray sites = data.getJSONArray("websites");
			for (int i = 0; i < sites.length(); i++) {
				JSONObject site = sites.getJSONObject(i);
				body.append("<p><a href=\"").append(site.getString("url")).append("\">").append(site.getString("name")).append("</a></p>");
			}
		} else {
			JSONObject item = params.containsKey("id") ? findItem("url", "?id=" + params.get("id")) : null;
			body.append("<h1>").append(item == null ? path : item.optString("title", item.optString("shopname"))).append("</h1>");
		}
		return "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
	}

	/** The loan calculator's form; with a query, the equal monthly repayment of amount, yearly rate in % and years. */
	private static String repayment(Map<String, String> params) {
		String form = "<form action=\"jsq.htm\" method=\"get\"><p>贷款金额（元）<input name=\"amount\"></p>"
				+ "<p>年利率（%）<input name=\"rate\"></p><p>年限（年）<input name=\"years\"></p><p><input type=\"submit\" value=\"计算\"></p></form>";
		if (params.isEmpty()) {
			return form;
		}
		try {
			double amount = Double.parseDouble(params.get("amount"));
			double rate = Double.parseDouble(params.get("rate")) / 1200;
			double months = Double.parseDouble(params.get("years")) * 12;
			double growth = Math.pow(1 + rate, months);
			double monthly = rate == 0 ? amount / months : amount * rate * growth / (growth - 1);
			return form + String.format(Locale.ROOT, "<p>每月还款：%.2f 元</p>", monthly);
		} catch (NumberFormatException | NullPointerException e) {
			return form + "<p>请在每一栏填入数字</p>";
		}
	}

	private String busResult(Map<String, String> params) throws JSONException {
		JSONArray lines = data.getJSONArray("bus");
		StringBuilder result = new StringBuilder();
		String line = params.get("line");
		String start = params.get("start");
		String end = params.get("end");
		for (int i = 0; i < lines.length(); i++) {
			JSONObject l = lines.getJSONObject(i);
			JSONArray stops = l.getJSONArray("stops");
			if (line != null && l.getString("line").equalsIgnoreCase(line)) {
				result.append("<p>").append(l.getString("line")).append(": ").append(join(stops)).append("</p>");
			}
			if (start != null && indexOf(stops, start) >= 0 && indexOf(stops, end) >= 0) {
				result.append("<p>").append(l.getString("line")).append(": ").append(start).append(" → ").append(end).append("</p>");
			}
		}
		// one change: a line from the start and a line to the end that share a stop
		for (int i = 0; start != null && result.length() == 0 && i < lines.length(); i++) {
			for (int j = 0; j < lines.length(); j++) {
				JSONArray a = lines.getJSONObject(i).getJSONArray("stops");
				JSONArray b = lines.getJSONObject(j).getJSONArray("stops");
				for (int s = 0; i != j && indexOf(a, start) >= 0 && indexOf(b, end) >= 0 && s < a.length(); s++) {
					if (indexOf(b, a.getString(s)) >= 0) {
						result.append("<p>").append(lines.getJSONObject(i).getString("line")).append(": ").append(start)
								.append(" → ").append(a.getString(s)).append(", ").append(lines.getJSONObject(j).getString("line"))
								.append(": ").append(a.getString(s)).append(" → ").append(end).append("</p>");
						break;
					}
				}
			}
		}
		return result.length() == 0 ? "<p>没有找到</p>" : result.toString();
	}

	private static int indexOf(JSONArray stops, String stop) throws JSONException {
		for (int i = 0; i < stops.length(); i++) {
			if (stops.getString(i).equals(stop)) {
				return i;
			}
		}
		return -1;
	}

	private static String join(JSONArray stops) throws JSONException {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < stops.length(); i++) {
			s.append(i == 0 ? "" : " - ").append(stops.getString(i));
		}
		return s.toString();
	}

	/** A small solid placeholder, its colour taken from the path so that images differ. */
	private static byte[] image(String path) throws IOException {
		BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor(((path.hashCode() * 0x9E3779B9) >>> 16) / 65536f, 0.5f, 0.85f));
		g.fillRect(0, 0, 640, 480);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
