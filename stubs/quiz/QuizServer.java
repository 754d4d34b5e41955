package quiz;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The quiz server's stand-in, as the real one can't be had here. It answers
 * GET /quiz/gettf.php?id=N&amp;lang=L on 127.0.0.1 from facts.tsv beside it (id, language, answer
 * 1 or 0, text): {"status":1,"fact":...,"answer":...} for a fact it holds, {"status":0} for any
 * other id or language. A name given twice in the query counts with its last value.
 */
public class QuizServer {
	private final Map<String, String[]> facts = new HashMap<>();
	private final HttpServer server;

	public QuizServer() throws IOException {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				QuizServer.class.getResourceAsStream("facts.tsv"), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null; ) {
				String[] f = line.split("\t", 4);
				facts.put(f[0] + "/" + f[1], new String[] {f[2], f[3]});
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/quiz/gettf.php", this::answer);
		server.start();
	}

	/** The address that TrueFalse.URL_GET_TF takes. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/quiz/gettf.php";
	}

	/** The answer and the text held for id in lang, or null. */
	public String[] fact(String id, String lang) {
		return facts.get(id + "/" + lang);
	}

	private void answer(HttpExchange ex) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String[] fact = fact(query.get("id"), query.get("lang"));
		JSONObject json = new JSONObject();
		try {
			json.put("status", fact == null ? 0 : 1);
			if (fact != null) {
				json.put("fact", fact[1]);
				json.put("answer", Integer.parseInt(fact[0]));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public void stop() {
		server.stop(0);
	}
}
