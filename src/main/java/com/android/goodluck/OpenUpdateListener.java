/*
 * Opens the update URL stored on the task with a view intent; NEW_TASK is added since the task
 * holds a plain Context, which may not be an activity.
 */
package com.android.goodluck;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUpdateListener implements android.content.DialogInterface.OnClickListener{
	final UpdateCheckTask task;
	OpenUpdateListener(UpdateCheckTask task){
		this.task=task;
	}
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(task.updateInfo.getUrl()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		task.context.startActivity(intent);
	}
}
