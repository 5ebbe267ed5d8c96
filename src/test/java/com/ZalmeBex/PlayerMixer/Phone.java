package com.ZalmeBex.PlayerMixer;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import mediastore.MediaStoreProvider;

/**
 * The phone's part, for the start and the tests: display frames, the media decoder, and the media
 * store stand-in with the songs and playlists put into it.
 */
class Phone {
	// How long Robolectric's stand-in decoder says every sound lasts.
	static final int SOUND_LENGTH = 200000;

	static void setUp() {
		// Frames run only as the clock moves, or the endless animations would never let the
		// main looper fall idle.
		ShadowChoreographer.setPaused(true);
		// Every source reports SOUND_LENGTH ms with no prepare delay, so each song and pad lasts
		// 200000 ms, whatever duration the store holds.
		ShadowMediaPlayer.setMediaInfoProvider(
				source -> new ShadowMediaPlayer.MediaInfo(SOUND_LENGTH, 0));
		// MediaStore's audio URIs use the authority media, so this provider answers them.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
	}

	/**
	 * The defaults make an mp3 marked as music, the kind the songs list can show.
	 */
	static long addSong(String title, String artist, String album, long duration) {
		return addSong(title, artist, album, duration, "audio/mpeg", 1);
	}

	static long addSong(String title, String artist, String album, long duration, String mimeType,
			int isMusic) {
		ContentValues song = new ContentValues();
		song.put(MediaStore.Audio.Media.TITLE, title);
		song.put(MediaStore.Audio.Media.ARTIST, artist);
		song.put(MediaStore.Audio.Media.ALBUM, album);
		// The player plays DATA and the lists show DISPLAY_NAME, so both come from the title.
		song.put(MediaStore.Audio.Media.DATA, "/sdcard/Music/" + title + ".mp3");
		song.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
		song.put(MediaStore.Audio.Media.DURATION, duration);
		song.put(MediaStore.Audio.Media.IS_MUSIC, isMusic);
		song.put(MediaStore.Audio.Media.MIME_TYPE, mimeType);
		// Returns the new row's id, which addPlaylist takes as a member.
		return ContentUris.parseId(resolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song));
	}

	static void addPlaylist(String name, long... songIds) {
		ContentValues playlist = new ContentValues();
		playlist.put(MediaStore.Audio.Playlists.NAME, name);
		long id = ContentUris.parseId(
				resolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playlist));
		Uri members = MediaStore.Audio.Playlists.Members.getContentUri("external", id);
		for (int order = 0; order < songIds.length; order++) {
			ContentValues member = new ContentValues();
			member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, songIds[order]);
			// PLAY_ORDER counts from 0 in the order the ids are passed.
			member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, order);
			resolver().insert(members, member);
		}
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static ContentResolver resolver() {
		return context().getContentResolver();
	}
}
