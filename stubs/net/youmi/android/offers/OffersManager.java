/*
 * Stand-in for the ad SDK's offers wall: no network; each call logs what the service would do.
 */
package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;

import net.youmi.android.AdManager;

public class OffersManager {
	private OffersManager() {
	}

	public static OffersManager getInstance(Context context) {
		return new OffersManager();
	}

	public void onAppLaunch() {
		Log.i(AdManager.TAG, "onAppLaunch: would report the app's launch to the offers service");
	}

	public void onAppExit() {
		Log.i(AdManager.TAG, "onAppExit: would report the app's exit to the offers service");
	}

	public void showOffersWall() {
		Log.i(AdManager.TAG, "showOffersWall: would open the offers wall");
	}
}
