/*
 * Checks what OverView shows and stores after a round, how its buttons and back key answer
 * BasketballActivity, and that a restart releases the old music. gameOver sets the mode, score and
 * shot count and sends handler message 7, which ends a round. It then builds OverView from the
 * intent the activity started for a result.
 */
package com.android.goodluck;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lannonia.scene.GameState;
import com.renritia.MenuView;
import com.renritia.OverView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

public class GameOverTest extends AppTestBase {
	BasketballActivity activity;
	Intent request;

	/** Ends a round with this score and these shots in the given mode, which opens OverView. */
	OverView gameOver(int mode, int score, int shots) throws Exception {
		activity = launchToMenu(false);
		BasketballActivity.mode = mode;
		GameSettings.score = score;
		GameState.shotCount = shots;
		BasketballActivity.handler.sendEmptyMessage(7);
		// Running the looper once lets the handler act on message 7 and start OverView.
		waitFor(() -> true);
		request = shadowOf(activity).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(OverView.class, request).setup().get();
	}

	SharedPreferences grade() {
		return activity.getSharedPreferences("grade", Context.MODE_PRIVATE);
	}

	static String text(OverView over) {
		return ((TextView) over.findViewById(R.id.textView)).getText().toString();
	}

	@Test
	public void recordIsMergedWithThisRoundAndStored() throws Exception {
		// A stored record holds the best score, the total shots and the total hit rate; 20 shots
		// at 60.0% are 12 hits.
		RuntimeEnvironment.getApplication().getSharedPreferences("grade", Context.MODE_PRIVATE).edit().putString("TIME_TYPE", "12 20 60.0 ").commit();
		OverView over = gameOver(GameSettings.modeTimed, 5, 10);
		String text = text(over);
		assertTrue(text, text.startsWith("还要继续努力哦！\n你在限时投篮模式中"));
		// Merging 5 hits of 10: the best stays 12, shots become 20 + 10 = 30, hits become 12 + 5 =
		// 17, and 17/30 gives 56.67%.
		assertTrue(text, text.contains("当前得分：5\n    当前投球数：10\n    命中率：50.0%\n    最高得分：12\n    总投球数：30\n    总命中率：56.67%"));
		assertEquals("12 30 56.67 ", grade().getString("TIME_TYPE", null));
		// Score and shot count are both zeroed for the next round.
		assertEquals(0, GameSettings.score + GameState.shotCount);
		assertTrue(logged("320x50 banner"));
	}

	@Test
	public void firstChallengeRoundStartsTheRecord() throws Exception {
		OverView over = gameOver(GameSettings.modeChallenge, 3, 4);
		assertTrue(text(over).startsWith("你真棒，又破记录了！\n你在美女陪练模式中"));
		// With no stored record this round becomes the record; 3 of 4 is 75.0%.
		assertEquals("3 4 75.0 ", grade().getString("ANY_TYPE", null));
	}

	@Test
	public void normalRoundCountsTenShots() throws Exception {
		OverView over = gameOver(GameSettings.modeNormal, 7, 3);
		// A normal round always counts 10 shots, whatever shotCount says, so 7 hits give 70.0%.
		assertTrue(text(over).contains("当前投球数：10\n    命中率：70.0%"));
		assertEquals("7 10 70.0 ", grade().getString("TEN_TYPE", null));
	}

	@Test
	public void againPlaysOnExitAndBackReturnToMenu() throws Exception {
		OverView over = gameOver(GameSettings.modeChallenge, 0, 0);
		over.findViewById(R.id.imageOffer1).performClick();
		assertTrue(logged("showOffersWall"));
		over.findViewById(R.id.again).performClick();
		ShadowActivity result = shadowOf(over);
		assertTrue(over.isFinishing());
		// again answers with msg 0, which brings back a GameState once the activity receives the
		// result.
		assertEquals(0, result.getResultIntent().getIntExtra("msg", -1));
		shadowOf(activity).receiveResult(request, result.getResultCode(), result.getResultIntent());
		waitFor(() -> content(activity) instanceof GameState);

		// Each button is tried on a new OverView built from the same request.
		over = Robolectric.buildActivity(OverView.class, request).setup().get();
		over.findViewById(R.id.exit).performClick();
		assertEquals(1, shadowOf(over).getResultIntent().getIntExtra("msg", -1));

		over = Robolectric.buildActivity(OverView.class, request).setup().get();
		// Back finishes OverView too, and its result returns the activity to the menu.
		over.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(over.isFinishing());
		shadowOf(activity).receiveResult(request, shadowOf(over).getResultCode(), shadowOf(over).getResultIntent());
		waitFor(() -> content(activity) instanceof MenuView);
	}

	@Test
	public void againAfterChallengeReleasesItsMusic() throws Exception {
		activity = launchToMenu(true);
		BasketballActivity.mode = GameSettings.modeChallenge;
		BasketballActivity.handler.sendEmptyMessage(6);
		waitFor(() -> content(activity) instanceof GameState);
		MediaPlayer music = BasketballActivity.bgMusic;
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		request = shadowOf(activity).getNextStartedActivityForResult().intent;
		OverView over = Robolectric.buildActivity(OverView.class, request).setup().get();
		over.findViewById(R.id.again).performClick();
		shadowOf(activity).receiveResult(request, shadowOf(over).getResultCode(), shadowOf(over).getResultIntent());
		waitFor(() -> BasketballActivity.bgMusic != music && BasketballActivity.bgMusic.isPlaying());
		// The old MediaPlayer must reach END, released, while a new one plays for the new round.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}
}
