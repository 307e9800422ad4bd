/*
 * Builds and shows a centred, non-cancelable progress dialog with the install message, and stores
 * it in the splash activity's progressDialog field. SplashInitThread posts it with runOnUiThread
 * before installing cards, so the dialog is created on the UI thread. Failures while building it
 * are logged and the dialog is skipped.
 */
package com.zalverel.tarotcore.activity;

import android.app.ProgressDialog;
import android.view.Gravity;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotdb.util.Utils;

class ProgressDialogRunnable implements Runnable {

	final SplashInitThread thread;

	ProgressDialogRunnable(SplashInitThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		try {
			// if this is the first time db install, show dialog
			thread.activity.progressDialog = new ProgressDialog(thread.activity);
			thread.activity.progressDialog.getWindow().setGravity(Gravity.CENTER);
			String message = thread.activity.getResources().getString(StringIds.install_message);
			thread.activity.progressDialog.setMessage(message);
			thread.activity.progressDialog.setCancelable(false);
			thread.activity.progressDialog.show();
		} catch (Exception e) {
			Utils.log(this, "launchThread", e);
		}
	}
}
