/*
 * start sets and stop clears one static reference, so it is null between them.
 */
package com.appswale.util;

import android.app.Activity;

/** Records which watched activity is in the foreground. */
public class ActivityMonitor {

	public static Activity foreground;

	public static void start(Activity activity) {
		foreground = activity;
	}

	public static void stop() {
		foreground = null;
	}
}
