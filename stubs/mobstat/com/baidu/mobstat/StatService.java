/*
 * Stand-in for Baidu's page statistics SDK (com.baidu.mobstat), whose served jar has only the
 * Activity forms of these calls. It reports nothing to any server; it only logs each call.
 */
package com.baidu.mobstat;

import android.support.v4.app.Fragment;
import android.util.Log;

public class StatService {
	public static void onResume(Fragment fragment) {
		Log.d("StatService", "onResume " + fragment.getClass().getSimpleName());
	}

	public static void onPause(Fragment fragment) {
		Log.d("StatService", "onPause " + fragment.getClass().getSimpleName());
	}
}
