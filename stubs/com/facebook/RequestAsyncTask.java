package com.facebook;

import android.os.AsyncTask;

/**
 * Stand-in for the Facebook SDK 3 RequestAsyncTask: runs a Request off the UI thread and hands
 * its Response to the request's callback on the UI thread.
 */
public class RequestAsyncTask extends AsyncTask<Void, Void, Response> {

	private final Request request;

	public RequestAsyncTask(Request request) {
		this.request = request;
	}

	@Override
	protected Response doInBackground(Void... params) {
		return request.executeAndWait();
	}

	@Override
	protected void onPostExecute(Response response) {
		if (request.getCallback() != null)
			request.getCallback().onCompleted(response);
	}
}
