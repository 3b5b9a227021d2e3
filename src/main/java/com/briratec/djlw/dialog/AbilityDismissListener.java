/*
 * Resets the ability arrow in the shared ScreenDialog to the down icon whenever the ability popup
 * closes, however it was closed.
 */
package com.briratec.djlw.dialog;

import android.widget.PopupWindow;

import com.briratec.djlw.R;

class AbilityDismissListener implements PopupWindow.OnDismissListener {

	final ScreenDialog dialog;
	
	AbilityDismissListener(ScreenDialog dialog) { 
		this.dialog = dialog;
	}
	
	@Override
	public void onDismiss() {
		dialog.abilityArrow.setImageResource(R.drawable.ic_arrow_down);
	}

}
