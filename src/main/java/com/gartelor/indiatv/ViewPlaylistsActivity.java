package com.gartelor.indiatv;

import android.support.v7.app.AppCompatActivity;

/**
 * 
 * Activity for viewing saved playlists and channels. 
 * 
 */
public class ViewPlaylistsActivity extends AppCompatActivity {
}
