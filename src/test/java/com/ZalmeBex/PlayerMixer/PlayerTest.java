/*
 * Opens PlayerActivity over three songs in the media store and checks what the player does: a song
 * picked through SongsActivity plays with its labels and seek bar, play and pause, seeking, the
 * move to the next song, the looping and one-shot pads, the release of every sound on close, the
 * back dialog, and the commands that MediaReceiver and NotificationService carry. The song is read
 * from AppContext.mp, where the player leaves it. The clock moves only through runFor, so updates,
 * broadcasts and sound endings happen when a test lets them.
 */
package com.ZalmeBex.PlayerMixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Process;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	ActivityController<PlayerActivity> controller;
	PlayerActivity player;

	@Before
	public void openPlayer() {
		Phone.setUp();
		Phone.addSong("Morning Light", "The Tide", "Harbour", 215000);
		Phone.addSong("Night Drive", "Neon Roads", "City", 184000);
		Phone.addSong("Long Road", "The Tide", "Harbour", 3725000);
		// setup() takes the activity through create, start and resume; the controller is kept so
		// that the closing test can pause, stop and destroy it.
		controller = Robolectric.buildActivity(PlayerActivity.class).setup();
		player = controller.get();
	}

	// Picks the song at that place of the songs list that the choose button opens.
	void choose(int position) {
		player.findViewById(R.id.btnchoose).performClick();
		ShadowActivity.IntentForResult chooser = shadowOf(player).peekNextStartedActivityForResult();
		assertEquals(SongsActivity.class.getName(), chooser.intent.getComponent().getClassName());
		assertEquals(100, chooser.requestCode);
		// The list shows the songs by title, so position 0 is Long Road, 1 is Morning Light and 2
		// is Night Drive.
		SongsActivity songs = Robolectric.buildActivity(SongsActivity.class, chooser.intent).setup()
				.get();
		SongSourcesTest.tap(songs, R.id.song_list, position);
		// The pick goes back by hand: the songs screen's result code and intent are passed to
		// receiveResult, which hands them to the player's onActivityResult for request 100.
		shadowOf(player).receiveResult(chooser.intent, shadowOf(songs).getResultCode(),
				shadowOf(songs).getResultIntent());
	}

	MediaPlayer song() {
		return ((AppContext) player.getApplication()).mp;
	}

	String text(int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	int image(int id) {
		return shadowOf(((ImageView) player.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	// Lets the clock move, so that the display's frames and the messages behind them run.
	static void runFor(int milliseconds) {
		ShadowLooper.idleMainLooper(milliseconds, TimeUnit.MILLISECONDS);
	}

	void send(String command) {
		// The broadcast is delivered through the main looper, so it reaches MediaReceiver only
		// once runFor moves the clock.
		player.sendBroadcast(new Intent(player, MediaReceiver.class).putExtra(command, command));
		runFor(100);
	}

	@Test
	public void playerKeepsTheScreenOnStartsTheNotificationAndAsksForStorage() {
		// Opening the player alone, before any song, takes a wake lock, starts NotificationService
		// and asks for storage writing; the seek bar starts disabled.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(NotificationService.class.getName(),
				shadowOf(player.getApplication()).getNextStartedService().getComponent().getClassName());
		ShadowActivity.PermissionsRequest asked = shadowOf(player).getLastRequestedPermission();
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
		assertFalse(player.findViewById(R.id.seekBar).isEnabled());
	}

	@Test
	public void aChosenSongPlaysWithTitleTimesProgressAndTurningDisc() {
		choose(1);
		assertTrue(song().isPlaying());
		assertEquals("/sdcard/Music/Morning Light.mp3", shadowOf(song()).getSourceUri().toString());
		assertEquals("Morning Light.mp3", text(R.id.textview));
		assertEquals(R.drawable.btnpause, image(R.id.btnplay));
		assertNotNull(player.findViewById(R.id.img12).getAnimation());
		runFor(2000);
		// The total is 3:20, not Morning Light's stored 3:35, because the decoder reports
		// Phone.SOUND_LENGTH, 200000 ms, for every sound. After 2000 ms the position reads 0:02
		// and the bar holds 2000 * 100 / 200000 = 1.
		assertEquals("3:20", text(R.id.songTotalDurationLabel));
		assertEquals("0:02", text(R.id.songCurrentDurationLabel));
		assertEquals(1, ((SeekBar) player.findViewById(R.id.seekBar)).getProgress());
	}

	@Test
	public void playPausesAndResumesOnlyOnceASongIsChosen() {
		// Before any song is chosen, play leaves mp null and the button keeps its play image.
		player.findViewById(R.id.btnplay).performClick();
		assertNull(song());
		assertEquals(R.drawable.btnplay, image(R.id.btnplay));

		choose(0);
		player.findViewById(R.id.btnplay).performClick();
		assertFalse(song().isPlaying());
		assertEquals(R.drawable.btnplay, image(R.id.btnplay));
		assertNull(player.findViewById(R.id.img12).getAnimation());
		player.findViewById(R.id.btnplay).performClick();
		assertTrue(song().isPlaying());
		assertEquals(R.drawable.btnpause, image(R.id.btnplay));
	}

	@Test
	public void seekMovesTheSongToThatPercentOrAsksForASong() {
		SeekBar seekBar = (SeekBar) player.findViewById(R.id.seekBar);
		// With no song, the seek only shows a toast; setProgress moves nothing itself, and the
		// seek happens in onStopTrackingTouch, which the test calls directly.
		seekBar.setProgress(25);
		player.onStopTrackingTouch(seekBar);
		assertEquals("please select song firest", ShadowToast.getTextOfLatestToast());

		choose(0);
		seekBar.setProgress(25);
		player.onStopTrackingTouch(seekBar);
		// 25 percent of the decoder's 200000 ms is 50000 ms, shown as 0:50, and the bar still
		// holds 25 after the update has run.
		runFor(100);
		assertEquals("0:50", text(R.id.songCurrentDurationLabel));
		assertEquals(25, seekBar.getProgress());
	}

	@Test
	public void aSongsEndPlaysTheNextUntilTheLast() {
		choose(1);
		MediaPlayer first = song();
		// Morning Light's completion starts a new MediaPlayer on the next song in the list, Night
		// Drive.
		shadowOf(first).invokeCompletionListener();
		assertNotSame(first, song());
		assertTrue(song().isPlaying());
		assertEquals("/sdcard/Music/Night Drive.mp3", shadowOf(song()).getSourceUri().toString());
		assertEquals("Night Drive.mp3", text(R.id.textview));

		MediaPlayer last = song();
		// Night Drive is last in the list, so its completion keeps the same player and title, with
		// no wrap to the first song.
		shadowOf(last).invokeCompletionListener();
		assertSame(last, song());
		assertEquals("Night Drive.mp3", text(R.id.textview));
	}

	@Test
	public void loopPadsToggleTheirLoopingSoundAndImage() {
		// Each row gives the pad id prefix, the player field prefix, the idle and active drawable
		// names and the pad count: btnloop1 to btnloop12 drive mpl1 to mpl12 with images b1 and
		// ba1, and each of the other four groups has three pads, such as drum1 driving mpdrum1.
		String[][] groups = { { "btnloop", "mpl", "b1", "ba1", "12" },
				{ "drum", "mpdrum", "drums", "drumsa", "3" }, { "perc", "mpperc", "perc", "perca", "3" },
				{ "bass", "mpbass", "bass", "bassa", "3" }, { "pad", "mppad", "pad", "pada", "3" } };
		for (String[] group : groups) {
			int idle = resource(group[2], "drawable"), active = resource(group[3], "drawable");
			for (int i = 1; i <= Integer.parseInt(group[4]); i++) {
				int pad = resource(group[0] + i, "id");
				MediaPlayer sound = ReflectionHelpers.getField(player, group[1] + i);
				player.findViewById(pad).performClick();
				// A first tap plays the sound looping with the active image; a second tap stops it
				// and puts the idle image back.
				assertTrue(group[0] + i, sound.isPlaying() && sound.isLooping());
				assertEquals(group[0] + i, active, image(pad));
				player.findViewById(pad).performClick();
				assertFalse(group[0] + i, sound.isPlaying());
				assertEquals(group[0] + i, idle, image(pad));
			}
		}
	}

	int resource(String name, String type) {
		return player.getResources().getIdentifier(name, type, player.getPackageName());
	}

	@Test
	public void keyPadsPlayOnceRestartOnATapWhilePlayingAndResetTheirImage() {
		for (int i = 1; i <= 6; i++) {
			int key = resource("btnkey" + i, "id");
			player.findViewById(key).performClick();
			// Each mpkey field is read after its click, because a tap on a playing key puts a new
			// player in that field.
			MediaPlayer sound = ReflectionHelpers.getField(player, "mpkey" + i);
			assertTrue(sound.isPlaying());
			assertEquals(R.drawable.ba2, image(key));
			runFor(1000);
			player.findViewById(key).performClick();
			MediaPlayer again = ReflectionHelpers.getField(player, "mpkey" + i);
			// A tap while the sound plays releases the old player, leaving it in END, and starts a
			// new one from 0.
			assertNotSame(sound, again);
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
			assertTrue(again.isPlaying());
			assertEquals(0, again.getCurrentPosition());
			// Running for the whole SOUND_LENGTH lets the new sound end, and its ending puts the
			// idle image b2 back.
			runFor(Phone.SOUND_LENGTH);
			assertFalse(again.isPlaying());
			assertEquals("btnkey" + i, R.drawable.b2, image(key));
		}
	}

	@Test
	public void closingThePlayerReleasesTheSongAndEverySoundAndStopsTheUpdates() throws Exception {
		choose(0);
		controller.pause().stop().destroy();
		// Every MediaPlayer field of the activity must reach END, so any sound field that is added
		// has to be released on close as well.
		for (Field field : PlayerActivity.class.getDeclaredFields()) {
			if (field.getType() == MediaPlayer.class) {
				field.setAccessible(true);
				assertEquals(field.getName(), ShadowMediaPlayer.State.END,
						shadowOf((MediaPlayer) field.get(player)).getState());
			}
		}
		Handler handler = ReflectionHelpers.getField(player, "mHandler");
		// The seek bar updates run as mUpdateTimeTask on mHandler; none may still be pending after
		// close.
		assertFalse(handler.hasCallbacks(ReflectionHelpers.getField(player, "mUpdateTimeTask")));
	}

	AlertDialog askToLeave() {
		player.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void backAsksThenYesStopsTheSongAndTheNotificationAndNoStays() {
		choose(0);
		MediaPlayer playing = song();
		AlertDialog dialog = askToLeave();
		// No closes the dialog with a thank-you toast and leaves the song playing and the process
		// alive.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		runFor(100);
		assertFalse(dialog.isShowing());
		assertEquals("Thank you for Continuing with this App", ShadowToast.getTextOfLatestToast());
		assertTrue(playing.isPlaying());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// Yes stops NotificationService, releases the song and kills the app's own process, which
		// Robolectric records rather than performs.
		askToLeave().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		runFor(100);
		assertEquals(NotificationService.class.getName(),
				shadowOf(player.getApplication()).getNextStoppedService().getComponent().getClassName());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void mediaReceiverActsOnTheAppsSong() {
		choose(0);
		send("Pause");
		assertFalse(song().isPlaying());
		send("Play");
		assertTrue(song().isPlaying());
		send("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
		// Ducking sets the volume to 0.2, and regaining focus sets it back to 1.0; only the left
		// channel is read.
		assertEquals(0.2f, shadowOf(song()).getLeftVolume(), 0.001f);
		send("AUDIOFOCUS_GAIN");
		assertEquals(1.0f, shadowOf(song()).getLeftVolume(), 0.001f);
		send("Stop");
		// Stop leaves the player in STOPPED, not released, so mp still points at it.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(song()).getState());
	}

	@Test
	public void theNotificationsActionsAndAudioFocusReachTheSong() throws Exception {
		choose(0);
		Intent started = shadowOf(player.getApplication()).getNextStartedService();
		ServiceController<NotificationService> service = Robolectric
				.buildService(NotificationService.class, started).create();
		NotificationManager notifications = (NotificationManager) player
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(notifications).getNotification(NotificationService.NOTIFICATION_ID);
		assertEquals("Player Mixer", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// Index 0 is Play, 1 is Pause and 2 is Stop, the same order as their request codes.
		assertEquals("Play Pause Stop", shown.actions[0].title + " " + shown.actions[1].title + " "
				+ shown.actions[2].title);

		shown.actions[1].actionIntent.send();
		runFor(100);
		assertFalse(song().isPlaying());
		shown.actions[0].actionIntent.send();
		runFor(100);
		assertTrue(song().isPlaying());

		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		// The listener is taken from the service's own focus request and called directly, as the
		// system would call it on a duck.
		AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		runFor(100);
		assertEquals(0.2f, shadowOf(song()).getLeftVolume(), 0.001f);

		shown.actions[2].actionIntent.send();
		runFor(100);
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(song()).getState());

		service.destroy();
		assertEquals(0, shadowOf(notifications).size());
		// Destroying the service cancels the notification and gives up focus with the same
		// listener that it asked with.
		assertSame(focus, shadowOf(audio).getLastAbandonedAudioFocusListener());
	}
}
