/*
 * Button of the update dialog that only cancels it, leaving the installed version running.
 */
package com.android.goodluck;

import android.content.DialogInterface;

class LaterUpdateListener implements android.content.DialogInterface.OnClickListener{
	final UpdateCheckTask task;
	LaterUpdateListener(UpdateCheckTask task){
		this.task=task;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();	
	}
}
