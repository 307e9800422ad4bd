/*
 * A ThemeOption for the profile icon that keeps a reference to the ProfileIconProvider that
 * created it. resolveValue matches "man" or "sun" ignoring case and returns the lower-case name;
 * anything else, including null, gives null.
 */
package com.zalverel.tarotcore;

import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.data.ThemeOption;

class ProfileSpec extends ThemeOption {

    final ProfileIconProvider owner;

    // Constructor for default profile icon
    public ProfileSpec(ProfileIconProvider owner, String key, String value, String defaultValue){
        super(key, value, defaultValue);
        this.owner = owner;
    }

    // Constructor for custom icons
    public ProfileSpec(ProfileIconProvider owner,
                                 int id, Theme theme, String key, String values, String defaultValue) {
        super(id, theme, key, values, defaultValue);
        this.owner = owner;
    }

    @Override
    public String resolveValue(String keywords){
        if("man".equalsIgnoreCase(keywords)) {
            return "man";
        } else if("sun".equalsIgnoreCase(keywords)) {
            return "sun";
        }

        return null;
    }
}
