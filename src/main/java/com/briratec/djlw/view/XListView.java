/*
 * Runs its own PullDetector on the list's touch events and guards each action with an enable flag
 * and a running flag. The footer, added once in the constructor, is both a tap target and the
 * loading indicator.
 */
package com.briratec.djlw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list with pull to refresh and load more. A pull down at its top calls onRefresh; a pull up
 * at its end, or a tap on the footer, calls onLoadMore. Each works only while enabled and not
 * already running; stopRefresh and stopLoadMore end them.
 */
public class XListView extends ListView {
	private final PullDetector detector = new PullDetector();
	private final XListViewFooter footer;
	private XListViewListener listener;
	private boolean pullRefresh;
	private boolean pullLoad;
	private boolean refreshing;
	private boolean loading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new XListViewFooter(context);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Added as not selectable with null data; ListView then wraps the adapter, so a count read
		// through getAdapter includes this footer.
		addFooterView(footer, null, false);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public XListViewFooter getFooterView() {
		return footer;
	}

	public void stopRefresh() {
		refreshing = false;
	}

	public void stopLoadMore() {
		loading = false;
		// Returns the footer text to the offer of more, so a later tap or pull can load again.
		footer.setState(0);
	}

	private void startLoadMore() {
		if (pullLoad && !loading) {
			loading = true;
			footer.setState(1);
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int pull = detector.onTouch(this, ev);
		// Refresh needs pullRefresh and no refresh running; load more goes through startLoadMore,
		// which checks pullLoad and loading.
		if (pull > 0 && pullRefresh && !refreshing) {
			refreshing = true;
			listener.onRefresh();
		} else if (pull < 0) {
			startLoadMore();
		}
		// The event always reaches ListView afterwards, so a pull still scrolls the list.
		return super.onTouchEvent(ev);
	}
}
