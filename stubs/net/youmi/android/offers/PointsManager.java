/*
 * Stand-in for the ad SDK's points account: no network. It holds 0 points unless a test's own
 * call awards some.
 */
package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;

import net.youmi.android.AdManager;

public class PointsManager {
	private static int points;

	private PointsManager() {
	}

	public static PointsManager getInstance(Context context) {
		return new PointsManager();
	}

	/** For tests only: credits points as the offers service would. */
	public static void awardPoints(int amount) {
		points += amount;
	}

	public int queryPoints() {
		Log.i(AdManager.TAG, "queryPoints: " + points + " points");
		return points;
	}
}
