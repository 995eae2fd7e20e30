/*
 * Checks the launcher screen. start() resolves it from the manifest's launch intent, as a device
 * does. The test asserts that the launcher is MainActivity, that the first start shows the EULA
 * dialog and its neutral button closes it, and that the three menu buttons open the
 * view-playlists, add-playlist and add-channel screens. A second start must show no further
 * dialog.
 */
package com.gartelor.indiatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start: the launcher activity is resolved from the manifest, as a device does, then created and resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Activity start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws if the manifest's launcher is not an Activity, so a wrong launcher
		// fails here or at the class check below.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, launch).setup().get();
	}

	@Test
	public void startShowsMenuAndEulaOnFirstStartOnly() throws Exception {
		Activity main = start();
		assertEquals(MainActivity.class, main.getClass());

		AlertDialog eula = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(eula.isShowing());
		assertEquals(main.getString(R.string.eula_alert_title), ((TextView) eula.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
		assertEquals(main.getString(R.string.eula_alert_message), ((TextView) eula.findViewById(android.R.id.message)).getText().toString());
		eula.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Idling the main looper runs the dismissal posted by the button click before isShowing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(eula.isShowing());

		int[] buttons = { R.id.bt_view_playlists, R.id.bt_add_playlist, R.id.bt_add_channel };
		Class<?>[] screens = { ViewPlaylistsActivity.class, AddPlaylistActivity.class, AddChannelActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes each started intent in turn, so each button is matched
			// to its own screen.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}

		start();
		// getShownDialogs counts every dialog shown in this test, including the first EULA, so 1
		// means the second start showed none.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
