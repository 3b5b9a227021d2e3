/*
 * Copies the tapped friend-skill entry into the dialog's edit box and closes the popup; the
 * adapter is built over this same list, so positions match.
 */
package com.briratec.djlw.dialog;

import android.view.View;
import android.widget.AdapterView;

class FriendskillItemClickListener implements AdapterView.OnItemClickListener {

	final ScreenDialog dialog;
	
	FriendskillItemClickListener(ScreenDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dialog.friendskillEdit.setText(dialog.friendskillOptions.get(position));
		dialog.friendskillPopup.dismiss();
	}

}
