/*
 * Launches the app with baseUrl at its default or the djlw.server setting, since it does not use
 * Harness. It prints the title, flags a failed load and prints each grid cell.
 */
package com.briratec.djlw.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.briratec.djlw.R;
import com.briratec.djlw.activity.MainActivity;
import com.briratec.djlw.util.DataApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric against the running content server (the setting djlw.server)
 * and prints what its first screen shows: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		MainActivity activity = Harness.launch();
		System.out.println("djlw, content from " + DataApi.baseUrl + "\n== "
				+ ((TextView) activity.findViewById(R.id.tv_title_bar_center)).getText());
		if (activity.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE) {
			System.out.println("加载失败: the content server did not answer");
		}
		GridView grid = (GridView) activity.findViewById(R.id.refreshview_illustrated_gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Newlines in toString become spaces, so each character prints on one line.
			System.out.println(grid.getAdapter().getItem(i).toString().replace('\n', ' '));
		}
	}
}
