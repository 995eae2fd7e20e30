package com.gartelor.indiatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.gartelor.model.Playlist;
import com.gartelor.util.PlaylistPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AddActivitiesTest {

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void addPlaylistChecksUrlAddsSchemeAndOpensSavedList() {
		Activity activity = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();

		// With the url field empty, the add button shows the error dialog, stores nothing and
		// starts no screen.
		activity.findViewById(R.id.bt_add_playlist).performClick();
		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(error.isShowing());
		assertEquals(activity.getString(R.string.error_alert_title), ((TextView) error.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
		assertTrue(new PlaylistPref(activity).readPlaylists().isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivity());

		type(activity, R.id.et_playlist_url, " example.com/a.m3u ");
		activity.findViewById(R.id.bt_add_playlist).performClick();
		assertEquals(ViewPlaylistsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// setText replaces the earlier url. The second add on the same activity is stored after
		// the first, at index 1.
		type(activity, R.id.et_playlist_url, "https://example.com/b.m3u");
		type(activity, R.id.et_playlist_name, "B");
		activity.findViewById(R.id.bt_add_playlist).performClick();

		ArrayList<Playlist> saved = new PlaylistPref(activity).readPlaylists();
		assertEquals(2, saved.size());
		assertEquals("http://example.com/a.m3u", saved.get(0).getUrl());
		assertEquals("example.com/a.m3u", saved.get(0).getName());
		assertFalse(saved.get(0).isChannel());
		assertEquals("https://example.com/b.m3u", saved.get(1).getUrl());
		assertEquals("B", saved.get(1).getName());

		activity.findViewById(R.id.bt_clear_playlist).performClick();
		assertEquals("", text(activity, R.id.et_playlist_url));
		assertEquals("", text(activity, R.id.et_playlist_name));
	}

	@Test
	public void addChannelSavesTrimmedUrlAsChannel() {
		// Unlike the playlist screen, no scheme is added: "  example.com/live.m3u8 " is stored as
		// example.com/live.m3u8 and " News " as News.
		Activity activity = Robolectric.buildActivity(AddChannelActivity.class).setup().get();
		type(activity, R.id.et_channel_url, "  example.com/live.m3u8 ");
		type(activity, R.id.et_channel_name, " News ");
		activity.findViewById(R.id.bt_add_channel).performClick();

		// get(0) relies on each test starting with empty storage, since Robolectric gives every
		// test a fresh application.
		Playlist saved = new PlaylistPref(activity).readPlaylists().get(0);
		assertEquals("example.com/live.m3u8", saved.getUrl());
		assertEquals("News", saved.getName());
		assertTrue(saved.isChannel());
		assertEquals(ViewPlaylistsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.bt_clear_channel).performClick();
		assertEquals("", text(activity, R.id.et_channel_url));
		assertEquals("", text(activity, R.id.et_channel_name));
	}
}
