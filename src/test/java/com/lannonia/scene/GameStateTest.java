/*
 * Plays rounds through the real activity and checks the ball physics directly. startFromMenu and
 * startRound open a round, and move places the thrown ball relative to the rim and runs one
 * update. swipe throws through onTouchEvent and updates by hand until the ball is back, because
 * updatesRunning keeps UpdateThread idle unless a test sets it. Round-end tests watch for OverView
 * through overViewOpened.
 */
package com.lannonia.scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.goodluck.AppTestBase;
import com.android.goodluck.BasketballActivity;
import com.android.goodluck.GameSettings;
import com.android.goodluck.R;
import com.renritia.OverView;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import net.youmi.android.offers.PointsManager;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class GameStateTest extends AppTestBase {
	BasketballActivity activity;

	/** Starts a round from the menu's start button, as a player does. */
	GameState startFromMenu(int mode) throws Exception {
		activity = launchToMenu(true);
		BasketballActivity.mode = mode;
		// y 270 is the start button; this path also shows the spot ad first.
		touch(activity.welcomeView, MotionEvent.ACTION_UP, 50, 270);
		waitFor(() -> content(activity) instanceof GameState);
		return (GameState) content(activity);
	}

	/** Starts a round as "again" does, without the menu's delay. */
	GameState startRound(int mode) throws Exception {
		activity = launchToMenu(true);
		BasketballActivity.mode = mode;
		BasketballActivity.handler.sendEmptyMessage(6);
		waitFor(() -> content(activity) instanceof GameState);
		return (GameState) content(activity);
	}

	/** Puts the thrown ball at an offset from the ring's centre with this velocity and updates it once. */
	static Ball move(GameState state, float[] offset, float... velocity) {
		float[] ring = state.hoop.getRimPosition();
		Ball ball = state.ball;
		ball.position = new float[] {ring[0] + offset[0], ring[1] + offset[1], ring[2] + offset[2]};
		// The array is used as is, so the ball's bounces write into the caller's velocity array.
		ball.velocity = velocity;
		ball.inHand = false;
		// One update covers GameSettings.step seconds in Ball.MOVES moves.
		ball.update();
		return ball;
	}

	/** A swipe of dx, dy screen heights (dy upwards), then updates until the ball is back. */
	static void swipe(GameState state, float dx, float dy) {
		float height = GameSettings.screenHeight;
		state.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 400, 0));
		// Offsets are in screen heights, and Ball.shoot divides by screenHeight again. So dy 0.49
		// gives an upward speed of 7 times 0.49 = 3.43 times ballSpeed on any screen.
		state.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200 + dx * height, 400 - dy * height, 0));
		// 200 updates bound a throw that never comes back, and the assert then fails.
		for (int i = 0; i < 200 && !state.ball.inHand; i++)
			state.ball.update();
		assertTrue(state.ball.inHand);
	}

	boolean overViewOpened() {
		// peek comes first so that get, which takes the intent off the queue, is only called when
		// an activity was started.
		Intent intent = shadowOf(activity).peekNextStartedActivityForResult() == null ? null
				: shadowOf(activity).getNextStartedActivityForResult().intent;
		return intent != null && intent.getComponent().getClassName().equals(OverView.class.getName());
	}

	@Test
	public void startShowsSpotAdThenRoundWithMusic() throws Exception {
		GameState state = startFromMenu(GameSettings.modeTimed);
		assertTrue(logged("showSpotAds"));
		assertTrue(GameSettings.gameRunning);
		assertEquals(0, GameSettings.score + GameState.shotCount + GameState.counter + GameState.shotClockLimit);
		assertTrue(BasketballActivity.bgMusic.isPlaying() && BasketballActivity.bgMusic.isLooping());
		assertTrue(state.ball.inHand);
	}

	@Test
	public void frameDrawsEveryPartOfTheScene() throws Exception {
		GameState state = startRound(GameSettings.modeChallenge);
		Set<Integer> drawn = new HashSet<>();
		Set<List<Float>> moves = new HashSet<>();
		int[] bound = new int[1];
		// The proxy GL records which texture name is bound at each glDrawArrays, and every
		// translation. All other calls do nothing.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					if (method.getName().equals("glBindTexture"))
						bound[0] = (Integer) args[1];
					if (method.getName().equals("glDrawArrays"))
						drawn.add(bound[0]);
					if (method.getName().equals("glTranslatef"))
						moves.add(List.of((Float) args[0], (Float) args[1], (Float) args[2]));
					return null;
				});
		state.onSurfaceCreated(gl, null);
		state.onSurfaceChanged(gl, 320, 480);
		state.onDrawFrame(gl);
		// court, ball, rim, net, board, walls, both displays' digits and the back wall
		assertEquals(Set.of(1, 2, 3, 4, 5, 6, 7, 8, 9), drawn);
		// the ball bounces off and scores through the ring where it is drawn
		float[] ring = state.hoop.getRimPosition();
		assertTrue(moves.contains(List.of(ring[0], ring[1], ring[2])));
	}

	@Test
	public void swipeAtHoopScoresAndWideSwipeMisses() throws Exception {
		GameState state = startRound(GameSettings.modeChallenge);
		// -0.087 to the left at 0.49 high goes through the ring. 0.2 to the right misses, yet both
		// throws count in shotCount.
		swipe(state, -0.087f, 0.49f);
		assertEquals(1, GameSettings.score);
		swipe(state, 0.2f, 0.49f);
		assertEquals(1, GameSettings.score);
		assertEquals(2, GameState.shotCount);
		assertTrue(played(activity, R.raw.collision));
	}

	@Test
	public void updateThreadMovesThrownBall() throws Exception {
		// With updatesRunning set, UpdateThread itself must bring the ball back.
		GameSettings.updatesRunning = true;
		GameState state = startRound(GameSettings.modeChallenge);
		state.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 400, 0));
		// A 200-pixel upward swipe from the same x.
		state.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 200, 0));
		assertFalse(state.ball.inHand);
		waitFor(() -> state.ball.inHand);
		assertEquals(1, GameState.shotCount);
	}

	@Test
	public void timedRoundEndsAtZeroWithWhistle() throws Exception {
		GameState state = startFromMenu(GameSettings.modeTimed);
		// A timed round starts at 60 or more; setting 2 lets it run out within waitFor's ten
		// seconds.
		assertTrue(GameSettings.clockValue >= 60);
		GameSettings.clockValue = 2;
		waitFor(this::overViewOpened);
		assertFalse(GameSettings.gameRunning);
		assertEquals(0, GameSettings.clockValue);
		assertTrue(played(activity, R.raw.whistling));
		assertFalse(BasketballActivity.bgMusic.isPlaying());
	}

	@Test
	public void normalRoundEndsAfterTenBalls() throws Exception {
		// One point lets normal mode start, where none gives MenuTest's dialog. It is taken back
		// in finally so that the point does not carry over.
		PointsManager.awardPoints(1);
		try {
			GameState state = startFromMenu(GameSettings.modeNormal);
			// Nine balls back keep the round going. The tenth brings counter to 10, and Ball.move
			// ends the round.
			for (int i = 0; i < 9; i++)
				swipe(state, 0f, 0.3f);
			assertTrue(GameSettings.gameRunning);
			swipe(state, 0f, 0.3f);
			assertEquals(10, GameState.shotCount);
			assertFalse(GameSettings.gameRunning);
			waitFor(this::overViewOpened);
		} finally {
			PointsManager.awardPoints(-1);
		}
	}

	@Test
	public void challengeBackKeyEndsRoundWithWhistle() throws Exception {
		startFromMenu(GameSettings.modeChallenge);
		// Menu item 1 leaves the round running.
		activity.onMenuItemSelected(0, new RoboMenuItem(1));
		assertTrue(GameSettings.gameRunning);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(overViewOpened());
		assertFalse(GameSettings.gameRunning);
		assertTrue(played(activity, R.raw.whistling));
	}

	@Test
	public void challengeMenuBackEndsRound() throws Exception {
		startFromMenu(GameSettings.modeChallenge);
		activity.onMenuItemSelected(0, new RoboMenuItem(0));
		assertTrue(overViewOpened());
		assertFalse(GameSettings.gameRunning);
	}

	@Test
	public void ballDroppingThroughRingScoresOnce() throws Exception {
		GameState state = startRound(GameSettings.modeChallenge);
		// 0.1 above the ring centre and falling at 3, one update takes the centre down through the
		// ring's height inside the rim.
		Ball ball = move(state, new float[] {0, 0.1f, 0}, 0, -3, 0);
		assertEquals(1, GameSettings.score);
		assertTrue(ball.velocity[1] < 0);
		// A second update adds nothing, because scored stays set until the next shoot.
		ball.update();
		assertEquals(1, GameSettings.score);
	}

	@Test
	public void ballBouncesOffRimBoardAndFloor() throws Exception {
		GameState state = startRound(GameSettings.modeChallenge);
		float ringRadius = state.hoop.getRingRadius();
		// Just outside the rim, the ball meets the ring and leaves upwards and away from the
		// board, scoring nothing.
		Ball ball = move(state, new float[] {0, 0.15f, ringRadius + 0.05f}, 0, -3, 0);
		assertTrue(ball.velocity[1] > 0 && ball.velocity[2] > 0);
		assertEquals(0, GameSettings.score);

		float[] ring = state.hoop.getRimPosition();
		float boardFront = state.hoop.z + state.hoop.board.thickness / 2 - ring[2];
		// At board height, 0.25 in front of the face and moving towards it at 3, the ball reaches
		// the face within one update and turns back.
		ball = move(state, new float[] {0, state.hoop.y - ring[1], boardFront + 0.25f}, 0, 0, -3);
		assertTrue(ball.velocity[2] > 0);

		// 0.3 above the floor and falling at 4, the ball bounces up and, moving faster than 1, is
		// not settled.
		ball = move(state, new float[] {0, 0.3f - ring[1], 2}, 0, -4, 0);
		assertTrue(ball.velocity[1] > 0 && !ball.inHand);
		assertTrue(played(activity, R.raw.collision));
	}

	@Test
	public void ballComesBackWhenSettledOrOutOfCourt() throws Exception {
		GameState state = startRound(GameSettings.modeChallenge);
		float[] ring = state.hoop.getRimPosition();
		// Lying at floor height and rolling at 0.2, under speed 1, the ball is settled and goes
		// back to (ballX, 1, 0).
		Ball ball = move(state, new float[] {0, Ball.RADIUS - ring[1], 2}, 0.2f, 0, 0);
		assertTrue(ball.inHand);
		assertArrayEquals(new float[] {GameSettings.ballX, 1, 0}, ball.position, 0f);
		// An x offset of courtWidth from the ring, moving on at 1, takes the ball out of the
		// court.
		ball = move(state, new float[] {GameSettings.courtWidth, 0, 2}, 1, 0, 0);
		assertTrue(ball.inHand);
		// Hanging still 0.5 above the ring's height, the ball is neither settled nor out, so it
		// stays thrown.
		ball = move(state, new float[] {0, 0.5f, 2}, 0, 0, 0);
		assertFalse(ball.inHand);
	}

	@Test
	public void ringAndBounceGeometry() {
		// the projection of (1,1,0) on a line along x is (1,0,0)
		assertArrayEquals(new float[] {1, 0, 0}, VectorMath.projectPoint(new float[] {1, 1, 0}, new float[3], new float[] {2, 0, 0}), 1e-6f);
		// a point near the ring touches it; one well inside has passed through
		assertNotNull(VectorMath.intersectSphere(new float[3], 1, new float[] {0.9f, 0, 0}, 0.2f));
		assertNull(VectorMath.intersectSphere(new float[3], 1, new float[] {0.1f, 0, 0}, 0.2f));
	}

	@Test
	public void netTextureCellsFollowItsVertexCells() {
		FloatBuffer[] coords = new FloatBuffer[1];
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					if (method.getName().equals("glTexCoordPointer"))
						coords[0] = (FloatBuffer) args[3];
					return null;
				});
		// Torus2 is constructed directly, with no view or activity needed.
		new Torus2(10, 20, 6, 0.2f, 4).draw(gl);
		// cells step 10 degrees round the ring, then 20 degrees round the tube; six pairs a cell
		assertEquals(10 / 360f, coords[0].get(12), 1e-6f);
		assertEquals(0, coords[0].get(13), 1e-6f);
		assertEquals(0, coords[0].get(36 * 12), 1e-6f);
		assertEquals(20 / 360f, coords[0].get(36 * 12 + 1), 1e-6f);
	}
}
