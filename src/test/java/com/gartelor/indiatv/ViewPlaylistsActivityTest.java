/*
 * Tests the saved-list screen over three entries written to PlaylistPref before each test. The
 * tests cover the row label, colour and icon by type, case-insensitive search, long-press removal
 * that persists in storage, and a channel tap starting an ACTION_VIEW video intent. save writes
 * straight to storage, so open() must run after it for the screen to read the entries.
 */
package com.gartelor.indiatv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gartelor.model.Playlist;
import com.gartelor.util.PlaylistPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewPlaylistsActivityTest {

	private Activity activity;
	private ListView list;

	private static void save(String name, String url, boolean isChannel) {
		Playlist playlist = new Playlist();
		playlist.setName(name);
		playlist.setUrl(url);
		playlist.setChannel(isChannel);
		// Uses the application context because no activity exists yet. Each call appends, which
		// gives the saved order checked below.
		new PlaylistPref(RuntimeEnvironment.getApplication()).addPlaylist(playlist);
	}

	private void open() {
		activity = Robolectric.buildActivity(ViewPlaylistsActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.lv_playlists);
	}

	private String name(int position) {
		return ((Playlist) list.getAdapter().getItem(position)).getName();
	}

	@Before
	public void saveEntries() {
		save("Sports Mix", "http://example.com/sports.m3u", false);
		save("Star News", "http://example.com/news.m3u8", true);
		save("Movies", "http://example.com/movies.m3u", false);
		open();
	}

	@Test
	public void rowsShowNameTypeLabelAndIconInSavedOrder() {
		// The arrays are indexed by row. Rows 0 and 2 are playlists with the playlist label, dark
		// background and playlist icon; row 1 is the channel with the channel label, green
		// background and channel icon.
		int[] labels = { R.string.playlist, R.string.channel, R.string.playlist };
		int[] colours = { R.color.dark_background, R.color.green_button_background, R.color.dark_background };
		int[] icons = { R.drawable.ic_playlist, R.drawable.ic_channel, R.drawable.ic_playlist };
		String[] names = { "Sports Mix", "Star News", "Movies" };
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			// A null convertView makes the adapter build and bind a fresh row for each position.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
			TextView type = (TextView) row.findViewById(R.id.tv_type);
			assertEquals(activity.getString(labels[i]), type.getText().toString());
			assertEquals(activity.getColor(colours[i]), ((ColorDrawable) type.getBackground()).getColor());
			assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void searchKeepsNamesHoldingTextInAnyCase() {
		EditText search = (EditText) activity.findViewById(R.id.et_search);
		search.setText("NEWS");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Star News", name(0));
		// Clearing the text must bring back all three rows.
		search.setText("");
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void longPressRemovesEntryFromScreenAndStorage() {
		// Calls the listener directly with position 1 (Star News), skipping the view's touch
		// handling.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Movies", name(1));
		// A new activity reads storage again, which shows the removal was saved and not only
		// hidden.
		open();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Sports Mix", name(0));
		assertEquals("Movies", name(1));
	}

	@Test
	public void tappingChannelPlaysItsUrlAsVideo() {
		// Row 1 is the channel, so the tap plays it instead of opening the channels screen.
		list.performItemClick(null, 1, 1);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("http://example.com/news.m3u8", play.getDataString());
		assertEquals("video/*", play.getType());
	}
}
