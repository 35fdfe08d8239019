/*
 * Posts message 6 after a one-millisecond pause, so GameHandler starts a new round on its thread.
 */
package com.android.goodluck;

class StartGameThread extends Thread{
	final BasketballActivity activity;
	StartGameThread(BasketballActivity activity){
		this.activity=activity;
	}
	public void run(){
		try {
			sleep(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		BasketballActivity.handler.sendEmptyMessage(6);
	}
}
