/* Stand-in for the promotion server that PromotionConfig.baseUrl names: an HTTP server on 127.0.0.1 that answers
 * the paths that PromotionHelper asks, keeps the installs reported to it and prints each request that it gets. */
package com.melrerel.open.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PromotionServer {
	private static final Pattern PACKAGE = Pattern.compile("[?&]package=([^&]*)");
	public boolean promotionEnabled = true;
	public int promotionId = 1;
	public String promotionTitle = "Try Fish!";
	public String promotionHtml = "<html><body><h1>Try Fish!</h1></body></html>";
	public final List<String> games = new ArrayList<>(List.of("Fish", "Frog"));
	public final List<String> installed = new ArrayList<>();
	private final HttpServer server;

	public PromotionServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	private String page(String title) {
		StringBuilder page = new StringBuilder("<html><body><h1>" + title + "</h1>");
		for (String game : games) {
			page.append("<p>").append(game).append("</p>");
		}
		return page.append("</body></html>").toString();
	}

	private void answer(HttpExchange exchange) throws IOException {
		String request = exchange.getRequestURI().toString();
		System.out.println("promotion server: GET " + request);
		String path = exchange.getRequestURI().getPath();
		Matcher name = PACKAGE.matcher(request);
		String body;
		if (path.endsWith("/IsPromotionEanbled")) {
			body = String.valueOf(promotionEnabled);
		} else if (path.endsWith("/smg")) {
			body = page("More games");
		} else if (path.endsWith("/shg")) {
			body = page("Hot games");
		} else if (path.endsWith("/toast")) {
			body = "{\"id\":" + promotionId + ",\"title\":\"" + promotionTitle + "\",\"html\":\"" + promotionHtml.replace("\"", "\\\"") + "\"}";
		} else if (path.endsWith("/gameinstall") && name.find()) {
			installed.add(URLDecoder.decode(name.group(1), StandardCharsets.UTF_8));
			body = "ok";
		} else {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
