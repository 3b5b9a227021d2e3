/*
 * Every public call goes through get, which turns name/value pairs into a query string. It then
 * runs the GET, body read and JSON parse on a new thread named DataApi, and posts one outcome to
 * the main looper. Each call supplies a Parser that maps one object of the reply's top-level array
 * to a model. baseUrl is read when a call is made, so changing it affects only later calls.
 */
package com.briratec.djlw.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.briratec.djlw.model.GameModel;
import com.briratec.djlw.model.IllustratedModel;
import com.briratec.djlw.model.StrategyModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the content server off the main thread and answers on the main thread: a List of models,
 * or null when the list is empty. No answer, or a bad one, calls onFailure.
 */
public class DataApi {
	/** The content server's address: the setting djlw.server, by default this machine. */
	public static String baseUrl = System.getProperty("djlw.server", "http://127.0.0.1:8080");

	/**
	 * Maps one element of the reply array to a model; any JSONException, such as one for a missing
	 * key, makes the whole call a failure.
	 */
	private interface Parser {
		Object parse(JSONObject o) throws JSONException;
	}

	/** The articles whose category is title, one page of them. */
	public static void getArticleList(String title, int pageNum, int pageSize, DataCallback cb) {
		get("article", cb, o -> new StrategyModel(o.getString("title"), o.getString("time")),
				"title", title, "pageNum", pageNum, "pageSize", pageSize);
	}

	public static void getGameList(DataCallback cb) {
		get("game", cb, o -> new GameModel(o.getString("name"), o.getString("intro")));
	}

	/**
	 * One page of the characters that match each non-empty filter, sorted by the one nonzero
	 * sort state (1 and 2 are the two opposite orders).
	 */
	public static void getIllustratedList(int pageSize, int pageNum, String atkattribute,
			String ability, String xskill, String friendskill, String race, String rare,
			int atkSort, int hpSort, int speedSort, int raceSort, DataCallback cb) {
		get("illustrated", cb, o -> {
			IllustratedModel m = new IllustratedModel();
			m.name = o.getString("name");
			m.atkattribute = o.getString("atkattribute");
			m.ability = o.getString("ability");
			m.xskill = o.getString("xskill");
			m.friendskill = o.getString("friendskill");
			m.race = o.getString("race");
			m.rare = o.getString("rare");
			m.hp = o.getInt("hp");
			m.atk = o.getInt("atk");
			m.speed = o.getInt("speed");
			return m;
		}, "pageSize", pageSize, "pageNum", pageNum, "atkattribute", atkattribute, "ability",
				ability, "xskill", xskill, "friendskill", friendskill, "race", race, "rare", rare,
				"atkSort", atkSort, "hpSort", hpSort, "speedSort", speedSort, "raceSort", raceSort);
	}

	/** params: name, value, name, value...; a null value is sent empty. */
	private static void get(String path, final DataCallback cb, final Parser parser,
			Object... params) {
		// For example, getArticleList("新手攻略", 3, 10, cb) builds
		// baseUrl/article?title=<encoded>&pageNum=3&pageSize=10. Only values are URI-encoded, and
		// params must have even length.
		final StringBuilder url = new StringBuilder(baseUrl).append('/').append(path);
		for (int i = 0; i < params.length; i += 2) {
			url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
					.append(Uri.encode(params[i + 1] == null ? "" : params[i + 1].toString()));
		}
		// Tests detect running requests by this thread name.
		new Thread(() -> {
			Object data = null;
			Exception error = null;
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
				c.setConnectTimeout(5000);
				c.setReadTimeout(10000);
				// Any status other than 200, including other 2xx codes, fails before the body is
				// read.
				if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + c.getResponseCode() + " from " + url);
				}
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				try (InputStream in = c.getInputStream()) {
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) > 0;) {
						body.write(buffer, 0, n);
					}
				}
				// The body is decoded as UTF-8 whatever the server declares; a reply that is not a
				// JSON array throws here and becomes onFailure.
				JSONArray array = new JSONArray(body.toString("UTF-8"));
				List<Object> list = new ArrayList<Object>();
				for (int i = 0; i < array.length(); i++) {
					list.add(parser.parse(array.getJSONObject(i)));
				}
				// An empty array is a success with null rather than an empty list, so callbacks
				// must check for null before casting.
				data = list.isEmpty() ? null : list;
			} catch (Exception e) {
				error = e;
			}
			final Object result = data;
			final Exception failure = error;
			// Both callbacks run on the main thread after its pending work, and the more varargs
			// are always empty.
			new Handler(Looper.getMainLooper()).post(() -> {
				if (failure == null) {
					cb.onSuccess(result);
				} else {
					cb.onFailure(failure);
				}
			});
		}, "DataApi").start();
	}
}
