/*
 * Runs a three-level browser inside one activity: artists, then that artist's albums, then that
 * album's songs. It swaps the content view at each level instead of starting new activities. Each
 * level reads lists and the shared cursor that Music fills, so the steps must run in order:
 * getArtists, then getAlbumList with artistId set, then getPlayList with the cursor on the chosen
 * album row. Tapping a song stores its index in private preferences and finishes the activity.
 */
package com.ZalmeBex.PlayerMixer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

public class ArtistsActivity extends Activity{
	ListView lv_artists;
	int artistsIndex;
	int AlbumIndex;
	/**
	 * Static so Music.getAlbumList can read it; holds the MediaStore artist _ID of the last tapped
	 * row, as a string.
	 */
	public static String artistId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
		super.onCreate(savedInstanceState);
		setContentView(R.layout.artistslist);
		lv_artists=(ListView)findViewById(R.id.artists_list);
		Music.getArtists();
		ListAdapter adapter=new SimpleAdapter(this,Music.artistsList, R.layout.artists_item,
				new String[]{"ARTISTS_NAME","TOTAL_COUNT"}, new int[] {R.id.text_atist_name,R.id.text_artist_count});
		lv_artists.setAdapter(adapter);
		
		lv_artists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				artistsIndex=position;
				artistId=Music.artistsList.get(artistsIndex).get("ARTISTS_ID");
				Log.i("artistId",artistId+"");
				getAlbums(artistsIndex);
			}
		});
		
		
		
		
	}
	public void getAlbums(int artistsIndex) {		
		setContentView(R.layout.albumlist);
		// Music.getArtists left the cursor open over the same rows as artistsList, so a list
		// position is also a cursor position; if the move fails, no album list is bound.
		if(Music.cursor.moveToPosition(artistsIndex)){  
			 Music.getAlbumList();
	    		ListAdapter adapter=new SimpleAdapter(this, Music.albumList, R.layout.album_item,
	    				new String[]{"ALBUM","ARTIST","NUMBER_OF_SONGS"}, 
	    				new int[]{R.id.album_title,R.id.album_singer,R.id.album_count});
	    		ListView lv_albums=(ListView)findViewById(R.id.album_list);
	    		lv_albums.setAdapter(adapter);
	    		lv_albums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    			@Override
	    			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	    				AlbumIndex=position;
	    				showSongList(AlbumIndex);
	    		}
	    		
	    	});
	    		
		}	
		
		
	}
	private void showSongList(int albumIndex) {
		try{  
			 // By now the cursor holds this artist's albums from getAlbumList, and getPlayList
			 // reads the album name from the row moved to here.
			 if(Music.cursor.moveToPosition(albumIndex)){        
		    		Music.getPlayList();
		    		ListAdapter adapter=new SimpleAdapter(ArtistsActivity.this, Music.AllSongsList, R.layout.songsitem, 
		        			new String[]{ "Name","Artist","songDuration"},
		        			new int[] {R.id.txt_songs_title,R.id.txt_songs_singer,R.id.txt_songs_duration});
		    		setContentView(R.layout.songlist);
		    		           
		    		ListView song_lv=(ListView)findViewById(R.id.song_list);
		    		song_lv.setAdapter(adapter);
		    		song_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    		@Override
			    		public void onItemClick(AdapterView<?> parent, View v, int index,long id) {
			    			int songIndex=index;
			    			
			    			// The index points into Music.AllSongsList as just rebuilt for this
			    			// album, stored under INDEX in the INDEXFROM_ARTISTS preferences;
			    			// commit writes synchronously before finish.
			    			SharedPreferences sp = getSharedPreferences("INDEXFROM_ARTISTS", MODE_PRIVATE);
					         SharedPreferences.Editor spe =  sp.edit();
					         spe.putInt("INDEX", songIndex);
					    	 spe.commit();
					         ArtistsActivity.this.finish();
			    		}
				    	
			    	});
			            
		    		
			 }   
			}catch(Exception e){e.printStackTrace();};
	
	}

}
