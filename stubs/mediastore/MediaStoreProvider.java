/*
 * Stand-in for the phone's media store, which Robolectric does not have: a content provider for
 * the authority "media" on an SQLite database. It answers the audio, album, artist and playlist
 * queries with MediaStore's column names, the callers' selections and sort orders doing the work.
 * Its rows come from inserts through the same provider: songs into audio/media, playlists into
 * audio/playlists and their songs into audio/playlists/#/members (audio_id, play_order).
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaStoreProvider extends ContentProvider {
	private static final int MEDIA = 0, ALBUMS = 1, ARTISTS = 2, ARTIST_ALBUMS = 3, PLAYLISTS = 4,
			MEMBERS = 5;
	// What each URI reads, by its code above.
	private static final String[] VIEWS = { "audio", "albums", "artists", "artist_albums",
			"playlists", "members" };
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI("media", "*/audio/media", MEDIA);
		MATCHER.addURI("media", "*/audio/albums", ALBUMS);
		MATCHER.addURI("media", "*/audio/artists", ARTISTS);
		MATCHER.addURI("media", "*/audio/artists/#/albums", ARTIST_ALBUMS);
		MATCHER.addURI("media", "*/audio/playlists", PLAYLISTS);
		MATCHER.addURI("media", "*/audio/playlists/#/members", MEMBERS);
	}
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE audio_meta (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT,"
				+ " album TEXT, _data TEXT, _display_name TEXT, duration INTEGER, is_music INTEGER,"
				+ " mime_type TEXT)");
		// Keys are plain lowercase here, not the real media store's collation keys.
		db.execSQL("CREATE VIEW audio AS SELECT *, lower(title) AS title_key,"
				+ " lower(artist) AS artist_key, lower(album) AS album_key FROM audio_meta");
		// An album's or an artist's id is that of its first song.
		db.execSQL("CREATE VIEW albums AS SELECT MIN(_id) AS _id, album, NULL AS album_art, artist,"
				+ " COUNT(*) AS numsongs, album_key FROM audio GROUP BY album");
		db.execSQL("CREATE VIEW artist_albums AS SELECT MIN(_id) AS _id, album, NULL AS album_art,"
				+ " artist, COUNT(*) AS numsongs, album_key FROM audio GROUP BY artist, album");
		db.execSQL("CREATE VIEW artists AS SELECT MIN(_id) AS _id, artist, artist_key,"
				+ " COUNT(DISTINCT album) AS number_of_albums, COUNT(*) AS number_of_tracks"
				+ " FROM audio GROUP BY artist");
		db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT, _data TEXT,"
				+ " date_added INTEGER, date_modified INTEGER)");
		db.execSQL("CREATE TABLE audio_playlists_map (_id INTEGER PRIMARY KEY, playlist_id INTEGER,"
				+ " audio_id INTEGER, play_order INTEGER)");
		db.execSQL("CREATE VIEW members AS SELECT m._id AS _id, m.playlist_id, m.audio_id,"
				+ " m.play_order, a.title, a.artist, a.album, a._data, a._display_name, a.duration,"
				+ " a.title_key, a.album_key FROM audio_playlists_map m"
				+ " JOIN audio a ON a._id = m.audio_id");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		int match = match(uri);
		// The id in an artist's albums or a playlist's members URI narrows the rows.
		if (match == ARTIST_ALBUMS) {
			selection = DatabaseUtils.concatenateWhere(selection,
					"artist IN (SELECT artist FROM audio_meta WHERE _id = ?)");
		} else if (match == MEMBERS) {
			selection = DatabaseUtils.concatenateWhere(selection, "playlist_id = ?");
		}
		if (match == ARTIST_ALBUMS || match == MEMBERS) {
			selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
					new String[] { uri.getPathSegments().get(3) });
		}
		return db.query(VIEWS[match], projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int match = match(uri);
		values = new ContentValues(values);
		String table;
		if (match == MEDIA) {
			table = "audio_meta";
		} else if (match == PLAYLISTS) {
			table = "playlists";
		} else if (match == MEMBERS) {
			table = "audio_playlists_map";
			values.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
		} else {
			throw new UnsupportedOperationException("No insert into " + uri);
		}
		return ContentUris.withAppendedId(uri, db.insertOrThrow(table, null, values));
	}

	private static int match(Uri uri) {
		int match = MATCHER.match(uri);
		if (match == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return match;
	}

	/**
	 * Gives no MIME type for any URI, unlike the real provider.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Throws here, where the real provider updates rows.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Throws here, where the real provider deletes rows.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
