/*
 * Handles the article-list reply for ActionFragment. It hides the loading and error views, ends
 * the list's refresh and load-more states, then merges the page into the fragment's strategies
 * list.
 */
package com.briratec.djlw.dialog;

import android.view.View;

import com.briratec.djlw.model.StrategyModel;
import com.briratec.djlw.util.DataCallback;

import java.util.List;

class ActionCallback  implements DataCallback {
	final ActionFragment fragment;
	ActionCallback(ActionFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(Object data, Object... more) {
		fragment.loadingView.setVisibility(View.GONE);
		fragment.errorView.setVisibility(View.GONE);
		fragment.listView.getFooterView().setState(0);
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		if(data!=null){
			List<StrategyModel> list = (List<StrategyModel>) data;
			// Page 1 replaces the list; any later page, set by onLoadMore, is appended after the
			// earlier ones.
			if(fragment.pageNum==1){
				fragment.strategies.clear();
			}
			fragment.strategies.addAll(list);
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(Object error, Object... more) {
		fragment.loadingView.setVisibility(View.GONE);
		fragment.errorView.setVisibility(View.VISIBLE);
		fragment.listView.getFooterView().setState(0);
		fragment.listView.stopRefresh();
	}
}
