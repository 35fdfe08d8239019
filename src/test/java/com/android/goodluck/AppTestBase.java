/*
 * Gives every game test a cold start. resetProcess restores the game's static flags and the fake
 * ad, media and log state before each test, and launch and launchToMenu start the app from its
 * manifest. waitFor, touch and the small lookups let tests drive views and check sounds and logs.
 */
package com.android.goodluck;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import net.youmi.android.AdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.lannonia.scene.GameState;

/** Starts the app as Android does, from the manifest's launcher activity, and waits on its threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ActivityController<? extends Activity> controller;

	@Before
	public void resetProcess() {
		// Each test is a fresh process for the game's static state.
		GameSettings.soundEnabled = false;
		// musicEnabled starts on but soundEnabled off until the sound prompt sets both, as
		// MenuTest checks.
		GameSettings.musicEnabled = true;
		GameSettings.gameRunning = false;
		GameSettings.menuShown = false;
		GameSettings.score = 0;
		GameState.shotCount = 0;
		// UpdateThread runs while updatesRunning: tests move the ball themselves unless they say so.
		GameSettings.updatesRunning = false;
		// Publishes version 0 with no link or message, so a launch offers no update unless a test
		// publishes a newer one.
		AdManager.publishUpdate(0, null, null);
		// Robolectric's MediaPlayer needs media info for each data source. An empty MediaInfo lets
		// the background music be created and played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowLog.clear();
	}

	@After
	public void stopThreads() {
		// Clearing the flags after each test lets UpdateThread and anything else looping on them
		// stop.
		GameSettings.gameRunning = false;
		GameSettings.menuShown = false;
		GameSettings.updatesRunning = false;
	}

	/** Starts the launcher activity as in a new process. */
	protected BasketballActivity launch() throws Exception {
		GameSettings.firstLaunch = true;
		Context context = RuntimeEnvironment.getApplication();
		// The launcher class is read from the manifest's launch intent, as the platform would pick
		// it. setup then runs create, start and resume.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		controller = Robolectric.buildActivity(launcher, intent).setup();
		return (BasketballActivity) controller.get();
	}

	/** Launches and answers the sound prompt, which opens the menu. */
	protected BasketballActivity launchToMenu(boolean music) throws Exception {
		BasketballActivity activity = launch();
		waitFor(() -> activity.soundView != null);
		// Design x 20 answers the prompt with music on and x 290 with it off, both at y 440.
		touch(activity.soundView, MotionEvent.ACTION_UP, music ? 20 : 290, 440);
		waitFor(() -> activity.welcomeView != null);
		return activity;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Each pass runs the main looper's pending work and then sleeps 20 ms for the game's
			// own threads. waitFor(() -> true) just runs the looper once.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Touches a view at design coordinates (the 320x480 layout). */
	protected static void touch(View view, int action, float x, float y) {
		// Design coordinates are scaled to pixels; with scaleX 2, x 50 arrives as 100.
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x * GameSettings.scaleX, y * GameSettings.scaleY, 0));
	}

	/** The view the activity shows. */
	protected static View content(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected static boolean played(BasketballActivity activity, int sound) {
		return shadowOf(activity.soundPool).wasResourcePlayed(sound);
	}

	protected static boolean logged(String text) {
		return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
	}
}
