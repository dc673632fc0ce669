/*
 * Stand-in for the app's backend HTTP API, which can't be had. It answers every request from its
 * own data files (stubs/server/data) and from what earlier requests stored in memory.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Routes POST /api by the form field "op", and POST /<path> by path. Every request must carry
 * sign = md5 of its other fields sorted by key and joined as k=v&k=v. GET /img/<name> serves the
 * placeholder images.
 */
public class ApiServer {

	public interface Api {
		Object call(Map<String, String> form) throws Exception;
	}

	public static final Path DATA = Paths.get("stubs", "server", "data");
	static final Gson GSON = new GsonBuilder().serializeNulls().create();

	/** Pictures uploaded at run time, served under GET /img/<name> as the data files are. */
	private static final Map<String, byte[]> images = new HashMap<>();

	private final Map<String, Api> ops = new HashMap<>();
	private final Map<String, Api> paths = new HashMap<>();
	private final HttpServer http;
	public final String base;

	public ApiServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + port + "/";
		http.createContext("/", this::handle);
	}

	public static ApiServer start(int port) throws IOException {
		ApiServer server = new ApiServer(port);
		// each part of the API registers its ops and paths here
		Users.register(server);
		BuyCars.register(server);
		Cars.register(server);
		CarLife.register(server);
		Sell.register(server);
		ValuationReports.register(server);
		Me.register(server);
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	/** Registers an op reached through POST /api. */
	public void op(String name, Api api) {
		ops.put(name, api);
	}

	/** Registers a service path such as "login". */
	public void path(String name, Api api) {
		paths.put(name, api);
	}

	/** Stores a picture in memory and serves it as GET /img/<name>. */
	public static synchronized void image(String name, byte[] bytes) {
		images.put(name, bytes);
	}

	private static synchronized byte[] image(String name) {
		return images.get(name);
	}

	public static Map<String, Object> ok() {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("status", 100);
		reply.put("msg", "成功");
		return reply;
	}

	public static Map<String, Object> fail(int status, String msg) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("status", status);
		reply.put("msg", msg);
		return reply;
	}

	/** Reads a JSON data file from stubs/server/data. */
	public static <T> T data(String name, Type type) {
		try (Reader reader = Files.newBufferedReader(DATA.resolve(name), StandardCharsets.UTF_8)) {
			return GSON.fromJson(reader, type);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String sign(Map<String, String> form) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<>(form).entrySet()) {
			if (!"sign".equals(e.getKey())) {
				sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
			}
		}
		return md5(sb.toString());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String name = ex.getRequestURI().getPath().substring(1);
			if (name.startsWith("img/")) {
				Path file = DATA.resolve(name);
				byte[] stored = image(name.substring(4));
				if (stored != null) {
					send(ex, 200, "image/jpeg", stored);
				} else if (!file.normalize().startsWith(DATA) || !Files.isRegularFile(file)) {
					send(ex, 404, "image/png", new byte[0]);
				} else {
					send(ex, 200, "image/png", Files.readAllBytes(file));
				}
				return;
			}
			Map<String, String> form = parseForm(ex.getRequestBody());
			Api api = "api".equals(name) ? ops.get(form.get("op")) : paths.get(name);
			Object reply;
			if (api == null) {
				reply = fail(404, "未知的接口：" + ("api".equals(name) ? form.get("op") : name));
			} else if (!sign(form).equals(form.get("sign"))) {
				reply = fail(101, "签名错误");
			} else {
				reply = api.call(form);
			}
			send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static Map<String, String> parseForm(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) > 0; ) {
			buf.write(chunk, 0, n);
		}
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
