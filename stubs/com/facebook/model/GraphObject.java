package com.facebook.model;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK 3 GraphObject: a wrapper around the JSON a graph call returned.
 */
public class GraphObject {

	private final JSONObject json;

	/**
	 * A class here; in the SDK GraphObject is an interface.
	 */
	public GraphObject(JSONObject json) {
		this.json = json;
	}

	public JSONObject getInnerJSONObject() {
		return json;
	}
}
