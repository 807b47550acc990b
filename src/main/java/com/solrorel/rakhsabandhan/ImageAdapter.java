package com.solrorel.rakhsabandhan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.appswale.model.Category;
import com.appswale.util.AppUtils;
import com.appswale.util.CategoryStore;

import java.util.List;

/**
 * Grid adapter that resolves each cell's drawable id up front and decodes it at cell size when
 * drawn.
 */
public class ImageAdapter extends BaseAdapter {
	/**
	 * 267/600 of the width divided by density, e.g. 1200 px at density 2 gives 267. The height
	 * uses 200/1024 and heightScale the same way.
	 */
	private int itemWidth = (int) (AppUtils.screenWidth * 267 / 600 / AppUtils.density); 
	private int itemHeight = (int) (AppUtils.screenHeight *  200 /1024 /AppUtils.density/AppUtils.heightScale);
	private Context context;
	private ImageItem[] items;

	public ImageAdapter(Context c, int categoryIndex) {
		context = c;
		
		List<Category> listCategory = CategoryStore.loadCategories((Activity) context);
		// Category 0 collects the pictures of all categories between the first and the last
		if (categoryIndex==0) {
			// Sized by category 0's count, which has to equal the summed counts of categories 1 to
			// size-2. More pictures overflow the array, and fewer leave null cells.
			items = new ImageItem[listCategory.get(0).count];
			int index = 0;
			for (int i = 1; i < listCategory.size() - 1; i++) {
				Category category = listCategory.get(i);
				int pictureIndex = 1;
				for (int j = 0; j < category.count; j++) {
					// Names are the prefix plus a 1-based number, from prefix + 1 to prefix +
					// count.
					String file = category.namePrefix + pictureIndex;
					items[index++] = new ImageItem(context.getResources().getIdentifier(file,
							"drawable", context.getPackageName()), String.valueOf(pictureIndex));
					pictureIndex++;
				}
			}
		} else if (categoryIndex == 4) {
			// Favorites are reread from storage on every construction.
			CategoryStore.categories.get(categoryIndex).pictureNames = AppUtils.loadFavorites((Activity) c);
			Category category = listCategory.get(categoryIndex);
			category.count = CategoryStore.categories.get(categoryIndex).pictureNames.size();
			
			int index = 0;
			items = new ImageItem[category.count];
			int pictureIndex = 1;
			for (int i = 0; i < category.count; i++) {
				String file = category.pictureNames.get(i);
				items[index++] = new ImageItem(context.getResources().getIdentifier(file,
						"drawable", context.getPackageName()), String.valueOf(pictureIndex));
				pictureIndex++;
			}
			
			// The array is still created, so getCount returns 0 and no cells are drawn.
			if (category.count<=0) {
				Toast.makeText(context, context.getString(R.string.no_favorite), Toast.LENGTH_LONG).show();
				return;
			}
		} else {
			Category category = listCategory.get(categoryIndex);
			items = new ImageItem[category.count];
			int index = 0;
			int pictureIndex = 1;
			for (int j = 0; j < category.count; j++) {
				String file = category.namePrefix + pictureIndex;
				items[index++] = new ImageItem(context.getResources().getIdentifier(file,
						"drawable", context.getPackageName()), String.valueOf(pictureIndex));
				pictureIndex++;
			}
		}
	}

	// Counts rows in the adapter
	@Override
	public int getCount() {
		return items.length;
	}

	// Method needed from the Adapter class when we override it
	public Object getItem(int position) {
		return itemAt(position);
	}

	// Items have no separate ids, so every row id is 0
	public long getItemId(int position) {
		return 0l;
	}

	// Now the real function, this is what the grid view calls to draw
	// itself on the screen
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv;
		// We create the ImageView if it is not
		// passed to us from the grid. If we get it from
		// the grid it is recycled, and we can re-use it
		if (convertView == null) {
			// The ImageView constructor uses a Context objects as the only
			// parameter.
			iv = new ImageView(context);
			iv.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			iv.setPadding(5, 5, 5, 5);
		} else {
			// An ImageView was recycled and passed in
			iv = (ImageView) convertView;
		}
		// Decoded on every call, including for recycled views.
		Bitmap bitmap = AppUtils.decodeBitmap(context.getResources(), items[position].getResId(), 
        		itemWidth, itemHeight);
		iv.setImageBitmap(bitmap);
		return iv;
	}

	// Method to get any item with a specific
	// index (position)
	public ImageItem itemAt(int index) {
		return items[index];
	}

	protected class ImageItem {

		private int resId;
		private String label;

		ImageItem(int resId, String label) {
			super();
			this.resId = resId;
			this.label = label;
		}

		public int getResId() {
			return resId;
		}

	}
}
