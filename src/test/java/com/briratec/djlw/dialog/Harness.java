/*
 * Each test gets a fresh test server on a system-chosen port, loaded from the content table, and
 * baseUrl points at it before any screen starts. Because DataApi answers from background threads,
 * anything that triggers a load must be followed by settle.
 */
package com.briratec.djlw.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.briratec.djlw.R;
import com.briratec.djlw.activity.MainActivity;
import com.briratec.djlw.util.DataApi;
import com.sun.net.httpserver.HttpServer;

import content.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * Starts the content server replacement for each test and points DataApi at it; its helpers join
 * the screens as the launcher does and wait for DataApi's answers.
 */
@RunWith(RobolectricTestRunner.class)
abstract class Harness {
	HttpServer server;

	@Before
	public void serve() throws IOException {
		server = ContentServer.start(0, "stubs/server/content/content.tsv");
		DataApi.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	static MainActivity launch() {
		// setup takes the activity to resumed, so the first tab's load starts; settle then waits
		// for its answer.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		return activity;
	}

	/** Opens tab 0, 1 or 2 through its button and returns the screen it shows. */
	static <T> T tab(MainActivity activity, int index) {
		int[] buttons = { R.id.btn_tab_illustrated, R.id.btn_tab_information, R.id.btn_tab_action };
		activity.findViewById(buttons[index]).performClick();
		settle();
		// Returns whatever fragment now fills the content frame, cast unchecked to the type the
		// caller expects.
		return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
	}

	/** Runs the main looper until every DataApi request has been answered and delivered. */
	static void settle() {
		long deadline = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		// Checks by thread name, so a request started during an idle is also waited for; the test
		// fails after 10 s.
		while (Thread.getAllStackTraces().keySet().stream()
				.anyMatch(t -> t.getName().equals("DataApi") && t.isAlive())) {
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue("no answer in time", System.currentTimeMillis() < deadline);
			SystemClock.sleep(10);
		}
		// A final idle delivers the callback posted by the last thread to finish.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A touch gesture that moves dy pixels down (up when negative) over the view. */
	static void pull(View view, int dy) {
		// Starts 10 px inside the edge the pull moves away from, so a 300 px pull down runs from
		// y=10 to y=310.
		int y = dy > 0 ? 10 : view.getHeight() - 10;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 20, y + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 20, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
