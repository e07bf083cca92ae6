/*
 * Stand-in for the app's servers (config, translations, the league and match feeds, the images
 * and the notification service). It is not part of the app: the tests, the start command
 * (README) and a developer start it on 127.0.0.1:18089. The string resources point the app's
 * config and notification addresses here; requests to the fixed hosts named in the code reach it
 * as an HTTP proxy (http.proxyHost/http.proxyPort set to it).
 *
 * A request is answered from the files under stubs/data:
 *   - a query with file=F (the feeds: ...data.asp?file=en/gulf_results.txt&timezone=GMT) -> feeds/F
 *   - a request through the proxy (absolute URI) -> HOST/PATH
 *   - a request made to this server directly -> PATH
 * A query other than file=... is added to the file name as "__" + the query, with every character
 * outside [A-Za-z0-9._-] turned into '_'. Paths under /notifications/ go to NotificationService.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StandInServer {

	public static final int PORT = 18089;

	private final HttpServer server;
	private final File dataDir;
	/** Bodies set while running (a test changing what the server's data says); keyed like the files. */
	private final Map<String, byte[]> changed = new ConcurrentHashMap<String, byte[]>();

	public StandInServer(int port, File dataDir) throws IOException {
		this.dataDir = dataDir;
		NotificationService.setDataDir(dataDir);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
	}

	public static StandInServer start(int port, File dataDir) throws IOException {
		StandInServer s = new StandInServer(port, dataDir);
		s.server.start();
		return s;
	}

	public void stop() {
		server.stop(0);
	}

	private static final byte[] GONE = new byte[0];

	/** Replaces the body served for a data file name (as under stubs/data), e.g. "feeds/en/gulf_live.txt". */
	public void change(String name, String body) {
		changed.put(name, body.getBytes(StandardCharsets.UTF_8));
	}

	/** Answers 404 for a data file name until reset(). */
	public void change404(String name) {
		changed.put(name, GONE);
	}

	/** Serves the files as they are again. */
	public void reset() {
		changed.clear();
	}

	/** The data file name a request URI maps to. */
	static String fileFor(String requestUri) {
		URI uri = URI.create(requestUri);
		String query = uri.getRawQuery();
		if (query != null) {
			for (String part : query.split("&")) {
				if (part.startsWith("file=")) {
					return "feeds/" + part.substring(5);
				}
			}
		}
		String name = (uri.getHost() != null ? uri.getHost() : "") + uri.getPath();
		if (query != null && query.length() > 0) {
			name += "__" + query.replaceAll("[^A-Za-z0-9._-]", "_");
		}
		return name.startsWith("/") ? name.substring(1) : name;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String uri = ex.getRequestURI().toString();
			if (URI.create(uri).getPath().startsWith("/notifications/")) {
				NotificationService.handle(ex);
				return;
			}
			String name = fileFor(uri);
			byte[] body = changed.get(name);
			File file = new File(dataDir, name);
			if (body == GONE) {
				body = null;
			} else if (body == null && file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
				body = Files.readAllBytes(file.toPath());
			}
			System.out.println("stand-in: " + ex.getRequestMethod() + " " + uri + " -> " + name + (body == null ? " (404)" : ""));
			if (body == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, typeOf(name), body);
			}
		} finally {
			ex.close();
		}
	}

	private static String typeOf(String name) {
		if (name.endsWith(".png")) return "image/png";
		if (name.endsWith(".jpg")) return "image/jpeg";
		if (name.endsWith(".xml")) return "text/xml; charset=utf-8";
		if (name.endsWith(".json")) return "application/json; charset=utf-8";
		return "text/plain; charset=utf-8";
	}

	/** Sends the body whole, with Content-Length (the app's reader stops when no more bytes are ready). */
	public static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.flush();
	}

	/** Points the JVM's HTTP proxy at this machine, so requests to the hosts named in the app reach the stand-in. */
	public static void useAsProxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Runs the stand-in by hand: java ... stubserver.StandInServer [dataDir] */
	public static void main(String[] args) throws IOException {
		File dir = new File(args.length > 0 ? args[0] : "stubs/data");
		start(PORT, dir);
		System.out.println("stand-in server on http://127.0.0.1:" + PORT + "/ serving " + dir.getAbsolutePath());
	}
}
