/*
 * This is the main menu, drawn on a SurfaceView: a stretched background plus five button images
 * stacked down the left side, each placed at its own offset times scaleX. A press inside one of
 * the four lower button rectangles shifts that button 20 units right and puts the others back at
 * rest; a press on the top (offer) area only puts the others back. Every press also starts a
 * RenderThread, which repaints every 200 ms while GameSettings.menuShown is true. Lifting the
 * finger inside a rectangle either posts a message number to the activity's static handler or ends
 * the process. surfaceCreated paints the first frame.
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

//主菜单界面

@SuppressLint("WrongCall")
public class MenuView extends SurfaceView implements SurfaceHolder.Callback {
	BasketballActivity activity; 	//ACTIVITY的实例
	Paint paint;		//画笔
	
	Bitmap offerButton;//推广按钮
	Bitmap beginButton;//“开始游戏”
	Bitmap exitButton;//“退出游戏”
	Bitmap aboutButton;//“关于”
	Bitmap helpButton;//“帮助”
	Bitmap backgroundBitmap;
	
	/**
	 * Touch handling here never changes offerOffset, so the offer button stays at x 0. The other
	 * four offsets switch between menuButtonX and menuButtonX+20.
	 */
	public float offerOffset = 0;
	/**
	 * The offsets are unscaled units; onDraw multiplies them by scaleX. The +20 shift therefore
	 * becomes 30 pixels when scaleX is 1.5.
	 */
	public float beginOffset = GameSettings.menuButtonX;//按钮横向位置
	public float helpOffset = GameSettings.menuButtonX;
	public float aboutOffset = GameSettings.menuButtonX;
	public float exitOffset = GameSettings.menuButtonX;
	
	public MenuView(BasketballActivity activity) {
		super(activity);
		this.activity = activity;
		this.getHolder().addCallback(this);
		paint=new Paint();
		paint.setAntiAlias(true);
		loadBitmaps();
	}
	public void loadBitmaps(){
		backgroundBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.background), GameSettings.screenWidth,
                GameSettings.screenHeight, true);
		
		offerButton=BitmapFactory.decodeResource(activity.getResources(), R.drawable.offer_down);
		beginButton=BitmapFactory.decodeResource(activity.getResources(), R.drawable.begin);
		exitButton=BitmapFactory.decodeResource(activity.getResources(), R.drawable.shut);
		aboutButton=BitmapFactory.decodeResource(activity.getResources(), R.drawable.about1);
		helpButton=BitmapFactory.decodeResource(activity.getResources(), R.drawable.help1);
		
	}
	
	public void onDraw(Canvas canvas){
		// RenderThread passes whatever lockCanvas returned, which can be null. Returning early
		// avoids drawing on a missing canvas.
		if (canvas == null){return;}
		super.onDraw(canvas);
		//绘制背景
		canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
		//菜单按钮
		canvas.drawBitmap(offerButton, offerOffset*GameSettings.scaleX, 180* GameSettings.scaleY, paint);
		canvas.drawBitmap(beginButton, beginOffset*GameSettings.scaleX, 260* GameSettings.scaleY, paint);
		canvas.drawBitmap(helpButton, helpOffset*GameSettings.scaleX, 300* GameSettings.scaleY, paint);
		canvas.drawBitmap(aboutButton, aboutOffset*GameSettings.scaleX, 340* GameSettings.scaleY, paint);
		canvas.drawBitmap(exitButton, exitOffset*GameSettings.scaleX, 380* GameSettings.scaleY, paint);
		
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float touchX=e.getX();
		float touchY=e.getY();

		switch(e.getAction()){
		case MotionEvent.ACTION_DOWN://手指按下屏幕时
			// The offer press area (y 160..205) starts above where the offer image is drawn. A
			// press here only resets the other four buttons to their rest position.
			if (touchX >= 0 && touchX <= 110*GameSettings.scaleX
                    && touchY >= 160*GameSettings.scaleY
					&& touchY <= 205*GameSettings.scaleY) {
						beginOffset=GameSettings.menuButtonX;
						helpOffset=GameSettings.menuButtonX;
						aboutOffset=GameSettings.menuButtonX;
						exitOffset=GameSettings.menuButtonX;
				}
                else if (touchX >= 0 && touchX <= 105*GameSettings.scaleX
						&& touchY >= 260*GameSettings.scaleY
						&& touchY <= 295*GameSettings.scaleY) {
					// The shifted x is menuButtonX+20 before scaling. With scaleX 2 the begin
					// button moves 40 pixels right while pressed.
					beginOffset=GameSettings.menuButtonX+20;
					helpOffset=GameSettings.menuButtonX;
					aboutOffset=GameSettings.menuButtonX;
					exitOffset=GameSettings.menuButtonX;
				}
                else if (touchX >= 0 && touchX <= 105*GameSettings.scaleX
						&& touchY >= 300*GameSettings.scaleY
						&& touchY <= 335*GameSettings.scaleY) {
					beginOffset=GameSettings.menuButtonX;
					helpOffset=GameSettings.menuButtonX+20;
					aboutOffset=GameSettings.menuButtonX;
					exitOffset=GameSettings.menuButtonX;
				} 
				else if (touchX >= 0 && touchX <= 105*GameSettings.scaleX
						&& touchY >= 340*GameSettings.scaleY
						&& touchY <= 375*GameSettings.scaleY) {
					beginOffset=GameSettings.menuButtonX;
					helpOffset=GameSettings.menuButtonX;
					aboutOffset=GameSettings.menuButtonX+20;
					exitOffset=GameSettings.menuButtonX;
				}else if (touchX >= 0 && touchX <= 105*GameSettings.scaleX
						&& touchY >= 380*GameSettings.scaleY
						&& touchY <= 415*GameSettings.scaleY) {
					beginOffset=GameSettings.menuButtonX;
					helpOffset=GameSettings.menuButtonX;
					aboutOffset=GameSettings.menuButtonX;
					exitOffset=GameSettings.menuButtonX+20;
				}
				// A new thread starts on every ACTION_DOWN, even one outside all buttons. Each one
				// loops until menuShown turns false, so repeated presses leave several threads
				// repainting at once.
				RenderThread thread=new RenderThread(this);
				thread.start();
				break;	
			case MotionEvent.ACTION_UP:
				// The release box for the offer area is wider and taller (x up to 200, y 160..230)
				// than its press box. The other four match their press boxes. Messages 9, 3, 4 and
				// 5 go to the activity's handler, and the bottom box calls System.exit(0) instead
				// of sending a message.
				if (touchX >= 0 && touchX <= 200*GameSettings.scaleX
						&& touchY >= 160*GameSettings.scaleY
						&& touchY <= 230*GameSettings.scaleY) {
							
					BasketballActivity.handler.sendEmptyMessage(9);
				} 
				else if (touchX >= 0 && touchX <= 105*GameSettings.scaleX
						&& touchY >= 260*GameSettings.scaleY
						&& touchY <= 295*GameSettings.scaleY) {					
					BasketballActivity.handler.sendEmptyMessage(3);
				} 
				else if (touchX >= 0 && touchX <= 105*GameSettings.scaleX
						&& touchY >= 300*GameSettings.scaleY
						&& touchY <= 335*GameSettings.scaleY) {
					BasketballActivity.handler.sendEmptyMessage(4);
				}
				else if (touchX >= 0 && touchX <= 105*GameSettings.scaleX
						&& touchY >= 340*GameSettings.scaleY
						&& touchY <= 375*GameSettings.scaleY) {
					BasketballActivity.handler.sendEmptyMessage(5);
				}
				else if (touchX >= 0 && touchX <= 105*GameSettings.scaleX
						&& touchY >= 380*GameSettings.scaleY
						&& touchY <= 415*GameSettings.scaleY) {
					
					//退出程序
					System.exit(0);
				}
				break;
		}
		// Returning true claims the gesture, so ACTION_UP is delivered here after ACTION_DOWN.
		return true;
	}

	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {	}

	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// This paints the first frame. Until a press starts a RenderThread, no offset change would
		// become visible.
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
	public void surfaceDestroyed(SurfaceHolder holder) {	}
}
