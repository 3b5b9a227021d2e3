/*
 * Shows a paged, pull-to-refresh list of strategy articles fetched through DataApi. pageNum is
 * shared with ActionCallback: refresh and the error-retry button reset it to 1 so the reply
 * replaces the list, while load-more increments it so the reply is appended. The list and adapter
 * are built once in onCreate and outlive the view, which is inflated once, cached and re-bound in
 * onViewCreated.
 */
package com.briratec.djlw.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.briratec.djlw.R;
import com.briratec.djlw.BaseFragment;
import com.briratec.djlw.activity.SettingActivity;
import com.briratec.djlw.adapter.StrategyAdapter;
import com.briratec.djlw.model.StrategyModel;
import com.briratec.djlw.util.DataApi;
import com.briratec.djlw.view.TitleBar;
import com.briratec.djlw.view.XListView;
import com.briratec.djlw.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class ActionFragment extends BaseFragment implements View.OnClickListener, XListViewListener{
	/*************************************************************************
	*	FIELDS
	**************************************************************************/
	XListView listView;
	
	/**
	 * Number of items requested per page, sent with pageNum on every request.
	 */
	private int pageSize = 10;
	int pageNum = 1;
	
	/**
	 * Category passed to DataApi.getArticleList, read from resources in onCreate.
	 */
	String title;
	
	List<StrategyModel> strategies;
	StrategyAdapter adapter;
	
	/*************************************************************************
	*	VIEWS
	**************************************************************************/
	LinearLayout loadingView;
	RelativeLayout errorView;
	private TextView refreshButton;
	
	//title bar
	private LinearLayout titleLeft;
	private TextView titleText;
	private Button rightButton;
	
	//root view
	private View rootView;
	private TitleBar titleBar;
	
	/*************************************************************************
	*	METHODS
	**************************************************************************/
	private void loadData(){
		// Each call builds a new ActionCallback bound to this fragment, so the reply is written
		// into this fragment's fields.
		DataApi.getArticleList(title, pageNum, pageSize, new ActionCallback(this));
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		pageNum++;
		loadData();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_error_refresh:
			// Clears the held entries and shows the loading view, then retries from page 1; the
			// callback hides the loading view again on success or failure.
			pageNum = 1;
			strategies.clear();
			adapter.notifyDataSetChanged();
			loadingView.setVisibility(View.VISIBLE);
			loadData();
			break;
		case R.id.ll_title_bar_left:
			getActivity().finish();
			break;
		case R.id.btn_title_bar_right:
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		default:
			break;
		}
	}
	
	/*************************************************************************
	*	OVERRIDE METHODS
	**************************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		strategies = new ArrayList<StrategyModel>();
		adapter = new StrategyAdapter(getActivity(), strategies);
		title = getString(R.string.action);
		// The first request starts as soon as the fragment is created, using page 1.
		loadData();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is inflated only once and kept across view recreation; if it still has a
		// parent from an earlier attach it is removed first, because Android rejects adding a view
		// that already has a parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_action, null);
		} 
		
		ViewGroup p = (ViewGroup) rootView.getParent();  
		if (p != null) {  
			p.removeView(rootView);  
		} 
		
		return rootView;
	}
	
	public void onPause() {
		super.onPause();  
		StatService.onPause(this);
	}
	
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		titleBar = (TitleBar) rootView.findViewById(R.id.view_action_title);
		titleLeft = (LinearLayout) titleBar.findViewById(R.id.ll_title_bar_left);
		titleText = (TextView) titleBar.findViewById(R.id.tv_title_bar_center);
		rightButton = (Button) titleBar.findViewById(R.id.btn_title_bar_right);
		
		listView = (XListView) rootView.findViewById(R.id.xlv_action_list);
		
		loadingView = (LinearLayout) rootView.findViewById(R.id.ll_loading);
		errorView = (RelativeLayout) rootView.findViewById(R.id.rl_error);
		refreshButton = (TextView) rootView.findViewById(R.id.tv_error_refresh);
		
		//监听事件
		refreshButton.setOnClickListener(this);
		
		rightButton.setOnClickListener(this);
		titleLeft.setOnClickListener(this);
		
		//布局
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// Attaching the adapter here shows the entries already held in strategies, since that list
		// survives view recreation.
		listView.setAdapter(adapter);
		
		//标题
		titleText.setText("新手攻略");
	}
}
