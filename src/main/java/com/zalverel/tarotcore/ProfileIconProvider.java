/*
 * Offers two profile icon choices, "man" and "sun", as a CardStyle under the option key "profile",
 * and creates ProfileSpec options for them. The apply methods read the "profile" option from
 * AppManager.appSettings and set an ImageView from its current value. applyProfileIcon goes
 * through getImageId, which uses the _0 drawables, and applyDefaultProfileIcon goes through
 * getProfileIconRes, which uses the _1 drawables. Both mappings return 0 for any other name.
 */
package com.zalverel.tarotcore;

import android.content.Context;
import android.widget.ImageView;

import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.data.ThemeOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls what custom profile icons are available to the user
 */
public class ProfileIconProvider extends CardStyle {

	public ProfileIconProvider(){
		// This key must match the one the apply methods pass to getThemeOption.
		optionKey = "profile";
		// The default option shows "man" as both its value and default value.
		defaultOption = new ProfileSpec(this, "profile", "man", "man");
	}

	@Override
	public ThemeOption newOption(int id, Theme theme, String key, String values, String defaultValue){
		return new ProfileSpec(this, id, theme, key, values, defaultValue);
	}

	public void applyProfileIcon(Context c, ImageView imageView) {
		ThemeOption option = AppManager.appSettings.getThemeOption("profile");
		imageView.setImageResource(getImageId(c, option, option.getValue(c)));
	}

	public void applyDefaultProfileIcon(Context c, ImageView imageView){
		ThemeOption option = AppManager.appSettings.getThemeOption("profile");
		imageView.setImageResource(getProfileIconRes(option.getValue(c)));
	}

	public int getProfileIconRes(String iconName){
		if(iconName == "man"){
			return DrawableIds.home_profile_1;
		} else if(iconName == "sun"){
			return DrawableIds.home_profile_sun_1;
		}

		return 0;
	}

	@Override
	public String getTitle() {
		return "Profile Icon";
	}

	@Override
	public List getKeywords() {
		List<String> selections = new ArrayList<String>(2);
		selections.add("man");
		selections.add("sun");
		return selections;
	}

	@Override
	public int getImageId(Context c, ThemeOption optionUnused, String keywords) {
		if(keywords == "man"){
			return DrawableIds.home_profile_0;
		} else if(keywords=="sun"){
			return DrawableIds.home_profile_sun_0;
		}

		return 0;
	}
}
