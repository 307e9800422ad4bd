/*
 * Describes one association schema: display settings, icon and ad resources, intent fields, and a
 * list of options. Icon ids are resolved by name from the app's drawables and cached. Equality and
 * hash code rest on id alone, so two Schema objects read from the same row act as one map key.
 */
package com.zalverel.tarotdb.data;

import android.content.res.Resources;

import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Option lists are loaded on first use; a schema with an id of zero or less starts with an empty
 * list.
 */
public class Schema {

	public long id;
	public int reference;
	
	public String adText;	
	public String intent;
	public String intentText;
	public String rootIntent;
	public String intentTest;
	
	public String activity;
	
	public String resource;
	public String adResource;
	private int iconId;
	private int adIconId;
	
	public String adUrl;
	
	public String title;
	public String subtitle;
	
	public String description;
	
	public int intentVersion;
	
	public boolean visible = true;
	public int mode = 0;
	public int scale;
	public int textSize = 0;
	public boolean showIcons = true;
	
	private List options;
	
	public int sortOrder;
	
	public transient List cachedList;
	
	public List getOptions() {
		if(options == null) {
			if(id > 0)
				options = TarotDatabase.database.getSchemaOptions(id);
			else
				options = new ArrayList();
		} 
		return options;
	}
	
	public void addOption(SchemaOption option) {
		// Called first so options is non-null before the add.
		getOptions();
		options.add(option);
	}
	
	public void setMode(String mode) {
		// Any value other than list or grid, null included, is logged and leaves mode unchanged.
		if("list".equalsIgnoreCase(mode))
			this.mode = 0;
		else if("grid".equalsIgnoreCase(mode))
			this.mode = 1;
		else {
			Utils.log(this, "setMode", "Uknown schema mode: " + mode);
		}
	}
	
	public int getIconId(Resources r) {
		// Zero means not yet resolved; getIdentifier yields 0 for a missing drawable, so a missing
		// name is looked up again on every call.
		if(iconId == 0 && resource != null)
			iconId = r.getIdentifier(TarotDatabase.packageName + ":drawable/" + resource, null, null);
		return iconId;
	}
	
	public int getAdIconId(Resources r) {
		if(adIconId == 0 && adResource != null)
			adIconId = r.getIdentifier(TarotDatabase.packageName + ":drawable/" + adResource, null, null);
		return adIconId;
	}
	
	public boolean equals(Object obj) {
		return obj instanceof Schema ? ((Schema)obj).id == id : false;
	}
	
	public int hashCode() {
		// The long id is narrowed to int; equal ids still give equal hashes, as equals requires.
		return (int)id;
	}
}
