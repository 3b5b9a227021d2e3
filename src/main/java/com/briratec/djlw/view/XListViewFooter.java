/*
 * A centred TextView at least 48 dp tall whose text tracks XListView's load state: 0 shows the
 * more string, and any other state shows the loading string.
 */
package com.briratec.djlw.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.briratec.djlw.R;

/**
 * XListView's footer: state 0 offers more, any other state shows that more is loading.
 */
public class XListViewFooter extends TextView {
	public XListViewFooter(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
		setState(0);
	}

	public void setState(int state) {
		setText(state == 0 ? R.string.more : R.string.loading);
	}
}
