/*
 * Posted from a header pull, it requests the next grid page, refreshes the adapter and ends the
 * refresh animation.
 */
package com.briratec.djlw.dialog;

class RefreshTask implements Runnable{
	final IllustratedFragment fragment;
	RefreshTask(IllustratedFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void run() {
		System.out.println("上拉加载");
		fragment.loadNextPage();
		fragment.adapter.notifyDataSetChanged();
		fragment.refreshView.completeRefresh();
	}
}
