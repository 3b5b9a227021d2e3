/*
 * Called by PullToRefreshView, passing itself, on every pull up at its end.
 */
package com.briratec.djlw.view;

public interface FooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
