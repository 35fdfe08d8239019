/*
 * A full-screen help page drawn on a SurfaceView: the help image stretched to the screen, with an
 * OK button drawn over it. The picture is painted once, when the surface is created, and nothing
 * repaints it afterwards. Lifting a finger inside the OK button's scaled rectangle posts message 2
 * to the activity's static handler, which decides what happens next.
 */
package com.renritia;

import android.annotation.SuppressLint;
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

@SuppressLint("WrongCall")
public class HelpView extends SurfaceView implements SurfaceHolder.Callback {
	BasketballActivity activity;
	Paint paint; // 画笔
	
	Bitmap scaledBackground;
	Bitmap helpBitmap;
	Bitmap okBitmap;
	
	public HelpView(BasketballActivity activity){
		super(activity);
		this.activity=activity;
		this.getHolder().addCallback(this);
		paint=new Paint();
		paint.setAntiAlias(true);

		loadBitmaps();
	}
	public void loadBitmaps(){
		helpBitmap=BitmapFactory.decodeResource(activity.getResources(), R.drawable.help);
		// The help image is drawn only through this stretched copy. helpBitmap itself is never
		// passed to drawBitmap.
		scaledBackground = Bitmap.createScaledBitmap(helpBitmap, GameSettings.screenWidth,
				GameSettings.screenHeight, true);
		okBitmap=BitmapFactory.decodeResource(activity.getResources(), R.drawable.ok);
		
	}
	
	public void onDraw(Canvas canvas){
		super.onDraw(canvas);
		//绘制背景
		canvas.drawBitmap(scaledBackground, 0, 0, paint);
		// The button's top is scaled from a 440-unit baseline and then shifted up by 90 raw
		// pixels. onTouchEvent uses the same formula, so the two must change together.
		canvas.drawBitmap(okBitmap, 20*GameSettings.scaleX, 440*GameSettings.scaleY-90, paint);

	}		
	public boolean onTouchEvent(MotionEvent e){

		float touchX=e.getX();
		float touchY=e.getY();
		switch(e.getAction()){
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			//if the OK button is tapped, notify the activity.
			if(touchX>=20*GameSettings.scaleX && touchX<=120*GameSettings.scaleX && touchY>=440*GameSettings.scaleY-90 && touchY<=475*GameSettings.scaleY-90){
				BasketballActivity.handler.sendEmptyMessage(2);
			}
			break;
		}
		// Returning true for every action keeps this view receiving the rest of the gesture, so
		// the ACTION_UP that triggers the button arrives.
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// This is the only paint this view gets, so the screen stays static until the activity
		// replaces it.
		Canvas c=holder.lockCanvas();
		try{
			synchronized(holder){
				onDraw(c);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(c!=null){
				holder.unlockCanvasAndPost(c);
			}
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {}
}
