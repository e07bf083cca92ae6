/*
 * Stand-in for the app's notification service (the missing server behind
 * NotificationsModuleDataAccess). StandInServer hands it every request whose path starts with
 * /notifications/. Plain JSON, UTF-8, each body sent whole with Content-Length.
 *
 *   GET  /notifications/package?client=5&app=19&sport=1
 *        -> stubs/data/notifications/package.json:
 *           {"tiers":[{"tier":"6","types":[{"subscriptionID":"4","events":[{"id":"1","name":"Kick-off","nameAR":"..."}]}, ...]}],
 *            "leagues":[{"id":"1","shortCode":"gulf","name":"Arabian Gulf League","nameAR":"...","tier":"6"}, ...]}
 *           (subscriptionID "4" league-level, "2" team-level, "3" match-level events)
 *   GET  /notifications/teams?league=gulf
 *        -> stubs/data/notifications/teams_gulf.json: [{"id":"101","name":"Al Ain","nameAR":"..."}, ...]; 404 for an unknown league
 *   GET  /notifications/user?device=TOKEN[&client=5&app=19]
 *        -> {"device":"TOKEN","enabled":"1","lang":"1","subscriptions":[{"userSubID":"1","sportID":"1","subID":"2",
 *            "eventID":"2","value":"101","valueString":"Al Ain","valueStringAR":"...","teamLeagueId":"gulf","teamLeagueName":"Arabian Gulf League"}, ...]}
 *           value = league code (subID 4), team id (2) or game code (3); valueString(AR) = league/team name, the game code for matches
 *   POST /notifications/user?device=TOKEN   body: [{"opt":"I","sportID":"1","subID":"2","eventID":"2","value":"101","teamLeagueId":"gulf","userSubID":""},
 *                                                  {"opt":"D", ..., "userSubID":"7"}]
 *        "I" adds a row (not twice for the same subID/eventID/value), "D" removes the row userSubID
 *        (or, with no userSubID, the row with that subID/eventID/value) -> {"status":"OK"}
 *   POST /notifications/enable?device=TOKEN body {"enabled":"1"|"0"} -> {"status":"OK"}
 *   POST /notifications/lang?device=TOKEN   body {"lang":"1"|"10"}   -> {"status":"OK"}
 * A missing device or a bad body gives 400, an unknown path 404, a wrong method 405.
 * Subscriptions, enable status and language are kept in memory per device.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NotificationService {

	/** Where package.json and teams_<league>.json are read (stubs/data/notifications under this). */
	private static File dataDir = new File("stubs/data");

	private static final Map<String, Device> devices = new HashMap<String, Device>();
	private static int nextUserSubID = 1;

	static class Device {
		String enabled = "1";
		String lang = "1";
		List<Map<String, Object>> subscriptions = new ArrayList<Map<String, Object>>();
	}

	public static void setDataDir(File dir) {
		dataDir = dir;
	}

	public static void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String path = uri.getPath().substring("/notifications/".length());
		Map<String, String> query = parseQuery(uri.getRawQuery());
		String method = ex.getRequestMethod();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println("stand-in notifications: " + method + " " + uri + (body.isEmpty() ? "" : " " + body));
		int status;
		String answer;
		try {
			synchronized (devices) {
				if (path.equals("package") || path.equals("teams")) {
					if (!method.equals("GET")) {
						status = 405;
						answer = error("use GET");
					} else {
						File file = new File(dataDir, path.equals("package") ? "notifications/package.json"
								: "notifications/teams_" + query.get("league") + ".json");
						if ((query.get("league") != null && !query.get("league").matches("[A-Za-z0-9_-]+")) || !file.isFile()) {
							status = 404;
							answer = error("not found");
						} else {
							status = 200;
							answer = write(readJson(file));
						}
					}
				} else if (path.equals("user") || path.equals("enable") || path.equals("lang")) {
					String token = query.get("device");
					if (token == null || token.isEmpty()) {
						status = 400;
						answer = error("no device");
					} else {
						Device device = devices.get(token);
						if (device == null) {
							device = new Device();
							devices.put(token, device);
						}
						if (path.equals("user") && method.equals("GET")) {
							Map<String, Object> out = new LinkedHashMap<String, Object>();
							out.put("device", token);
							out.put("enabled", device.enabled);
							out.put("lang", device.lang);
							out.put("subscriptions", device.subscriptions);
							status = 200;
							answer = write(out);
						} else if (!method.equals("POST")) {
							status = 405;
							answer = error("use POST");
						} else if (path.equals("user")) {
							applyChanges(device, (List<?>) parse(body));
							status = 200;
							answer = ok();
						} else {
							Map<?, ?> in = (Map<?, ?>) parse(body);
							String key = path.equals("enable") ? "enabled" : "lang";
							String value = (String) in.get(key);
							if (value == null) {
								throw new IllegalArgumentException("no " + key);
							}
							if (path.equals("enable")) {
								device.enabled = value;
							} else {
								device.lang = value;
							}
							status = 200;
							answer = ok();
						}
					}
				} else {
					status = 404;
					answer = error("not found");
				}
			}
		} catch (RuntimeException e) {
			// a body that is not the JSON described above
			status = 400;
			answer = error("bad request: " + e);
		}
		StandInServer.send(ex, status, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
	}

	/** Applies every change of a POST /user body; the whole body is checked first, so a bad one changes nothing. */
	private static void applyChanges(Device device, List<?> changes) {
		for (Object o : changes) {
			Map<?, ?> change = (Map<?, ?>) o;
			String opt = (String) change.get("opt");
			if (!"I".equals(opt) && !"D".equals(opt)) {
				throw new IllegalArgumentException("opt must be I or D");
			}
			for (String key : new String[] { "subID", "eventID", "value" }) {
				if (!(change.get(key) instanceof String)) {
					throw new IllegalArgumentException("no " + key);
				}
			}
		}
		for (Object o : changes) {
			Map<?, ?> change = (Map<?, ?>) o;
			String subID = (String) change.get("subID");
			String eventID = (String) change.get("eventID");
			String value = (String) change.get("value");
			String userSubID = (String) change.get("userSubID");
			if ("I".equals(change.get("opt"))) {
				if (find(device, subID, eventID, value) == null) {
					device.subscriptions.add(newRow(change));
				}
			} else {
				Map<?, ?> row = userSubID != null && !userSubID.isEmpty() ? findById(device.subscriptions, "userSubID", userSubID)
						: find(device, subID, eventID, value);
				device.subscriptions.remove(row);
			}
		}
	}

	private static Map<String, Object> find(Device device, String subID, String eventID, String value) {
		for (Map<String, Object> row : device.subscriptions) {
			if (subID.equals(row.get("subID")) && eventID.equals(row.get("eventID")) && value.equals(row.get("value"))) {
				return row;
			}
		}
		return null;
	}

	/** A stored row, with the league and team names taken from the data files. */
	private static Map<String, Object> newRow(Map<?, ?> change) {
		String subID = (String) change.get("subID");
		String value = (String) change.get("value");
		String leagueCode = change.get("teamLeagueId") instanceof String ? (String) change.get("teamLeagueId") : "";
		if (subID.equals("4")) {
			leagueCode = value;
		}
		String leagueName = "";
		String valueString = value;
		String valueStringAR = value;
		Map<?, ?> league = findById(packageLeagues(), "shortCode", leagueCode);
		if (league != null) {
			leagueName = (String) league.get("name");
			if (subID.equals("4")) {
				valueString = leagueName;
				valueStringAR = (String) league.get("nameAR");
			}
		}
		if (subID.equals("2")) {
			File teams = new File(dataDir, "notifications/teams_" + leagueCode + ".json");
			if (leagueCode.matches("[A-Za-z0-9_-]+") && teams.isFile()) {
				Map<?, ?> team = findById((List<?>) readJson(teams), "id", value);
				if (team != null) {
					valueString = (String) team.get("name");
					valueStringAR = (String) team.get("nameAR");
				}
			}
		}
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("userSubID", String.valueOf(nextUserSubID++));
		row.put("sportID", change.get("sportID") instanceof String ? change.get("sportID") : "1");
		row.put("subID", subID);
		row.put("eventID", change.get("eventID"));
		row.put("value", value);
		row.put("valueString", valueString);
		row.put("valueStringAR", valueStringAR);
		row.put("teamLeagueId", leagueCode);
		row.put("teamLeagueName", leagueName);
		return row;
	}

	private static List<?> packageLeagues() {
		File file = new File(dataDir, "notifications/package.json");
		if (!file.isFile()) {
			return new ArrayList<Object>();
		}
		return (List<?>) ((Map<?, ?>) readJson(file)).get("leagues");
	}

	private static Map<?, ?> findById(List<?> list, String key, String id) {
		for (Object o : list) {
			if (o instanceof Map && id.equalsIgnoreCase(String.valueOf(((Map<?, ?>) o).get(key)))) {
				return (Map<?, ?>) o;
			}
		}
		return null;
	}

	private static Object readJson(File file) {
		try {
			return parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String part : rawQuery.split("&")) {
				int eq = part.indexOf('=');
				if (eq > 0) {
					query.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static String ok() {
		return "{\"status\":\"OK\"}";
	}

	private static String error(String message) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("status", "ERROR");
		out.put("message", message);
		return write(out);
	}

	// ---- a small JSON reader and writer (objects, arrays, strings; numbers are kept as their text) ----

	static Object parse(String text) {
		int[] pos = { 0 };
		Object value = parseValue(text, pos);
		skipSpace(text, pos);
		if (pos[0] != text.length()) {
			throw new IllegalArgumentException("JSON: text after the value at " + pos[0]);
		}
		return value;
	}

	private static void skipSpace(String s, int[] pos) {
		while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) {
			pos[0]++;
		}
	}

	private static Object parseValue(String s, int[] pos) {
		skipSpace(s, pos);
		if (pos[0] >= s.length()) {
			throw new IllegalArgumentException("JSON: value expected at " + pos[0]);
		}
		char c = s.charAt(pos[0]);
		if (c == '{') {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			pos[0]++;
			skipSpace(s, pos);
			if (s.startsWith("}", pos[0])) {
				pos[0]++;
				return map;
			}
			while (true) {
				skipSpace(s, pos);
				if (!s.startsWith("\"", pos[0])) {
					throw new IllegalArgumentException("JSON: name expected at " + pos[0]);
				}
				String key = parseString(s, pos);
				skipSpace(s, pos);
				expect(s, pos, ':');
				map.put(key, parseValue(s, pos));
				skipSpace(s, pos);
				if (s.startsWith(",", pos[0])) {
					pos[0]++;
				} else {
					expect(s, pos, '}');
					return map;
				}
			}
		}
		if (c == '[') {
			List<Object> list = new ArrayList<Object>();
			pos[0]++;
			skipSpace(s, pos);
			if (s.startsWith("]", pos[0])) {
				pos[0]++;
				return list;
			}
			while (true) {
				list.add(parseValue(s, pos));
				skipSpace(s, pos);
				if (s.startsWith(",", pos[0])) {
					pos[0]++;
				} else {
					expect(s, pos, ']');
					return list;
				}
			}
		}
		if (c == '"') {
			return parseString(s, pos);
		}
		for (String word : new String[] { "true", "false", "null" }) {
			if (s.startsWith(word, pos[0])) {
				pos[0] += word.length();
				return word.equals("null") ? null : Boolean.valueOf(word);
			}
		}
		int start = pos[0];
		while (pos[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos[0])) >= 0) {
			pos[0]++;
		}
		if (start == pos[0]) {
			throw new IllegalArgumentException("JSON: unexpected '" + c + "' at " + start);
		}
		return new JsonNumber(s.substring(start, pos[0]));
	}

	/** A JSON number, written back as the same text. */
	static final class JsonNumber {
		final String text;

		JsonNumber(String text) {
			this.text = text;
		}

		@Override
		public String toString() {
			return text;
		}
	}

	private static void expect(String s, int[] pos, char c) {
		if (pos[0] >= s.length() || s.charAt(pos[0]) != c) {
			throw new IllegalArgumentException("JSON: '" + c + "' expected at " + pos[0]);
		}
		pos[0]++;
	}

	private static String parseString(String s, int[] pos) {
		StringBuilder sb = new StringBuilder();
		pos[0]++;
		while (true) {
			if (pos[0] >= s.length()) {
				throw new IllegalArgumentException("JSON: unterminated string");
			}
			char c = s.charAt(pos[0]++);
			if (c == '"') {
				return sb.toString();
			}
			if (c != '\\') {
				sb.append(c);
				continue;
			}
			char e = s.charAt(pos[0]++);
			switch (e) {
			case 'b': sb.append('\b'); break;
			case 'f': sb.append('\f'); break;
			case 'n': sb.append('\n'); break;
			case 'r': sb.append('\r'); break;
			case 't': sb.append('\t'); break;
			case 'u':
				sb.append((char) Integer.parseInt(s.substring(pos[0], pos[0] + 4), 16));
				pos[0] += 4;
				break;
			default: sb.append(e);
			}
		}
	}

	/** Compact JSON on one line (the app's reader joins lines and may stop early between them). */
	static String write(Object value) {
		StringBuilder sb = new StringBuilder();
		write(value, sb);
		return sb.toString();
	}

	private static void write(Object value, StringBuilder sb) {
		if (value instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				if (!first) {
					sb.append(',');
				}
				first = false;
				write(String.valueOf(e.getKey()), sb);
				sb.append(':');
				write(e.getValue(), sb);
			}
			sb.append('}');
		} else if (value instanceof List) {
			sb.append('[');
			boolean first = true;
			for (Object o : (List<?>) value) {
				if (!first) {
					sb.append(',');
				}
				first = false;
				write(o, sb);
			}
			sb.append(']');
		} else if (value instanceof String) {
			sb.append('"');
			for (char c : ((String) value).toCharArray()) {
				if (c == '"' || c == '\\') {
					sb.append('\\').append(c);
				} else if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
			sb.append('"');
		} else {
			sb.append(String.valueOf(value));
		}
	}
}
