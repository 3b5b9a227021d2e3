/*
 * Shows sort buttons. Tapping one advances that key's sort state, sends the new state to the
 * handler and closes the dialog. newInstance puts the four current states and a tag into the
 * arguments, onCreate reads them back, and onViewCreated shows the speed and race buttons only for
 * the djlw tag. Each instance closes after one sort tap, so the cycle only continues if the caller
 * passes the sent value back into the next newInstance.
 */
package com.briratec.djlw.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.briratec.djlw.R;

public class SortDialog extends DialogFragment implements View.OnClickListener {

    private View rootView;
    /**
     * Set by newInstance and not kept in the arguments. A dialog that the system restores takes
     * it again from its target fragment, the catalogue.
     */
    private Handler resultHandler;
    
    private Button hpButton;
    private Button atkButton;
    private Button speedButton;
    private Button raceButton;
    private Button closeButton;
    
    /**
     * Chooses the button set in onViewCreated; only the exact value djlw shows speed and race.
     */
    private String tag;
    
    /**
     * 排序状态：0 表示未排序，之后在 1 和 2 之间切换
     */
    private int hpSort = 0;
    private int atkSort = 0;
    private int speedSort = 0;
    private int raceSort = 0;
    
    /**
     * The states and tag go in under short keys that onCreate must read with the same names; only
     * the handler is set directly on the instance.
     */
    public static SortDialog newInstance(Handler handler,
    		int hpSort, int atkSort, int speedSort,
    		int raceSort, String tag) {
        SortDialog dialogFragment = new SortDialog();
        dialogFragment.resultHandler = handler;
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putInt("hps", hpSort);
        args.putInt("ak", atkSort);
        args.putInt("sd", speedSort);
        args.putInt("race_sort" , raceSort);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sort_race:
            	// Worked cycle: 0 becomes 1, 1 becomes 2, 2 becomes 1, and any other value, such
            	// as a negative one, resets to 0 and is sent as 0. Starting from 0, repeated taps
            	// send 1, 2, 1, 2.
            	if(raceSort == 0){
            		raceSort++;
            	} else if( raceSort == 1){
            		raceSort++;
            	} else if(raceSort == 2){
            		raceSort--;
            	} else {
            		raceSort = 0;
            	}
            	Message race = new Message();
            	// Each button has its own what code, the SORT_ constant of its state. arg1 carries
            	// the new state.
            	race.what = IllustratedFragment.SORT_RACE;
            	race.arg1 = raceSort;
            	// Sent before dismiss; the handler takes the message from its queue afterwards,
            	// not inside this call.
            	resultHandler.sendMessage(race);
                dismiss();
                break;
            case R.id.btn_sort_hp:
            	// Same cycle as race, sent with the SORT_HP what code.
            	if(hpSort == 0){
            		hpSort++;
            	} else if( hpSort == 1){
            		hpSort++;
            	} else if(hpSort == 2){
            		hpSort--;
            	} else {
            		hpSort = 0;
            	}
            	Message hp = new Message();
            	hp.what = IllustratedFragment.SORT_HP;
            	hp.arg1 = hpSort;
            	resultHandler.sendMessage(hp);
                dismiss();
                break;
            case R.id.btn_sort_atk:
            	// Same cycle, sent with the SORT_ATK what code.
            	if(atkSort == 0){
            		atkSort++;
            	} else if( atkSort == 1){
            		atkSort++;
            	} else if(atkSort == 2){
            		atkSort--;
            	} else {
            		atkSort = 0;
            	}
            	Message atk = new Message();
            	atk.what = IllustratedFragment.SORT_ATK;
            	atk.arg1 = atkSort;
            	resultHandler.sendMessage(atk);
                dismiss();
                break;
            case R.id.btn_sort_speed:
            	// Same cycle, sent with the SORT_SPEED what code.
            	if(speedSort == 0){
            		speedSort++;
            	} else if( speedSort == 1){
            		speedSort++;
            	} else if(speedSort == 2){
            		speedSort--;
            	} else {
            		speedSort = 0;
            	}
            	Message speed = new Message();
            	speed.what = IllustratedFragment.SORT_SPEED;
            	speed.arg1 = speedSort;
            	resultHandler.sendMessage(speed);
                dismiss();
                break;
            // Close sends nothing, so the caller's states stay as they were.
            case R.id.btn_sort_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key closes the dialog like the close button, with no message.
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        if (resultHandler == null) {
            resultHandler = ((IllustratedFragment) getTargetFragment()).handler;
        }
        // Without arguments, the states keep their initial 0 and tag stays null, which hides speed
        // and race; a missing int key also reads as 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
        	tag = bundle.getString("tag");
            hpSort = bundle.getInt("hps");
            atkSort = bundle.getInt("ak");
            speedSort = bundle.getInt("sd");
            raceSort = bundle.getInt("race_sort");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the inflated layout. attachToRoot false means container supplies layout params
        // only, and the view is not added to it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_sort, container, false);
        }
        // A reused view is detached from any former parent, since a view can have only one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
    	
    @Override
    public void onPause() {
        super.onPause();
        // The StatService pause and resume calls are paired so this dialog is counted as a page.
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views are looked up on rootView, which is the view onCreateView returned and the one
        // passed in here.
        hpButton = (Button) rootView.findViewById(R.id.btn_sort_hp);
        atkButton = (Button) rootView.findViewById(R.id.btn_sort_atk);
        speedButton = (Button) rootView.findViewById(R.id.btn_sort_speed);
        raceButton = (Button) rootView.findViewById(R.id.btn_sort_race);
        closeButton = (Button) rootView.findViewById(R.id.btn_sort_close);
       
        // isEmpty guards against a null tag before equals; any tag other than djlw hides speed and
        // race, leaving hp, atk and close.
        if(!TextUtils.isEmpty(tag) && tag.equals("djlw")){
        	speedButton.setVisibility(View.VISIBLE);
        	raceButton.setVisibility(View.VISIBLE);
        } else {
        	speedButton.setVisibility(View.GONE);
        	raceButton.setVisibility(View.GONE);
        }
        
        hpButton.setOnClickListener(this);
        atkButton.setOnClickListener(this);
        // Listeners are set on hidden buttons too, but a GONE button cannot be tapped, so their
        // cases run only for the djlw tag.
        speedButton.setOnClickListener(this);
        raceButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }
}
