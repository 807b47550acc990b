/*
 * Keeps each list as one comma-joined string under its key in private preferences, so an entry
 * that contains a comma loads back as two. A missing key or a saved empty list loads as an empty,
 * modifiable ArrayList.
 */
package com.appswale.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Lists of drawable names kept in the app's preferences, in order. */
public class Storage {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("Storage", Context.MODE_PRIVATE);
	}

	public static void saveList(List<String> list, Context context, String key) {
		preferences(context).edit().putString(key, TextUtils.join(",", list)).apply();
	}

	public static ArrayList<String> loadList(Context context, String key) {
		return new ArrayList<String>(Arrays.asList(TextUtils.split(preferences(context).getString(key, ""), ",")));
	}
}
