/*
 * Stand-in for the ad SDK's full-screen (spot) ads: no network; each call logs what the service
 * would do.
 */
package net.youmi.android.spot;

import android.content.Context;
import android.util.Log;

import net.youmi.android.AdManager;

public class SpotManager {
	private SpotManager() {
	}

	public static SpotManager getInstance(Context context) {
		return new SpotManager();
	}

	public void loadSpotAds() {
		Log.i(AdManager.TAG, "loadSpotAds: would load spot ads");
	}

	public void showSpotAds(Context context) {
		Log.i(AdManager.TAG, "showSpotAds: would show a spot ad");
	}
}
