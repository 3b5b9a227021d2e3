/*
 * Inflates view_title_bar straight into itself, so its views become direct children of this bar,
 * centred vertically in the row.
 */
package com.briratec.djlw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.briratec.djlw.R;

/**
 * Title bar: ll_title_bar_left, tv_title_bar_center and btn_title_bar_right in one row.
 */
public class TitleBar extends LinearLayout {
	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		inflate(context, R.layout.view_title_bar, this);
	}
}
