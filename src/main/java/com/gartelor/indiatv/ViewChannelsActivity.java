/*
 * Shows the channels of one saved playlist. onCreate binds the list to an empty adapter, wires
 * tap-to-play and search to that adapter, then starts a background download of the playlist's url
 * taken from the intent extra. DownloadChannelsTask fetches the body over HTTP, parses it with
 * readChannels and, back on the main thread, either swaps the channels into the adapter or shows
 * an error dialog. The adapter is the only shared state: the tap listener, the search box and the
 * finished download all go through it, so the screen works before any data arrives.
 */
package com.gartelor.indiatv;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.gartelor.adapter.ChannelListAdapter;
import com.gartelor.model.Playlist;
import com.gartelor.util.Common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 
 * Activity for viewing, searching and playing the channels of a playlist. 
 * 
 */
public class ViewChannelsActivity extends AppCompatActivity {

	private EditText searchEdittext;
	private ListView channelsListView;
	private ChannelListAdapter channelListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_channels);

		// Starting with an empty list lets the screen and the search box work at once;
		// onPostExecute later replaces the contents.
		channelListAdapter = new ChannelListAdapter(new ArrayList<Playlist>(), ViewChannelsActivity.this);

		channelsListView = (ListView) findViewById(R.id.lv_channels);
		channelsListView.setAdapter(channelListAdapter);

		// Tap a channel to play it in the device's video player
		channelsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the adapter's current rows, so after a search the tapped
				// row maps to the filtered channel, not to the full list.
				Playlist channel = (Playlist) channelListAdapter.getItem(position);
				Intent playIntent = new Intent(Intent.ACTION_VIEW);
				playIntent.setDataAndType(Uri.parse(channel.getUrl()), "video/*");
				startActivity(playIntent);
			}
		});

		// Search channels as the user types
		searchEdittext = (EditText) findViewById(R.id.et_search);
		searchEdittext.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Called on every edit, so the filter is reapplied with the whole current text
				// each time, including the empty text.
				channelListAdapter.filter(s.toString());
			}

			public void afterTextChanged(Editable s) {
			}
		});

		// Download and read the playlist off the main thread
		Playlist playlist = (Playlist) getIntent().getSerializableExtra(Common.EXTRA_PLAYLIST);
		// Only the playlist's url is used here; it reaches the task as urls[0].
		new DownloadChannelsTask().execute(playlist.getUrl());
	}

	/**
	 * Reads an M3U playlist: each #EXTINF line names the channel whose URL is on the next line
	 * that is not blank or a comment.
	 */
	private static ArrayList<Playlist> readChannels(BufferedReader reader) throws IOException {
		ArrayList<Playlist> channels = new ArrayList<Playlist>();
		// name carries the title from the last #EXTINF line forward to the next url line; it stays
		// empty for a url with no #EXTINF before it.
		String name = "";
		String line;
		while ((line = reader.readLine()) != null) {
			// Trimming lets indented tags and urls match the startsWith checks and keeps spaces
			// out of the stored url.
			line = line.trim();
			if (line.startsWith("#EXTINF")) {
				// The name follows the first comma outside a quoted attribute value
				name = "";
				// quoted flips at each double quote. For #EXTINF:-1 tvg-id="star"
				// group-title="News, India",Star News the comma inside "News, India" is skipped,
				// and the name becomes "Star News". With no unquoted comma the name stays empty.
				boolean quoted = false;
				for (int i = 0; i < line.length(); i++) {
					if (line.charAt(i) == '"') {
						quoted = !quoted;
					} else if (line.charAt(i) == ',' && !quoted) {
						name = line.substring(i + 1).trim();
						break;
					}
				}
			} else if (!line.equals("") && !line.startsWith("#")) {
				Playlist channel = new Playlist();
				channel.setUrl(line);
				// A channel without a name is shown by its url, as on the add screens
				channel.setName(name.equals("") ? line : name);
				channel.setChannel(true);
				channels.add(channel);
				// Cleared so that one title names only one url.
				name = "";
			}
		}
		return channels;
	}

	/**
	 * Being an inner class lets onPostExecute reach the adapter and the activity. doInBackground
	 * runs off the main thread, and onPostExecute runs on it.
	 */
	private class DownloadChannelsTask extends AsyncTask<String, Void, ArrayList<Playlist>> {

		@Override
		protected ArrayList<Playlist> doInBackground(String... urls) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
				// Both waits are 15000 ms. A timeout throws SocketTimeoutException, which is an
				// IOException, so it also ends in the null result.
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(15000);
				// An HTTP error status throws here too
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				// The finally block closes the reader even when parsing throws, and the exception
				// still reaches the outer catch.
				try {
					return readChannels(reader);
				} finally {
					reader.close();
				}
			} catch (IOException e) {
				// null is the only failure signal. A playlist with no channels returns an empty
				// list, which shows an empty screen and no error.
				return null;
			}
		}

		@Override
		protected void onPostExecute(ArrayList<Playlist> channels) {
			if (channels != null) {
				// Returning here keeps the error dialog for the failure case only.
				channelListAdapter.updateChannelList(channels);
				return;
			}

			// Download failed, display error alert
			AlertDialog.Builder downloadErrorAlert = new AlertDialog.Builder(ViewChannelsActivity.this);
			downloadErrorAlert.setTitle(R.string.error_alert_title);
			downloadErrorAlert.setMessage(R.string.download_error_alert_message);
			downloadErrorAlert.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			downloadErrorAlert.create().show();
		}
	}
}
