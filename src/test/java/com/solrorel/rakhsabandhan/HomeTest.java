/*
 * Each test gets a new instance, and so a home screen from a fresh app start. gridPictures reads
 * each grid item's drawable resource id through ImageAdapter.itemAt, so tests compare the grid's
 * contents in order. Store buttons are checked through the data of the started intent.
 * Robolectric's checkActivities(true) makes startActivity throw ActivityNotFoundException for
 * intents no registered activity resolves, which drives the fallback and toast paths.
 */
package com.solrorel.rakhsabandhan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.appswale.util.Storage;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home screen as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private final ActHome home = AppRun.startHome().get();
	private final GridView grid = home.findViewById(R.id.gridview);

	private int[] gridPictures() {
		int[] ids = new int[grid.getAdapter().getCount()];
		for (int i = 0; i < ids.length; i++) ids[i] = ((ImageAdapter) grid.getAdapter()).itemAt(i).getResId();
		return ids;
	}

	@Test
	public void browseShowsAllPicturesThenTheChosenCategory() {
		assertArrayEquals(new int[] {R.drawable.rakhi1, R.drawable.rakhi2, R.drawable.rakhi3, R.drawable.wish1,
				R.drawable.wish2, R.drawable.wish3, R.drawable.greeting1, R.drawable.greeting2, R.drawable.greeting3},
				gridPictures());
		((Spinner) home.findViewById(R.id.spinnerCategory)).setSelection(2);
		ShadowLooper.idleMainLooper();
		assertEquals("Wishes", ((TextView) home.findViewById(R.id.txtCategory)).getText().toString());
		assertArrayEquals(new int[] {R.drawable.wish1, R.drawable.wish2, R.drawable.wish3}, gridPictures());
	}

	@Test
	public void favouriteButtonShowsTheStoredFavouritesOrTheToast() {
		Storage.saveList(Arrays.asList("wish2", "rakhi1"), home, "FAVORITE");
		home.findViewById(R.id.btnFavorite).performClick();
		ShadowLooper.idleMainLooper();
		assertArrayEquals(new int[] {R.drawable.wish2, R.drawable.rakhi1}, gridPictures());

		((Spinner) home.findViewById(R.id.spinnerCategory)).setSelection(1);
		ShadowLooper.idleMainLooper();
		Storage.saveList(Arrays.<String>asList(), home, "FAVORITE");
		home.findViewById(R.id.btnFavorite).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(home.getString(R.string.no_favorite), ShadowToast.getTextOfLatestToast());
		assertEquals(0, grid.getAdapter().getCount());
	}

	@Test
	public void gridClickOpensThePictureInDetail() {
		grid.performItemClick(null, 3, 0);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(ActViewDetail.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("SELECTED_PIC_INDEX", -1));
		assertEquals(0, intent.getIntExtra("SELECTED_CATEGORY", -1));
		assertTrue(home.isFinishing());
	}

	@Test
	public void helpOpensTheHelpTextAndBackReturnsHome() {
		home.findViewById(R.id.btnHelp).performClick();
		assertTrue(home.isFinishing());
		ActFeature help = AppRun.open(ActFeature.class, shadowOf(home).getNextStartedActivity()).get();
		ViewGroup page = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(help.getString(R.string.help_text), ((TextView) page.getChildAt(1)).getText().toString());

		help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(ActHome.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}

	private Dialog exitDialog() {
		home.findViewById(R.id.btnExit).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void exitDialogNoAndBackOnlyCloseItAndItOpensTheStore() {
		Dialog dialog = exitDialog();
		dialog.findViewById(R.id.btnNo).performClick();
		assertFalse(dialog.isShowing());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());

		exitDialog().findViewById(R.id.btnRateApp).performClick();
		assertEquals(Uri.parse("market://details?id=com.solrorel.rakhsabandhan"), shadowOf(home).getNextStartedActivity().getData());
		exitDialog().findViewById(R.id.btnMoreApp).performClick();
		assertEquals(Uri.parse("market://developer?id=ExampleDeveloper"), shadowOf(home).getNextStartedActivity().getData());
		assertFalse(home.isFinishing());

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		exitDialog().findViewById(R.id.btnRateApp).performClick();
		assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreAppsTriesTheMarketThenTheWebThenToasts() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).checkActivities(true);
		home.findViewById(R.id.btnMoreApp).performClick();
		assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
		home.findViewById(R.id.btnMoreApp).performClick();
		assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());

		shadowOf(app).checkActivities(false);
		home.findViewById(R.id.btnMoreApp).performClick();
		assertEquals(Uri.parse("market://developer?id=ExampleDeveloper"), shadowOf(home).getNextStartedActivity().getData());
	}
}
