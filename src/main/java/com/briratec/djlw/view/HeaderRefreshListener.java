/*
 * Called by PullToRefreshView, passing itself, on a pull down at its top.
 */
package com.briratec.djlw.view;

public interface HeaderRefreshListener {
	void onHeaderRefresh(PullToRefreshView view);
}
