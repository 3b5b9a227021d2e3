/*
 * Turns dialog messages into query changes on IllustratedFragment. It writes the chosen sort value
 * or the six filter strings straight into the fragment's package-private fields, forces page 1,
 * hides the loading view and calls loadData.
 */
package com.briratec.djlw.dialog;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

// Messages 0-3 come from the sort dialog, 4 from the screen dialog.
class IllustratedHandler extends Handler {

	final IllustratedFragment fragment;
	IllustratedHandler(IllustratedFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Each SORT_ case sets its sort state from arg1 and zeroes the other three. It also
		// sets pageNum to 1 so the callback replaces the grid instead of appending.
		switch (msg.what) {
		case IllustratedFragment.SORT_HP:
			fragment.loadingView.setVisibility(View.GONE);
			fragment.pageNum = 1;
			// For example, a message with what SORT_HP and arg1 2 leaves hpSort 2 and the other
			// three 0, then requests page 1 with that order.
			fragment.hpSort =  msg.arg1;
			fragment.atkSort = 0;
			fragment.speedSort = 0;
			fragment.raceSort = 0;
			fragment.loadData();

			break;
		case IllustratedFragment.SORT_ATK:
			fragment.loadingView.setVisibility(View.GONE);
			fragment.pageNum = 1;
			fragment.atkSort =  msg.arg1;
			fragment.hpSort = 0;
			fragment.speedSort = 0;
			fragment.raceSort = 0;
			fragment.loadData();

			break;
		case IllustratedFragment.SORT_SPEED:
			fragment.loadingView.setVisibility(View.GONE);
			fragment.pageNum = 1;
			fragment.speedSort =  msg.arg1;
			fragment.atkSort = 0;
			fragment.hpSort = 0;
			fragment.raceSort = 0;
			fragment.loadData();

			break;
		case IllustratedFragment.SORT_RACE:
			fragment.loadingView.setVisibility(View.GONE);
			fragment.pageNum = 1;
			fragment.raceSort =  msg.arg1;
			fragment.atkSort = 0;
			fragment.hpSort = 0;
			fragment.speedSort = 0;
			fragment.loadData();

			break;

		// Code 4 carries the six filter choices in the message's Bundle under the KEY_ constants;
		// sort values are left as they are, so a filter change keeps the current order.
		case 4:
			fragment.loadingView.setVisibility(View.GONE);
			fragment.pageNum = 1;

			// Bundle.getString returns null for a missing key, so an absent choice becomes a null
			// filter rather than an empty one.
			fragment.attrFilter = msg.getData().getString(IllustratedFragment.KEY_ATK_ATTRIBUTE);
			fragment.abilityFilter = msg.getData().getString(IllustratedFragment.KEY_ABILITY);
			fragment.xskillFilter = msg.getData().getString(IllustratedFragment.KEY_XSKILL);
			fragment.friendsFilter = msg.getData().getString(IllustratedFragment.KEY_FRIENDS_SKILL);
			fragment.raceFilter = msg.getData().getString(IllustratedFragment.KEY_RACE);
			fragment.rareFilter = msg.getData().getString(IllustratedFragment.KEY_RARE);
			
			// The isEmpty check guards against null before equals; the literal 不限定 is mapped to an
			// empty string, the same value resetAndLoad uses for no filter.
			if(!TextUtils.isEmpty(fragment.attrFilter) && fragment.attrFilter.equals("不限定")){
				fragment.attrFilter = "";
			}
			if(!TextUtils.isEmpty(fragment.abilityFilter) && fragment.abilityFilter.equals("不限定")){
				fragment.abilityFilter = "";
			}
			if(!TextUtils.isEmpty(fragment.xskillFilter) && fragment.xskillFilter.equals("不限定")){
				fragment.xskillFilter = "";
			}
			if(!TextUtils.isEmpty(fragment.friendsFilter) && fragment.friendsFilter.equals("不限定")){
				fragment.friendsFilter = "";
			}
			if(!TextUtils.isEmpty(fragment.raceFilter) && fragment.raceFilter.equals("不限定")){
				fragment.raceFilter = "";
			}
			if(!TextUtils.isEmpty(fragment.rareFilter) && fragment.rareFilter.equals("不限定")){
				fragment.rareFilter = "";
			}

			fragment.loadData();
			break;
			
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
