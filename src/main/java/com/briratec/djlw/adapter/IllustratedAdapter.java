/*
 * Binds the character list to the platform's one-line row layout, so each cell shows
 * IllustratedModel's toString text.
 */
package com.briratec.djlw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.briratec.djlw.model.IllustratedModel;

import java.util.List;

/**
 * Shows the given characters, one cell each.
 */
public class IllustratedAdapter extends ArrayAdapter<IllustratedModel> {
	public IllustratedAdapter(Context context, List<IllustratedModel> illustrated) {
		super(context, android.R.layout.simple_list_item_1, illustrated);
	}
}
