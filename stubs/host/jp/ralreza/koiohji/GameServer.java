package jp.ralreza.koiohji;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the game server, which is not rebuilt here: a small HTTP server on 127.0.0.1 that
 * answers the register, login and purchase calls from the input it gets. Its switches: a
 * maintenance title and message, disabled platform ids, and the ad platforms that registration
 * answers.
 */
public final class GameServer implements HttpHandler {
	final HttpServer http;
	final String url;
	/** server challenge by session cookie */
	final Map<String, String> challenges = new HashMap<String, String>();
	/** platform_id by registration identifier */
	final Map<String, String> users = new HashMap<String, String>();
	final Set<String> disabled = new HashSet<String>();
	final Set<String> grantedTokens = new HashSet<String>();
	String maintenanceTitle;
	String maintenanceMessage;
	JSONArray adPlatforms = new JSONArray().put("analytics").put("facebook").put("session");

	/**
	 * Port 0 takes any free port.
	 */
	GameServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/android/", this);
		http.start();
		url = "http://127.0.0.1:" + http.getAddress().getPort();
	}

	void stop() {
		http.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			JSONObject reply = new JSONObject();
			int status = 200;
			if(path.endsWith("/prepare.json")) {
				if(maintenanceTitle != null) {
					reply.put("status", "maintenance").put("title", maintenanceTitle).put("message", maintenanceMessage);
				} else {
					String challenge = UUID.randomUUID().toString();
					challenges.put(newSession(exchange), challenge);
					reply.put("server_challenge_code", challenge);
				}
			} else if(path.endsWith("/submit.json")) {
				String challenge = challenges.remove(session(exchange));
				String primary = sha256(challenge + form.get("client_challenge_code"));
				String platformId = form.get("platform_id");
				if(challenge == null || !primary.equals(form.get("client_generated_code"))) {
					status = 403;
					reply.put("status", "invalid_code");
				} else if(path.equals("/android/register/submit.json")) {
					String identifier = form.get("identifier");
					reply.put("first_access", !users.containsKey(identifier));
					if(!users.containsKey(identifier)) {
						users.put(identifier, UUID.randomUUID().toString());
					}
					reply.put("platform_id", users.get(identifier)).put("ad_platforms", adPlatforms);
				} else if(!users.containsValue(platformId)) {
					status = 404;
					reply.put("status", "user_not_found");
				} else if(disabled.contains(platformId)) {
					status = 403;
					reply.put("status", "user_is_disabled");
				}
				if(status == 200) {
					newSession(exchange);
					reply.put("server_generated_code", sha256(primary));
				}
			} else if(path.equals("/android/purchase.json")) {
				JSONObject purchase = new JSONObject(form.get("purchase_data"));
				if(!grantedTokens.add(purchase.getString("purchaseToken"))) {
					status = 409;
					reply.put("status", "duplicated");
				} else {
					reply.put("price", Integer.parseInt("0" + purchase.getString("productId").replaceAll("\\D", "")));
				}
			} else {
				status = 404;
				reply.put("status", "not_found");
			}
			byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(status, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch(JSONException e) {
			exchange.sendResponseHeaders(400, -1);
		}
		exchange.close();
	}

	static String newSession(HttpExchange exchange) {
		String session = UUID.randomUUID().toString();
		exchange.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/");
		return session;
	}

	static String session(HttpExchange exchange) {
		String cookies = exchange.getRequestHeaders().getFirst("Cookie");
		return cookies == null ? null : form(cookies.replace("; ", "&")).get("session");
	}

	static Map<String, String> form(String text) {
		Map<String, String> values = new HashMap<String, String>();
		for(String pair : text.split("&")) {
			String[] keyValue = pair.split("=", 2);
			if(keyValue.length == 2) {
				values.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
			}
		}
		return values;
	}

	static String sha256(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for(byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch(NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
