/*
 * JUnit builds a new instance per test, so each test starts from a fresh home screen. It then
 * opens the detail screen by clicking a grid position of category All, where positions 0 to 8 are
 * rakhi1 to rakhi3, wish1 to wish3 and greeting1 to greeting3. click and choose drain the main
 * looper after acting, so posted updates are visible to the asserts. Spinner positions follow the
 * category order: 1 holds the rakhi pictures, 2 Wishes and 4 the favourites.
 */
package com.solrorel.rakhsabandhan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.appswale.util.AppUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The detail screen as a grid click on the home screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	/**
	 * Expected colours of the placeholder pictures the constants are named after, compared with
	 * the pixel AppRun.colour reads.
	 */
	private static final int RAKHI1 = 0xFFC62828, RAKHI3 = 0xFFE53935, WISH1 = 0xFF1565C0, WISH2 = 0xFF1976D2,
			GREETING3 = 0xFF43A047;

	private final ActHome home = AppRun.startHome().get();
	private ActViewDetail detail;

	/**
	 * Keeps the opened screen in detail, which click, choose and assertShows all read, so open
	 * must come first in each test.
	 */
	private ActViewDetail open(int position) {
		detail = AppRun.openDetail(home, position);
		return detail;
	}

	private void click(int id) {
		detail.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private void choose(int category) {
		((Spinner) detail.findViewById(R.id.spinnerCategory)).setSelection(category);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The index text is one-based, current / count, so the first of three pictures reads 1 / 3.
	 */
	private void assertShows(String index, int colour) {
		assertEquals(index, ((TextView) detail.findViewById(R.id.txtCurrentIndex)).getText().toString());
		assertEquals(colour, AppRun.colour((ImageView) detail.findViewById(R.id.imgPicture)));
	}

	/**
	 * Position 8 is the last of nine in All, so next wraps to 1 / 9 and back returns to 9 / 9.
	 * After choosing category 1 the screen restarts at its first picture, and back from 1 / 3
	 * wraps to 3 / 3.
	 */
	@Test
	public void nextAndPreviousWrapAroundInAllAndInOneCategory() {
		open(8);
		assertShows("9 / 9", GREETING3);
		click(R.id.btnNext);
		assertShows("1 / 9", RAKHI1);
		click(R.id.btnBack);
		assertShows("9 / 9", GREETING3);

		choose(1);
		assertShows("1 / 3", RAKHI1);
		click(R.id.btnBack);
		assertShows("3 / 3", RAKHI3);
		click(R.id.btnNext);
		assertShows("1 / 3", RAKHI1);
	}

	/**
	 * Choosing Wishes resets the index to its first picture. With no stored favourites, choosing
	 * category 4 toasts no_favorite and hides the favourite button and the index. Save and
	 * wallpaper then each answer with the same toast instead of acting, two toasts after the
	 * reset.
	 */
	@Test
	public void spinnerChangesTheCategoryAndEmptyFavouritesHideTheButtons() {
		open(0);
		choose(2);
		assertEquals("Wishes", ((TextView) detail.findViewById(R.id.txtCategory)).getText().toString());
		assertShows("1 / 3", WISH1);

		choose(4);
		assertEquals(detail.getString(R.string.no_favorite), ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.btnFavor).getVisibility());
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.txtCurrentIndex).getVisibility());
		ShadowToast.reset();
		click(R.id.buttonSave);
		click(R.id.btnWallpaper);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(detail.getString(R.string.no_favorite), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Position 3 is wish1: favouriting it toasts add_bookmark and tags the button FAVORITE with
	 * the grey icon. wish2 is added next, and both are stored in the order they were added. In the
	 * favourites category, unfavouriting the shown wish1 leaves wish2 as 1 / 1. Removing the last
	 * one empties the list and moves the screen to All, with the button tagged UN_FAVORITE. The
	 * picture then shown is favourited again, and the home screen lists only wish2, so that
	 * picture was wish2.
	 */
	@Test
	public void favouritesAreAddedRemovedAndFollowedByTheFavouritesCategory() {
		open(3);
		click(R.id.btnFavor);
		assertEquals(detail.getString(R.string.add_bookmark), ShadowToast.getTextOfLatestToast());
		assertEquals("FAVORITE", detail.findViewById(R.id.btnFavor).getTag());
		assertEquals(R.drawable.add_favourite_button_grey,
				shadowOf(detail.findViewById(R.id.btnFavor).getBackground()).getCreatedFromResId());
		click(R.id.btnNext);
		click(R.id.btnFavor);
		assertEquals(Arrays.asList("wish1", "wish2"), AppUtils.loadFavorites(detail));

		choose(4);
		assertShows("1 / 2", WISH1);
		click(R.id.btnFavor);
		assertEquals(detail.getString(R.string.remove_bookmark), ShadowToast.getTextOfLatestToast());
		assertShows("1 / 1", WISH2);
		click(R.id.btnFavor);
		assertEquals(Arrays.asList(), AppUtils.loadFavorites(detail));
		assertEquals("All", ((TextView) detail.findViewById(R.id.txtCategory)).getText().toString());
		assertEquals("UN_FAVORITE", detail.findViewById(R.id.btnFavor).getTag());

		click(R.id.btnFavor);
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ActHome back = AppRun.open(ActHome.class, shadowOf(detail).getNextStartedActivity()).get();
		back.findViewById(R.id.btnFavorite).performClick();
		ShadowLooper.idleMainLooper();
		GridView grid = back.findViewById(R.id.gridview);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(R.drawable.wish2, ((ImageAdapter) grid.getAdapter()).itemAt(0).getResId());
	}

	/**
	 * Favourites hold wish1 and wish2, with their index moved to the second. Removing wish1 from
	 * the Wishes category shortens the list to one entry, so on return the favourites show 1 / 1
	 * rather than an index past the end.
	 */
	@Test
	public void favouritesStartOverWhenTheirIndexIsPastTheShortenedList() {
		open(3);
		click(R.id.btnFavor);
		click(R.id.btnNext);
		click(R.id.btnFavor);
		choose(4);
		click(R.id.btnNext);
		assertShows("2 / 2", WISH2);
		choose(2);
		click(R.id.btnFavor);
		choose(4);
		assertShows("1 / 1", WISH2);
	}

	/**
	 * Position 3 is wish1, saved as wish1.jpg in the external storage directory; FF D8 are the two
	 * bytes every JPEG file begins with. Pointing external storage at a directory that was never
	 * created makes the next save fail with the failure toast.
	 */
	@Test
	public void saveWritesAJpegNamedAfterThePictureOrSaysItFailed() throws Exception {
		open(3);
		click(R.id.buttonSave);
		File file = new File(Environment.getExternalStorageDirectory(), "wish1.jpg");
		byte[] bytes = Files.readAllBytes(file.toPath());
		assertEquals((byte) 0xFF, bytes[0]);
		assertEquals((byte) 0xD8, bytes[1]);
		assertEquals("Your picture has been saved at: " + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageDirectory(new File(file.getParentFile(), "unmounted").toPath());
		click(R.id.buttonSave);
		assertEquals("Your picture could not be saved.", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Position 0 is rakhi1. Share wraps, in a chooser, an image SEND whose stream points at the
	 * saved rakhi1.jpg. With external storage pointed at a path that does not exist, nothing is
	 * started and the save failure toast shows.
	 */
	@Test
	public void shareSavesThePictureAndSendsIt() {
		open(0);
		click(R.id.buttonShareImage);
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(new File(stream.getPath()).isFile());
		assertEquals("rakhi1.jpg", stream.getLastPathSegment());

		ShadowEnvironment.setExternalStorageDirectory(new File(stream.getPath() + ".unmounted").toPath());
		click(R.id.buttonShareImage);
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertEquals("Your picture could not be saved.", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Registers a fake app for text/plain SEND intents, so a package manager query for that intent
	 * returns it.
	 */
	private void install(String packageName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Share";
		shadowOf(detail.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
	}

	/**
	 * With only a mail app installed, the social button toasts. Once two social packages are
	 * installed, the chooser's main intent targets the first with an image type, the second is its
	 * only extra choice, and the mail app is left out.
	 */
	@Test
	public void socialShareOffersOnlyTheSocialApps() {
		open(0);
		install("com.example.mail");
		click(R.id.buttonFb);
		assertEquals("Please install Facebook!", ShadowToast.getTextOfLatestToast());

		install("com.facebook.katana");
		install("com.kakao.story");
		click(R.id.buttonFb);
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.facebook.katana", first.getPackage());
		assertEquals("image/*", first.getType());
		Object[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, others.length);
		assertEquals("com.kakao.story", ((Intent) others[0]).getPackage());
	}

	/**
	 * Position 6 is greeting1; the shadow WallpaperManager records that the wallpaper was set from
	 * that drawable resource.
	 */
	@Test
	public void wallpaperIsSetToThePicture() {
		open(6);
		click(R.id.btnWallpaper);
		assertEquals(detail.getString(R.string.set_wallpaper_sucess), ShadowToast.getTextOfLatestToast());
		assertTrue(WallpaperManager.getInstance(detail).hasResourceWallpaper(R.drawable.greeting1));
	}

	/**
	 * Back carries the category now chosen, 2, but the picture index 3 the screen was opened with,
	 * and finishes the detail screen; the home screen built from that intent shows Wishes.
	 */
	@Test
	public void backOpensHomeOnTheCategoryAndStartIndex() {
		open(3);
		choose(2);
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(2, intent.getIntExtra("SELECTED_CATEGORY", -1));
		assertEquals(3, intent.getIntExtra("SELECTED_PIC_INDEX", -1));
		assertTrue(detail.isFinishing());
		ActHome back = AppRun.open(ActHome.class, intent).get();
		assertEquals("Wishes", ((TextView) back.findViewById(R.id.txtCategory)).getText().toString());
	}
}
