/*
 * String keys shared by the preference helpers: two name stored preferences and one names an
 * intent extra.
 */
package com.gartelor.util;

public class Common {
	
	//PREFERENCES
	public static final String PREFS_PLAYLISTS = "PREFS_PLAYLISTS";
	public static final String PREFS_LEGAL = "PREFS_LEGAL";

	//INTENT EXTRAS
	public static final String EXTRA_PLAYLIST = "EXTRA_PLAYLIST";
	
}
