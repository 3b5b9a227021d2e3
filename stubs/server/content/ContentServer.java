/*
 * Stand-in for the content server that the app reads (the maker's, which can't be had here).
 * It answers DataApi's three requests with JSON arrays computed from content.tsv beside it:
 *   /article?title=&pageNum=&pageSize=   the articles whose category is title, paged
 *   /game                                the whole game list
 *   /illustrated?pageSize=&pageNum=&atkattribute=&ability=&xskill=&friendskill=&race=&rare=
 *       &atkSort=&hpSort=&speedSort=&raceSort=
 *                                        the characters that match each non-empty field, sorted
 *                                        by the one nonzero sort state (1 high to low, 2 low to
 *                                        high), paged
 * A page past the end is an empty array. It listens on this machine only.
 * Start from the project root: java stubs/server/content/ContentServer.java [port] [data file]
 */
package content;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContentServer {
	static final String[] ARTICLE = { "category", "title", "time" };
	static final String[] GAME = { "name", "intro" };
	static final String[] CHARACTER = { "name", "atkattribute", "ability", "xskill", "friendskill",
			"race", "rare", "hp", "atk", "speed" };
	/** Each sort parameter and the field that it sorts by. */
	static final String[] SORTS = { "hpSort", "hp", "atkSort", "atk", "speedSort", "speed",
			"raceSort", "race" };

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				args.length > 1 ? args[1] : "stubs/server/content/content.tsv");
		System.out.println("Content server at http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Reads the data file and serves it on the loopback address; port 0 takes a free one. */
	public static HttpServer start(int port, String dataFile) throws IOException {
		Map<String, List<Map<String, String>>> rows = new HashMap<>();
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] cells = line.split("\t");
			String[] names = cells[0].equals("article") ? ARTICLE
					: cells[0].equals("game") ? GAME : CHARACTER;
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 0; i < names.length; i++) {
				row.put(names[i], cells[i + 1]);
			}
			rows.computeIfAbsent(cells[0], kind -> new ArrayList<>()).add(row);
		}
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(exchange, rows));
		server.start();
		return server;
	}

	static void answer(HttpExchange exchange, Map<String, List<Map<String, String>>> rows)
			throws IOException {
		String path = exchange.getRequestURI().getPath();
		String raw = exchange.getRequestURI().getRawQuery();
		int status = 200;
		List<Map<String, String>> result;
		try {
			Map<String, String> q = new HashMap<>();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				int eq = pair.indexOf('=');
				q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
			if (path.equals("/game")) {
				result = rows.get("game");
			} else if (path.equals("/article")) {
				Map<String, String> wanted = new HashMap<>();
				wanted.put("category", q.getOrDefault("title", ""));
				result = page(select(rows.get("article"), wanted), q);
			} else if (path.equals("/illustrated")) {
				Map<String, String> wanted = new HashMap<>();
				for (int i = 1; i <= 6; i++) {
					wanted.put(CHARACTER[i], q.getOrDefault(CHARACTER[i], ""));
				}
				List<Map<String, String>> list = select(rows.get("character"), wanted);
				for (int i = 0; i < SORTS.length; i += 2) {
					String state = q.getOrDefault(SORTS[i], "0");
					if (!state.equals("0")) {
						String field = SORTS[i + 1];
						Comparator<Map<String, String>> order = field.equals("race")
								? Comparator.comparing(row -> row.get(field))
								: Comparator.comparingInt(row -> Integer.parseInt(row.get(field)));
						list.sort(state.equals("1") ? order.reversed() : order);
						break;
					}
				}
				result = page(list, q);
			} else {
				status = 404;
				result = new ArrayList<>();
			}
		} catch (RuntimeException e) {
			status = 400;
			result = new ArrayList<>();
		}
		byte[] body = json(result).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The rows whose fields equal each non-empty wanted value. */
	static List<Map<String, String>> select(List<Map<String, String>> rows,
			Map<String, String> wanted) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> row : rows) {
			boolean match = true;
			for (Map.Entry<String, String> e : wanted.entrySet()) {
				match &= e.getValue().isEmpty() || e.getValue().equals(row.get(e.getKey()));
			}
			if (match) {
				list.add(row);
			}
		}
		return list;
	}

	static List<Map<String, String>> page(List<Map<String, String>> list, Map<String, String> q) {
		int size = Integer.parseInt(q.get("pageSize"));
		int from = (Integer.parseInt(q.get("pageNum")) - 1) * size;
		return from < 0 || from >= list.size() ? new ArrayList<>()
				: list.subList(from, Math.min(list.size(), from + size));
	}

	static String json(List<Map<String, String>> list) {
		StringBuilder b = new StringBuilder("[");
		for (Map<String, String> row : list) {
			b.append(b.length() > 1 ? ",{" : "{");
			String comma = "";
			for (Map.Entry<String, String> e : row.entrySet()) {
				String v = e.getValue();
				b.append(comma).append('"').append(e.getKey()).append("\":").append(v.matches("-?\\d+")
						? v : '"' + v.replace("\\", "\\\\").replace("\"", "\\\"") + '"');
				comma = ",";
			}
			b.append('}');
		}
		return b.append(']').toString();
	}
}
