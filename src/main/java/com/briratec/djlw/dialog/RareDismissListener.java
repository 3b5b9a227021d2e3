/*
 * Resets the rare arrow in the shared ScreenDialog to the down icon whenever the rare popup
 * closes, however it was closed.
 */
package com.briratec.djlw.dialog;

import android.widget.PopupWindow;

import com.briratec.djlw.R;

class RareDismissListener implements PopupWindow.OnDismissListener {

	final ScreenDialog dialog;
	
	RareDismissListener(ScreenDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onDismiss() {
		dialog.rareArrow.setImageResource(R.drawable.ic_arrow_down);
	}

}
