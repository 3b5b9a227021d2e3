/*
 * Checks navigation: the launcher opens on a loaded catalogue, each tab button swaps in its
 * screen, and the title bar opens settings or ends the activity.
 */
package com.briratec.djlw.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.briratec.djlw.R;
import com.briratec.djlw.activity.MainActivity;
import com.briratec.djlw.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends Harness {
	@Test
	public void opensOnCatalogueAndEachTabReachesItsScreen() {
		MainActivity activity = launch();
		IllustratedFragment catalogue = tab(activity, 0);
		assertEquals(16, catalogue.illustratedList.size());
		// The catalogue logs its resume under the tag StatService, which Robolectric's ShadowLog
		// captures.
		assertTrue(ShadowLog.getLogsForTag("StatService").stream()
				.anyMatch(log -> log.msg.equals("onResume IllustratedFragment")));
		assertTrue(tab(activity, 1) instanceof InformationFragment);
		assertTrue(tab(activity, 2) instanceof ActionFragment);
		// Going back to tab 0 must give the catalogue again, because MainActivity reuses its
		// fragment instances.
		assertTrue(tab(activity, 0) instanceof IllustratedFragment);
	}

	@Test
	public void titleBarOpensSettingsAndEndsTheActivity() {
		MainActivity activity = launch();
		for (int i = 0; i < 3; i++) {
			tab(activity, i);
			activity.findViewById(R.id.btn_title_bar_right).performClick();
			assertEquals(SettingActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		activity.findViewById(R.id.ll_title_bar_left).performClick();
		assertTrue(activity.isFinishing());
	}
}
