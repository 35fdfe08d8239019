/*
 * Loops while GameSettings.menuShown is true: it locks the MenuView's surface, calls its onDraw,
 * posts the frame, then sleeps. The flag is checked before each frame.
 */
package com.renritia;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.android.goodluck.GameSettings;

//菜单显示期间每200毫秒重绘一次菜单界面
public class RenderThread extends Thread{
	MenuView view; 			//MenuView的实例
	SurfaceHolder holder;
	public RenderThread(MenuView view){
		this.view=view;
		holder=view.getHolder();
	}
	@Override
	public void run() {
		while (GameSettings.menuShown) {

			Canvas c = null;
			try {
				// lockCanvas can return null once the surface is gone. MenuView.onDraw then
				// returns early, and nothing is posted.
				c = holder.lockCanvas();
				synchronized (holder) {
					view.onDraw(c);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null) {
					holder.unlockCanvasAndPost(c);
				}
			}
			try {
				sleep(200);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
