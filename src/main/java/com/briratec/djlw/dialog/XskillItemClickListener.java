/*
 * Copies the tapped extra-skill entry into the dialog's edit box and closes the popup; the adapter
 * shows this same list, so positions match.
 */
package com.briratec.djlw.dialog;

import android.view.View;
import android.widget.AdapterView;

class XskillItemClickListener implements AdapterView.OnItemClickListener {

	final ScreenDialog dialog;
	
	XskillItemClickListener(ScreenDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dialog.xskillEdit.setText(dialog.xskillOptions.get(position));
		dialog.xskillPopup.dismiss();
	}

}
