package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK 3 Request: a graph call that never leaves the device. It records
 * the last request made and answers it with {"id": ...}, or with the error in failWith when a
 * test has set one.
 */
public class Request {

	/** When not null, every request is answered with this error message. */
	public static String failWith;
	/** The last request executed. */
	public static Request lastRequest;
	private static int nextId = 1;

	private final String graphPath;
	private final Bundle parameters;
	private final Callback callback;

	/** Called with the Response once the request has run. */
	public interface Callback {
		void onCompleted(Response response);
	}

	/**
	 * Session and httpMethod are ignored here; the SDK uses both.
	 */
	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.callback = callback;
	}

	public String getGraphPath() {
		return graphPath;
	}

	public Bundle getParameters() {
		return parameters;
	}

	public Callback getCallback() {
		return callback;
	}

	/**
	 * Runs the request and returns its Response; the callback is left to the caller.
	 */
	public Response executeAndWait() {
		lastRequest = this;
		JSONObject json = new JSONObject();
		try {
			if (failWith != null) {
				json.put("error", new JSONObject().put("message", failWith));
				return new Response(new GraphObject(json), new FacebookRequestError(failWith));
			}
			json.put("id", String.valueOf(nextId++));
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return new Response(new GraphObject(json), null);
	}
}
