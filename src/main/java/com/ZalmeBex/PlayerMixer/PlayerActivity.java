/*
 * Plays one chosen song through a single MediaPlayer while the user layers looping instrument
 * sounds and one-shot key sounds over it, each sound on its own MediaPlayer toggled by its button.
 * onCreate sets up a full-screen window, then setIDtowidget binds the views and creates every
 * sound player before the ad, wake lock, notification service and storage permission request are
 * started. The choose button opens SongsActivity for a result, and onActivityResult passes the
 * returned index to playSong. playSong replaces the shared song player, publishes it on the
 * application object, and starts a Handler loop that refreshes the time labels and seek bar every
 * 100 ms. onCompletion moves to the next song, and onDestroy releases the wake lock and all
 * players.
 */
package com.ZalmeBex.PlayerMixer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PlayerActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {
	/**
	 * Created during construction, so it binds to the main thread's looper; it runs
	 * mUpdateTimeTask, and the task touches views, so this must stay on the UI thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * The one song player shared by playSong, the play button, the seek bar, the update task, the
	 * back dialog and onActivityResult; each new song releases and replaces it.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * One player per loop and key button, each created once in setIDtowidget; the key players are
	 * the only ones onClick may release and re-create, so their field values can change at
	 * runtime.
	 */
	private MediaPlayer mpl1,mpl2,mpl3,mpl4,mpl5,mpl6,mpl7,mpl8,mpl9,mpl10,mpl11,mpl12,mpkey1,mpkey3,mpkey4,mpkey5,mpkey6,mpkey2;
	/**
	 * Instrument players that setIDtowidget sets to loop, so once started each runs until its
	 * button pauses it.
	 */
	private MediaPlayer mpdrum1,mpdrum2,mpdrum3,mpperc1,mpperc2,mpperc3,mpbass1,mpbass2,mpbass3,mppad1,mppad2,mppad3;

	/**
	 * Shows song progress on a 0..100 scale set in playSong; it stays disabled until a song
	 * starts.
	 */
	private SeekBar seekbar;
	private TextView songTotalDurationLabel;
	private TextView songCurrentDurationLabel;
	private TextView songTitleLabel;
	ImageButton btnplay,btnchoose;
	private ImageButton btnloop1,btnloop2,btnloop3,btnloop4,btnloop5,btnloop6,
			btnloop7,btnloop8,btnloop9,btnloop10,btnloop11,btnloop12;
	private ImageButton btnkey1,btnkey2,btnkey3,btnkey4,btnkey5,btnkey6;
	private ImageButton btndrum1,btndrum2,btndrum3,btnperc1,btnperc2,btnperc3,btnbass1,btnbass2,btnbass3;
	private ImageButton btnpad1,btnpad2,btnpad3;

	/**
	 * Static copy of the application context, set in onCreate, so code without an activity
	 * reference can reach it; it is null until the first onCreate.
	 */
	public static Context context;

	ImageView discImageView;
	Animation rotateAnimation;

	/**
	 * The wake lock is acquired in onCreate with no timeout, so the release in onDestroy is the
	 * only place it ends in this class.
	 */
	PowerManager pm;
	PowerManager.WakeLock mWakeLock;

	/**
	 * Index into Music.songsPath and Music.songsList; onActivityResult sets it and onCompletion
	 * advances it by one.
	 */
	private int currentSongIndex = 0;
	boolean songStarted = false;
	Utilities utils;
	public static boolean isbackfromsong = false;
	/**
	 * Counts taps on the choose button; it is static, so the count outlives this activity instance
	 * within the process.
	 */
	public static int addvar=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws, so
		// this call stays ahead of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The fullscreen flag hides the status bar; the immersive flags below also hide the
		// navigation bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.playerscreen);
 
		// IMMERSIVE_STICKY lets a swipe show the system bars briefly and then hides them again
		// without giving the app a layout change.
		getWindow().getDecorView()
				.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

		// Every findViewById in setIDtowidget needs the layout set above; called earlier, the
		// lookups return null and the listener calls throw.
		setIDtowidget();
 
		// Stored for other code; it is the application context, so it does not keep this activity
		// alive.
		context=getApplicationContext();
		// The ad view must exist in playerscreen, or this cast result is null and loadAd throws
		// during onCreate.
		AdView mAdView = (AdView) findViewById(R.id.adView_home);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// SCREEN_BRIGHT keeps the display fully bright while held, and ON_AFTER_RELEASE keeps it
		// on a short while after release.
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ON_AFTER_RELEASE, "");
		// keep the screen on while the player is open
		mWakeLock.acquire();

		// rotation animation for the disc image
		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.animro);
		// The disc image spins with rotateAnimation while a song plays and stops when the play
		// button pauses it.
		discImageView=(ImageView)findViewById(R.id.img12);
		// Mediaplayer
		// mediaPlayer is left null on purpose: every song path checks for null, and null means "no
		// song chosen yet". The play button and the seek bar do nothing or show a toast until
		// playSong assigns a player.
		mediaPlayer=null;
		
 

		//seek bar change listener
		seekbar.setOnSeekBarChangeListener(this);
		 
		// Created before any song can start, so the update task and onStopTrackingTouch always
		// find it set.
		utils = new Utilities();
		// Disabled until playSong enables it; onStopTrackingTouch still handles a null player with
		// a toast in case a drag reaches it.
		seekbar.setEnabled(false);

		// start the notification service
		Intent intent = new Intent(this, NotificationService.class);
		// The service is stopped both in the back dialog's Yes path and in onDestroy.
		startService(intent);

		// Runs last, so the permission dialog appears over a fully built screen; the answer
		// arrives later and is not read here.
		chekpermission();
	}

	/**
	 * Function to play a song
	 * @param songIndex - index of song
	 * */
	public  void playSong(int songIndex) {
		// Play song
		try {
			// These two steps run before the player is created, so the seek bar is enabled even if
			// creation then fails.
			songStarted = true;
			seekbar.setEnabled(true);

			try {
				 
					// Releasing first stops the old song and frees it before the field is
					// overwritten, so two songs never play at once from this field.
					if (mediaPlayer != null)
						mediaPlayer.release();

					// MediaPlayer.create prepares the source before returning and returns null if
					// it cannot. The field then stays null, the next line throws
					// NullPointerException into the inner catch, the button and disc updates are
					// skipped, and the title and progress steps below still run.
					mediaPlayer = MediaPlayer.create(this, Uri.parse(Music.songsPath.get(songIndex)));
					// The app's MediaReceiver acts on this player, and its end leads to the next song.
					((AppContext) getApplication()).mp = mediaPlayer;
					// Only the song player reports to this activity's onCompletion; key players
					// get their own listeners and looping players never complete.
					mediaPlayer.setOnCompletionListener(this);
					mediaPlayer.start();

					// The pause image marks the playing state; the play-button branch in onClick
					// swaps it back and forth.
					btnplay.setImageResource(R.drawable.btnpause);
					discImageView.startAnimation(rotateAnimation);

				} catch (IllegalStateException | NullPointerException e) {
			}

			// Displaying Song title
			updateTitle(songIndex);
			// Updating progress bar
			seekbar.setProgress(0);
			// Max 100 makes progress a percent, the scale the update task writes and
			// onStopTrackingTouch reads back.
			seekbar.setMax(100);
			// Starts the refresh loop; it keeps running only while each tick succeeds, so it stops
			// on its own if the player is missing.
			updateProgressBar();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the title at the same index as the path, so Music.songsList and Music.songsPath
	 * must stay in the same order. Any exception, such as an index past the end, is printed and
	 * the label keeps its old text.
	 */
	public void updateTitle(int songIndex){
		 
		try {
			String songTitle = Music.songsList.get(songIndex);
			Log.e("song name", ""+songTitle);
			songTitleLabel.setText(songTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds the views, sets the click listeners and creates the sound players.
	 */
	public void setIDtowidget() {

		// All lookups below rely on the layout set in onCreate; an id missing from playerscreen
		// leaves a null field that the listener calls then hit.
		seekbar=(SeekBar)findViewById(R.id.seekBar); 
		btnplay=(ImageButton)findViewById(R.id.btnplay);
		btnloop1=(ImageButton)findViewById(R.id.btnloop1);
		btnloop2=(ImageButton)findViewById(R.id.btnloop2);
		btnloop3=(ImageButton)findViewById(R.id.btnloop3);
		btnloop4=(ImageButton)findViewById(R.id.btnloop4);
		btnloop5=(ImageButton)findViewById(R.id.btnloop5);
		btnloop6=(ImageButton)findViewById(R.id.btnloop6);
		btnloop7=(ImageButton)findViewById(R.id.btnloop7);
		btnloop8=(ImageButton)findViewById(R.id.btnloop8);
		btnloop9=(ImageButton)findViewById(R.id.btnloop9);
		btnloop10=(ImageButton)findViewById(R.id.btnloop10);
		btnloop11=(ImageButton)findViewById(R.id.btnloop11);
		btnloop12=(ImageButton)findViewById(R.id.btnloop12);
		btnkey1 = (ImageButton)findViewById(R.id.btnkey1);
		btnkey2 = (ImageButton)findViewById(R.id.btnkey2);
		btnkey3 = (ImageButton)findViewById(R.id.btnkey3);
		btnkey4 = (ImageButton)findViewById(R.id.btnkey4);
		btnkey5 = (ImageButton)findViewById(R.id.btnkey5);
		btnkey6 = (ImageButton)findViewById(R.id.btnkey6);
		btnbass1 = (ImageButton)findViewById(R.id.bass1);
		btnbass2 = (ImageButton)findViewById(R.id.bass2);
		btnbass3 = (ImageButton)findViewById(R.id.bass3);
		btnpad1 = (ImageButton)findViewById(R.id.pad1);
		btnpad2 = (ImageButton)findViewById(R.id.pad2);
		btnpad3 = (ImageButton)findViewById(R.id.pad3);
		btnperc1 = (ImageButton)findViewById(R.id.perc1);
		btnperc2 = (ImageButton)findViewById(R.id.perc2);
		btnperc3 = (ImageButton)findViewById(R.id.perc3);
		btndrum1 = (ImageButton)findViewById(R.id.drum1);
		btndrum2 = (ImageButton)findViewById(R.id.drum2);
		btndrum3 = (ImageButton)findViewById(R.id.drum3);

		// Timers
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
		songTitleLabel = (TextView) findViewById(R.id.textview);
		btnchoose=(ImageButton)findViewById(R.id.btnchoose);

		// Every button shares this activity as its click listener, and onClick tells them apart by
		// view id.
		btnchoose.setOnClickListener(this);
		btnloop1.setOnClickListener(this);
		btnloop2.setOnClickListener(this);
		btnloop3.setOnClickListener(this);
		btnloop4.setOnClickListener(this);
		btnloop5.setOnClickListener(this);
		btnloop6.setOnClickListener(this);
		btnloop7.setOnClickListener(this);
		btnloop8.setOnClickListener(this);
		btnloop9.setOnClickListener(this);
		btnloop10.setOnClickListener(this);
		btnloop11.setOnClickListener(this);
		btnloop12.setOnClickListener(this);
		btnkey1.setOnClickListener(this);
		btnkey2.setOnClickListener(this);
		btnkey3.setOnClickListener(this);
		btnkey4.setOnClickListener(this);
		btnkey5.setOnClickListener(this);
		btnkey6.setOnClickListener(this);
		btnbass1.setOnClickListener(this);
		btnbass2.setOnClickListener(this);
		btnbass3.setOnClickListener(this);
		btnperc1.setOnClickListener(this);
		btnperc2.setOnClickListener(this);
		btnperc3.setOnClickListener(this);
		btndrum1.setOnClickListener(this);
		btndrum2.setOnClickListener(this);
		btndrum3.setOnClickListener(this);
		btnpad1.setOnClickListener(this);
		btnpad2.setOnClickListener(this);
		btnpad3.setOnClickListener(this);
		btnplay.setOnClickListener(this);
		// create prepares each raw resource before returning, so each player can start at once on
		// a tap, at the cost of loading all of them here.
		mpl1= MediaPlayer.create(this, R.raw.loop1);
		mpl2= MediaPlayer.create(this, R.raw.loop2);
		mpl3= MediaPlayer.create(this, R.raw.loop3);
		mpl4= MediaPlayer.create(this, R.raw.loop4);
		mpl5= MediaPlayer.create(this, R.raw.loop5);
		mpl6= MediaPlayer.create(this, R.raw.loop6);
		mpl7= MediaPlayer.create(this, R.raw.loop7);
		mpl8= MediaPlayer.create(this, R.raw.loop8);
		mpl9= MediaPlayer.create(this, R.raw.loop9);
		mpl10= MediaPlayer.create(this, R.raw.loop10);
		mpl11= MediaPlayer.create(this, R.raw.loop11);
		mpl12= MediaPlayer.create(this, R.raw.loop12);
		// The key players do not follow their suffix numbers: mpkey1 uses oneshot1, mpkey2 uses
		// oneshot3, and mpkey3..mpkey6 use oneshot4..oneshot7. Keep this mapping in step with the
		// re-creation calls in onClick.
		mpkey1 = MediaPlayer.create(this, R.raw.oneshot1);
		mpkey2 = MediaPlayer.create(this, R.raw.oneshot3);
		mpkey3 = MediaPlayer.create(this, R.raw.oneshot4);
		mpkey4 = MediaPlayer.create(this, R.raw.oneshot5);
		mpkey5 = MediaPlayer.create(this, R.raw.oneshot6);
		mpkey6 = MediaPlayer.create(this, R.raw.oneshot7);
		mpdrum1= MediaPlayer.create(this, R.raw.drums1);
		mpdrum2= MediaPlayer.create(this, R.raw.drums2);
		mpdrum3= MediaPlayer.create(this, R.raw.drums3);
		mppad1= MediaPlayer.create(this, R.raw.pad1);
		mppad2= MediaPlayer.create(this, R.raw.pad2);
		mppad3= MediaPlayer.create(this, R.raw.pad3);
		mpperc1= MediaPlayer.create(this, R.raw.prep1);
		mpperc2= MediaPlayer.create(this, R.raw.prep2);
		mpperc3= MediaPlayer.create(this, R.raw.prep3);
		mpbass1= MediaPlayer.create(this, R.raw.bass1);
		mpbass2= MediaPlayer.create(this, R.raw.bass2);
		mpbass3= MediaPlayer.create(this, R.raw.bass3);

    /** set loop true,when any sound will play continue loop**/

    mpl1.setLooping(true);
    // Only the loop, drum, perc, bass and pad players loop; the six key players are left as
    // one-shots so they finish and fire their completion listeners.
    mpl2.setLooping(true);
    mpl3.setLooping(true);
    mpl4.setLooping(true);
    mpl5.setLooping(true);
    mpl6.setLooping(true);
    mpl7.setLooping(true);
    mpl8.setLooping(true);
    mpl9.setLooping(true);
    mpl10.setLooping(true);
    mpl11.setLooping(true);
    mpl12.setLooping(true);
    mpdrum1.setLooping(true);
    mpdrum2.setLooping(true);
    mpdrum3.setLooping(true);
    mpperc1.setLooping(true);
    mpperc2.setLooping(true);
    mpperc3.setLooping(true);
    mpbass1.setLooping(true);
    mpbass2.setLooping(true);
    mpbass3.setLooping(true);
    mppad1.setLooping(true);
    mppad2.setLooping(true);
    mppad3.setLooping(true);   
	}


	/**
	 * Every button sent to this method toggles its own player. Loop-style sounds pause and resume
	 * in place, key sounds restart, and none affects the song player or any other sound.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// Request code 100 is passed, but onActivityResult tests the result code, so SongsActivity
		// must finish with result code 100 for a choice to be played.
		case R.id.btnchoose:
			addvar=addvar+1;
			Intent i = new Intent(this, SongsActivity.class);
			startActivityForResult(i, 100);
			// the chosen song comes back in onActivityResult
			break;

		// With no song chosen the press does nothing; pause keeps the position, so the next press
		// resumes where it stopped.
		case R.id.btnplay:
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					// Changing button image to play button
					if (mediaPlayer != null) {
						mediaPlayer.pause();
						// clearAnimation stops the disc spin; starting the animation again
						// restarts the rotation from its first frame.
						discImageView.clearAnimation();
						btnplay.setImageResource(R.drawable.btnplay);
					}
				} else {
					// Resume song
					if (mediaPlayer != null) {
						mediaPlayer.start();
						// Changing button image to pause button
						discImageView.startAnimation(rotateAnimation);
						btnplay.setImageResource(R.drawable.btnpause);
					}
				}
			}
			break;
		// isPlaying picks the branch, so button images follow the real player state. pause keeps
		// the position, so the next tap resumes mid-loop, and b1 and ba1 mark paused and playing.
		case R.id.btnloop1:
			///---------------------------------Audio mpl1---------------------------
			if (mpl1.isPlaying())
			{
				if (mpl1 != null) { 
					mpl1.pause();
					btnloop1.setImageResource(R.drawable.b1);
				}
			} else {
				if (mpl1 != null) {
					mpl1.start();
					btnloop1.setImageResource(R.drawable.ba1);
				}
			}
			///---------------------------------/Audio mpl1---------------------------
			break;
		// Same toggle as btnloop1, on its own player, so any number of loops can play together.
		case R.id.btnloop2:
			///---------------------------------Audio mpl2---------------------------
			if (mpl2.isPlaying())
			{
				if (mpl2 != null) { 
					mpl2.pause();
					btnloop2.setImageResource(R.drawable.b1);
				}
			} else {
				if (mpl2 != null) {
					mpl2.start();
					btnloop2.setImageResource(R.drawable.ba1);
				}
			}
			///---------------------------------/Audio mpl2---------------------------
			break;
		case R.id.btnloop3:
			///---------------------------------Audio mpl3---------------------------
			if (mpl3.isPlaying())
			{
				if (mpl3 != null) { 
					mpl3.pause();
					btnloop3.setImageResource(R.drawable.b1);
				}
			} else {
				if (mpl3 != null) {
					mpl3.start();
					btnloop3.setImageResource(R.drawable.ba1);
				}
			}
			///---------------------------------/Audio mpl3---------------------------
			break;
		case R.id.btnloop4:
			///---------------------------------Audio mpl4---------------------------
			if (mpl4.isPlaying())
			{
				if (mpl4 != null) { 
					mpl4.pause();
					btnloop4.setImageResource(R.drawable.b1);
				}
			} else {
				if (mpl4 != null) {
					mpl4.start();
					btnloop4.setImageResource(R.drawable.ba1);
				}
			}
			///---------------------------------/Audio mpl4---------------------------
			break;	
		case R.id.btnloop5:
			///---------------------------------Audio mpl5---------------------------
			if (mpl5.isPlaying())
			{
				if (mpl5 != null) { 
					mpl5.pause();
					btnloop5.setImageResource(R.drawable.b1);
				}
			} else {
				if (mpl5 != null) {
					mpl5.start();
					btnloop5.setImageResource(R.drawable.ba1);
				}
			}
			///---------------------------------/Audio mpl5---------------------------
			break;
		case R.id.btnloop6:
			///---------------------------------Audio mpl6---------------------------
			if (mpl6.isPlaying())
			{
				if (mpl6 != null) { 
					mpl6.pause();
					btnloop6.setImageResource(R.drawable.b1);
				}
			} else {
				if (mpl6 != null) {
					mpl6.start();
					btnloop6.setImageResource(R.drawable.ba1);
				}
			}
			///---------------------------------/Audio mpl6---------------------------
			break;
		case R.id.btnloop7:
			///---------------------------------Audio mpl7---------------------------
			if (mpl7.isPlaying())
			{
				if (mpl7 != null) { 
					mpl7.pause();
					btnloop7.setImageResource(R.drawable.b1);
				}
			} else {
				if (mpl7 != null) {
					mpl7.start();
					btnloop7.setImageResource(R.drawable.ba1);
				}
			}
			///---------------------------------/Audio mpl7---------------------------
			break;
		// Loops 8 to 12 follow the same pattern and share the b1 and ba1 images with the first
		// seven.
		case R.id.btnloop8:
			///---------------------------------Audio loop8---------------------------
			if (mpl8.isPlaying())
			{
				if (mpl8 != null) { 
					mpl8.pause();
					btnloop8.setImageResource(R.drawable.b1);
				}
			} else {
				if (mpl8 != null) {
					mpl8.start();
					btnloop8.setImageResource(R.drawable.ba1);
				}
			}
			///---------------------------------/Audio loop8---------------------------
			break;
		case R.id.btnloop9:
			///---------------------------------Audio loop9---------------------------
			if (mpl9.isPlaying())
			{
				if (mpl9 != null) { 
					mpl9.pause();
 					btnloop9.setImageResource(R.drawable.b1);
				}
			} else {
				if (mpl9 != null) {
					mpl9.start();
 					btnloop9.setImageResource(R.drawable.ba1);
				}
			}
			///---------------------------------/Audio loop9---------------------------
			break;
		case R.id.btnloop10:
			///---------------------------------Audio loop10---------------------------
			if (mpl10.isPlaying())
			{ 
				if (mpl10 != null) { 
					mpl10.pause();
 					btnloop10.setImageResource(R.drawable.b1);
				}
			} else {
				if (mpl10 != null) {
					mpl10.start();
 					btnloop10.setImageResource(R.drawable.ba1);
				}
			}
			///---------------------------------/Audio loop10---------------------------
			break;
		case R.id.btnloop11: 
			///---------------------------------Audio loop11---------------------------
			if (mpl11.isPlaying())
			{ 
				if (mpl11 != null) { 
					mpl11.pause();
 					btnloop11.setImageResource(R.drawable.b1);
				}
			} else {
				if (mpl11 != null) {
					mpl11.start();
 					btnloop11.setImageResource(R.drawable.ba1);
				}
			}
			///---------------------------------/Audio loop11---------------------------
			break;
		case R.id.btnloop12:
			///---------------------------------Audio loop12---------------------------
			if (mpl12.isPlaying())
			{ 
				if (mpl12 != null) { 
					mpl12.pause();
 					btnloop12.setImageResource(R.drawable.b1);
				}
			} else {
				if (mpl12 != null) {
					mpl12.start();
 					btnloop12.setImageResource(R.drawable.ba1);
				}
			}
			///---------------------------------/Audio loop12---------------------------
			break;
		// Drum buttons use drums for paused and drumsa for playing; their players loop, so only a
		// tap stops them.
		case R.id.drum1:
			///---------------------------------Audio drum1---------------------------
			if (mpdrum1.isPlaying())
			{ 
				if (mpdrum1 != null) { 
					mpdrum1.pause();
 					btndrum1.setImageResource(R.drawable.drums);
				}
			} else {
				if (mpdrum1 != null) {
					mpdrum1.start();
 					btndrum1.setImageResource(R.drawable.drumsa);
				}
			}
			///---------------------------------/Audio drum1---------------------------
			break;
		case R.id.drum2:
			///---------------------------------Audio drum2---------------------------
			if (mpdrum2.isPlaying())
			{ 
				if (mpdrum2 != null) { 
					mpdrum2.pause();
 					btndrum2.setImageResource(R.drawable.drums);
				}
			} else {
				if (mpdrum2 != null) {
					mpdrum2.start();
 					btndrum2.setImageResource(R.drawable.drumsa);
				}
			}
			///---------------------------------/Audio drum2---------------------------
			break;
		case R.id.drum3:
			///---------------------------------Audio drum3---------------------------
			if (mpdrum3.isPlaying())
			{ 
				if (mpdrum3 != null) { 
					mpdrum3.pause();
 					btndrum3.setImageResource(R.drawable.drums);
				}
			} else {
				if (mpdrum3 != null) {
					mpdrum3.start();
 					btndrum3.setImageResource(R.drawable.drumsa);
				}
			}
			///---------------------------------/Audio drum3---------------------------
			break;
		// Pad buttons use pad for paused and pada for playing, with the same pause-and-resume
		// toggle.
		case R.id.pad1:
			///---------------------------------Audio pad1---------------------------
			if (mppad1.isPlaying())
			{ 
				if (mppad1 != null) { 
					mppad1.pause();
 					btnpad1.setImageResource(R.drawable.pad);
				}
			} else {
				if (mppad1 != null) {
					mppad1.start();
 					btnpad1.setImageResource(R.drawable.pada);
				}
			}
			///---------------------------------/Audio pad1---------------------------
			break;
		case R.id.pad2:
			///---------------------------------Audio pad2---------------------------
			if (mppad2.isPlaying())
			{ 
				if (mppad2 != null) { 
					mppad2.pause();
 					btnpad2.setImageResource(R.drawable.pad);
				}
			} else {
				if (mppad2 != null) {
					mppad2.start();
 					btnpad2.setImageResource(R.drawable.pada);
				}
			}
			///---------------------------------/Audio pad2---------------------------
			break;
		case R.id.pad3:
			///---------------------------------Audio pad3---------------------------
			if (mppad3.isPlaying())
			{ 
				if (mppad3 != null) { 
					mppad3.pause();
 					btnpad3.setImageResource(R.drawable.pad);
				}
			} else {
				if (mppad3 != null) {
					mppad3.start();
 					btnpad3.setImageResource(R.drawable.pada);
				}
			}
			///---------------------------------/Audio pad3---------------------------
			break;
		// Bass buttons use bass and bassa in the same way.
		case R.id.bass1:
			///---------------------------------Audio bass1---------------------------
			if (mpbass1.isPlaying())
			{ 
				if (mpbass1 != null) { 
					mpbass1.pause();
 					btnbass1.setImageResource(R.drawable.bass);
				}
			} else {
				if (mpbass1 != null) {
					mpbass1.start();
 					btnbass1.setImageResource(R.drawable.bassa);
				}
			}
			///---------------------------------/Audio bass1---------------------------
			break;
		case R.id.bass2:
			///---------------------------------Audio bass2---------------------------
			if (mpbass2.isPlaying())
			{ 
				if (mpbass2 != null) { 
					mpbass2.pause();
 					btnbass2.setImageResource(R.drawable.bass);
				}
			} else {
				if (mpbass2 != null) {
					mpbass2.start();
 					btnbass2.setImageResource(R.drawable.bassa);
				}
			}
			///---------------------------------/Audio bass2---------------------------
			break;
		case R.id.bass3:
			///---------------------------------Audio bass3---------------------------
			if (mpbass3.isPlaying())
			{ 
				if (mpbass3 != null) { 
					mpbass3.pause();
 					btnbass3.setImageResource(R.drawable.bass);
				}
			} else {
				if (mpbass3 != null) {
					mpbass3.start();
 					btnbass3.setImageResource(R.drawable.bassa);
				}
			}
			///---------------------------------/Audio bass3---------------------------
			break;
		// Perc buttons use perc and perca; mpperc1 plays the prep1 resource set up in
		// setIDtowidget.
		case R.id.perc1:
			///---------------------------------Audio perc1---------------------------
			if (mpperc1.isPlaying())
			{ 
				if (mpperc1 != null) { 
					mpperc1.pause();
 					btnperc1.setImageResource(R.drawable.perc);
				}
			} else {
				if (mpperc1 != null) {
					mpperc1.start();
 					btnperc1.setImageResource(R.drawable.perca);
				}
			}
			///---------------------------------/Audio perc1---------------------------
			break;
		case R.id.perc2:
			///---------------------------------Audio perc2---------------------------
			if (mpperc2.isPlaying())
			{ 
				if (mpperc2 != null) { 
					mpperc2.pause();
 					btnperc2.setImageResource(R.drawable.perc);
				}
			} else {
				if (mpperc2 != null) {
					mpperc2.start();
 					btnperc2.setImageResource(R.drawable.perca);
				}
			}
			///---------------------------------/Audio perc2---------------------------
			break;
		case R.id.perc3:
			///---------------------------------Audio perc3---------------------------
			if (mpperc3.isPlaying())
			{ 
				if (mpperc3 != null) { 
					mpperc3.pause();
 					btnperc3.setImageResource(R.drawable.perc);
				}
			} else {
				if (mpperc3 != null) {
					mpperc3.start();
 					btnperc3.setImageResource(R.drawable.perca);
				}
			}
			///---------------------------------/Audio perc3---------------------------
			break;
		// A second tap while a key sound is playing restarts it: the old player is released and
		// replaced by a freshly created one from the same resource. A tap while idle plays the
		// existing player from its current position, which is the start after a completed run.
		case R.id.btnkey1:
			///---------------------------------Audio keys 1---------------------------
			if (mpkey1.isPlaying())
			{ 
				// The new player starts from the beginning. The completion listener must be set on
				// it, because the released player's listener is gone with that object.
				if (mpkey1 != null) { 
					mpkey1.release();
					mpkey1 = MediaPlayer.create(this, R.raw.oneshot1);
					mpkey1.start();
					btnkey1.setImageResource(R.drawable.ba2);
					mpkey1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							// Runs when the one-shot ends, putting the button back to its idle
							// image.
							btnkey1.setImageResource(R.drawable.b2);
						}
					});
				}
			} else {
				// After a completed run, start plays again from the beginning; before the first
				// tap it starts at zero. Setting the listener again replaces the earlier one and
				// adds no second one.
				if (mpkey1 != null) {
					mpkey1.start();
 					btnkey1.setImageResource(R.drawable.ba2);
					mpkey1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							btnkey1.setImageResource(R.drawable.b2);
						}
					});
				}
			}
			///---------------------------------/Audio keys 1---------------------------
			break;
		case R.id.btnkey2:
			///---------------------------------Audio key 2---------------------------
			if (mpkey2.isPlaying())
			{ 
				if (mpkey2 != null) { 
					mpkey2.release();
					// Re-created from oneshot3, the same resource setIDtowidget gave mpkey2, so a
					// restart plays the same sound.
					mpkey2 = MediaPlayer.create(this, R.raw.oneshot3);
					mpkey2.start();
					btnkey2.setImageResource(R.drawable.ba2);
					mpkey2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							btnkey2.setImageResource(R.drawable.b2);
						}
					});
				}
			} else {
				if (mpkey2 != null) {
					mpkey2.start();
 					btnkey2.setImageResource(R.drawable.ba2);
					mpkey2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							btnkey2.setImageResource(R.drawable.b2);
						}
					});
				}
			}
			///---------------------------------/Audio key 2---------------------------
			break;
		case R.id.btnkey3:
			///---------------------------------Audio key3  ---------------------------
			if (mpkey3.isPlaying())
			{ 
				if (mpkey3 != null) { 
					mpkey3.release();
					// Re-created from oneshot4, matching the mapping in setIDtowidget.
					mpkey3 = MediaPlayer.create(this, R.raw.oneshot4);
					mpkey3.start();
					btnkey3.setImageResource(R.drawable.ba2);
					mpkey3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							btnkey3.setImageResource(R.drawable.b2);
						}
					});
				}
			} else {
				if (mpkey3 != null) {
					mpkey3.start();
 					btnkey3.setImageResource(R.drawable.ba2);
					mpkey3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							btnkey3.setImageResource(R.drawable.b2);
						}
					});
				}
			}
			///---------------------------------/Audio key3---------------------------
			break;
		case R.id.btnkey4:
			///---------------------------------Audio key 4 ---------------------------
			if (mpkey4.isPlaying())
			{ 
				if (mpkey4 != null) { 
					mpkey4.release();
					// Re-created from oneshot5, matching the mapping in setIDtowidget.
					mpkey4 = MediaPlayer.create(this, R.raw.oneshot5);
					mpkey4.start();
					btnkey4.setImageResource(R.drawable.ba2);
					mpkey4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							btnkey4.setImageResource(R.drawable.b2);
						}
					});
				}
			} else {
				if (mpkey4 != null) {
					mpkey4.start();
 					btnkey4.setImageResource(R.drawable.ba2);
					mpkey4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							btnkey4.setImageResource(R.drawable.b2);
						}
					});
				}
			}
			///---------------------------------/Audio key 4---------------------------
			break;
		case R.id.btnkey5:
			///---------------------------------Audio key 5  ---------------------------
			if (mpkey5.isPlaying())
			{ 
				if (mpkey5 != null) { 
					mpkey5.release();
					// Re-created from oneshot6, matching the mapping in setIDtowidget.
					mpkey5 = MediaPlayer.create(this, R.raw.oneshot6);
					mpkey5.start();
					btnkey5.setImageResource(R.drawable.ba2);
					mpkey5.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							btnkey5.setImageResource(R.drawable.b2);
						}
					});
				}
			} else {
				if (mpkey5 != null) {
					mpkey5.start();
 					btnkey5.setImageResource(R.drawable.ba2);
					mpkey5.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							btnkey5.setImageResource(R.drawable.b2);
						}
					});
				}
			}
			///---------------------------------/Audio key 5---------------------------
			break;
		case R.id.btnkey6:
			///---------------------------------Audio key 6 ---------------------------
			if (mpkey6.isPlaying())
			{ 
				if (mpkey6 != null) { 
					mpkey6.release();
					// Re-created from oneshot7, matching the mapping in setIDtowidget.
					mpkey6 = MediaPlayer.create(this, R.raw.oneshot7);
					mpkey6.start();
					btnkey6.setImageResource(R.drawable.ba2);
					mpkey6.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							btnkey6.setImageResource(R.drawable.b2);
						}
					});
				}
			} else {
				if (mpkey6 != null) {
					mpkey6.start();
 					btnkey6.setImageResource(R.drawable.ba2);
					mpkey6.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							btnkey6.setImageResource(R.drawable.b2);
						}
					});
				}
			}
			///---------------------------------/Audio key 6---------------------------
			break;
		}
	}

	/**
	 * Updates the time labels and the progress bar every 100 milliseconds
	 * */
	private Runnable mUpdateTimeTask = new Runnable() {
		@Override
		public void run() {
			// The re-post is inside the try after the player reads, so any exception, such as a
			// null or released player, ends the loop until updateProgressBar is called again.
			try {

				// Both values are in milliseconds; they are widened to long for the Utilities
				// calls.
				long totalDuration = mediaPlayer.getDuration();
				long currentDuration = mediaPlayer.getCurrentPosition();
				// Displaying Total Duration time
				songTotalDurationLabel.setText(""
						+ utils.milliSecondsToTimer(totalDuration));
				// Displaying time completed playing
				songCurrentDurationLabel.setText(""
						+ utils.milliSecondsToTimer(currentDuration));
				// Updating progress bar
				int progress = (int)(utils.getProgressPercentage(currentDuration, totalDuration));
				// This write is the only place progress moves during playback; while the user
				// drags, the loop is stopped so it cannot pull the thumb back.
				seekbar.setProgress(progress);
				// Running this again after 100 milliseconds
				mHandler.postDelayed(this, 100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * The first tick runs 100 ms after the call, and each tick then schedules the next one itself.
	 */
	public void updateProgressBar() {
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	/**
	 * Left empty, so the song only seeks when the finger lifts, in onStopTrackingTouch, and not on
	 * every step of a drag.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {

	}

	/**
	 * Stops the refresh loop while dragging so the timer does not overwrite the position the user
	 * is choosing.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

		// remove message Handler from updating progress bar
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Removed again so the updateProgressBar call below leaves just one pending tick, whatever
		// state the loop was in.
		mHandler.removeCallbacks(mUpdateTimeTask);
		if (mediaPlayer!=null){
			int totalDuration = mediaPlayer.getDuration();
			// Converts the 0..100 progress back to a position in milliseconds within the song's
			// duration.
			int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
			Log.e("hi current",""+currentPosition);

			// forward or backward to certain seconds
			mediaPlayer.seekTo(currentPosition);
			// update timer progress again
			updateProgressBar();
		}else{
			// With no song the loop is not restarted, and the thumb stays where it was dropped.
			Toast.makeText(this, "please select song firest", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * When a song completes, advances the index and plays the next song
	 * */
	@Override
	public void onCompletion(MediaPlayer mp) { 
		// After the last song nothing more plays, and an empty list does nothing.
		if (currentSongIndex < (Music.songsPath.size() - 1)) {
			// Worked example: with three paths, indices run 0..2, so index 1 advances to 2 and
			// plays it, and at index 2 the test 2 < 2 fails and playback ends.
			currentSongIndex++;
			playSong(currentSongIndex); 
		}
	} 
	
	/***
	 * Shows a confirmation dialog before exiting the app
	 */
	@Override
	public void onBackPressed() {    
		// setCancelable(false) means back or an outside tap cannot close the dialog; one of the
		// two buttons must be chosen.
		AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		builder.setMessage("Are you sure you want to exit?")
		.setCancelable(false)
		.setPositiveButton("Yes",new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int id) 
			{  
				Toast.makeText(getApplicationContext(),"Thank you for using this App", Toast.LENGTH_LONG).show(); 

				// Stops the notification service before the process ends, as onDestroy also does.
				Intent intent = new Intent(getApplicationContext(), NotificationService.class);
				getApplicationContext().stopService(intent);

				// Only a song that is still playing is stopped and released here; the sound
				// players and wake lock end with the process.
				if(mediaPlayer!=null && mediaPlayer.isPlaying()){
					mediaPlayer.stop();
					mediaPlayer.release();
				}
 

				// Sends the user to the home screen first, so the screen shown after the process
				// dies is the launcher.
				Intent intent1 = new Intent(Intent.ACTION_MAIN);
				intent1.addCategory(Intent.CATEGORY_HOME);
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent1); 
				// Ends this app's process at once, so onDestroy does not run on this path.
				android.os.Process.killProcess(android.os.Process.myPid());

			} 
		}) 
		.setNegativeButton("No",new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int id) {  
				Toast.makeText(getApplicationContext(),"Thank you for Continuing with this App", Toast.LENGTH_LONG).show();

				// Closes the dialog and leaves playback and all sounds as they were.
				dialog.cancel(); 
			} 
		}); 
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Receives the chosen song index from SongsActivity and plays that song
	 * */ 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("hiii call 1time","dev");
		// The result code, not the request code, selects this branch; a cancelled return carries a
		// different code and leaves the current song playing.
		if (resultCode == 100) {
			// The chosen position in Music.songsPath arrives in the "songIndex" extra, so an empty
			// result with code 100 would throw here.
			currentSongIndex = data.getExtras().getInt("songIndex");   
 
			if(mediaPlayer!=null && mediaPlayer.isPlaying()){
				mediaPlayer.release();
				// Shows the play image for the gap before playSong switches it to pause on a
				// successful start.
				btnplay.setImageResource(R.drawable.btnplay);
			}
			// playSong resets the title, the progress and the refresh loop for the new index.
			playSong(currentSongIndex);

		}
	}

	@Override
	protected void onDestroy() {
		// Released here because it was acquired without a timeout; the null check covers an
		// onCreate that stopped before it was assigned.
		if (mWakeLock != null)
		{
			mWakeLock.release();
		}
		// The song and every sound end with the screen, and so do the progress updates.
		mHandler.removeCallbacks(mUpdateTimeTask);
		// The array is built at this moment, so it holds the current key players, including any
		// that onClick re-created. The null check skips a song that was never chosen and any
		// create call that returned null.
		for (MediaPlayer player : new MediaPlayer[] { mediaPlayer, mpl1, mpl2, mpl3, mpl4, mpl5,
				mpl6, mpl7, mpl8, mpl9, mpl10, mpl11, mpl12, mpkey1, mpkey2, mpkey3, mpkey4, mpkey5,
				mpkey6, mpdrum1, mpdrum2, mpdrum3, mpperc1, mpperc2, mpperc3, mpbass1, mpbass2, mpbass3,
				mppad1, mppad2, mppad3 }) {
			if (player != null)
				player.release();
		}
		// Stops the notification service after the players are released, matching the back
		// dialog's exit path.
		super.onDestroy(); 
		Intent intent = new Intent(getApplicationContext(), NotificationService.class);
		getApplicationContext().stopService(intent);
	}
	//--permission -----------------------
	private static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 218;
	/**
	 * Runtime permission prompts exist only from API level 23; on older devices the permission is
	 * granted at install, so nothing is asked.
	 */
	public void chekpermission(){

		if (Build.VERSION.SDK_INT >= 23) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
 
				// Request code 218 tags the request; the user's answer comes back asynchronously
				// through the activity's permission callback.
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE);

			}
		}
	}
}
