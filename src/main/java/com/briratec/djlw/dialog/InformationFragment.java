/*
 * Shows a pull-to-refresh list that combines news articles and a game list in one
 * InformationAdapter. Each loadData sends two separate requests. GameCallback replaces the game
 * list wholesale every time. NewsCallback replaces the article page on page 1 and appends it
 * otherwise, using the shared pageNum. The lists and adapter are built once in onCreate and
 * outlive the view, which is inflated once, cached and re-bound in onViewCreated.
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
import com.briratec.djlw.adapter.InformationAdapter;
import com.briratec.djlw.model.GameModel;
import com.briratec.djlw.model.StrategyModel;
import com.briratec.djlw.util.DataApi;
import com.briratec.djlw.view.TitleBar;
import com.briratec.djlw.view.XListView;
import com.briratec.djlw.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment implements View.OnClickListener, XListViewListener{
	/*************************************************************************
	*	FIELDS
	**************************************************************************/
	XListView listView;
	
	/**
	 * Articles per page; the game request takes no paging.
	 */
	private int pageSize = 10;
	int pageNum = 1;
	
	/**
	 * Article category for getArticleList, read from R.string.information in onCreate.
	 */
	String title;
	
	/**
	 * Both lists are handed to the one adapter, so any change to either must be followed by
	 * notifyDataSetChanged.
	 */
	List<StrategyModel> newsList;
	List<GameModel> gameList;
	InformationAdapter adapter;
	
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
		// The game list is fetched again on every call, including load-more, and only the article
		// request carries pageNum.
		DataApi.getGameList(new GameCallback(this));
		// Only NewsCallback updates the loading, error and list-footer views; GameCallback touches
		// only gameList and the adapter.
		DataApi.getArticleList(title, pageNum, pageSize, new NewsCallback(this));
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		// After the increment the news reply is appended, while the game reply still replaces
		// gameList.
		pageNum++;
		loadData();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_error_refresh:
			// Both lists are emptied and the loading view shown before retrying from page 1;
			// NewsCallback hides the loading view on success or failure.
			pageNum = 1;
			newsList.clear();
			gameList.clear();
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
		newsList = new ArrayList<StrategyModel>();
		gameList = new ArrayList<GameModel>();
		adapter = new InformationAdapter(getActivity(), newsList, gameList);
		title = getString(R.string.information);
		loadData();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate once, then detach the view from any old parent before returning it, because a
		// view that has a parent cannot be added again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_information, null);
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
		titleBar = (TitleBar) rootView.findViewById(R.id.view_information_title);
		titleLeft = (LinearLayout) titleBar.findViewById(R.id.ll_title_bar_left);
		titleText = (TextView) titleBar.findViewById(R.id.tv_title_bar_center);
		rightButton = (Button) titleBar.findViewById(R.id.btn_title_bar_right);
		
		listView = (XListView) rootView.findViewById(R.id.xlv_information_list);
		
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
		// Attached on each view creation; the lists survive, so existing entries show at once.
		listView.setAdapter(adapter);
		
		//标题
		titleText.setText("官方新闻");
	}
}
