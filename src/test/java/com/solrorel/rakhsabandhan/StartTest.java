/*
 * Walks the launch by hand instead of through AppRun.startHome, so it can pin the splash delay.
 * The home screen built from the splash's intent shows category All with all nine pictures, its
 * first cell coloured like rakhi1, and the result is printed.
 */
package com.solrorel.rakhsabandhan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The launcher shows its picture, then opens the home screen with every picture. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensHomeWithThePicturesOfAllCategories() {
		ActSplash splash = Robolectric.setupActivity(ActSplash.class);
		assertNotNull(((ImageView) splash.findViewById(R.id.imgFlash)).getDrawable());
		// Advancing in two steps places the start of home after 1500 ms and no later than 1600 ms,
		// with the splash finishing as it starts.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertTrue(splash.isFinishing());

		ActHome home = AppRun.open(ActHome.class, next).get();
		TextView category = home.findViewById(R.id.txtCategory);
		GridView grid = home.findViewById(R.id.gridview);
		assertEquals("All", category.getText().toString());
		assertEquals(9, grid.getAdapter().getCount());
		assertEquals(0xFFC62828, AppRun.colour((ImageView) grid.getChildAt(0)));
		System.out.println("ActHome shows category " + category.getText() + " with " + grid.getAdapter().getCount() + " pictures");
	}
}
