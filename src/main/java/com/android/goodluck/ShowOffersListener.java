/*
 * Positive button of the points prompt: opens the offers wall so points can be earned; it does not
 * start the round itself.
 */
package com.android.goodluck;

import android.content.DialogInterface;

import net.youmi.android.offers.OffersManager;

class ShowOffersListener implements android.content.DialogInterface.OnClickListener{
	final GameHandler handler;
	ShowOffersListener(GameHandler handler){
		this.handler=handler;
	}
	public void onClick(DialogInterface dialog, int which) {
		 OffersManager.getInstance(handler.activity).showOffersWall(); 
	}

}
