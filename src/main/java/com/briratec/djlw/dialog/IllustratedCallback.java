/*
 * Applies the illustrated-list reply to IllustratedFragment. It hides the loading and error views,
 * then replaces the grid's list on page 1 or appends on later pages; a failure shows the error
 * view.
 */
package com.briratec.djlw.dialog;

import android.view.View;

import com.briratec.djlw.model.IllustratedModel;
import com.briratec.djlw.util.DataCallback;

import java.util.List;

class IllustratedCallback  implements DataCallback {
		final IllustratedFragment fragment;
		IllustratedCallback(IllustratedFragment fragment){
			this.fragment = fragment;
		}
		@Override
		public void onSuccess(Object data, Object... more) {
			fragment.loadingView.setVisibility(View.GONE);
			fragment.errorView.setVisibility(View.GONE);
			
			if(data!=null){
				@SuppressWarnings("unchecked")
				List<IllustratedModel> list = (List<IllustratedModel>) data;
				if(fragment.pageNum==1){
					fragment.illustratedList.clear();
				}
				fragment.illustratedList.addAll(list);
				fragment.adapter.notifyDataSetChanged();
			}
			
			// A null reply on page 1 still empties the grid so results from the previous query are
			// not left showing; on a later page null changes nothing.
			if(data==null&&fragment.pageNum==1){
				fragment.illustratedList.clear();
				fragment.adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onFailure(Object error, Object... more) {
			fragment.loadingView.setVisibility(View.GONE);
			fragment.errorView.setVisibility(View.VISIBLE);
		}
	}
