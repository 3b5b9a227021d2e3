/*
 * Shows a paged grid of character entries that can be filtered and sorted. Query state lives in
 * this fragment's fields (pageNum, six filter strings, four sort values), and every loadData call
 * sends all of it to DataApi with a fresh IllustratedCallback, which writes the reply into
 * illustratedList. SortDialog and ScreenDialog receive the current state plus handler;
 * IllustratedHandler writes their messages back into the fields and reloads from page 1. A header
 * pull posts RefreshTask, which requests the next page.
 */
package com.briratec.djlw.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.briratec.djlw.R;
import com.briratec.djlw.BaseFragment;
import com.briratec.djlw.activity.SettingActivity;
import com.briratec.djlw.adapter.IllustratedAdapter;
import com.briratec.djlw.model.IllustratedModel;
import com.briratec.djlw.model.ScreenDjlwModel;
import com.briratec.djlw.util.DataApi;
import com.briratec.djlw.view.FooterRefreshListener;
import com.briratec.djlw.view.HeaderRefreshListener;
import com.briratec.djlw.view.PullToRefreshView;
import com.briratec.djlw.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 图鉴
 * 
 */
public class IllustratedFragment extends BaseFragment implements View.OnClickListener,
		HeaderRefreshListener, FooterRefreshListener {
	/*************************************************************************
	 * FIELDS
	 **************************************************************************/
	public static final int SORT_HP = 0;
	/**
	 * Along with SORT_HP above, these are used as Message.what codes in IllustratedHandler, which
	 * copies arg1 into the matching sort field.
	 */
	public static final int SORT_ATK = 1;
	public static final int SORT_SPEED = 2;
	public static final int SORT_RACE = 3;

	/**
	 * Bundle keys under which IllustratedHandler reads each filter choice from a code-4 message.
	 */
	public static String KEY_ATK_ATTRIBUTE = "atkattribute";
	public static String KEY_ABILITY = "ability";
	public static String KEY_XSKILL = "xskill";
	public static String KEY_FRIENDS_SKILL = "friendskill";
	public static String KEY_RACE = "race";
	public static String KEY_RARE = "rare";

	List<IllustratedModel> illustratedList;
	IllustratedAdapter adapter;

	private int pageSize = 16;
	int pageNum = 1;

	private ScreenDjlwModel screenModel;

	ScreenDialog screenDialog;
	/**
	 * Sort values sent to DataApi, all 0 by default; IllustratedHandler sets one and zeroes the
	 * rest, so at most one of the four is non-zero.
	 */
	int hpSort = 0;
	int atkSort = 0;
	int speedSort = 0;
	int raceSort = 0;

	/** 筛选结果 **/
	public String attrFilter;
	/**
	 * With attrFilter above, these are the filter strings sent to DataApi; resetAndLoad sets them
	 * to empty strings for no restriction, and IllustratedHandler also turns 不限定 into an empty
	 * string.
	 */
	public String abilityFilter;
	public String xskillFilter;
	public String friendsFilter;
	public String raceFilter;
	public String rareFilter;

	SortDialog sortDialog;

	/*************************************************************************
	 * VIEWS
	 **************************************************************************/
	LinearLayout loadingView;
	RelativeLayout errorView;
	private TextView refreshButton;
	private GridView gridView;
	PullToRefreshView refreshView;

	// title bar
	private LinearLayout titleLeft;
	private TextView titleText;
	private Button rightButton;

	// buttons
	private Button screenButton;
	private Button sortButton;

	// root view
	private View rootView;
	private TitleBar titleBar;

	/*************************************************************************
	 * METHODS
	 **************************************************************************/
	final void loadData() {
		// atkSort is passed before hpSort. Keep this order in line with DataApi's
		// parameters when editing.
		DataApi.getIllustratedList(pageSize, pageNum, attrFilter,
				abilityFilter, xskillFilter, friendsFilter, raceFilter,
				rareFilter, atkSort, hpSort, speedSort,
				raceSort, new IllustratedCallback(this));
	}

	/**
	 * Returns to the unfiltered, unsorted first page and requests it; because pageNum is 1, the
	 * callback replaces the grid's contents.
	 */
	public void resetAndLoad() {
		pageNum = 1;
		attrFilter = "";
		abilityFilter = "";
		xskillFilter = "";
		friendsFilter = "";
		raceFilter = "";
		rareFilter = "";
		
		atkSort = 0;
		hpSort = 0;
		speedSort = 0;
		raceSort = 0;
		
		loadData();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// RefreshTask runs 500 ms later on the UI thread through the refresh view's handler, asks
		// for the next page, then ends the refresh animation.
		refreshView.postDelayed(new RefreshTask(this), 500);
	}

	public void loadNextPage() {
		pageNum++;
		loadData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_error_refresh:
			// Retry after an error starts over at page 1 with the current filters and sorts kept,
			// showing the loading view until the callback hides it.
			pageNum = 1;
			illustratedList.clear();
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

		case R.id.btn_illustrated_sort:
			// The dialog gets the current sort values to show and the handler to report the choice
			// back; setTargetFragment also links it to this fragment.
			sortDialog = SortDialog.newInstance(handler, hpSort,
					atkSort, speedSort, raceSort, "djlw");
			sortDialog.setTargetFragment(this, 0);
			sortDialog.show(getFragmentManager(), "sort");
			break;
		case R.id.btn_illustrated_screen:
			screenDialog = ScreenDialog.newInstance(screenModel, handler, attrFilter, abilityFilter, xskillFilter, friendsFilter, raceFilter, rareFilter);
			screenDialog.setTargetFragment(this, 0);
			screenDialog.show(getFragmentManager(), "screen");
			break;

		default:
			break;
		}
	}

	/**
	 * Created at field initialisation, so it exists before onCreate and is the one instance handed
	 * to both dialogs.
	 */
	Handler handler = new IllustratedHandler(this);

	/*************************************************************************
	 * OVERRIDE METHODS
	 **************************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenModel = new ScreenDjlwModel();
		illustratedList = new ArrayList<IllustratedModel>();
		adapter = new IllustratedAdapter(getActivity(), illustratedList);
		// This first request uses page 1 with the filters still null; onCreateView then calls
		// resetAndLoad, which sends a second page-1 request with empty filters.
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate once and keep the view; detach it from any earlier parent so it can be returned
		// again without a second-parent error.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_illustrated, null);
		}

		ViewGroup p = (ViewGroup) rootView.getParent();
		if (p != null) {
			p.removeView(rootView);
		}

		// Runs each time the view is created, including a return from the back stack. It drops the
		// chosen sort and the filters and sends another page-1 request.
		resetAndLoad();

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
		titleBar = (TitleBar) rootView.findViewById(R.id.view_illustrated_title);
		titleText = (TextView) titleBar.findViewById(R.id.tv_title_bar_center);
		rightButton = (Button) titleBar.findViewById(R.id.btn_title_bar_right);
		titleLeft = (LinearLayout) titleBar.findViewById(R.id.ll_title_bar_left);

		screenButton = (Button) rootView.findViewById(R.id.btn_illustrated_screen);
		sortButton = (Button) rootView.findViewById(R.id.btn_illustrated_sort);
		loadingView = (LinearLayout) rootView.findViewById(R.id.ll_loading);
		errorView = (RelativeLayout) rootView.findViewById(R.id.rl_error);
		refreshButton = (TextView) rootView.findViewById(R.id.tv_error_refresh);

		// 监听事件
		refreshButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		screenButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		titleLeft.setOnClickListener(this);

		// 布局
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.prgl_illustrated_refreshview);
		gridView = (GridView) rootView
				.findViewById(R.id.refreshview_illustrated_gridview);

		// The adapter is attached on every view creation; since illustratedList survives, the grid
		// shows the held entries until the reload replaces them.
		gridView.setAdapter(adapter);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		// 标题
		titleText.setText("角色图鉴");
	}
}
