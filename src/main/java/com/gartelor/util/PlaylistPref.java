/*
 * Keeps a list of Playlist objects in the default shared preferences as one JSON string, converted
 * with Gson. addPlaylist and removePlaylist each read the whole list, change it in memory and
 * write it all back, so every change rewrites the full string.
 */
package com.gartelor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gartelor.model.Playlist;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PlaylistPref {
	
	private Context context;
	
	public PlaylistPref(Context context) {
		this.context = context;
	}
	
	public void savePlaylists(ArrayList<Playlist> playlists) {
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
		SharedPreferences.Editor editor = preferences.edit();
		

		Gson gson = new Gson();

		String json = gson.toJson(playlists);
		editor.putString(Common.PREFS_PLAYLISTS, json);
		editor.commit();
		
	}
	
	public ArrayList<Playlist> readPlaylists() {
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());

		String json = preferences.getString(Common.PREFS_PLAYLISTS, "");
		Gson gson = new Gson();

		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds Playlist
		// objects rather than maps.
		Type type = new TypeToken<ArrayList<Playlist>>(){}.getType();

		ArrayList<Playlist> playlists = gson.fromJson(json, type);
		
		// Gson yields null for the empty default string, so before the first save this returns an
		// empty list.
		if (playlists == null) {
			playlists = new ArrayList<Playlist>();
		}
		
		return playlists;
		
	}
	
	public void addPlaylist(Playlist playlist) {
		
		ArrayList<Playlist> playlists = readPlaylists();
		playlists.add(playlist);
		savePlaylists(playlists);
		
	}
	
	public void removePlaylist(Playlist playlist) {
		
		ArrayList<Playlist> playlists = readPlaylists();
		
		boolean found = false;
		int foundIndex = 0;
		
		// The loop never stops early, so with duplicates only the last entry matching both name
		// and url is removed.
		for (int i=0; i<playlists.size(); i++) {
			Playlist current = playlists.get(i);
			
			if (current.getName().equals(playlist.getName()) && current.getUrl().equals(playlist.getUrl())) {
				
				found = true;
				foundIndex = i;
				
			}
			
		}
		
		if (found) {
			playlists.remove(foundIndex);
		}
		
		savePlaylists(playlists);
		
	}

}
