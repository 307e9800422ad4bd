/*
 * Lists themes for DeckListActivity. Each bind loads the theme, then sets its home image, a square
 * icon size chosen by screen class, its title text and style, and an optional subtitle. The bound
 * Theme is kept in the holder so it can be read back from the row.
 */
package com.zalverel.tarotcore.activity;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotdb.data.Theme;
import com.zalverel.tarotdb.data.ThemeCursor;
import com.zalverel.tarotdb.util.Utils;

/**
 * Binds theme rows from a ThemeCursor into rows built from theme_row, each row keeping a
 * ThemeViewHolder in its tag.
 */
public class ThemeListAdapter extends CursorAdapter {
	private final LayoutInflater inflater;
	final DeckListActivity activity;

	public ThemeListAdapter(DeckListActivity activity, Context context,
			ThemeCursor c) {
		super(context, c);
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		Theme theme = ((ThemeCursor) cursor).getTheme();
		// Runs on every bind, before the home image id and the text style are read from the theme.
		theme.loadTheme(context);
		ThemeViewHolder holder = (ThemeViewHolder) view.getTag();

		int resId = theme.getHomeResourceId(activity.getResources());

		// A resource id of 0 or less means there is no home image. In that case the icon is
		// cleared, so a recycled row does not keep the previous theme's picture.
		if (resId > 0) holder.icon.setImageResource(resId);
		else holder.icon.setImageDrawable(null);
		ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
		int size = 0;
		// Layouts of 4 and up, and layout 3 narrower than 320, both get 150 in portrait or 125 in
		// landscape. Every other screen gets 100, scaled by Utils.scaleSize.
		if (AppManager.appSettings.screenLayout >= 4) {
			if (AppManager.appSettings.isLandscape)
				size = Utils.scaleSize(view.getResources(), 125);
			else size = Utils.scaleSize(view.getResources(), 150);
		} else if (AppManager.appSettings.screenLayout >= 3
				&& AppManager.appSettings.screenWidth < 320) {
			if (AppManager.appSettings.isLandscape)
				size = Utils.scaleSize(view.getResources(), 125);
			else size = Utils.scaleSize(view.getResources(), 150);
		} else {
			size = Utils.scaleSize(view.getResources(), 100);
		}
		params.width = size;
		params.height = size;
		// Clears any background the row carries, on every bind.
		view.setBackgroundDrawable(null);

		holder.title.setText(theme.title);
		AppManager.appSettings.applyTextStyle(theme, holder.title);

		// With no subtitle, the description is set to GONE so it takes no space. It is made
		// VISIBLE again when a recycled row gets a theme that has a subtitle.
		if (theme.subtitle == null) holder.description.setVisibility(View.GONE);
		else {
			holder.description.setText(theme.subtitle);
			holder.description.setVisibility(View.VISIBLE);
		}
		holder.theme = theme;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View row = inflater.inflate(LayoutIds.theme_row, parent, false);
		ThemeViewHolder viewholder = new ThemeViewHolder(activity, row);
		row.setTag(viewholder);
		// The description style does not depend on the theme, so it is applied once per inflated
		// row rather than on every bind.
		AppManager.appSettings.styleAltInverseText(viewholder.description, false);
		bindView(row, context, cursor);
		return row;
	}
}
