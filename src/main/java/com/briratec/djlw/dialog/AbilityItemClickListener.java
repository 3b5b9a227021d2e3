/*
 * Copies the tapped ability entry into the dialog's edit box, then closes the popup; the adapter
 * shows this same list, so positions match.
 */
package com.briratec.djlw.dialog;

import android.view.View;
import android.widget.AdapterView;

class AbilityItemClickListener implements AdapterView.OnItemClickListener {

	final ScreenDialog dialog;
	
	AbilityItemClickListener(ScreenDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.abilityEdit.setText(dialog.abilityOptions.get(position));
		dialog.abilityPopup.dismiss();
	}

}
