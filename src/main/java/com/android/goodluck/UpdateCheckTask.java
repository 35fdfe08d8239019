/*
 * Checks for an app update off the main thread and, when the result carries a URL, shows a dialog
 * on the main thread offering it.
 */
package com.android.goodluck;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import net.youmi.android.AdManager;
import net.youmi.android.dev.AppUpdateInfo;

public class UpdateCheckTask extends AsyncTask<Void, Void, AppUpdateInfo>
{
	Context context;
	AppUpdateInfo updateInfo;
	public UpdateCheckTask(Context context){
		this.context=context;
	}

	@Override
	protected AppUpdateInfo doInBackground(Void... params)
	{
		// Any Throwable from the check yields null, which onPostExecute treats as no update.
		AppUpdateInfo info = null;

		try
		{
			info = AdManager.getInstance(context).checkAppUpdate();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}

		return info;
	}

	@Override
	protected void onPostExecute(AppUpdateInfo info)
	{
		super.onPostExecute(info);

		if (info == null)
		{
			return;
		}

		try
		{
			if (info.getUrl() != null)
			{
				// Kept for OpenUpdateListener; the negative button opens the update and the
				// positive one postpones it.
				updateInfo=info;
				AlertDialog dialog = new AlertDialog.Builder(context)
						.setTitle("发现新版本")
						.setMessage(info.getUpdateTips())
						.setNegativeButton("马上升级", new OpenUpdateListener(this))
						.setPositiveButton("下次再说",new LaterUpdateListener(this))
						.create();

				dialog.show();
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
	
}
