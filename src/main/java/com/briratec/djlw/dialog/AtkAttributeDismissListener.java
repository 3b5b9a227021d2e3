/*
 * Resets the attack-attribute arrow in the shared ScreenDialog to the down icon whenever that
 * field's popup closes, by any route.
 */
package com.briratec.djlw.dialog;

import android.widget.PopupWindow;

import com.briratec.djlw.R;

class AtkAttributeDismissListener implements PopupWindow.OnDismissListener {

	final ScreenDialog dialog;
	
	AtkAttributeDismissListener(ScreenDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onDismiss() {
		dialog.atkAttributeArrow.setImageResource(R.drawable.ic_arrow_down);
	}

}
