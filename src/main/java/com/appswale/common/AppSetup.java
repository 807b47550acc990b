/*
 * Fills the static display metrics in AppUtils and the category list in CategoryStore, which later
 * screens read.
 */
package com.appswale.common;

import android.app.Activity;

import com.appswale.util.AppUtils;
import com.appswale.util.CategoryStore;

/** App-wide setup, run once by the splash screen. */
public class AppSetup {

	public static void initialize(Activity activity) {
		AppUtils.setupActivity(activity);
		CategoryStore.loadCategories(activity);
	}
}
