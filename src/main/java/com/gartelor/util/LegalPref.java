/*
 * Stores one boolean flag under the legal key in the app's default shared preferences, going
 * through the application context each time. readLegal returns true until writeLegal has stored a
 * value.
 */
package com.gartelor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LegalPref {

	public static Boolean readLegal(Context context) {
		 
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		 
		Boolean isFirstTime = preferences.getBoolean(Common.PREFS_LEGAL, true);
		
		return isFirstTime;
		 
	}

	public static void writeLegal(Context context, Boolean value) {
		 
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		SharedPreferences.Editor editor = preferences.edit();
		
		editor.putBoolean(Common.PREFS_LEGAL, value);
		// commit() writes synchronously and returns whether it succeeded; that result is ignored
		// here.
		editor.commit();
		 
	}

}
