/*
 * Checks the screens that list songs from the media store and the pick that each one hands back:
 * the songs list with its filter, order, labels and result, shuffle, artists leading to albums and
 * songs, playlists leading to their songs, and Music's lists. Each test starts from three songs,
 * two by The Tide on Harbour and one by Neon Roads on City. PlayerTest also uses the static
 * helpers that read rows and tap items.
 */
package com.ZalmeBex.PlayerMixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SongSourcesTest {
	long morning, night, road;

	@Before
	public void putSongs() {
		Phone.setUp();
		morning = Phone.addSong("Morning Light", "The Tide", "Harbour", 215000);
		night = Phone.addSong("Night Drive", "Neon Roads", "City", 184000);
		road = Phone.addSong("Long Road", "The Tide", "Harbour", 3725000);
	}

	SongsActivity openSongs() {
		return Robolectric.buildActivity(SongsActivity.class).setup().get();
	}

	// The texts that a list's row shows in the given views.
	static String row(Activity activity, int listId, int position, int... textIds) {
		ListView list = (ListView) activity.findViewById(listId);
		String[] texts = new String[textIds.length];
		for (int i = 0; i < textIds.length; i++) {
			// Each row view is built new from the adapter with no recycled view, so the result
			// does not depend on what the list has laid out.
			texts[i] = ((TextView) list.getAdapter().getView(position, null, list)
					.findViewById(textIds[i])).getText().toString();
		}
		return String.join(" | ", texts);
	}

	static String song(Activity activity, int position) {
		return row(activity, R.id.song_list, position, R.id.txt_songs_title, R.id.txt_songs_singer,
				R.id.txt_songs_duration);
	}

	/**
	 * The click passes no view and uses the position as the id.
	 */
	static void tap(Activity activity, int listId, int position) {
		((ListView) activity.findViewById(listId)).performItemClick(null, position, position);
	}

	/**
	 * -1 means that no pick was stored under INDEX.
	 */
	static int storedIndex(String preferences) {
		return Phone.context().getSharedPreferences(preferences, Context.MODE_PRIVATE)
				.getInt("INDEX", -1);
	}

	@Test
	public void songsListShowsLongMp3MusicByTitleAndReturnsThePick() {
		// Three songs are left out: Ringtone is not music, Voice Memo is audio/ogg rather than
		// audio/mpeg, and Jingle's 120000 ms is too short while 184000 ms is kept.
		Phone.addSong("Ringtone", "Phone", "Tones", 300000, "audio/mpeg", 0);
		Phone.addSong("Voice Memo", "Me", "Memos", 300000, "audio/ogg", 1);
		Phone.addSong("Jingle", "Ads", "Jingles", 120000);
		SongsActivity songs = openSongs();
		assertEquals(3, ((ListView) songs.findViewById(R.id.song_list)).getCount());
		// The list's durations are unpadded, with hours only when there are any: 3725000 ms is
		// 1:2:5 and 184000 ms is 3:4.
		assertEquals("Long Road.mp3 | The Tide | 1:2:5", song(songs, 0));
		assertEquals("Morning Light.mp3 | The Tide | 3:35", song(songs, 1));
		assertEquals("Night Drive.mp3 | Neon Roads | 3:4", song(songs, 2));

		tap(songs, R.id.song_list, 2);
		// The pick returns result code 100 with its position as songIndex, is stored under
		// INDEXFROM_SONGS, and closes the screen.
		assertEquals(100, shadowOf(songs).getResultCode());
		assertEquals(2, shadowOf(songs).getResultIntent().getIntExtra("songIndex", -1));
		assertEquals(2, storedIndex("INDEXFROM_SONGS"));
		assertTrue(songs.isFinishing());
	}

	@Test
	public void shuffleTogglesWithAToast() {
		SongsActivity songs = openSongs();
		songs.findViewById(R.id.btn_song_Shuffle).performClick();
		assertEquals("Shuffle is ON", ShadowToast.getTextOfLatestToast());
		songs.findViewById(R.id.btn_song_Shuffle).performClick();
		assertEquals("Shuffle is OFF", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void artistsLeadToAlbumsThenSongsAndStoreThePick() {
		Phone.addSong("Harbour Lights", "The Tide", "Shore", 200000);
		// Here and in the playlist and Music tests, the songs screen is opened before the other
		// screens are used.
		openSongs();
		ArtistsActivity artists = Robolectric.buildActivity(ArtistsActivity.class).setup().get();
		// Artists are shown by name with their number of albums: The Tide has three songs on two
		// albums, Harbour and Shore, so its count is 2.
		assertEquals("Neon Roads | 1", row(artists, R.id.artists_list, 0, R.id.text_atist_name,
				R.id.text_artist_count));
		assertEquals("The Tide | 2", row(artists, R.id.artists_list, 1, R.id.text_atist_name,
				R.id.text_artist_count));

		tap(artists, R.id.artists_list, 1);
		int[] album = { R.id.album_title, R.id.album_singer, R.id.album_count };
		// The tapped artist's albums are shown by title with their song counts; Harbour holds
		// Morning Light and Long Road.
		assertEquals("Harbour | The Tide | 2", row(artists, R.id.album_list, 0, album));
		assertEquals("Shore | The Tide | 1", row(artists, R.id.album_list, 1, album));

		tap(artists, R.id.album_list, 0);
		assertEquals("Long Road.mp3 | The Tide | 1:2:5", song(artists, 0));
		assertEquals("Morning Light.mp3 | The Tide | 3:35", song(artists, 1));
		tap(artists, R.id.song_list, 1);
		// The stored index is the pick's position in the album's song list, 1 for Morning Light.
		assertEquals(1, storedIndex("INDEXFROM_ARTISTS"));
		assertTrue(artists.isFinishing());
	}

	@Test
	public void playlistsLeadToTheirSongsAndStoreThePick() {
		Phone.addPlaylist("Favourites", road, night);
		Phone.addPlaylist("Evening", morning);
		openSongs();
		SelectaudioActivity playlists = Robolectric.buildActivity(SelectaudioActivity.class)
				.setup().get();
		// Evening comes before Favourites, although it was added second.
		assertEquals("Evening", row(playlists, R.id.playlist_list, 0, R.id.txt_playlist_item));
		assertEquals("Favourites", row(playlists, R.id.playlist_list, 1, R.id.txt_playlist_item));

		tap(playlists, R.id.playlist_list, 1);
		// Favourites shows Night Drive before Long Road, although Long Road was given play order
		// 0.
		assertEquals("Night Drive.mp3 | Neon Roads | 3:4", song(playlists, 0));
		assertEquals("Long Road.mp3 | The Tide | 1:2:5", song(playlists, 1));
		tap(playlists, R.id.song_list, 1);
		assertEquals(1, storedIndex("INDEXFROM_PLAYLIST"));
		assertTrue(playlists.isFinishing());
	}

	@Test
	public void noSavedPlaylistIsToasted() {
		openSongs();
		Robolectric.buildActivity(SelectaudioActivity.class).setup();
		// With no playlist in the store, the screen only shows a toast.
		assertEquals("NO SAVED PLAYLIST", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void musicListsAllSongsAndAlbums() {
		openSongs();
		// ListAllSongs fills songsList with display names and songsPath with the files at the same
		// index.
		Music.ListAllSongs();
		assertEquals(Arrays.asList("Long Road.mp3", "Morning Light.mp3", "Night Drive.mp3"),
				Music.songsList);
		assertEquals("/sdcard/Music/Night Drive.mp3", Music.songsPath.get(2));

		Music.getAlbums();
		// Three songs make two albums, ordered by name: City with 1 song, then Harbour with 2; the
		// counts come back as strings.
		assertEquals(2, Music.albumList.size());
		HashMap<String, String> city = Music.albumList.get(0);
		assertEquals("City | Neon Roads | 1", city.get("ALBUM") + " | " + city.get("ARTIST") + " | "
				+ city.get("NUMBER_OF_SONGS"));
		assertEquals("Harbour", Music.albumList.get(1).get("ALBUM"));
		assertEquals("2", Music.albumList.get(1).get("NUMBER_OF_SONGS"));
	}
}
