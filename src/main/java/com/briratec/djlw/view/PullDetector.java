/*
 * Keeps only the y of the last ACTION_DOWN and judges the whole gesture at ACTION_UP, so moves in
 * between are ignored.
 */
package com.briratec.djlw.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells from a touch gesture a pull down at the top of a scrolling view, or a pull up at its end.
 */
class PullDetector {
	private static final int PULL_DP = 48;
	private float downY;

	/** 1 when the gesture ends as a pull down at the top, -1 as a pull up at the end, else 0. */
	int onTouch(View scroller, MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		if (ev.getActionMasked() != MotionEvent.ACTION_UP) {
			return 0;
		}
		// The distance is in dp, so the 48 dp threshold is the same on any screen; for example,
		// 300 px at density 2 is 150 dp, which counts as a pull.
		float pulled = (ev.getY() - downY) / scroller.getResources().getDisplayMetrics().density;
		if (pulled > PULL_DP && !scroller.canScrollVertically(-1)) {
			return 1;
		}
		return pulled < -PULL_DP && !scroller.canScrollVertically(1) ? -1 : 0;
	}
}
