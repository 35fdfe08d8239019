/*
 * Stand-in for the ad SDK's update answer: the download URL and the text shown with it.
 */
package net.youmi.android.dev;

public class AppUpdateInfo {
	private final String url;
	private final String updateTips;

	public AppUpdateInfo(String url, String updateTips) {
		this.url = url;
		this.updateTips = updateTips;
	}

	public String getUrl() {
		return url;
	}

	public String getUpdateTips() {
		return updateTips;
	}
}
