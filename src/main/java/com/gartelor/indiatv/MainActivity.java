/*
 * Opens the start screen, where three buttons lead to the playlist list, the add-playlist form and
 * the add-channel form, and shows an EULA notice while the flag read by LegalPref.readLegal is
 * true. One click handler serves all three buttons and picks the target screen by view id.
 */
package com.gartelor.indiatv;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.gartelor.util.LegalPref;

/**
 * 
 * Main Activity with 3 options: 
 * 1. View playlists. 
 * 2. Add playlist. 3. Add channel. 
 *  
 */
@SuppressLint("NewApi")
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	private Button viewPlaylistsButton;
	private Button addPlaylistButton;
	private Button addChannelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		viewPlaylistsButton = (Button) findViewById(R.id.bt_view_playlists);
		viewPlaylistsButton.setOnClickListener(this);
		addPlaylistButton = (Button) findViewById(R.id.bt_add_playlist);
		addPlaylistButton.setOnClickListener(this);
		addChannelButton = (Button) findViewById(R.id.bt_add_channel);
		// Each button uses this activity as its listener, so onClick must have a case for every id
		// registered here.
		addChannelButton.setOnClickListener(this);
		
		// Read preferences to see if EULA note still has to be shown
		if(LegalPref.readLegal(MainActivity.this)){
			
			// Display EULA note
			AlertDialog.Builder eulaAlert = new AlertDialog.Builder(MainActivity.this);
			eulaAlert.setTitle(R.string.eula_alert_title);
			eulaAlert.setMessage(R.string.eula_alert_message);
			// The dialog has a single accept button that only dismisses it; no choice is stored
			// from it.
			eulaAlert.setNeutralButton(R.string.eula_alert_accept, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			// The flag is cleared right after show, not in the button handler, so leaving without
			// pressing accept still counts as seen.
			AlertDialog eulaAlertDialog = eulaAlert.create();
			eulaAlertDialog.show();
			
			// Save preferences for EULA 
			LegalPref.writeLegal(MainActivity.this, false);
			
		}
		
	}


	@Override
	public void onClick(View v) {
		// A click from a view whose id has no case here does nothing.
		switch (v.getId()) {

		//Navigate to View playlists activity
		case R.id.bt_view_playlists:
			Intent viewPlaylistsIntent = new Intent(MainActivity.this, ViewPlaylistsActivity.class);
			startActivity(viewPlaylistsIntent);
			break;

		//Navigate to Add playlist activity
		case R.id.bt_add_playlist:
			Intent addPlaylistIntent = new Intent(MainActivity.this, AddPlaylistActivity.class);
			startActivity(addPlaylistIntent);
			break;

		//Navigate to Add channel activity
		case R.id.bt_add_channel:
			Intent addChannelIntent = new Intent(MainActivity.this, AddChannelActivity.class);
			startActivity(addChannelIntent);
			break;

		}
	}

}
