/*
 * Posts message 2 after a one-millisecond pause, so GameHandler rebuilds the menu on its own
 * thread.
 */
package com.android.goodluck;

class ShowMenuThread extends Thread{
	final BasketballActivity activity;
	ShowMenuThread(BasketballActivity activity){
		this.activity=activity;
	}
	public void run(){
		try {
			sleep(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		BasketballActivity.handler.sendEmptyMessage(2);
	}
}
