/*
 * Runs the start screen: it goes fullscreen and immersive, starts a pulsing backdrop, plays a
 * start sound once, loads a banner ad and caches ads from a second SDK. The start button shows a
 * cached ad from that SDK or else requests a full-screen interstitial, then opens PlayerActivity
 * in either case. Share and more-apps go through static helpers that check connectivity first and
 * toast when offline. Each time the activity starts, onStart runs a marquee that slides messages
 * across the screen, switching to the next message on each repeat.
 */
package com.ZalmeBex.PlayerMixer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class Home2 extends AppCompatActivity {
	Button btnshare,btnstart,btnmore;
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_home2);
		// These flags hide the status and navigation bars; sticky immersive lets a swipe show them
		// briefly before they hide again.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_FULLSCREEN);
		PulsatorLayout mPulsator = (PulsatorLayout) findViewById(R.id.pulsator);
		mPulsator.setColor(ContextCompat.getColor(this, R.color.DarkMagenta));
		mPulsator.start();
		imageView = (ImageView) findViewById(R.id.img12);
		btnshare = (Button) findViewById(R.id.btnshare);
		btnstart = (Button) findViewById(R.id.btnstart);
		btnmore = (Button) findViewById(R.id.btnmore);
		final MediaPlayer media = MediaPlayer
				.create(Home2.this, R.raw.start);
		media.start();
		// The start sound plays once, and its player is let go when it ends.
		media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});

		AdView mAdView = (AdView) findViewById(R.id.adView_home);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);

		/////adbuddiz integration ////////
		AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		// Ads are cached up front so the start button can check isReadyToShowAd before falling
		// back to the interstitial.
		AdBuddiz.cacheAds(this);

		btnshare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				share(Home2.this);
			}
		});
		btnstart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intnt = new Intent(Home2.this, PlayerActivity.class);
				if (AdBuddiz.isReadyToShowAd(Home2.this)) {
					AdBuddiz.showAd(Home2.this);
				} else {
					showfullscreenadd();
				}
				// The player starts right after the ad call either way; on the interstitial path
				// the ad has only begun loading and shows itself later from its listener.
				startActivity(intnt);

			}
		});
		btnmore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moreapps(getApplicationContext(), "Example Studio");
			}
		});

	}

	/**
	 * Static and context-based so it can be called with any context; it sends a plain-text share
	 * with the app name as subject through a chooser.
	 */
	static void share(Context context) {
		if (isNetConnected(context)) {
			String appname = context.getResources().getString(R.string.app_name);
			// create the send intent
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);


			// set the type
			shareIntent.setType("text/plain");

			// add a subject
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appname);

			// add the message
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					"https://play.google.com/store/apps/developer?id=Example+Studio");

			// start the chooser for sharing
			Intent chooser = Intent.createChooser(shareIntent, "Share using");
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(chooser);
		} else {
			Toast.makeText(context, "Please enable wifi or data from settings",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * True only if an active network exists and reports both available and connected; the null
	 * check comes first and short-circuits, since getActiveNetworkInfo returns null when there is
	 * no default network.
	 */
	static boolean isNetConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivity.getActiveNetworkInfo() != null
				&& connectivity.getActiveNetworkInfo().isAvailable()
				&& connectivity.getActiveNetworkInfo().isConnected();
	}

	static void moreapps(Context context, String devname) {
		if (isNetConnected(context)) {
			// The caller passes the application context, and starting an activity from a
			// non-activity context needs FLAG_ACTIVITY_NEW_TASK.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/developer?id=Example+Studio"))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} else {
			Toast.makeText(context, "Please enable wifi or data from settings",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds a new interstitial on each call, with the unit id from the fullscreen_id string
	 * resource.
	 */
	public void showfullscreenadd() {
		mInterstitialAd = new InterstitialAd(this);

			mInterstitialAd
					.setAdUnitId(getApplicationContext().getResources().getString(R.string.fullscreen_id));

		AdRequest.Builder builder = new AdRequest.Builder();
		// Load ads into Interstitial Ads
		mInterstitialAd.loadAd(builder.build());

		// The ad is shown as soon as it loads, so it can appear over PlayerActivity, which has
		// already started; a failed load simply shows nothing.
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}

			public void onAdClosed() {
			}
		});
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	ImageView imageView;
	TextView textView;
	int screenWidth;
	int currentMsg;
	Animation.AnimationListener myAnimationListener;
	/**
	 * Messages the onStart marquee cycles through in order, wrapping back to the first.
	 */
	String[] msgArray = new String[] { "Message 1", "Hello i'm message 2",
			"This is message 3" };

	@Override
	protected void onStart() {
		super.onStart();
		textView = (TextView) findViewById(R.id.txt1);
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);
		screenWidth = size.x;
		textView.setText(msgArray[0]);
		// measure(0, 0) asks for the text's natural, unconstrained width, which sets the slide's
		// start offset.
		textView.measure(0, 0);
		int textWidth = textView.getMeasuredWidth();
		// Going from -textWidth to screenWidth, the text starts just off the left edge and ends
		// just past the right; with a 200 px text on a 1080 px screen it travels 1280 px in 5 s.
		Animation anim = new TranslateAnimation(-textWidth, screenWidth, 0, 0);
		anim.setDuration(5000);
		anim.setRepeatMode(Animation.RESTART);
		anim.setRepeatCount(Animation.INFINITE);
		myAnimationListener = new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// Each repeat advances the message and wraps, so with three messages the index
				// runs 0, 1, 2, 0. A fresh animation is built because the new text has its own
				// width, and it gets the same listener so the cycle continues.
				currentMsg++;
				if (currentMsg >= msgArray.length) {
					currentMsg = 0;
				}
				textView.setText(msgArray[currentMsg]);
				textView.measure(0, 0);
				int textWidth = textView.getMeasuredWidth();
				Animation anim = new TranslateAnimation(-textWidth, screenWidth,
						0, 0);
				anim.setDuration(5000);
				anim.setRepeatMode(Animation.RESTART);
				anim.setRepeatCount(Animation.INFINITE);
				anim.setAnimationListener(myAnimationListener);
				textView.setAnimation(anim);

			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		};
		anim.setAnimationListener(myAnimationListener);
		textView.setAnimation(anim);

	}

	/**
	 * Slides from one parent width left of its place to one width right over 8 s, repeating
	 * forever and speeding up on each pass.
	 */
	private Animation inFromLeftAnimation2() {
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(8000);
		inFromLeft.setRepeatMode(Animation.RESTART);
		inFromLeft.setRepeatCount(Animation.INFINITE);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	/**
	 * One 5 s pass from its own place to one parent width right, speeding up, with no repeat.
	 */
	private Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(5000);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}

	private Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(5000);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	/**
	 * Moves in from one parent width to the left to its own place over 5 s, speeding up.
	 */
	private Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(5000);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}
}
