/*
 * Lists saved playlists from Music.playListName. Tapping one stores its PlAYLIST_ID in the static
 * playlistId, moves Music.cursor to that row and swaps the screen to the songs in
 * Music.AllSongsList. Tapping a song writes its position to the INDEXFROM_PLAYLIST preferences and
 * finishes the activity, so the position reaches other screens only through those preferences.
 */
package com.ZalmeBex.PlayerMixer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

public class SelectaudioActivity extends AppCompatActivity {
	int playlistIndex;
	ListView lv_playList;
	/**
	 * Static so it can still be read after the activity finishes; it is null until a playlist is
	 * tapped.
	 */
	public static String playlistId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectaudio);
		lv_playList = (ListView) findViewById(R.id.playlist_list);
		
		
		// Listing Playlists
		try {
			Music.getAllPlayList();
			// Each row is a map: its PlAYLIST_NAME value fills txt_playlist_item, and its
			// PlAYLIST_ID value is read when the row is tapped.
			ListAdapter adapter = new SimpleAdapter(this, Music.playListName,
					R.layout.playlist_item, new String[] { "PlAYLIST_NAME" },
					new int[] { R.id.txt_playlist_item });
			// With no saved playlist the list is empty, and the toast says so.
			if (!Music.playListName.isEmpty()) {
				// updating listview
				lv_playList.setAdapter(adapter);
			} else {
				Toast.makeText(getApplicationContext(), "NO SAVED PLAYLIST",
						Toast.LENGTH_LONG).show();
			}
			lv_playList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// getting listitem index
							playlistIndex = position;
							playlistId = Music.playListName.get(position).get("PlAYLIST_ID");

							// call function to play songs from the playlist
							// selected
							PlaySongsFromAPlaylist(playlistIndex);
						}
					});
		} catch (Exception e) {
			// If anything in the listing fails, the trace is printed and the activity stays open,
			// possibly with no list and no click handler.
			e.printStackTrace();
		}
	}

	// Play selected PlayList song
	public void PlaySongsFromAPlaylist(int index) {

		// Puts the shared Music.cursor on the tapped row before the songs are loaded. For an
		// out-of-range index, moveToPosition returns false and the playlist screen stays as it
		// was.
		if (Music.cursor.moveToPosition(index)) {

			Music.getPlayListSongs();

			ListAdapter adapter = new SimpleAdapter(this, Music.AllSongsList,
					R.layout.songsitem, new String[] { "Name", "Artist", "songDuration" },
					new int[] { R.id.txt_songs_title, R.id.txt_songs_singer,R.id.txt_songs_duration });
		
			// Replaces this activity's layout in place, so song_list can only be found after this
			// call.
			setContentView(R.layout.songlist);

			ListView song_lv = (ListView) findViewById(R.id.song_list);
			song_lv.setAdapter(adapter);

			song_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							int songIndex = position;
							Log.e("song index", "index" + songIndex);
							SharedPreferences sp = getSharedPreferences("INDEXFROM_PLAYLIST",
				 					MODE_PRIVATE); 
				 		    SharedPreferences.Editor spe=sp.edit();
				 		    // Tapping the third song stores INDEX 2. commit writes synchronously,
				 		    // so the value is saved before finish closes the screen.
				 		    spe.putInt("INDEX", songIndex); 
				 		    spe.commit(); 

							finish();
						
						}
					});
		}
	}

}
