package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad service, which is not served: it has only the members the
 * activities call and shows no ad.
 */
public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void showAd() {
	}

	/**
	 * loadAd makes no request here, whereas the StartApp SDK fetches an ad for a later showAd.
	 */
	public void loadAd() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}
