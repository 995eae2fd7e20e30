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
 * Activity for adding channels. 
 * 
 */

@SuppressLint("NewApi")
public class AddChannelActivity extends AppCompatActivity implements View.OnClickListener {

	private EditText enterChannelEdittext;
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
		setContentView(R.layout.activity_add_channel);

		enterChannelEdittext = (EditText) findViewById(R.id.et_channel_url);
		enterNameEdittext = (EditText) findViewById(R.id.et_channel_name);
		addButton = (Button) findViewById(R.id.bt_add_channel);
		addButton.setOnClickListener(this);
		clearButton = (Button) findViewById(R.id.bt_clear_channel);
		clearButton.setOnClickListener(this);
		
		// Show ad with startapp platform 
		showLaunchAd();
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener and are told apart by view id.
		switch (v.getId()) {

		case R.id.bt_add_channel:

			// If there is no url inserted, display error alert
			if (enterChannelEdittext.getText().toString().trim().equals("")) {
				// An empty field, or one with only spaces, takes this branch; otherwise the entry is saved.
				AlertDialog.Builder addChannelErrorAlert = new AlertDialog.Builder(AddChannelActivity.this);
				addChannelErrorAlert.setTitle(R.string.error_alert_title);
				addChannelErrorAlert.setMessage(R.string.add_error_alert_message);
				addChannelErrorAlert.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				AlertDialog addChannelErrorAlertDialog = addChannelErrorAlert.create();
				addChannelErrorAlertDialog.show();

			} else {
				
				// Create Playlist object
				Playlist playlist = new Playlist();
				
				// Trim url
				playlist.setUrl(enterChannelEdittext.getText().toString().trim());
				
				// If user didn't type name, display url in place 
				playlist.setName(enterNameEdittext.getText().toString().trim().equals("") ? enterChannelEdittext.getText().toString().trim() : enterNameEdittext.getText().toString().trim());

				// Channel has flag isChannel equal to true
				playlist.setChannel(true);

				// Add channel
				new PlaylistPref(AddChannelActivity.this).addPlaylist(playlist);

				// Navigate to ViewPlaylists activity
				Intent viewPlaylistsIntent = new Intent(AddChannelActivity.this, ViewPlaylistsActivity.class);
				// The channel URL was saved trimmed, with no scheme added. Nothing here calls
				// finish(), so this screen stays below the list on the back stack.
				startActivity(viewPlaylistsIntent);
			}
			break;

		case R.id.bt_clear_channel:

			// Clear url edittext
			enterChannelEdittext.getText().clear();
			
			// Clear name edittext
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
