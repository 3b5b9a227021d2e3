/*
 * Shows the setting string as the whole screen, in one TextView built in code rather than from a
 * layout.
 */
package com.briratec.djlw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.briratec.djlw.R;

/**
 * 设置, opened by the title bar's right button.
 */
public class SettingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.setting);
		setContentView(text);
	}
}
