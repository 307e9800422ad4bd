/*
 * Builds the profile menu rows from an array of integer type codes. A row is inflated from
 * profile_row only when no view is recycled, and its views are cached in a ProfileViewHolder kept
 * in the row tag. Every bind then sets the title, icon and divider for the code.
 * ProfileItemClickListener reads the same codes through activity.adapter to pick the action, so
 * both switches must handle the same set of codes. Theme flags in AppManager.appSettings choose
 * the light icon variants.
 */
package com.zalverel.tarotcore.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.DrawableIds;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.util.Utils;

/**
 * This is a raw ArrayAdapter over Integer codes: getItem returns Object, which is why getView
 * casts it back to Integer.
 */
public class ProfileAdapter extends ArrayAdapter
{
	/**
	 * Supplies the layout inflater and the context for the save-permission check on the
	 * saved-spreads row.
	 */
	final ProfileActivity activity;

	/**
	 * 
	 * @param activity the activity this adapter is for
	 * @param context the context in which to build this adapter
	 * @param textViewResourceId the layout ID for each row in this list
	 * @param objects the list of content and identifiers for each row
	 */
	public ProfileAdapter(ProfileActivity activity, Context context, int textViewResourceId,
		Integer[] objects)
	{
		super(context, textViewResourceId, objects);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ProfileViewHolder viewholder;
		View row = convertView;
		try {

			// A null convertView means a fresh row, so it is inflated and given a holder.
			// Otherwise the holder in its tag is reused, which assumes every recycled row was
			// built by this method.
			if (row == null) {
				row = activity.getLayoutInflater().inflate(LayoutIds.profile_row, parent, false);
				viewholder = new ProfileViewHolder(activity, row);
				row.setTag(viewholder);
			} else viewholder = (ProfileViewHolder) row.getTag();

			// Unboxes the code. A null element in the array would throw here; the exception is
			// caught below and the row is returned unbound.
			int type = (Integer) getItem(position);

			// A code with no case, such as 1, 4 or 8, leaves the recycled row's previous title,
			// icon and divider in place; only the font styling below still runs.
			switch (type) {
			case 0: // card of the day
				viewholder.title.setText(StringIds.card_of_the_day);
				viewholder.icon.setImageResource(DrawableIds.profile_cardoftheday);
				AppManager.appSettings.styleThinDivider(viewholder.divider);

				break;
			case 2: // saved spreads
				if (Prefs.isAllowSave(activity))
					viewholder.title.setText("Saved Readings");
				else
					viewholder.title.setText("Upgrade to Save Readings");
				// The light icon is chosen only when the theme is dark and also supports dark
				// spread icons. If either flag is false, the normal icon is used.
				if (AppManager.appSettings.theme.darkTheme && AppManager.appSettings.theme.supportDarkSpreadIcons)
					viewholder.icon.setImageResource(DrawableIds.profile_saved_spreads_light);
				else
					viewholder.icon.setImageResource(DrawableIds.profile_saved_spreads);
				AppManager.appSettings.styleThinDivider(viewholder.divider);
				break;
			case 3: // theme
				viewholder.icon.setImageResource(DrawableIds.profile_theme);
				if (AppManager.useThemeSettings)
					viewholder.title.setText("Theme Settings");
				else
					viewholder.title.setText("Change Background");
				AppManager.appSettings.styleThinDivider(viewholder.divider);
				break;
			case 5: // app settings
				if (AppManager.appSettings.theme.darkTheme && AppManager.appSettings.theme.supportDarkSpreadIcons)
					viewholder.icon.setImageResource(DrawableIds.profile_settings_light);
				else
					viewholder.icon.setImageResource(DrawableIds.profile_settings);
				viewholder.title.setText("App Settings");
				// This is the only row here styled with the thick divider; every other case uses
				// the thin one.
				AppManager.appSettings.styleThickDivider(viewholder.divider);
				break;
			case 6: // using the tarot
				viewholder.title.setText(StringIds.using_the_tarot);
				viewholder.icon.setImageResource(DrawableIds.profile_learning);
				AppManager.appSettings.styleThinDivider(viewholder.divider);
				break;
			case 7: // about the artist
				viewholder.title.setText(StringIds.about_the_artist);
				viewholder.icon.setImageResource(DrawableIds.profile_about_artist);
				AppManager.appSettings.styleThinDivider(viewholder.divider);
				break;
			case 9: // about Galaxy Tone
				viewholder.title.setText("Galaxy Tone");
				viewholder.icon.setImageResource(DrawableIds.profile_circle_logo);
				AppManager.appSettings.styleThinDivider(viewholder.divider);
				break;
			}
			// This runs after the switch on every bind, including unknown codes, so a recycled
			// title always gets the alternate font.
			AppManager.appSettings.styleAltFontText(viewholder.title);

		} catch (Exception e) {
			Utils.log(this, "getView", e);
		}

		return row;
	}
}
