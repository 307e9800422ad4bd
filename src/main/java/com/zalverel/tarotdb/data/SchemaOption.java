/*
 * One option within a schema, with its texts, links and icon resources. getSchema looks its schema
 * up by schemaId on every call. Icon ids are resolved from drawable names once and cached, and
 * equality and hashing use id only.
 */
package com.zalverel.tarotdb.data;

import android.content.res.Resources;

import com.zalverel.tarotdb.TarotDatabase;

public class SchemaOption {

	public long id;
	public long schemaId;
	public String title;
	public String subtitle;
	public String resource;
	public String fullResource;
	public String wikipedia;
	public String description;
	public String adUrl;
	private int iconId = 0;
	private int fullIconId = 0;
	
	public Schema getSchema() {
		
		// Options with an id of zero or less have no schema and yield null.
		return id > 0 ? TarotDatabase.database.getSchema(schemaId) : null;
	}
	
	public int getIconId(Resources r) {
		if(iconId == 0 && resource != null)
			iconId = r.getIdentifier(TarotDatabase.packageName + ":drawable/" + resource, null, null);
		return iconId;
	}
	
	/**
	 * Works like getIconId but for the full-size resource; zero again means unresolved.
	 */
	public int getFullIconId(Resources r) {
		if(fullIconId == 0 && fullResource != null)
			fullIconId = r.getIdentifier(TarotDatabase.packageName + ":drawable/" + fullResource, null, null);
		return fullIconId;
	}
	
	public boolean equals(Object obj) {
		return obj instanceof SchemaOption ? ((SchemaOption)obj).id == id : false;
	}
	
	public int hashCode() {
		return (int)id;
	}
}
