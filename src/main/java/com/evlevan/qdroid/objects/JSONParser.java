package com.evlevan.qdroid.objects;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends a request with its params in the query string and reads the answer as JSON.
 */
public class JSONParser {

	/**
	 * Returns the body's JSON object, or an empty one when the server can't be reached or its
	 * answer is no JSON, so that the caller finds no "status" in it.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		// Params always go into the query string, whatever the method; the first pair opens it
		// with "?" and later ones join with "&", so url must carry no query of its own.
		StringBuilder query = new StringBuilder();
		try {
			for (NameValuePair p : params) {
				query.append(query.length() == 0 ? "?" : "&");
				query.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue(), "UTF-8"));
			}
			HttpURLConnection con = (HttpURLConnection) new URL(url + query).openConnection();
			con.setRequestMethod(method);
			try (InputStream in = con.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
				// "\A" matches only at the input's start, so next() takes the whole body; an empty
				// body gives "", which JSONObject rejects, landing in the catch.
				return new JSONObject(s.useDelimiter("\\A").hasNext() ? s.next() : "");
			} finally {
				con.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}
}
