/*
 * Drives the app's start the way the launcher does, then checks the home screen: its pulsing view,
 * animated message and banner, the share and more-apps buttons online and offline, and the start
 * button. Every test gets a fresh Home2 from launch(), which follows the activity that
 * SplashScreen starts rather than building Home2 directly.
 */
package com.ZalmeBex.PlayerMixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.animation.Animation;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	static final String STORE_LINK = "https://play.google.com/store/apps/developer?id=Example+Studio";
	Home2 home;

	@Before
	public void launch() {
		Phone.setUp();
		Context app = Phone.context();
		// The launch intent comes from the package manager, so the check below also proves that
		// SplashScreen is the app's entry point.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
		assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
		assertTrue(SplashScreen.appflag);
		assertTrue(splash.isFinishing());
		// Home2 is built from the intent that SplashScreen started, so the test follows the app's
		// own hand-over rather than a new intent.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Home2.class.getName(), next.getComponent().getClassName());
		home = Robolectric.buildActivity(Home2.class, next).setup().get();
	}

	/**
	 * With no active network, the share and more-apps buttons start nothing and show a toast; the
	 * online cases use Robolectric's default active network.
	 */
	void goOffline() {
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	@Test
	public void homeShowsPulseMessagesAndBanner() {
		assertTrue(((PulsatorLayout) home.findViewById(R.id.pulsator)).isStarted());
		TextView message = (TextView) home.findViewById(R.id.txt1);
		assertEquals("Message 1", message.getText().toString());
		assertEquals(Animation.INFINITE, message.getAnimation().getRepeatCount());
		assertTrue(home.findViewById(R.id.adView_home) instanceof AdView);
	}

	@Test
	public void shareSendsTheStoreLinkOnlineAndToastsOffline() {
		home.findViewById(R.id.btnshare).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send intent is wrapped in the chooser under EXTRA_INTENT, so its type, subject and
		// text are read from that inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Player Mixer", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));

		goOffline();
		home.findViewById(R.id.btnshare).performClick();
		// Offline, the click starts nothing, so this returns null and the toast is the only
		// result.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals("Please enable wifi or data from settings", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreAppsViewsTheStoreLinkOnlineAndToastsOffline() {
		home.findViewById(R.id.btnmore).performClick();
		// This intent is recorded on the application's shadow, not the activity's, so it is read
		// from there.
		Intent view = shadowOf(home.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(STORE_LINK, view.getDataString());

		goOffline();
		home.findViewById(R.id.btnmore).performClick();
		assertNull(shadowOf(home.getApplication()).getNextStartedActivity());
		assertEquals("Please enable wifi or data from settings", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startOpensThePlayer() {
		home.findViewById(R.id.btnstart).performClick();
		assertEquals(PlayerActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
