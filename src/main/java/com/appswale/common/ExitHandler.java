/*
 * Only finishes the given activity; it stops no music itself.
 */
package com.appswale.common;

import android.app.Activity;

/** Closes the app from its last screen. */
public class ExitHandler {

	public static void exit(Activity activity) {
		activity.finish();
	}
}
