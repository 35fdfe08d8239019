/*
 * Drives the menu at its 320x480 design coordinates. It covers the sound prompt, the start
 * button's press and the offers wall, help, and the mode dialog that is saved for the next launch.
 * It also covers exit through System.exit, normal mode's points check, the back-key dialog, the
 * options menu's reset and the exit call on destroy.
 */
package com.android.goodluck;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lannonia.scene.GameState;
import com.renritia.HelpView;
import com.renritia.MenuView;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class MenuTest extends AppTestBase {
	@Test
	public void soundPromptSetsMusicAndOpensMenu() throws Exception {
		launchToMenu(false);
		assertFalse(GameSettings.musicEnabled || GameSettings.soundEnabled);
		// A second launch answers the prompt the other way and overrides the first.
		BasketballActivity activity = launchToMenu(true);
		assertTrue(GameSettings.musicEnabled && GameSettings.soundEnabled);
		assertTrue(GameSettings.menuShown);
		assertTrue(content(activity) instanceof MenuView);
	}

	@Test
	public void pressMovesButtonAndReleaseOpensOffersWall() throws Exception {
		BasketballActivity activity = launchToMenu(false);
		MenuView menu = activity.welcomeView;
		// Pressing at y 270, the start button, pushes it 20 to the right while help keeps its
		// place.
		touch(menu, MotionEvent.ACTION_DOWN, 50, 270);
		assertEquals(GameSettings.menuButtonX + 20, menu.beginOffset, 0f);
		assertEquals(GameSettings.menuButtonX, menu.helpOffset, 0f);
		// Releasing at y 190 instead of over the start button opens the offers wall.
		touch(menu, MotionEvent.ACTION_UP, 50, 190);
		waitFor(() -> logged("showOffersWall"));
	}

	@Test
	public void helpOpensAndOkReturnsToMenu() throws Exception {
		BasketballActivity activity = launchToMenu(false);
		touch(activity.welcomeView, MotionEvent.ACTION_UP, 50, 310);
		waitFor(() -> content(activity) instanceof HelpView);
		assertTrue(logged("showSpotAds"));
		View menu = activity.welcomeView;
		// The help view's OK is touched 90 pixels above design y 450 whatever the scale. touch
		// multiplies by scaleY, so 450 - 90/scaleY lands there; with scaleY 2 that is design 405,
		// pixel 810.
		touch(content(activity), MotionEvent.ACTION_UP, 30, 450 - 90 / GameSettings.scaleY);
		waitFor(() -> content(activity) instanceof MenuView && activity.welcomeView != menu);
	}

	@Test
	public void chosenModeIsKeptAndReadAtNextLaunch() throws Exception {
		BasketballActivity activity = launchToMenu(false);
		touch(activity.welcomeView, MotionEvent.ACTION_UP, 50, 350);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item positions equal the mode constants, so modeChallenge is both the item clicked and
		// the mode expected.
		assertArrayEquals(new CharSequence[] {"十佳球模式", "限时投篮模式", "美女陪练模式"}, shadowOf(dialog).getItems());
		assertEquals(GameSettings.modeTimed, dialog.getListView().getCheckedItemPosition());
		shadowOf(dialog).clickOnItem(GameSettings.modeChallenge);
		assertEquals(GameSettings.modeChallenge, BasketballActivity.mode);
		assertFalse(dialog.isShowing());

		// Resetting the static mode before relaunching shows that the choice is read back from
		// storage, not kept in memory.
		BasketballActivity.mode = GameSettings.modeTimed;
		launch();
		assertEquals(GameSettings.modeChallenge, BasketballActivity.mode);
	}

	@Test
	public void exitButtonEndsTheProcess() throws Exception {
		BasketballActivity activity = launchToMenu(false);
		SecurityManager old = System.getSecurityManager();
		// The manager allows every permission but turns System.exit into a SecurityException
		// carrying its status. This lets the test survive the exit button at design y 390.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			touch(activity.welcomeView, MotionEvent.ACTION_UP, 50, 390);
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
	}

	@Test
	public void normalModeWithoutPointsOffersTheWallInstead() throws Exception {
		BasketballActivity activity = launchToMenu(false);
		BasketballActivity.mode = GameSettings.modeNormal;
		// Message 6 starts a round; in normal mode with no points it shows a dialog instead.
		BasketballActivity.handler.sendEmptyMessage(6);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only closes the dialog. The positive one opens the offers wall, and
		// no GameState appears either way.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !dialog.isShowing());
		assertFalse(logged("showOffersWall"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> logged("showOffersWall"));
		assertFalse(content(activity) instanceof GameState);
	}

	@Test
	public void backKeyAsksBeforeExit() throws Exception {
		BasketballActivity activity = launchToMenu(false);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出游戏么？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !dialog.isShowing());
		// Cancelling neither finishes the activity nor kills the process; confirming kills it.
		assertFalse(activity.isFinishing() || ShadowProcess.wasKilled(android.os.Process.myPid()));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void optionsMenuBackResetsAndShowsMenu() throws Exception {
		BasketballActivity activity = launchToMenu(false);
		GameSettings.score = 4;
		GameState.counter = 3;
		View menu = activity.welcomeView;
		// Item 0 from the menu zeroes score and counter and builds a fresh menu with the round
		// stopped.
		activity.onMenuItemSelected(0, new RoboMenuItem(0));
		waitFor(() -> activity.welcomeView != menu);
		assertEquals(0, GameSettings.score + GameState.counter);
		assertFalse(GameSettings.gameRunning);
	}

	@Test
	public void destroyTellsOffersTheAppExits() throws Exception {
		launch();
		// Destroying the activity must tell the ad library that the app exits.
		controller.destroy();
		assertTrue(logged("onAppExit"));
	}
}
