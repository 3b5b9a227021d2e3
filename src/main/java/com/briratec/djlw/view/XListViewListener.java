/*
 * XListView calls these from its touch and footer-click handling.
 */
package com.briratec.djlw.view;

public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
