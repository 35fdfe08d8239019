/*
 * Checks the cold start: the ad calls logged at launch, a fullscreen untitled window, timed mode
 * by default, and screen size and music set up before the sound prompt. It also checks the update
 * dialog, which appears only for a published version newer than the app's.
 */
package com.android.goodluck;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

import com.renritia.SoundView;

import net.youmi.android.AdManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LaunchTest extends AppTestBase {
	@Test
	public void launchShowsSoundPromptAfterSplash() throws Exception {
		BasketballActivity activity = launch();
		assertTrue(logged("init") && logged("loadSpotAds") && logged("onAppLaunch"));
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(GameSettings.modeTimed, BasketballActivity.mode);
		// screenWidth is copied from the display metrics at launch.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, GameSettings.screenWidth);
		assertNotNull(BasketballActivity.bgMusic);
		waitFor(() -> activity.soundView != null);
		assertTrue(content(activity) instanceof SoundView);
	}

	@Test
	public void newerUpdateOffersDownloadAndLaterCloses() throws Exception {
		// Version 2 is newer, so the dialog shows the published message.
		AdManager.publishUpdate(2, "http://localhost/update.apk", "新版本");
		BasketballActivity activity = launch();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版本", shadowOf(dialog).getMessage().toString());
		// The positive button only closes the dialog; nothing is started.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The negative button opens the published link with ACTION_VIEW.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> true);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://localhost/update.apk", open.getDataString());
	}

	@Test
	public void noNewerUpdateShowsNoDialog() throws Exception {
		// Version 1 is not newer, which is only logged.
		AdManager.publishUpdate(1, "http://localhost/update.apk", "同一版本");
		launch();
		waitFor(() -> logged("no update newer than version 1"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
