/*
 * Sees every touch before its children by overriding dispatchTouchEvent and classifies it with a
 * PullDetector against the first child. It then passes the event on unchanged, so the child still
 * scrolls.
 */
package com.briratec.djlw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Holds one scrolling view. A pull down at its top calls the header listener and starts the
 * refresh state, which completeRefresh ends; a pull up at its end calls the footer listener.
 */
public class PullToRefreshView extends LinearLayout {
	private final PullDetector detector = new PullDetector();
	private HeaderRefreshListener headerListener;
	private FooterRefreshListener footerListener;
	private boolean refreshing;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnHeaderRefreshListener(HeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(FooterRefreshListener listener) {
		footerListener = listener;
	}

	public void completeRefresh() {
		refreshing = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int pull = detector.onTouch(getChildAt(0), ev);
		// The refreshing flag blocks repeat header calls until completeRefresh, but footer calls
		// have no guard and fire on every pull up. Both listeners are called directly, so each
		// must be set before its pull can happen.
		if (pull > 0 && !refreshing) {
			refreshing = true;
			headerListener.onHeaderRefresh(this);
		} else if (pull < 0) {
			footerListener.onFooterRefresh(this);
		}
		return super.dispatchTouchEvent(ev);
	}
}
