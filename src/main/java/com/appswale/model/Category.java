/*
 * Derives the drawable name from the zero-based currentIndex: without pictureNames, index 0 and
 * prefix p give p1; with a list, the index reads it directly and is never wrapped.
 */
package com.appswale.model;

import java.util.List;

/**
 * A picture category. Pictures are drawables named namePrefix + 1 to namePrefix + count, unless
 * the category has its own list of names (All and Favourites).
 */
public class Category {
	public String name;
	public String namePrefix;
	public int count;
	public int currentIndex;
	public List<String> pictureNames;

	/** The drawable name of the picture at currentIndex; "" when the list has no such entry. */
	public String currentPictureName() {
		if (pictureNames == null) {
			return namePrefix + (currentIndex + 1);
		}
		return currentIndex < pictureNames.size() ? pictureNames.get(currentIndex) : "";
	}
}
