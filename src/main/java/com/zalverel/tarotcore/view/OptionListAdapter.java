package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotdb.util.Utils;

/**
 * Items are Integer option ids. The value 0 is an icon header row; any other value is a text row
 * holding that option's title.
 */
public class OptionListAdapter extends ArrayAdapter
{
	// tightly linked with parent OptionListView
	final OptionListView listView; // holds Activity that can inflate Layouts

	public OptionListAdapter(OptionListView listView, Context context, int rowViewId, Integer[] optionIds)
	{
		super(context, rowViewId, optionIds);
		this.listView = listView;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		// Must return false, or the list would ignore isEnabled and let the icon row be clicked.
		return false;
	}

	@Override
	public boolean isEnabled(int position)
	{
		int optionId = (Integer) getItem(position);
		return optionId != 0;
	}

	static final int ICON_ROW = 0; // contains just an icon
	static final int TEXT_ROW = 1; // contains button text (normal)

	@Override
	public int getViewTypeCount()
	{
		// Must equal the number of distinct values getItemViewType returns (ICON_ROW and
		// TEXT_ROW).
		return 2; // we have both icon and text rows
	}

	@Override
	public int getItemViewType(int position)
	{
		// an item with id 0 is shown as the icon row
		return ((Integer) getItem(position) == 0) ? ICON_ROW : TEXT_ROW;
	}

	/**
	 * The view types keep recycling safe: a convertView always comes from a row of the same kind,
	 * so the icon row is built only once and a text row always has an OptionRowHolder tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Context context = getContext();
		Resources resources = context.getResources();

		int optionId = (Integer) getItem(position);

		View view = convertView;

		// CREATE THE ICON ROW
		if (optionId == 0)
		{
			if (convertView == null)
			{
				LinearLayout dLayout = new LinearLayout(context);
				view = dLayout;
				dLayout.setOrientation(LinearLayout.VERTICAL);

				ImageView headerImage = new ImageView(context);
				headerImage.setImageResource(AppManager.editionHooks.getTitleImageId(listView.activity));

				// Add to the linear layout
				LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				iParams.topMargin = iParams.bottomMargin = Utils.dpToPx(resources, 5);
				iParams.gravity = Gravity.CENTER_HORIZONTAL;

				dLayout.addView(headerImage, iParams);

				// a grey 1px high image works as a separator line
				ImageView divImage = new ImageView(context);
				LinearLayout.LayoutParams ruleParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				dLayout.addView(divImage, ruleParam);
				AppManager.appSettings.setThinDividerColor(divImage, Color.GRAY);
			}
		}

		// CREATE A SPREAD TEXT ROW
		else
		{
			OptionRowHolder holder;

			// CREATE FOR THE FIRST TIME, HANG ONTO REFERENCES FOR RECYCLING
			if (convertView == null)
			{
				LayoutInflater inflater = listView.activity.getLayoutInflater();

				view = inflater.inflate(LayoutIds.text_row, parent, false);
				holder = new OptionRowHolder(listView, view);

				view.setTag(holder);
			}
			else
				holder = (OptionRowHolder) view.getTag();

			String topTitle = AppManager.editionHooks.getOptionTitle(context, optionId);
			holder.titleView.setText(topTitle);

			// For options defined with > 100 id, use the color yellow to distinguish
			if (optionId > 100)
				holder.titleView.setTextColor(Color.YELLOW);
			else
				AppManager.appSettings.styleBaseText(holder.titleView);
		}

		return view;
	}
}
