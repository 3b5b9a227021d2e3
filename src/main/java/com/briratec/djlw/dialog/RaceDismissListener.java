/*
 * Resets the race arrow in the shared ScreenDialog to the down icon whenever the race popup
 * closes, however it was closed.
 */
package com.briratec.djlw.dialog;

import android.widget.PopupWindow;

import com.briratec.djlw.R;

class RaceDismissListener implements PopupWindow.OnDismissListener {

	final ScreenDialog dialog;
	
	RaceDismissListener(ScreenDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onDismiss() {
		dialog.raceArrow.setImageResource(R.drawable.ic_arrow_down);
	}

}
