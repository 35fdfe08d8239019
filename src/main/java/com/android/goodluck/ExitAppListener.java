/*
 * Positive button of the exit dialog: kills the app's own process at once, so lifecycle callbacks
 * such as onDestroy do not run.
 */
package com.android.goodluck;

import android.content.DialogInterface;

class ExitAppListener implements android.content.DialogInterface.OnClickListener{
	final BasketballActivity activity;
	ExitAppListener(BasketballActivity activity){
		this.activity=activity;
	}
	public void onClick(DialogInterface dialog, int which) {
    	android.os.Process.killProcess(android.os.Process.myPid());    
	}

}
