/*
 * Checks the music through the static MusicPlayer.player and the sound button's background
 * resource, always after full app starts from AppRun.startHome. The first test starts the app
 * twice in one run, and checks that pausing the home screen stops the music and resuming starts
 * it. The exit test presses Yes in the latest dialog, then expects stopped music and a finishing
 * home screen.
 */
package com.appswale.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.solrorel.rakhsabandhan.ActHome;
import com.solrorel.rakhsabandhan.AppRun;
import com.solrorel.rakhsabandhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The sound button, the kept sound choice, and the music following the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	private static void assertSound(boolean on, Button button) {
		assertEquals(on, MusicPlayer.player.isPlaying());
		assertEquals(on ? R.drawable.icon_music_on : R.drawable.icon_music_off,
				shadowOf(button.getBackground()).getCreatedFromResId());
	}

	@Test
	public void soundButtonTogglesTheMusicAndTheChoiceIsKept() {
		ActivityController<ActHome> controller = AppRun.startHome();
		Button button = controller.get().findViewById(R.id.btnSound);
		assertSound(true, button);
		controller.pause();
		assertFalse(MusicPlayer.player.isPlaying());
		controller.resume();
		assertSound(true, button);

		button.performClick();
		assertSound(false, button);

		// This second start reads the off choice the click before stored in preferences, so the
		// music stays off until the button is pressed again.
		controller = AppRun.startHome();
		button = controller.get().findViewById(R.id.btnSound);
		assertSound(false, button);
		button.performClick();
		assertSound(true, button);
	}

	@Test
	public void yesInTheExitDialogClosesTheAppAndStopsTheMusic() {
		ActHome home = AppRun.startHome().get();
		home.findViewById(R.id.btnExit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		assertFalse(MusicPlayer.player.isPlaying());
		assertTrue(home.isFinishing());
	}
}
