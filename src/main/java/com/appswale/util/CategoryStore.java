/*
 * Rebuilds the static list on each call, so Category objects from an earlier call are no longer in
 * it. Every name gets a Category in array order, which is also the spinner's order. The prefixes
 * fill categories 1 to prefixes.length, so names needs more entries than prefixes. Category 0 gets
 * every prefixed name, and the last category gets the stored favorites.
 */
package com.appswale.util;

import android.app.Activity;
import android.content.res.Resources;

import com.appswale.model.Category;
import com.solrorel.rakhsabandhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The five categories: 0 holds every picture of categories 1 to 3, which are found by their
 * prefix, and the last holds the stored favorites.
 */
public class CategoryStore {

	public static List<Category> categories;

	public static List<Category> loadCategories(Activity activity) {
		Resources res = activity.getResources();
		String[] names = res.getStringArray(R.array.category_names);
		String[] prefixes = res.getStringArray(R.array.category_prefixes);
		categories = new ArrayList<Category>();
		for (String name : names) {
			Category category = new Category();
			category.name = name;
			categories.add(category);
		}
		// Categories 1 to 3 count their drawables prefix + 1, prefix + 2, ... until one is missing
		List<String> all = new ArrayList<String>();
		for (int i = 1; i <= prefixes.length; i++) {
			Category category = categories.get(i);
			category.namePrefix = prefixes[i - 1];
			// getIdentifier gives 0 for a missing drawable. So with p1, p2 and p3 present, count
			// reaches 3 and the probe for p4 stops the loop. A gap ends the count early: p4 after
			// a missing p3 is never found.
			while (res.getIdentifier(category.namePrefix + (category.count + 1), "drawable", activity.getPackageName()) != 0) {
				all.add(category.namePrefix + ++category.count);
			}
		}
		// The names run category by category, then by number, so category 0's first positions are
		// category 1's pictures.
		categories.get(0).pictureNames = all;
		categories.get(0).count = all.size();
		Category favorites = categories.get(names.length - 1);
		favorites.pictureNames = AppUtils.loadFavorites(activity);
		// The count is copied once and does not follow later changes to the list.
		favorites.count = favorites.pictureNames.size();
		return categories;
	}
}
