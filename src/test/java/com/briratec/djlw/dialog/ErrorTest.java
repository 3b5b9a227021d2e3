/*
 * Drives each screen through failure and recovery by switching DataApi.baseUrl between the live
 * test server and a port one above it, where the tests expect no server. It also checks two
 * DataApi edge cases directly.
 */
package com.briratec.djlw.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.briratec.djlw.R;
import com.briratec.djlw.activity.MainActivity;
import com.briratec.djlw.util.DataApi;
import com.briratec.djlw.util.DataCallback;
import com.briratec.djlw.view.XListView;

import org.junit.Test;

import java.time.Duration;

public class ErrorTest extends Harness {
	@Test
	public void eachScreenShowsItsErrorViewAndRefreshRetries() {
		String live = DataApi.baseUrl;
		String down = "http://127.0.0.1:" + (server.getAddress().getPort() + 1);
		int[] contents = { R.id.refreshview_illustrated_gridview, R.id.xlv_information_list,
				R.id.xlv_action_list };
		// The counts after a good first load are 16 characters in the grid, 13 news rows plus the
		// footer, and 10 guide rows plus the footer.
		int[] shown = { 16, 13 + 1, 10 + 1 }; // the lists count their footer
		DataApi.baseUrl = down;
		MainActivity activity = launch();
		for (int i = 0; i < 3; i++) {
			// Reset each round because the previous round ends on live. Switching tabs then loads
			// the new screen against the unreachable address, so its error view shows.
			DataApi.baseUrl = down;
			View root = ((Fragment) tab(activity, i)).getView();
			assertEquals(View.VISIBLE, root.findViewById(R.id.rl_error).getVisibility());
			DataApi.baseUrl = live;
			root.findViewById(R.id.tv_error_refresh).performClick();
			settle();
			assertEquals(View.GONE, root.findViewById(R.id.rl_error).getVisibility());
			assertEquals(shown[i], ((AdapterView<?>) root.findViewById(contents[i])).getAdapter().getCount());

			// the next page fails while the screen holds items, and so does a retry; the emptied
			// screen still takes a swipe, and a later retry fills it again
			DataApi.baseUrl = down;
			// The catalogue loads more through a header pull; idleFor advances the main looper's
			// clock 500 ms so posts delayed by the pull can run.
			if (i == 0) {
				pull(root.findViewById(R.id.prgl_illustrated_refreshview), 300);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			} else {
				((XListView) root.findViewById(contents[i])).getFooterView().performClick();
			}
			settle();
			root.findViewById(R.id.tv_error_refresh).performClick();
			settle();
			assertEquals(View.VISIBLE, root.findViewById(R.id.rl_error).getVisibility());
			pull(root.findViewById(contents[i]), -300);
			DataApi.baseUrl = live;
			root.findViewById(R.id.tv_error_refresh).performClick();
			settle();
			assertEquals(shown[i], ((AdapterView<?>) root.findViewById(contents[i])).getAdapter().getCount());
		}
	}

	/** Records the last answer: "ok" or "failed", and its data or error. */
	static class Answer implements DataCallback {
		String outcome;
		Object value;

		@Override
		public void onSuccess(Object data, Object... more) {
			outcome = "ok";
			value = data;
		}

		@Override
		public void onFailure(Object error, Object... more) {
			outcome = "failed";
			value = error;
		}
	}

	@Test
	public void anEmptyPageComesBackAsNull() {
		Answer answer = new Answer();
		// Page 3 of size 10 lies past that category's articles in the test content, so the empty
		// reply arrives as a null success.
		DataApi.getArticleList("新手攻略", 3, 10, answer);
		settle();
		assertEquals("ok", answer.outcome);
		assertNull(answer.value);
	}

	@Test
	public void aBadReplyIsAFailure() {
		Answer answer = new Answer();
		// Adds a path the test server does not serve, so the request ends in onFailure.
		DataApi.baseUrl += "/missing";
		DataApi.getGameList(answer);
		settle();
		assertEquals("failed", answer.outcome);
	}
}
