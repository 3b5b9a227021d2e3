/*
 * Resets the friend-skill arrow in the shared ScreenDialog to the down icon whenever the
 * friend-skill popup closes, by any route.
 */
package com.briratec.djlw.dialog;

import android.widget.PopupWindow;

import com.briratec.djlw.R;

class FriendskillDismissListener implements PopupWindow.OnDismissListener {

	final ScreenDialog dialog;
	
	FriendskillDismissListener(ScreenDialog dialog) { 
		this.dialog = dialog;
	}
	
	@Override
	public void onDismiss() {
		dialog.friendskillArrow.setImageResource(R.drawable.ic_arrow_down);
	}

}
