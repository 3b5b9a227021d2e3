/*
 * Binds option strings to the platform's one-line row layout; here the list comes before the
 * context.
 */
package com.briratec.djlw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows the given options, one row each.
 */
public class StringListAdapter extends ArrayAdapter<String> {
	public StringListAdapter(List<String> options, Context context) {
		super(context, android.R.layout.simple_list_item_1, options);
	}
}
