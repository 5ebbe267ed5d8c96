package com.ZalmeBex.PlayerMixer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher screen: it marks the app as started, opens the home screen and closes.
 */
public class SplashScreen extends Activity {
	// Set here at start; SongsActivity clears it when it closes on a song pick.
	public static boolean appflag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the home screen starts; HomeTest checks it right after launch.
		appflag = true;
		startActivity(new Intent(this, Home2.class));
		// Finishing means Back from the home screen does not come here.
		finish();
	}
}
