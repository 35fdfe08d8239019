/*
 * A sound prompt screen on a SurfaceView: a label image and yes/no buttons, drawn once when the
 * surface is created. Lifting a finger on the right-hand "no" or left-hand "yes" button posts
 * message 2 to the activity's handler and sets musicEnabled to false or true. Every release then
 * copies musicEnabled into soundEnabled, so the two flags always match afterwards.
 */
package com.renritia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.goodluck.BasketballActivity;
import com.android.goodluck.GameSettings;
import com.android.goodluck.R;

public class SoundView extends SurfaceView implements SurfaceHolder.Callback {
	BasketballActivity activity;
	Paint paint;

	Bitmap woodBitmap; // 设置按钮木牌
	Bitmap yesButton; // “是”按钮
	Bitmap soundLabelBitmap;
	Bitmap noButton;// “否”按钮

	public SoundView(BasketballActivity activity) {
		super(activity);
		System.out.println("hello game soundview");

		this.activity = activity;
		this.getHolder().addCallback(this);
		paint = new Paint();
		paint.setAntiAlias(true);

		loadBitmaps();
	}

	public void loadBitmaps() {
		woodBitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.muxi);
		yesButton = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.yes);
		System.out.println("yes:2130837542");
		System.out.println("yes int:" + R.drawable.on_off);
		noButton = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.no);
		soundLabelBitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.sounds);

	}

	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// No sits at unscaled x 276 and yes at x 4, both at y 420. onTouchEvent uses 40 x 40-unit
		// hit boxes from these same corners.
		canvas.drawBitmap(noButton, 276 * GameSettings.scaleX, 420 * GameSettings.scaleY,
				paint);
		canvas.drawBitmap(yesButton, 4 * GameSettings.scaleX, 420 * GameSettings.scaleY,
				paint);
		canvas.drawBitmap(soundLabelBitmap, 30 * GameSettings.scaleX, 70 * GameSettings.scaleY,
				paint);

	}

	public boolean onTouchEvent(MotionEvent e) {

		float touchX = e.getX();
		float touchY = e.getY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:

			break;
		case MotionEvent.ACTION_UP:
			// Example: with scaleX = scaleY = 2, the "no" box covers x 552..632 and y 840..920.
			if (touchX >= 276 * GameSettings.scaleX && touchX <= 316 * GameSettings.scaleX
					&& touchY >= 420 * GameSettings.scaleY
					&& touchY <= 460 * GameSettings.scaleY) {

				BasketballActivity.handler.sendEmptyMessage(2);
				GameSettings.musicEnabled = false;
			}

			else if (touchX >= 4 * GameSettings.scaleX && touchX <= 44 * GameSettings.scaleX
					&& touchY >= 420 * GameSettings.scaleY
					&& touchY <= 460 * GameSettings.scaleY) {

				BasketballActivity.handler.sendEmptyMessage(2);
				GameSettings.musicEnabled = true;
			}
			// This runs on every release, even one outside both buttons, where it copies the
			// unchanged musicEnabled.
			GameSettings.soundEnabled = GameSettings.musicEnabled;
			break;

		}
		// Returning true claims the gesture, so the ACTION_UP that toggles the flags is delivered
		// here.
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// This is the only paint this view gets; nothing redraws it later.
		Canvas c = holder.lockCanvas();
		try {
			synchronized (holder) {
				onDraw(c);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				holder.unlockCanvasAndPost(c);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

}
