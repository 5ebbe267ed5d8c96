package com.ZalmeBex.PlayerMixer;

import android.app.Application;
import android.media.MediaPlayer;

/**
 * The application. mp is the song player that PlayerActivity hands over when a song starts, and
 * that MediaReceiver acts on.
 */
public class AppContext extends Application {
	/**
	 * Stays null until a song is chosen, as PlayerTest checks.
	 */
	public MediaPlayer mp;
}
