/*
 * Keeps one static looping player for the raw music, and a flag that decides whether play may
 * start it. The flag is stored in private preferences under SOUND and is on by default. prepare
 * must run before play, because play does nothing while player is null, which is also the case
 * when MediaPlayer.create fails. initialize releases the player of an earlier prepare, so two
 * never exist at once.
 */
package com.appswale.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.solrorel.rakhsabandhan.R;

/** The looping background music, and the user's kept choice whether it plays. */
public class MusicPlayer {

	public static boolean soundEnabled;
	static MediaPlayer player;

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("MusicPlayer", Context.MODE_PRIVATE);
	}

	/** Releases the player of an earlier start. */
	public static void initialize() {
		if (player != null) player.release();
		player = null;
	}

	public static void prepare(Context context) {
		soundEnabled = preferences(context).getBoolean("SOUND", true);
		player = MediaPlayer.create(context.getApplicationContext(), R.raw.music);
		if (player != null) player.setLooping(true);
	}

	public static void play(Activity activity) {
		if (soundEnabled && player != null && !player.isPlaying()) player.start();
	}

	/** Pauses at the start of the music, so that play starts it again. */
	public static void stop() {
		if (player != null && player.isPlaying()) {
			player.pause();
			player.seekTo(0);
		}
	}

	/**
	 * Changes only the flag and the stored choice, so the caller must still start or stop the
	 * music.
	 */
	public static void setSoundEnabled(Activity activity, boolean on) {
		soundEnabled = on;
		preferences(activity).edit().putBoolean("SOUND", on).apply();
	}
}
