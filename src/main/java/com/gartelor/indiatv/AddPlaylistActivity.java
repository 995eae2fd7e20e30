package com.gartelor.indiatv;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gartelor.model.Playlist;
import com.gartelor.util.PlaylistPref;
import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * 
 * Activity for adding playlists. 
 * 
 */
@SuppressLint("NewApi")
public class AddPlaylistActivity extends AppCompatActivity implements
		View.OnClickListener {

	private EditText enterPlaylistEdittext;
	private EditText enterNameEdittext;
	private Button addButton;
	private Button clearButton;

	// Start app ad
	private StartAppAd startAppAd = new StartAppAd(this);

	// Ad handler and delay in milliseconds
	private final int interval = 180;
	/**
	 * Handler() binds to the looper of the thread that builds the activity, so the ad runnable
	 * runs on the UI thread.
	 */
	private Handler handler = new Handler();
	private Runnable runnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_playlist);

		enterPlaylistEdittext = (EditText) findViewById(R.id.et_playlist_url);
		enterNameEdittext = (EditText) findViewById(R.id.et_playlist_name);
		addButton = (Button) findViewById(R.id.bt_add_playlist);
		addButton.setOnClickListener(this);
		clearButton = (Button) findViewById(R.id.bt_clear_playlist);
		clearButton.setOnClickListener(this);
		
		// Show ad with startapp platform
		showLaunchAd();
		
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener and are told apart by view id.
		switch (v.getId()) {

		case R.id.bt_add_playlist:

			// If there is no url inserted, display error alert
			if (enterPlaylistEdittext.getText().toString().trim().equals("")) {
				// An empty field, or one with only spaces, takes this branch; otherwise the entry is saved.
				AlertDialog.Builder addPlaylistErrorAlert = new AlertDialog.Builder(
						AddPlaylistActivity.this);
				addPlaylistErrorAlert.setTitle(R.string.error_alert_title);
				addPlaylistErrorAlert
						.setMessage(R.string.add_error_alert_message);
				addPlaylistErrorAlert.setNeutralButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				AlertDialog addPlaylistErrorAlertDialog = addPlaylistErrorAlert
						.create();
				addPlaylistErrorAlertDialog.show();

			} else {

				Playlist playlist = new Playlist();
				
				// Trim url and if there is no http:// or https:// in string add http:// automatically
				playlist.setUrl(enterPlaylistEdittext.getText().toString().trim()
								.contains("http://") || enterPlaylistEdittext.getText().toString().trim()
								.contains("https://") ? enterPlaylistEdittext
								.getText().toString().trim() : ("http://" + enterPlaylistEdittext
								.getText().toString().trim()));
				
				// If user didn't type name, display playlist url in place 
				playlist.setName(enterNameEdittext.getText().toString().trim().equals("") ? enterPlaylistEdittext.getText().toString().trim() : enterNameEdittext.getText().toString().trim());

				// Playlist has false channel flag
				playlist.setChannel(false);

				// Add playlist
				new PlaylistPref(AddPlaylistActivity.this)
						.addPlaylist(playlist);

				// Navigate to ViewPlaylists activity
				Intent viewPlaylistsIntent = new Intent(
						AddPlaylistActivity.this, ViewPlaylistsActivity.class);
				// Nothing here calls finish(), so this screen stays below the list on the back
				// stack.
				startActivity(viewPlaylistsIntent);
			}
			break;

		case R.id.bt_clear_playlist:

			// Clear playlist url edit text
			enterPlaylistEdittext.getText().clear();
			
			// Clear playlist name edit text
			enterNameEdittext.getText().clear();
			break;

		}
	}
	
	// Override onResume, onPause and onBackPressed methods for startapp ad
	@Override
	protected void onResume() {
		super.onResume();
		// Each lifecycle call is passed on to the ad object after the activity's own handling.
		startAppAd.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onBackPressed() {
		// The ad object sees the back press before the activity closes.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
	
	/**
	 * Show ad once after a short delay
	 */
	private void showLaunchAd() {
	    // Runs on every onCreate, including recreation after a rotation. After the interval (180
	    // ms) it shows an ad, then loads the next one.
	    runnable = new Runnable() {
	            public void run() {
	            	startAppAd.showAd(); 
	    			startAppAd.loadAd(); 
	            }
	    };
	    handler.postDelayed(runnable, interval);
	}
}
