/*
 * Stand-in for the ad SDK's AdManager: no network. Each call logs what the service would do;
 * the update check answers only with an update published here (standing in for the server) whose
 * versionCode is newer than the app's own.
 */
package net.youmi.android;

import android.content.Context;
import android.util.Log;

import net.youmi.android.dev.AppUpdateInfo;

public class AdManager {
	public static final String TAG = "AdStandIn";
	private static int publishedVersionCode;
	private static AppUpdateInfo publishedUpdate;
	private final Context context;

	private AdManager(Context context) {
		this.context = context;
	}

	public static AdManager getInstance(Context context) {
		return new AdManager(context);
	}

	/** Publishes an update, as the server would; later checks see it. */
	public static void publishUpdate(int versionCode, String url, String updateTips) {
		publishedVersionCode = versionCode;
		publishedUpdate = new AppUpdateInfo(url, updateTips);
	}

	public void init(String appId, String appSecret, boolean testMode) {
		Log.i(TAG, "init: would register app " + appId + (testMode ? " in test mode" : ""));
	}

	public AppUpdateInfo checkAppUpdate() throws Exception {
		int ownVersionCode = context.getPackageManager()
				.getPackageInfo(context.getPackageName(), 0).versionCode;
		if (publishedUpdate == null || publishedVersionCode <= ownVersionCode) {
			Log.i(TAG, "checkAppUpdate: no update newer than version " + ownVersionCode);
			return null;
		}
		Log.i(TAG, "checkAppUpdate: version " + publishedVersionCode + " at " + publishedUpdate.getUrl());
		return publishedUpdate;
	}
}
