/*
 * Sleeps three seconds off the main thread, then posts message 6 so GameHandler starts a round.
 */
package com.android.goodluck;

class DelayedStartThread extends Thread{
	final GameHandler handler;
	DelayedStartThread(GameHandler handler){
		this.handler=handler;
	}
	public void run(){
		try {
			sleep(3000);
			BasketballActivity.handler.sendEmptyMessage(6);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
}
