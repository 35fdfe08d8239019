/*
 * Stores a mode pick: the item index becomes BasketballActivity.mode and is committed under
 * "which" in the "grade" preferences that onCreate reads at startup, then the dialog closes.
 */
package com.android.goodluck;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class GradeChoiceListener implements android.content.DialogInterface.OnClickListener{
	final GameHandler handler;
	GradeChoiceListener(GameHandler handler){
		this.handler=handler;
	}
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences sp=handler.activity.getSharedPreferences("grade", 
				BasketballActivity.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		BasketballActivity.mode=which;
		editor.putInt("which", which);
		editor.commit();
		dialog.dismiss();
	}
}
