/*
 * Negative button of the exit dialog; its click does nothing, so the dialog just closes and the
 * app keeps running.
 */
package com.android.goodluck;

import android.content.DialogInterface;

class CancelExitListener implements android.content.DialogInterface.OnClickListener{
	final BasketballActivity activity;
	CancelExitListener(BasketballActivity activity){
		this.activity=activity;
	}
	public void onClick(DialogInterface dialog, int which) {
	}
}
