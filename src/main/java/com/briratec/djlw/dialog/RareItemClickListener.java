/*
 * Copies the tapped rare entry into the dialog's edit box and closes the popup; the adapter shows
 * this same list, so positions match.
 */
package com.briratec.djlw.dialog;

import android.view.View;
import android.widget.AdapterView;

class RareItemClickListener implements AdapterView.OnItemClickListener {

	final ScreenDialog dialog;
	
	RareItemClickListener(ScreenDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.rareEdit.setText(dialog.rareOptions.get(position));
		dialog.rarePopup.dismiss();
	}

}
