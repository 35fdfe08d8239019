/*
 * Negative button of the points prompt; clicking does nothing more than close it, so no round
 * starts.
 */
package com.android.goodluck;

import android.content.DialogInterface;

class CancelOffersListener  implements android.content.DialogInterface.OnClickListener{
	final GameHandler handler;
	CancelOffersListener(GameHandler handler){
		this.handler=handler; 
	}
	public void onClick(DialogInterface dialog, int which) {
	}
}
