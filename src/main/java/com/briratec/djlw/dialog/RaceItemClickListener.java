/*
 * Copies the tapped race entry into the dialog's edit box and closes the popup; the adapter shows
 * this same list, so positions match.
 */
package com.briratec.djlw.dialog;

import android.view.View;
import android.widget.AdapterView;

class RaceItemClickListener implements AdapterView.OnItemClickListener {

	final ScreenDialog dialog;
	
	RaceItemClickListener(ScreenDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.raceEdit.setText(dialog.raceOptions.get(position));
		dialog.racePopup.dismiss();
	}

}
