/*
 * Copies the tapped attack-attribute entry into the dialog's edit box and closes the popup; the
 * adapter is built over the same list, so positions match.
 */
package com.briratec.djlw.dialog;

import android.view.View;
import android.widget.AdapterView;

class AtkAttributeItemClickListener implements AdapterView.OnItemClickListener {

	final ScreenDialog dialog;
	
	AtkAttributeItemClickListener(ScreenDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.atkAttributeEdit.setText(dialog.atkAttributeOptions.get(position));
		dialog.atkAttributePopup.dismiss();
	}

}
