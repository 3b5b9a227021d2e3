/*
 * Binds the article list to the platform's one-line row layout, so each row shows StrategyModel's
 * toString: title above time.
 */
package com.briratec.djlw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.briratec.djlw.model.StrategyModel;

import java.util.List;

/**
 * Shows the given articles, one row each.
 */
public class StrategyAdapter extends ArrayAdapter<StrategyModel> {
	public StrategyAdapter(Context context, List<StrategyModel> strategies) {
		super(context, android.R.layout.simple_list_item_1, strategies);
	}
}
