package com.zalverel.tarotcore.view;

import android.app.Activity;

/**
 * The screen that hosts the card panels, title bar and button bar. Views report taps and
 * actions to it.
 */
public interface ButtonBarController
{
	/**
	 * Views such as SchemaGroupView hold an implementation, passed in through setController, and
	 * report taps and actions to it.
	 */
	Activity getActivity();

	/** Passes an action ("show", "edit", ...) and its data from the view class that sent it. */
	void handleAction(Class launchClass, String action, String data);

	void setActionsEnabled(boolean enabled);

	void setPanelVisible(boolean visible);

	void setExpanded(boolean expanded);

	void setFadeEnabled(boolean enabled);

	void openCards();

	void onTitleHeightChanged(int height);

	void onHomeClicked();

	void onTitleClick();
}
