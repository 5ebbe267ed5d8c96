package com.ZalmeBex.PlayerMixer;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app on Robolectric's phone: the launcher's SplashScreen, then the home screen that it
 * opens, whose picture goes to target/home.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/**
	 * The class's native graphics mode is what makes draw give real pixels.
	 */
	@Test
	public void start() throws Exception {
		Phone.setUp();
		long one = Phone.addSong("Morning Light", "The Tide", "Harbour", 215000);
		long two = Phone.addSong("Night Drive", "Neon Roads", "City", 184000);
		long three = Phone.addSong("Long Road", "The Tide", "Harbour", 3725000);
		Phone.addPlaylist("Favourites", three, one);
		Phone.addPlaylist("Evening", two);

		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Home2 home = Robolectric.buildActivity(Home2.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
		// About three seconds of the display's frames, one at a time, so that the pulse grows.
		for (int frame = 0; frame < 180; frame++) {
			// Frames are paused and move only with the clock: 180 steps of 16 ms is 2880 ms.
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
		}

		View screen = home.getWindow().getDecorView();
		// setup() has laid the view out, so its width and height are not zero, which createBitmap
		// needs.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// Relative to the working directory, which under Maven is the project folder.
		File file = new File("target/home.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 is ignored.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("The home screen is open; its picture: " + file.getAbsolutePath());
	}
}
