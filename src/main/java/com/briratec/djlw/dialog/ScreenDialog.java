/*
 * Shows a filter form of six fields, each an edit box with an arrow that opens a list popup of
 * that field's choices, and sends the chosen values back through a Handler. newInstance packs the
 * option lists and the previous choices into the arguments, onCreate unpacks them, and
 * onViewCreated binds the views, builds the popups and fills the boxes. The popups, edits, arrows
 * and lists are package-visible so the per-field item-click and dismiss listeners can write the
 * picked text into the edit and turn the arrow back down. The filter button posts one Message
 * holding all six texts and then closes the dialog.
 */
package com.briratec.djlw.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.briratec.djlw.R;
import com.briratec.djlw.adapter.StringListAdapter;
import com.briratec.djlw.model.ScreenDjlwModel;

import java.util.ArrayList;
import java.util.List;

public class ScreenDialog extends DialogFragment implements View.OnClickListener {
	
    private View rootView;

	private Context context;
	
	/**
	 * Set by newInstance and not kept in the arguments bundle. A dialog that the system restores
	 * takes it again from its target fragment, the catalogue.
	 */
	private Handler resultHandler;
	
	/**
	 * 可能的选项
	 */
	List<String> atkAttributeOptions;
	/**
	 * Each list here is handed to its StringListAdapter and is also read by position in the
	 * matching item-click listener, so the adapter and the listener must see the same list.
	 */
	List<String> abilityOptions;
	List<String> xskillOptions;
	List<String> friendskillOptions;
	List<String> raceOptions;
	List<String> rareOptions;
	
	/**
	 * 下拉菜单
	 */
	ListPopupWindow atkAttributePopup;
	/**
	 * Created in setupPopups, so they exist only after onViewCreated has run; onClick and the
	 * listeners depend on that.
	 */
	ListPopupWindow abilityPopup;
	ListPopupWindow xskillPopup;
	ListPopupWindow friendskillPopup;
	ListPopupWindow racePopup;
	ListPopupWindow rarePopup;
	
	/**
	 * 下拉菜单适配器
	 */
	private StringListAdapter atkAttributeAdapter;
	private StringListAdapter abilityAdapter;
	private StringListAdapter xskillAdapter;
	private StringListAdapter friendskillAdapter;
	private StringListAdapter raceAdapter;
	private StringListAdapter rareAdapter;
	
	/**
	 * 某个控件所在的行 ，下拉菜单点击时显示在此控件所在行下方
	 */
	private RelativeLayout atkAttributeRow;
	private RelativeLayout abilityRow;
	private RelativeLayout xskillRow;
	private RelativeLayout friendskillRow;
	private RelativeLayout raceRow;
	private RelativeLayout rareRow;
	
	/**
	 * 显示/修改的控件
	 */
	private LinearLayout gwdzContainer;
	EditText atkAttributeEdit;
	/**
	 * Besides showing the choice, these edits are the source of what is sent: onClick reads their
	 * current text, so text typed by hand is sent as well.
	 */
	EditText abilityEdit;
	EditText xskillEdit;
	EditText friendskillEdit;
	EditText raceEdit;
	EditText rareEdit;
	

	/**
	 * 图标点击，显示或者隐藏对应控件的下拉菜单
	 */
	ImageView atkAttributeArrow;
	ImageView abilityArrow;
	ImageView xskillArrow;
	ImageView friendskillArrow;
	ImageView raceArrow;
	ImageView rareArrow;

	/**
	 * 确定过滤条件、关闭dialog
	 */
	private Button screenButton;
	private Button closeButton;

	/**
	 * 已经筛选过的的信息，再次弹出时适用
	 */
	private CharSequence initAtkAttribute;
	private CharSequence initAbility;
	private CharSequence initXskill;
	private CharSequence initFriendskill;
	private CharSequence initRace;
	private CharSequence initRare;

	/**
	 * The handler is set directly on the instance and everything else goes into the arguments, so
	 * the option lists and previous choices survive a restore. The friend-skill list comes from
	 * getFskillname. A previous choice may be null or empty, and onViewCreated then shows the
	 * placeholder instead.
	 */
	public static ScreenDialog newInstance(ScreenDjlwModel screenDjlwModel,
			Handler handler,
			String initAtkAttribute, String initAbility, String initXskill, 
			String initFriendskill, String initRace, String initRare) {
		ScreenDialog dialog = new ScreenDialog();
		dialog.resultHandler = handler;
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("atkattribute",
				screenDjlwModel.getAtkattribute());
		bundle.putStringArrayList("ability", screenDjlwModel.getAbility());
		bundle.putStringArrayList("xskill", screenDjlwModel.getXskill());
		bundle.putStringArrayList("friendskill", screenDjlwModel.getFskillname());
		bundle.putStringArrayList("race", screenDjlwModel.getRace());
		bundle.putStringArrayList("rare", screenDjlwModel.getRare());
		// These short keys must match the ones onCreate reads back.
		bundle.putCharSequence("ae", initAtkAttribute);
		bundle.putCharSequence("ay", initAbility);
		bundle.putCharSequence("xl", initXskill);
		bundle.putCharSequence("pl", initFriendskill);
		bundle.putCharSequence("re", initRace);
		bundle.putCharSequence("rr", initRare);
		dialog.setArguments(bundle);
		return dialog;
	}

	/**
	 * Looks every view up on rootView, so it only works after onCreateView has returned the
	 * inflated layout. All six arrows and both buttons share this class's onClick, which tells
	 * them apart by view id.
	 */
	private void bindViews() {
		gwdzContainer = (LinearLayout) rootView.findViewById(R.id.ll_screen_gwdz);
		atkAttributeEdit = (EditText) rootView.findViewById(R.id.edit_screen_atkattribute);
		abilityEdit = (EditText) rootView.findViewById(R.id.edit_screen_ability);
		xskillEdit = (EditText) rootView.findViewById(R.id.edit_screen_xskill);
		friendskillEdit = (EditText) rootView.findViewById(R.id.edit_screen_friendskill);
		raceEdit = (EditText) rootView.findViewById(R.id.edit_screen_race);
		rareEdit = (EditText) rootView.findViewById(R.id.edit_screen_rare);
		atkAttributeArrow = (ImageView)rootView.findViewById(R.id.iv_screen_atkattribute_arrow);
		abilityArrow = (ImageView)rootView.findViewById(R.id.iv_screen_ability_arrow);
		xskillArrow = (ImageView)rootView.findViewById(R.id.iv_screen_xskill_arrow);
		friendskillArrow = (ImageView)rootView.findViewById(R.id.iv_screen_friendskill_arrow);
		raceArrow = (ImageView)rootView.findViewById(R.id.iv_screen_race_arrow);
		rareArrow = (ImageView)rootView.findViewById(R.id.iv_screen_rare_arrow);
		screenButton = (Button)rootView.findViewById(R.id.btn_screen);
		closeButton = (Button)rootView.findViewById(R.id.btn_screen_close);
		atkAttributeRow = (RelativeLayout)rootView.findViewById(R.id.rl_screen_atkattribute);
		abilityRow = (RelativeLayout)rootView.findViewById(R.id.rl_screen_ability);
		xskillRow = (RelativeLayout)rootView.findViewById(R.id.rl_screen_xskill);
		friendskillRow = (RelativeLayout)rootView.findViewById(R.id.rl_screen_friendskill);
		raceRow = (RelativeLayout)rootView.findViewById(R.id.rl_screen_race);
		rareRow = (RelativeLayout)rootView.findViewById(R.id.rl_screen_rare);
		
		atkAttributeArrow.setOnClickListener(this);
		abilityArrow.setOnClickListener(this);
		xskillArrow.setOnClickListener(this);
		friendskillArrow.setOnClickListener(this);
		raceArrow.setOnClickListener(this);
		rareArrow.setOnClickListener(this);
		screenButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	/**
	 * 设置搜索下拉菜单
	 */
	private void setupPopups() {
		// Needs the context and option lists from onCreate. Each popup gets its own adapter over
		// its field's list, a dismiss listener that turns the arrow down and an item-click
		// listener that copies the picked entry into the edit.
		atkAttributePopup = new ListPopupWindow(context);
		abilityPopup = new ListPopupWindow(context);
		xskillPopup = new ListPopupWindow(context);
		friendskillPopup = new ListPopupWindow(context);
		racePopup = new ListPopupWindow(context);
		rarePopup = new ListPopupWindow(context);

		// Modal popups take all touch and key input, and a touch outside them dismisses them,
		// which the dismiss listeners then see.
		atkAttributePopup.setModal(true);
		abilityPopup.setModal(true);
		xskillPopup.setModal(true);
		friendskillPopup.setModal(true);
		racePopup.setModal(true);
		rarePopup.setModal(true);

		atkAttributeAdapter = new StringListAdapter(atkAttributeOptions, context);
		abilityAdapter = new StringListAdapter(abilityOptions, context);
		xskillAdapter = new StringListAdapter(xskillOptions, context);
		friendskillAdapter = new StringListAdapter(friendskillOptions, context);
		raceAdapter = new StringListAdapter(raceOptions, context);
		rareAdapter = new StringListAdapter(rareOptions, context);

		atkAttributePopup.setAdapter(atkAttributeAdapter);
		abilityPopup.setAdapter(abilityAdapter);
		xskillPopup.setAdapter(xskillAdapter);
		friendskillPopup.setAdapter(friendskillAdapter);
		racePopup.setAdapter(raceAdapter);
		rarePopup.setAdapter(rareAdapter);

		// A dismiss listener fires however its popup closes: an item click, an outside touch or a
		// second tap on the arrow.
		atkAttributePopup.setOnDismissListener(new AtkAttributeDismissListener(this));
		abilityPopup.setOnDismissListener(new AbilityDismissListener(this));
		xskillPopup.setOnDismissListener(new XskillDismissListener(this));
		friendskillPopup.setOnDismissListener(new FriendskillDismissListener(this));
		racePopup.setOnDismissListener(new RaceDismissListener(this));
		rarePopup.setOnDismissListener(new RareDismissListener(this));

		atkAttributePopup.setOnItemClickListener(new AtkAttributeItemClickListener(this));
		abilityPopup.setOnItemClickListener(new AbilityItemClickListener(this));
		xskillPopup.setOnItemClickListener(new XskillItemClickListener(this));
		friendskillPopup.setOnItemClickListener(new FriendskillItemClickListener(this));
		racePopup.setOnItemClickListener(new RaceItemClickListener(this));
		rarePopup.setOnItemClickListener(new RareItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id; any id not listed falls to default and does nothing.
		switch (v.getId()) {
		case R.id.btn_screen_close:
			dismiss();
			break;
		case R.id.btn_screen:
			// Sends what code 4 with the six edit texts under IllustratedFragment's keys. A field
			// the user never changed still holds the placeholder set in onViewCreated, so that
			// placeholder text is sent rather than an empty string.
			Message msg = new Message();
			msg.what = 4;
			msg.getData().putString(IllustratedFragment.KEY_ATK_ATTRIBUTE,
					atkAttributeEdit.getText().toString());
			msg.getData().putString(IllustratedFragment.KEY_ABILITY,
					abilityEdit.getText().toString());
			msg.getData().putString(IllustratedFragment.KEY_XSKILL,
					xskillEdit.getText().toString());
			msg.getData().putString(IllustratedFragment.KEY_FRIENDS_SKILL,
					friendskillEdit.getText().toString());
			msg.getData().putString(IllustratedFragment.KEY_RACE,
					raceEdit.getText().toString());
			msg.getData().putString(IllustratedFragment.KEY_RARE,
					rareEdit.getText().toString());
			// sendMessage only queues the message, so it is handled later on the handler's looper,
			// not inside this click.
			resultHandler.sendMessage(msg);
			dismiss();
			break;
		case R.id.iv_screen_atkattribute_arrow:
			// Each arrow toggles its popup: if it is open, it is dismissed and the arrow points
			// down; if it is closed, it is anchored below the row, sized to the row, shown, and
			// the arrow points up.
			if(atkAttributePopup.isShowing()) {
				atkAttributePopup.dismiss();
				atkAttributeArrow.setImageResource(R.drawable.ic_arrow_down);
			} else {
				// Anchor and width are set on each show, and getWidth read at click time gives the
				// row's laid-out width.
				atkAttributePopup.setAnchorView(atkAttributeRow);              
				atkAttributePopup.setContentWidth(atkAttributeRow.getWidth());   
				atkAttributePopup.show();  
				atkAttributeArrow.setImageResource(R.drawable.ic_arrow_up);
			}
			break;
		case R.id.iv_screen_ability_arrow:
			if(abilityPopup.isShowing()){
				abilityPopup.dismiss();
				abilityArrow.setImageResource(R.drawable.ic_arrow_down);
			} else {
				// Refreshes the ability adapter so the popup redraws from the current contents of
				// abilityOptions before it appears.
				abilityAdapter.notifyDataSetChanged();
				abilityPopup.setAnchorView(abilityRow);
				abilityPopup.setContentWidth(abilityRow.getWidth());
				abilityPopup.show();  
				abilityArrow.setImageResource(R.drawable.ic_arrow_up);
			}
			break;
		case R.id.iv_screen_xskill_arrow:
			if(xskillPopup.isShowing()){
				xskillPopup.dismiss();
				xskillArrow.setImageResource(R.drawable.ic_arrow_down);
			} else {
				xskillPopup.setAnchorView(xskillRow);
				xskillPopup.setContentWidth(xskillRow.getWidth());  
				xskillPopup.show();
				xskillArrow.setImageResource(R.drawable.ic_arrow_up);
			}
			break;
		case R.id.iv_screen_friendskill_arrow:
			if(friendskillPopup.isShowing()){
				friendskillPopup.dismiss();
				friendskillArrow.setImageResource(R.drawable.ic_arrow_down);
			} else {
				friendskillPopup.setAnchorView(friendskillRow);
				friendskillPopup.setContentWidth(friendskillRow.getWidth());  
				friendskillPopup.show();
				friendskillArrow.setImageResource(R.drawable.ic_arrow_up);
			}
			break;
		case R.id.iv_screen_race_arrow:
			if(racePopup.isShowing()){
				racePopup.dismiss();
				raceArrow.setImageResource(R.drawable.ic_arrow_down);
			} else {
				racePopup.setAnchorView(raceRow);
				racePopup.setContentWidth(raceRow.getWidth());  
				racePopup.show();
				raceArrow.setImageResource(R.drawable.ic_arrow_up);
			}
			break;
		case R.id.iv_screen_rare_arrow:
			if(rarePopup.isShowing()){
				rarePopup.dismiss();
				rareArrow.setImageResource(R.drawable.ic_arrow_down);
			} else {
				rarePopup.setAnchorView(rareRow);
				rarePopup.setContentWidth(rareRow.getWidth());  
				rarePopup.show();
				rareArrow.setImageResource(R.drawable.ic_arrow_up);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before onCreateView, so the lists and previous choices are ready when onViewCreated
		// uses them.
		super.onCreate(savedInstanceState);
		// Cancelable lets the back key close the dialog without sending any message.
		setCancelable(true);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		// The activity serves as the context for the popups and adapters made later in
		// setupPopups.
		context = getActivity();
		if (resultHandler == null) {
			resultHandler = ((IllustratedFragment) getTargetFragment()).handler;
		}
		
		// These empty lists apply only when there are no arguments. With arguments, each list is
		// replaced by the bundle's, and a key that was never put reads as null.
		atkAttributeOptions = new ArrayList<String>();
		abilityOptions = new ArrayList<String>();
		xskillOptions = new ArrayList<String>();
		friendskillOptions = new ArrayList<String>();
		raceOptions = new ArrayList<String>();
		Bundle bundle = getArguments();
		if (bundle != null) {
			atkAttributeOptions = bundle.getStringArrayList("atkattribute");
			abilityOptions = bundle.getStringArrayList("ability");
			xskillOptions = bundle.getStringArrayList("xskill");
			friendskillOptions = bundle.getStringArrayList("friendskill");
			raceOptions = bundle.getStringArrayList("race");
			rareOptions = bundle.getStringArrayList("rare");
			initAtkAttribute = bundle.getCharSequence("ae");
			initAbility = bundle.getCharSequence("ay");
			initXskill = bundle.getCharSequence("xl");
			initFriendskill = bundle.getCharSequence("pl");
			initRace = bundle.getCharSequence("re");
			initRare = bundle.getCharSequence("rr");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in rootView and reused if the view is created again. Inflating
		// with a null root gives the layout's root without parent layout params.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.dialog_screen_gwdz, null, false);
		}
		// A reused view may still be attached to its former container, and a view that has a
		// parent cannot be added to another, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pause and resume are reported in pairs to the StatService analytics library so that this
		// dialog is counted as a page.
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Order matters: bindViews assigns the edits filled just below, and setupPopups relies on
		// the context and lists set in onCreate.
		bindViews();
		setupPopups();
		
//		 将之前已经设置的信息设置为UI上的默认值，再次点击可以快速修改
		atkAttributeEdit.setText(TextUtils.isEmpty(initAtkAttribute) ? "不限定"
				: initAtkAttribute);
		// Each box shows 不限定 when its previous choice is null or empty, and otherwise shows that
		// choice unchanged.
		abilityEdit.setText(TextUtils.isEmpty(initAbility) ? "不限定" : initAbility);
		xskillEdit.setText(TextUtils.isEmpty(initXskill) ? "不限定" : initXskill);
		friendskillEdit.setText(TextUtils.isEmpty(initFriendskill) ? "不限定" : initFriendskill);
		raceEdit.setText(TextUtils.isEmpty(initRace) ? "不限定" : initRace);
		rareEdit.setText(TextUtils.isEmpty(initRare) ? "不限定" : initRare);
	}
}
