/*
 * Replaces InformationFragment's game list with each successful reply, whatever the page, and
 * refreshes the adapter; a null result or a failure leaves the list unchanged.
 */
package com.briratec.djlw.dialog;

import com.briratec.djlw.model.GameModel;
import com.briratec.djlw.util.DataCallback;

import java.util.List;

class GameCallback  implements DataCallback {
	final InformationFragment fragment;
	GameCallback(InformationFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(Object data, Object... more) {
		if(data!=null){
			List<GameModel> list = (List<GameModel>) data;
			fragment.gameList.clear();
			fragment.gameList.addAll(list);
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(Object error, Object... more) {
	
	}
}
