package com.gartelor.indiatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gartelor.model.Playlist;
import com.gartelor.util.Common;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * A playlist served by a local HTTP server on 127.0.0.1 is opened from the saved list.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewChannelsActivityTest {

	/**
	 * The body covers each parser case: a comma inside a quoted attribute before the title, a
	 * comment and a blank line between entries, an option line between #EXTINF and its url, and a
	 * url with no #EXTINF, which is named by its url.
	 */
	private static final String M3U = "#EXTM3U\n"
			+ "#EXTINF:-1 tvg-id=\"star\" group-title=\"News, India\",Star News\n"
			+ "http://example.com/news.m3u8\n"
			+ "# a comment\n"
			+ "\n"
			+ "#EXTINF:-1,Sports HD\n"
			+ "#EXTVLCOPT:http-user-agent=player\n"
			+ "http://example.com/sports.m3u8\n"
			+ "http://example.com/plain.m3u8\n";

	private HttpServer server;
	private ListView list;

	@Before
	public void serve() throws IOException {
		// Port 0 lets the system pick a free port, read back with getAddress().getPort(). A
		// backlog of 0 uses the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only paths under /list.m3u have a handler. The server answers /missing.m3u with 404,
		// which makes the activity's getInputStream throw.
		server.createContext("/list.m3u", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = M3U.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
	}

	@After
	public void stop() {
		// stop(0) closes the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	/** Adds the playlist at path on the add screen, taps its row in the saved list and opens the screen that starts. */
	private Activity open(String path) throws InterruptedException {
		Activity add = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
		((EditText) add.findViewById(R.id.et_playlist_url)).setText("127.0.0.1:" + server.getAddress().getPort() + path);
		add.findViewById(R.id.bt_add_playlist).performClick();

		Activity playlists = Robolectric.buildActivity(ViewPlaylistsActivity.class).setup().get();
		((ListView) playlists.findViewById(R.id.lv_playlists)).performItemClick(null, 0, 0);
		Intent intent = shadowOf(playlists).getNextStartedActivity();
		assertEquals(ViewChannelsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + path, ((Playlist) intent.getSerializableExtra(Common.EXTRA_PLAYLIST)).getUrl());

		Activity activity = Robolectric.buildActivity(ViewChannelsActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(R.id.lv_channels);
		// The download runs on a background thread; its result is posted to the main looper
		for (int i = 0; i < 200 && list.getAdapter().getCount() == 0 && ShadowDialog.getLatestDialog() == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	private String name(int position) {
		return ((Playlist) list.getAdapter().getItem(position)).getName();
	}

	@Test
	public void showsSearchesAndPlaysChannelsOfPlaylist() throws InterruptedException {
		Activity activity = open("/list.m3u");
		// #EXTM3U, #EXTVLCOPT, the comment and the blank line yield no rows, so three urls give
		// three channels.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Star News", name(0));
		assertEquals("Sports HD", name(1));
		assertEquals("http://example.com/plain.m3u8", name(2));
		assertTrue(((Playlist) list.getAdapter().getItem(2)).isChannel());

		((EditText) activity.findViewById(R.id.et_search)).setText("SPORTS");
		// "SPORTS" keeps only "Sports HD", so the match ignores case.
		assertEquals(1, list.getAdapter().getCount());

		// Position 0 refers to the filtered list, so this plays the sports url rather than the
		// first channel overall.
		list.performItemClick(null, 0, 0);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("http://example.com/sports.m3u8", play.getDataString());
		assertEquals("video/*", play.getType());
	}

	@Test
	public void failedDownloadShowsErrorAlertAndEmptyList() throws InterruptedException {
		Activity activity = open("/missing.m3u");
		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(error.isShowing());
		assertEquals(activity.getString(R.string.error_alert_title), ((TextView) error.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
		assertEquals(activity.getString(R.string.download_error_alert_message), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
		// The failed download leaves the empty adapter made in onCreate.
		assertEquals(0, list.getAdapter().getCount());
	}
}
