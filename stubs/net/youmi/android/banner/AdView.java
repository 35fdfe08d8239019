/*
 * Stand-in for the ad SDK's banner: an empty view; no network.
 */
package net.youmi.android.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;

import net.youmi.android.AdManager;

public class AdView extends View {
	public AdView(Context context, AdSize size) {
		super(context);
		Log.i(AdManager.TAG, "AdView: would load a " + size.width + "x" + size.height + " banner");
	}
}
