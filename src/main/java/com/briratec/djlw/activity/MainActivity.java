/*
 * Keeps one instance of each of the three screens for the activity's life. It swaps the chosen one
 * into fl_main_content when a tab button is tapped, and the first launch shows index 0.
 */
package com.briratec.djlw.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.briratec.djlw.R;
import com.briratec.djlw.dialog.ActionFragment;
import com.briratec.djlw.dialog.IllustratedFragment;
import com.briratec.djlw.dialog.InformationFragment;

/**
 * The launcher: one tab each for the catalogue, the news and the guide, opening on the catalogue.
 */
public class MainActivity extends FragmentActivity {
	private final Fragment[] tabs = { new IllustratedFragment(), new InformationFragment(),
			new ActionFragment() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Skipped on recreation, because the fragment manager restores the shown screen itself.
		if (savedInstanceState == null) {
			showTab(0);
		}
	}

	/** Set on the tab buttons in activity_main, whose tags hold the tab index. */
	public void onTabClick(View v) {
		showTab(Integer.parseInt((String) v.getTag()));
	}

	private void showTab(int index) {
		// Tapping the tab already shown commits nothing, so that screen is not rebuilt or
		// reloaded.
		if (!tabs[index].isAdded()) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_main_content, tabs[index]).commit();
		}
	}
}
