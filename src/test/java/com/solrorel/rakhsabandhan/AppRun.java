/*
 * startHome runs the real launch path. It registers the raw music with the shadow MediaPlayer,
 * sets up ActSplash, advances the main looper 1600 ms so the splash's delayed start of ActHome
 * fires, and builds a live ActHome from the intent the splash sent. open builds any activity from
 * an intent and then drains the main looper, so work the activity posted has run before a test
 * asserts.
 */
package com.solrorel.rakhsabandhan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Drives the app as a user starts it: the launcher, then the screens it opens. */
public class AppRun {

	/** Starts ActSplash with its music playable, and returns the ActHome it opens after 1600 ms. */
	public static ActivityController<ActHome> startHome() {
		// MediaInfo gives the music source a 1000 ms length and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.solrorel.rakhsabandhan/" + R.raw.music),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActSplash splash = Robolectric.setupActivity(ActSplash.class);
		ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
		return open(ActHome.class, shadowOf(splash).getNextStartedActivity());
	}

	/** Clicks the grid cell at position and returns the ActViewDetail it opens. */
	public static ActViewDetail openDetail(ActHome home, int position) {
		GridView grid = home.findViewById(R.id.gridview);
		// The view is null and the id 0, so the grid's click listener has only the position to go
		// on.
		grid.performItemClick(null, position, 0);
		return open(ActViewDetail.class, shadowOf(home).getNextStartedActivity()).get();
	}

	/** The colour of the picture an ImageView shows: each placeholder picture is one colour. */
	public static int colour(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
	}

	public static <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		ShadowLooper.idleMainLooper();
		return controller;
	}
}
