/*
 * Static helpers the screens share. setupActivity must run first, because adjustViews divides by
 * the density and heightScale it stores. adjustViews rescales fixed layout sizes, decodeBitmap
 * loads drawables at a reduced size, and openStore serves both store buttons. categoryName reads
 * CategoryStore, so the categories must be loaded before it is called.
 */
package com.appswale.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.solrorel.rakhsabandhan.R;

import java.util.ArrayList;
import java.util.List;

/** Screen sizes and helpers shared by the screens, laid out on a 600 x 1024 design. */
public class AppUtils {

	public static int screenWidth;
	public static int screenHeight;
	public static float density;
	/** How much taller than the 600 x 1024 design the screen is, 1 on a screen of that shape. */
	public static float heightScale;

	/** Reads the display metrics that the screens size their pictures by. */
	public static void setupActivity(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;
		// Example: a 1080 x 1920 screen gives 1920 * 600 / (1080 * 1024) = 1152000 / 1105920,
		// about 1.042.
		heightScale = (screenHeight * 600f) / (screenWidth * 1024f);
	}

	/** Scales each fixed layout size from the 600 x 1024 design to the screen. */
	public static void adjustViews(List<View> views, Activity activity) {
		for (View view : views) {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			// Only positive sizes are scaled, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 stay
			// as they are. The int product is divided by 600 in integer arithmetic before the
			// float division by density. Example: width 300 on a 1080-wide screen with density 3
			// gives 300 * 1080 / 600 = 540, then 540 / 3 = 180.
			if (params.width > 0) params.width = (int) (params.width * screenWidth / 600 / density);
			// Dividing by heightScale cancels the screen height, so heights scale by the same
			// factor as widths and each view keeps its shape. Example: height 200 on 1080 x 1920
			// with density 3 gives 200 * 1920 / 1024 = 375, then / 3 = 125, then / 1.042 gives
			// about 120, the same as 200 * 1080 / 600 / 3.
			if (params.height > 0) params.height = (int) (params.height * screenHeight / 1024 / density / heightScale);
			view.setLayoutParams(params);
		}
	}

	/** Decodes the resource with the largest power-of-two reduction that stays above width x height. */
	public static Bitmap decodeBitmap(Resources res, int id, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode only fills outWidth and outHeight and returns no bitmap, so the size
		// is known before any pixels are loaded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, id, options);
		options.inSampleSize = 1;
		// Doubles the sample size while one more halving would keep both sides above the target.
		// Example: a 2000 x 1500 picture for 400 x 300 passes at 1000 x 750 (sample 2) and 500 x
		// 375 (sample 4), then stops because 250 is not above 400, so it decodes at sample 4,
		// about 500 x 375.
		while (options.outWidth / (options.inSampleSize * 2) > width
				&& options.outHeight / (options.inSampleSize * 2) > height) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, id, options);
	}

	public static ArrayList<String> loadFavorites(Activity activity) {
		// The list comes back in saved order, and empty when nothing was stored.
		return Storage.loadList(activity, "FAVORITE");
	}

	public static void setupCategorySpinner(Spinner spinner, Activity activity) {
		// Fills the spinner from the same array CategoryStore builds its categories from, so a
		// spinner position equals a category index.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity,
				R.array.category_names, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	public static String categoryName(int index) {
		// Needs CategoryStore.loadCategories to have run; an index outside 0 to size - 1 throws
		// IndexOutOfBoundsException.
		return CategoryStore.categories.get(index).name;
	}

	/** Opens this app's store page. */
	public static void rateApp(Activity activity) {
		openStore(activity, "details?id=" + activity.getPackageName());
	}

	/** Opens the developer's store page. */
	public static void showMoreApps(Activity activity) {
		openStore(activity, "developer?id=" + "ExampleDeveloper");
	}

	// The market: scheme first, then the web store; a toast when neither opens
	private static void openStore(Activity activity, String page) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page));
		try {
			// This throws when no app handles the market scheme; the same intent is then retried
			// with the web store address for the same page.
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			intent.setData(Uri.parse("https://play.google.com/store/apps/" + page));
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e2) {
				// Reached only when neither address resolves to an activity.
				Toast.makeText(activity, "Could not open Android market, please install the market app.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
