/*
 * Queries the device MediaStore through SongsActivity.context's resolver and fills public static
 * lists of string maps that activities bind directly to SimpleAdapters. All methods share one
 * static cursor: some close it, while others leave it open so a caller can move it to a tapped row
 * before the next method reads or closes it. Order therefore matters: getArtists, then
 * getAlbumList once ArtistsActivity.artistId is set, then getPlayList on the chosen album row;
 * likewise getAllPlayList before getPlayListSongs. The song methods rebuild songsList and
 * songsPath in parallel, and all but ListAllSongs also rebuild AllSongsList, so one index names
 * the same track in each list.
 */
package com.ZalmeBex.PlayerMixer;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class Music extends AppContext {
	public static ArrayList<String> songsList;
	public static ArrayList<String> songsPath;
	/**
	 * Keeps only music tracks of MIME type audio/mpeg longer than 120000 ms, that is, over two
	 * minutes.
	 */
	static String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0 AND "
			+ MediaStore.Audio.Media.MIME_TYPE + "= 'audio/mpeg'"
			+ " AND " + MediaStore.Audio.Media.DURATION + " > 120000";
	/**
	 * Readers use fixed positions (1 artist, 2 file path, 3 display name, 4 duration in ms), so
	 * this order must not change.
	 */
	static	String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST,
		MediaStore.Audio.Media.DATA,MediaStore.Audio.Media.DISPLAY_NAME,MediaStore.Audio.Media.DURATION};
	public static ArrayList<HashMap<String,String>> AllSongsList;
	public static ArrayList<HashMap<String,String>> playListName;
	/**
	 * Read by position as 1 album, 3 artist and 4 song count; getPlayList finds the album column
	 * by name instead.
	 */
	static String [] albumProjection = { MediaStore.Audio.Albums._ID,MediaStore.Audio.Albums.ALBUM, 
		 MediaStore.Audio.Albums.ALBUM_ART,MediaStore.Audio.Albums.ARTIST,MediaStore.Audio.Albums.NUMBER_OF_SONGS};
	public static Cursor cursor;
	public static ArrayList<HashMap<String,String>> albumList;
	
	/**
	 * Column 2 is the artist's album count, which getArtists stores as TOTAL_COUNT.
	 */
	static String []ARTIST_COLS = {MediaStore.Audio.Artists._ID, MediaStore.Audio.Artists.ARTIST,
		MediaStore.Audio.Artists.NUMBER_OF_ALBUMS};
	public static ArrayList<HashMap<String,String>> artistsList;
	static String [] PLAYLIST_COLS = {MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.DATA,
		MediaStore.Audio.Playlists.DATE_ADDED,MediaStore.Audio.Playlists.DATE_MODIFIED,MediaStore.Audio.Playlists.NAME};
	/**
	 * Only getAllPlayList uses this field; the other methods declare their own local sortOrder.
	 */
	static String sortOrder = MediaStore.Audio.Playlists.NAME + " ASC"; 
	
	/**
	 * Fills only the two parallel lists, names and paths, in title-key order, and closes the
	 * cursor.
	 */
	public static void ListAllSongs() {
		songsList = new ArrayList<String>();
		songsPath = new ArrayList<String>();
		ContentResolver musicResolver = SongsActivity.context.getContentResolver();
		Uri musicUri =  MediaStore.Audio.Media.EXTERNAL_CONTENT_URI; 
		cursor = musicResolver.query(musicUri, projection, selection, null,
				MediaStore.Audio.Media.TITLE_KEY);
		while (cursor.moveToNext()) {
			songsList.add(cursor.getString(3));
			songsPath.add(cursor.getString(2));
		}
		
		cursor.close();

	}
	
	public static void getSongsList() {
		AllSongsList = new ArrayList<HashMap<String,String>>();
		songsPath=new ArrayList<String>();
		songsList = new ArrayList<String>();
		ContentResolver musicResolver = SongsActivity.context.getContentResolver();
		Uri musicUri =  MediaStore.Audio.Media.EXTERNAL_CONTENT_URI; 
		cursor = musicResolver.query(musicUri, projection, selection, null,
				MediaStore.Audio.Media.TITLE_KEY);
		
		// An empty result skips the loop and leaves empty lists, not null ones.
		if(cursor.moveToFirst()){
			do {
				String time=cursor.getString(4);
				// This turns milliseconds into m:s, with no zero padding and the hours before them
				// when there are any; for example, 3725000 ms is 3725 s, which is 1 h 2 min 5 s and
				// shows as "1:2:5".
				long durinsec = Long.parseLong(time)/1000;
		        long hours = (durinsec) / 3600;
		        long minutes = (durinsec - (3600 * hours)) / 60;
		        long seconds = (durinsec - ((3600 * hours) + (60 * minutes)));
		        String realTime=(hours > 0 ? hours + ":" : "")+minutes+":"+seconds;
		        
				HashMap<String,String> song=new HashMap<String,String>();
				song.put("Artist",  cursor.getString(1));
				song.put("songDuration", realTime);
				song.put("songPath",  cursor.getString(2));
				song.put("Name",  cursor.getString(3));
				songsList.add(cursor.getString(3));
				songsPath.add(cursor.getString(2));
				AllSongsList.add(song);
			} while (cursor.moveToNext());
		}
		cursor.close();

	}
	public static void getAlbums() {
		albumList=new ArrayList<HashMap<String,String>>();
			ContentResolver contentResolver =SongsActivity.context.getContentResolver();
			Uri songUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
			String sortOrder = MediaStore.Audio.Media.ARTIST + " ASC";
			// The cursor stays open, sorted by artist, and only album, song count and artist are
			// copied into the maps.
			cursor = contentResolver.query(songUri, albumProjection, null, null, sortOrder); 
			if(cursor.moveToFirst()){
				do {
					HashMap<String,String> song=new HashMap<String,String>();
					song.put("ALBUM", cursor.getString(1));
					song.put("NUMBER_OF_SONGS", cursor.getString(4));
					song.put("ARTIST", cursor.getString(3));
					albumList.add(song);
				} while (cursor.moveToNext());
			}
		
	}

	
	

	public static void getPlayList() {
		AllSongsList = new ArrayList<HashMap<String,String>>();
		songsPath=new ArrayList<String>();
		songsList= new ArrayList<String>();
        // The album name comes from whichever row the shared cursor is on, so the caller must move
        // it there first, as showSongList does; that cursor is then closed before the song query
        // replaces it.
        String selection = "album=?";
        String[] selectionArgs = new String[] {
                       cursor.getString(cursor.getColumnIndex("album")) };
        cursor.close();
        String sortOrder = MediaStore.Audio.Media.TITLE;
	       // Unlike getSongsList, this query has no music, MIME or duration filter, so every track
	       // whose album column equals the name is listed, sorted by title.
	       cursor = SongsActivity.context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
		   projection, selection, selectionArgs, sortOrder);
		
		if(cursor.moveToFirst()){
			do {
				HashMap<String,String> song=new HashMap<String,String>();
				String time=cursor.getString(4);
				long durinsec = Long.parseLong(time)/1000;
		        long hours = (durinsec) / 3600;
		        long minutes = (durinsec - (3600 * hours)) / 60;
		        long seconds = (durinsec - ((3600 * hours) + (60 * minutes)));
		        String realTime=(hours > 0 ? hours + ":" : "")+minutes+":"+seconds;
		        song.put("Artist",  cursor.getString(1));
				song.put("songDuration", realTime);
				song.put("songPath",  cursor.getString(2));
				song.put("Name",  cursor.getString(3));
				songsList.add(cursor.getString(3));
				songsPath.add(cursor.getString(2));
				AllSongsList.add(song);
				Log.i("songsList",""+songsList);
				Log.i("songsPath",""+songsPath);
			} while (cursor.moveToNext());
		}
		cursor.close();

	}
	
	public static void getArtists() {
		artistsList=new ArrayList<HashMap<String,String>>();
		ContentResolver contentResolver =SongsActivity.context.getContentResolver();
		Uri songUri =  MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
		String sortOrder = MediaStore.Audio.Artists.ARTIST_KEY;
		
		// The cursor stays open with rows in the same order as artistsList, so a list position
		// moves the cursor to the same artist.
		cursor = contentResolver.query(songUri, ARTIST_COLS, null, null, sortOrder); 
		if(cursor.moveToFirst()){
			do {
				HashMap<String,String> song=new HashMap<String,String>();
				song.put("ARTISTS_ID", cursor.getString(0));
				song.put("ARTISTS_NAME", cursor.getString(1));
				song.put("TOTAL_COUNT", cursor.getString(2));
				artistsList.add(song);
			} while (cursor.moveToNext());
		}
	
		
	}
	public static void getAlbumList() {
		albumList=new ArrayList<HashMap<String,String>>();
		ContentResolver contentResolver =SongsActivity.context.getContentResolver();
		String sortOrder = MediaStore.Audio.Artists.Albums.ALBUM_KEY;
		// artistId is the string _ID set by ArtistsActivity's click handler, and parseLong needs
		// it to be numeric.
		Uri songUri =MediaStore.Audio.Artists.Albums.getContentUri("external", 
					Long.parseLong(ArtistsActivity.artistId));
		// The previous cursor is closed without a null check, so an earlier query must have set
		// it; the new per-artist album cursor stays open for showSongList.
		cursor.close();
		cursor = contentResolver.query(songUri, albumProjection, null, null, sortOrder); 
			
				if(cursor.moveToFirst()){
					do {
						HashMap<String,String> song=new HashMap<String,String>();
						song.put("ALBUM", cursor.getString(1));
						song.put("ARTIST", cursor.getString(3));
						song.put("NUMBER_OF_SONGS", cursor.getString(4));
						albumList.add(song);
					} while (cursor.moveToNext());
				}
			
				
	}
	
	public static void getAllPlayList() {
		try{
		playListName=new ArrayList<HashMap<String,String>>();
		ContentResolver contentResolver =SongsActivity.context.getContentResolver();
		Uri songUri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
	    cursor = contentResolver.query(songUri,
				PLAYLIST_COLS, null,null, sortOrder); 
	    if(cursor.moveToFirst()){
			do {
				HashMap<String,String> song=new HashMap<String,String>();
				// Map keys are spelled PlAYLIST_ID and PlAYLIST_NAME, and readers must match them
				// exactly; an exception is printed and leaves only the rows added so far.
				song.put("PlAYLIST_ID", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists._ID)));
				song.put("PlAYLIST_NAME", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.NAME)));
				playListName.add(song);
			} while (cursor.moveToNext());
		} 
		}
		catch(Exception e){e.printStackTrace();}
	}
	public static void getPlayListSongs() {
		AllSongsList = new ArrayList<HashMap<String,String>>();
		songsPath=new ArrayList<String>();
		songsList = new ArrayList<String>();
		String sortOrder = MediaStore.Audio.Artists.Albums.ALBUM_KEY;
		// playlistId must be a numeric string set by SelectaudioActivity; the members query uses
		// the same projection, so position 2 is still the path and 4 the duration, sorted by album
		// key.
		Uri songUri =MediaStore.Audio.Playlists.Members.getContentUri("external", 
					Long.parseLong(SelectaudioActivity.playlistId));
			
			cursor.close();
			cursor = SongsActivity.context.getContentResolver().query(songUri, projection, null, null, sortOrder);
			
			if(cursor.moveToFirst()){
				do {
					HashMap<String,String> song=new HashMap<String,String>();
					String time=cursor.getString(4);
					long durinsec = Long.parseLong(time)/1000;
			        long hours = (durinsec) / 3600;
			        long minutes = (durinsec - (3600 * hours)) / 60;
			        long seconds = (durinsec - ((3600 * hours) + (60 * minutes)));
			        String realTime=(hours > 0 ? hours + ":" : "")+minutes+":"+seconds;
			        song.put("Artist",  cursor.getString(1));
					song.put("songDuration", realTime);
					song.put("songPath",  cursor.getString(2));
					song.put("Name",  cursor.getString(3));
					songsList.add(cursor.getString(3));
					songsPath.add(cursor.getString(2));
					AllSongsList.add(song);
				} while (cursor.moveToNext());
			}
		
			
			cursor.close();

		}
	
	



}
