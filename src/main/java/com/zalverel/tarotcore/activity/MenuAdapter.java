/*
 * Turns each Integer code into a publisher-page row. Code 0 becomes a bare header image, and codes
 * 1 to 8 become a text row with a left icon and a divider. Two view types keep the list from
 * recycling a header ImageView into a text row, or the reverse, and the casts in getView rely on
 * that. The layout id given to the constructor is kept for inflating text rows.
 */
package com.zalverel.tarotcore.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.DrawableIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;

/**
 * Fills the publisher page's rows from Integer codes: 0 the publisher's header, then rate,
 * feedback, newsletter, Twitter, Facebook, Google+, website and more apps (1 to 8). The same codes
 * drive MenuItemClickListener.
 */
public class MenuAdapter extends ArrayAdapter
{
	final ZalveRelActivity activity;
	final int rowLayout;

	public MenuAdapter(ZalveRelActivity activity, Context context, int textViewResourceId,
		Integer[] objects)
	{
		super(context, textViewResourceId, objects);
		this.activity = activity;
		this.rowLayout = textViewResourceId;
	}

	@Override
	public int getViewTypeCount()
	{
		// Matches the two values getItemViewType returns: 0 for the header and 1 for every text
		// row.
		return 2;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Only code 0 is the header; for example, item 5 gives type 1 and shares recycled views
		// with the other text rows.
		return (Integer) getItem(position) == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		int type = (Integer) getItem(position);

		if (type == 0) {
			// A recycled view here can only be the header ImageView, because views are recycled
			// only within the same view type.
			ImageView header = convertView != null ? (ImageView) convertView : new ImageView(activity);
			header.setImageResource(DrawableIds.galaxy_tone_header);
			header.setContentDescription("Nova Bell");
			return header;
		}

		View row = convertView;
		if (row == null) row = activity.getLayoutInflater().inflate(rowLayout, parent, false);
		TextView title = (TextView) row.findViewById(ViewIds.title_text);
		ImageView divider = (ImageView) row.findViewById(ViewIds.divider);

		// A code outside 1 to 8 matches no case, so the icon stays 0, which
		// setCompoundDrawablesWithIntrinsicBounds takes as no drawable.
		int icon = 0;
		switch (type) {
		case 1:
			title.setText(StringIds.rate_this_app);
			icon = DrawableIds.gt_rate;
			break;
		case 2:
			title.setText(StringIds.send_feedback);
			icon = DrawableIds.gt_feedback;
			break;
		case 3:
			title.setText("Newsletter");
			icon = DrawableIds.gt_newsletter;
			break;
		case 4:
			title.setText(StringIds.follow_us_on_twitter);
			icon = DrawableIds.gt_twitter;
			break;
		case 5:
			title.setText(StringIds.follow_us_on_facebook);
			icon = DrawableIds.gt_facebook;
			break;
		case 6:
			title.setText("Google+");
			icon = DrawableIds.gt_googleplus;
			break;
		case 7:
			title.setText("Website");
			icon = DrawableIds.gt_website;
			break;
		case 8:
			title.setText(StringIds.more_galaxy_tone_apps);
			icon = DrawableIds.gt_apps;
			break;
		}
		// Setting the left drawable on every call also replaces the icon a recycled row had
		// before.
		title.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		AppManager.appSettings.styleAltFontText(title);
		AppManager.appSettings.styleThinDivider(divider);
		return row;
	}
}
