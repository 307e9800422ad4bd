package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.ThemeManager;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.ButtonBarController;
import com.zalverel.tarotcore.view.ButtonBarView;
import com.zalverel.tarotcore.view.OverlayView;
import com.zalverel.tarotcore.view.TitleView;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.TimerTask;

/**
 * Screen with a title bar, a bottom button bar and an overlay that darkens the screen under a
 * panel. overlayState is 0 while the overlay is closed and 4 while it shows; tabState is 0 while
 * the title and bottom bar show and 1 while they are hidden.
 */
public class OverlayActivity extends SpreadActivity {

	/** Set by a card pager before super.onCreate. */
	public boolean hasCardPager = false;

	public ViewGroup rootLayout;
	public TitleView titleBar;
	public ButtonBarView bottomBar;
	public OverlayView overlayView;

	public int overlayState = 0;
	public int tabState = 0;

	/** A delayed job of the screen; cancelled when a panel opens. */
	public TimerTask pendingTask;

	/**
	 * Looks up the shared views of the layout: parentLayout, title_view, button_bar, overlayView.
	 */
	public void initViews(boolean includeTabs) {
		rootLayout = (ViewGroup) findViewById(ViewIds.parentLayout);
		titleBar = (TitleView) findViewById(ViewIds.title_view);
		bottomBar = (ButtonBarView) findViewById(ViewIds.button_bar);
		overlayView = (OverlayView) findViewById(ViewIds.overlayView);
		// Only screens that are ButtonBarControllers get the title bar and bottom bar calls.
		if (this instanceof ButtonBarController) {
			titleBar.setController((ButtonBarController) this);
			bottomBar.setController((ButtonBarController) this);
		}
		setBarAlpha(ThemeManager.alphaMedium);
		// The overlay starts hidden, which matches the initial overlayState of 0.
		overlayView.setVisibility(View.GONE);
	}

	public void setOverlayAlpha(int alpha) {
		overlayView.setAlpha(alpha);
	}

	public void setBarAlpha(int alpha) {
		titleBar.setAlpha(alpha);
		bottomBar.setAlpha(alpha);
	}

	/**
	 * Shows or hides the overlay and styles the title bar to match, fading the overlay in or out
	 * when animate is set.
	 */
	public void updateOverlayLayout(boolean visible, boolean animate) {
		// The state changes at once and does not wait for the fade to end.
		overlayState = visible ? 4 : 0;
		if (animate) {
			AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
			fade.setDuration(300);
			overlayView.startAnimation(fade);
		}
		overlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
		titleBar.setOverlay(visible);
	}

	public void showOverlay() {
		// The bars are shown before the overlay opens, so an open overlay always has its bars
		// visible.
		setTabState(0);
		updateOverlayLayout(true, false);
	}

	public void dismissOverlay() {
		updateOverlayLayout(false, false);
		// The overlay's children are removed as well, so a closed overlay holds no panel.
		overlayView.removeAllViews();
	}

	/**
	 * Closes the overlay and its panel.
	 */
	public void resetOverlay(boolean animate) {
		// The fade runs only when the overlay is open. dismissOverlay then hides it without a
		// second fade.
		if (animate && overlayState != 0) updateOverlayLayout(false, true);
		dismissOverlay();
	}

	/**
	 * 0 shows the title and bottom bar, any other value hides them.
	 */
	public void setTabState(int state) {
		tabState = state;
		titleBar.setInvisible(state != 0);
		bottomBar.setInvisible(state != 0);
		onStateChanged(state == 0);
	}

	public void showTitleAndBar() {
		setTabState(0);
	}

	/** Told when the title and bottom bar are shown or hidden. */
	public void onStateChanged(boolean isVisible) {
	}

	/** Told when the screen's content has loaded. */
	public void hideLoading() {
	}

	@Override
	protected void onSaveInstanceState(android.os.Bundle outState) {
		// overlay_state and tab_state are the keys a restore must read.
		outState.putInt("overlay_state", overlayState);
		outState.putInt("tab_state", tabState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		// An open panel closes first
		if (overlayState != 0) {
			resetOverlay(true);
		} else {
			super.onBackPressed();
		}
	}

	// Calls of the views (ButtonBarController)

	public Activity getActivity() {
		return this;
	}

	public void onHomeClicked() {
		AppManager.runDrawCard(this);
	}

	public void onTitleClick() {
		// A title tap only closes an open overlay; while it is closed, nothing happens.
		if (overlayState != 0) resetOverlay(true);
	}

	public void onTitleHeightChanged(int height) {
		setTopBufferHeight(height);
	}

	public void setTopBufferHeight(int height) {
	}

	public void setBottomBufferHeight(int height) {
	}

	public void setPanelVisible(boolean visible) {
		// setTabState(1) hides both bars, since any nonzero state hides them.
		if (visible) showTitleAndBar();
		else setTabState(1);
	}

	public void setExpanded(boolean expanded) {
		if (expanded) showOverlay();
		else resetOverlay(true);
	}

	public void setActionsEnabled(boolean enabled) {
		bottomBar.setEnabled(enabled);
	}

	public void openCards() {
	}

	public void setFadeEnabled(boolean enabled) {
	}

	/**
	 * An action of a panel; the base only records it.
	 */
	public void handleAction(Class launchClass, String action, String data) {
		// Every panel action is sent under the category Overlay, with value 0.
		EasyTracker.getTracker().sendEvent("Overlay", action, data, Long.valueOf(0));
	}

	/**
	 * Opens a panel of the screen's button bar: 1 text, 2 Waite, 3 notes, 4 associations,
	 * 5 Wikipedia, 6 keywords.
	 */
	public void showPanel(int n) {
	}

	/** A dialog of the card's panels. */
	public void showInfoDialog() {
	}
}
