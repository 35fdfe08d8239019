package com.android.goodluck;

/**
 * Shows the sound prompt (message 1) half a second after launch.
 */
class SplashThread extends Thread{
	final BasketballActivity activity;
	SplashThread(BasketballActivity activity){
		this.activity=activity;
	}
	public void run(){
		try {
			sleep(500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent even if the sleep was interrupted, since the send follows the try block.
		BasketballActivity.handler.sendEmptyMessage(1);
	}
}
