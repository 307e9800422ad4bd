package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;

/**
 * View should display a list of options to the user
 */
public class OptionListView extends ListView implements AdapterView.OnItemClickListener, HomeContent
{
	protected Activity activity;

	OptionListAdapter adapter;

	/**
	 * The rows come from editionHooks.getOptionIds(); an id of 0 in that list becomes the
	 * icon row and cannot be clicked.
	 */
	public OptionListView(Activity activity)
	{
		super(activity);
		this.activity = activity;

		AppManager.appSettings.styleListSelector(this);

		setOnItemClickListener(this);

		adapter = new OptionListAdapter(this, getContext(), LayoutIds.text_row, AppManager.editionHooks.getOptionIds());
		setAdapter(adapter);
	}

	/**
	 * Called only for enabled rows, so option is never 0 here.
	 */
	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long id)
	{
		// items are Integer objects, unboxed to int here
		int option = (Integer) adapter.getItem(position);

		AppManager.editionHooks.openOption(getContext(), option);
	}

	@Override
	public void showLabels(Activity activity)
	{}

	@Override
	public void animateIn(Activity activity)
	{}
}
