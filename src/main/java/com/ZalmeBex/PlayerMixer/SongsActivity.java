/*
 * Shows every song from Music.AllSongsList alongside ads and returns the tapped song to the player
 * screen. A tap records the position three ways: in the INDEXFROM_SONGS preferences, in the static
 * index, and as a songIndex extra sent back with result code 100. It then clears
 * SplashScreen.appflag, sets PlayerActivity.isbackfromsong and finishes. An AdBuddiz ad is shown
 * if one is ready; otherwise a full-screen interstitial is loaded. The shuffle button flips a flag
 * held by this activity and reports the new state in a toast.
 */
package com.ZalmeBex.PlayerMixer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

public class SongsActivity extends Activity {
	public static Context context;
	ImageButton songShuffle;
	ListView lv_songs;
	/**
	 * Position of the last tapped song, static so other screens can read it after this one
	 * finishes.
	 */
	public static int index;
	public static String str, songtitle;
	private boolean isShuffle = false;
	InterstitialAd mInterstitialAd;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.songlist);
		// The application's context, kept static for Music's queries; it outlives this activity.
		context = getApplicationContext();
		songShuffle = (ImageButton) findViewById(R.id.btn_song_Shuffle);

		lv_songs = (ListView) findViewById(R.id.song_list);

		AdView mAdView = (AdView) findViewById(R.id.adView_home);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		AdBuddiz.cacheAds(this); // this = current Activity
		// Only one of the two ads is started here: the AdBuddiz ad when it is ready, otherwise the
		// interstitial from showfullscreenadd.
		if (AdBuddiz.isReadyToShowAd(this)) {
			AdBuddiz.showAd(this); // this = current Activity

		} else {
			showfullscreenadd();
		}

		Music.getSongsList();

		ListAdapter adapter = new SimpleAdapter(this, Music.AllSongsList,
				R.layout.songsitem, new String[] { "Name", "Artist", "songDuration" }, new int[] {
						R.id.txt_songs_title, R.id.txt_songs_singer,R.id.txt_songs_duration });
		lv_songs.setAdapter(adapter);

		lv_songs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						int songIndex = position;
						SharedPreferences sp = getSharedPreferences("INDEXFROM_SONGS",
								MODE_PRIVATE);
						SharedPreferences.Editor spe = sp.edit();
						spe.putInt("INDEX", songIndex);
						spe.commit();
						index = songIndex;

						Intent i = new Intent(SongsActivity.this,
								PlayerActivity.class);
						i.putExtra("songIndex", songIndex);

						// Result code 100 with the songIndex extra reaches the caller's
						// onActivityResult when this screen was started for a result. For example,
						// tapping the first row sends songIndex 0.
						setResult(100, i);
						SplashScreen.appflag = false;
						PlayerActivity.isbackfromsong = true;
						finish();

					}
				});
		songShuffle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// isShuffle starts false, so the first press turns it on and shows "Shuffle is
				// ON".
				if (isShuffle) {
					isShuffle = false;
					Toast.makeText(getApplicationContext(),
							"Shuffle is OFF", Toast.LENGTH_SHORT).show();

				}

				else {
					isShuffle = true;
					Toast.makeText(getApplicationContext(),
							"Shuffle is ON", Toast.LENGTH_SHORT).show();

				}

			}

		});

	}

	/**
	 * Builds a new interstitial on each call with the ad unit from the fullscreen_id string
	 * resource, requests an ad, and shows it from onAdLoaded once isLoaded confirms it is ready.
	 */
	public void showfullscreenadd() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getApplicationContext().getResources()

				.getString(R.string.fullscreen_id));

		// Begin loading your interstitial.

		AdRequest.Builder builder = new AdRequest.Builder();

		mInterstitialAd.loadAd(builder.build());

		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {

				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();

				}

			}

			@Override

			public void onAdClosed() {

			}
		});

	}

}
