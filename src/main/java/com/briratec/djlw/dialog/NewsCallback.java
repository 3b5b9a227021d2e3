/*
 * Applies an article-page reply to InformationFragment. It resets the loading, error and footer
 * states, then replaces newsList on page 1 or appends on later pages; a failure shows the error
 * view.
 */
package com.briratec.djlw.dialog;

import android.view.View;

import com.briratec.djlw.model.StrategyModel;
import com.briratec.djlw.util.DataCallback;

import java.util.List;

class NewsCallback  implements DataCallback {
final InformationFragment fragment;
NewsCallback(InformationFragment fragment){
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
		// After two load-mores pageNum is 3 and that page is appended; a refresh resets it to 1
		// and the list is cleared first.
		if(fragment.pageNum==1){
			fragment.newsList.clear();
		}
		fragment.newsList.addAll(list);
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
