/*
 * Lists the saved playlists and channels read through PlaylistPref, the same storage the add
 * screens write to. A tap branches on isChannel: a channel's url goes to an external video player,
 * and a playlist is handed to ViewChannelsActivity as a serializable extra. A long press deletes
 * the entry from storage and reloads the adapter from storage. Typing filters the adapter.
 */
package com.gartelor.indiatv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.gartelor.adapter.PlaylistListAdapter;
import com.gartelor.model.Playlist;
import com.gartelor.util.Common;
import com.gartelor.util.PlaylistPref;

/**
 * 
 * Activity for viewing, searching and removing saved playlists and channels. 
 * 
 */
public class ViewPlaylistsActivity extends AppCompatActivity {

	private EditText searchEdittext;
	private ListView playlistsListView;
	private PlaylistListAdapter playlistListAdapter;
	private PlaylistPref playlistPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_playlists);

		// Kept in a field because the long-press listener needs it again to remove an entry and
		// read the list back.
		playlistPref = new PlaylistPref(ViewPlaylistsActivity.this);
		playlistListAdapter = new PlaylistListAdapter(playlistPref.readPlaylists(), ViewPlaylistsActivity.this);

		playlistsListView = (ListView) findViewById(R.id.lv_playlists);
		playlistsListView.setAdapter(playlistListAdapter);

		// Tap a channel to play it in the device's video player, or a playlist to see its channels
		playlistsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is within the adapter's current, possibly filtered, rows.
				Playlist playlist = (Playlist) playlistListAdapter.getItem(position);
				if (playlist.isChannel()) {
					Intent playIntent = new Intent(Intent.ACTION_VIEW);
					playIntent.setDataAndType(Uri.parse(playlist.getUrl()), "video/*");
					startActivity(playIntent);
				} else {
					Intent viewChannelsIntent = new Intent(ViewPlaylistsActivity.this, ViewChannelsActivity.class);
					// ViewChannelsActivity reads the same key back with getSerializableExtra.
					viewChannelsIntent.putExtra(Common.EXTRA_PLAYLIST, playlist);
					startActivity(viewChannelsIntent);
				}
			}
		});

		// Long press removes the entry and shows the stored list again
		playlistsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				playlistPref.removePlaylist((Playlist) playlistListAdapter.getItem(position));
				// Reading storage again, rather than dropping the row from the adapter, keeps the
				// screen equal to what is saved. Returning true consumes the long press, so no
				// item click follows it.
				playlistListAdapter.updatePlaylist(playlistPref.readPlaylists());
				return true;
			}
		});

		// Search playlists as the user types
		searchEdittext = (EditText) findViewById(R.id.et_search);
		searchEdittext.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				playlistListAdapter.filter(s.toString());
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}
}
