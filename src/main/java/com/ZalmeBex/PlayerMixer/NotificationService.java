package com.ZalmeBex.PlayerMixer;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

/**
 * Runs while the player is open. It shows an ongoing notification whose Play, Pause and Stop
 * actions are broadcasts to MediaReceiver, and holds the music audio focus, telling MediaReceiver
 * when focus comes back or the song should duck.
 */
public class NotificationService extends Service {
	/**
	 * Posts and cancels use this one id, and PlayerTest reads the notification back by it.
	 */
	static final int NOTIFICATION_ID = 1;
	AudioManager audioManager;

	/**
	 * Other focus changes, such as a full or transient loss, send no command.
	 */
	AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
				sendBroadcast(command("AUDIOFOCUS_GAIN"));
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
				sendBroadcast(command("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK"));
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started; returning null means no client can bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(android.R.drawable.ic_media_play)
				.setContentTitle(getString(R.string.app_name))
				.setOngoing(true)
				.addAction(android.R.drawable.ic_media_play, "Play", action(0, "Play"))
				.addAction(android.R.drawable.ic_media_pause, "Pause", action(1, "Pause"))
				.addAction(android.R.drawable.ic_menu_close_clear_cancel, "Stop", action(2, "Stop"));
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID,
				builder.build());
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// onDestroy must abandon focus with this same listener object, since AudioManager matches
		// the request by listener.
		audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
	}

	@Override
	public void onDestroy() {
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
		audioManager.abandonAudioFocus(focusListener);
		super.onDestroy();
	}

	// MediaReceiver reads each command as the word under its own key.
	Intent command(String word) {
		return new Intent(this, MediaReceiver.class).putExtra(word, word);
	}

	PendingIntent action(int requestCode, String word) {
		// The distinct request codes 0, 1 and 2 keep the three actions apart. Intents that differ
		// only in extras would otherwise share one PendingIntent, and FLAG_UPDATE_CURRENT would
		// make every button send the last word.
		return PendingIntent.getBroadcast(this, requestCode, command(word),
				PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
