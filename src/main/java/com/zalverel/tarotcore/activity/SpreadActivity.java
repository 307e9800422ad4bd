package com.zalverel.tarotcore.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotdb.data.Theme;

/**
 * Base of the app's screens: window flags, the shared options menu, toasts and a progress dialog,
 * and the theme the screen was built with.
 */
public class SpreadActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/** Window flags; subclasses set them before super.onCreate. */
	public boolean showActionBar = true;
	public boolean showTitleBar = true;
	public boolean keepTitleBar = false;
	public boolean fullScreen = AppManager.fullScreen;

	/** The theme this screen last showed. */
	public Theme theme;

	public Toast toast;
	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before any view exists
		AppManager.appSettings.initFromActivity(this);
		// Without a menu key the action bar carries the menu, so the window title stays
		if (showTitleBar && !keepTitleBar && !(showActionBar && !AppManager.appSettings.hasMenuKey)) {
			// The platform throws if a window feature is requested after content has been added,
			// so this must stay before super.onCreate and setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		if (fullScreen) {
			// Like the title flag, this is set on the window before super.onCreate builds any
			// content.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		super.onCreate(savedInstanceState);
		theme = AppManager.appSettings.theme;
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppManager.onActivityResume(this);
		// Picks up a theme change made while this screen was in the background.
		theme = AppManager.appSettings.theme;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses any open progress dialog so it does not outlive the window.
		hideProgress();
	}

	/**
	 * A preference change can switch the theme; the screen then restyles on its next resume.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only themePref clears the theme; other keys leave it as it is.
		if ("themePref".equals(key)) theme = null;
	}

	/**
	 * Home closes the app; any other screen goes back through the edition's handler.
	 */
	@Override
	public void onBackPressed() {
		// With no draw card handler set, back behaves as the platform default.
		if (AppManager.keepOpen(this) || AppManager.drawCardHandler == null) {
			super.onBackPressed();
		} else {
			AppManager.runDrawCard(this);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		AppManager.menuHandler.setupMenu(this, menu);
		AppManager.addMenuItems(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The shared menu handler gets the item first, then AppManager; only items neither handles
		// reach the platform.
		if (AppManager.menuHandler.handleMenuItem(this, item) || AppManager.onMenuItemSelected(this, item)) return true;
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Replaces the current toast.
	 */
	public void showToast(String text, int duration) {
		// Cancelling the old toast first keeps at most one on screen.
		if (toast != null) toast.cancel();
		toast = Toast.makeText(this, text, duration);
		toast.show();
	}

	/**
	 * A toast in the middle of the screen.
	 */
	public void showMessage(String text, int duration) {
		if (toast != null) toast.cancel();
		toast = Toast.makeText(this, text, duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void showProgress(String message) {
		// Dismissing first keeps at most one progress dialog open.
		hideProgress();
		// The dialog is indeterminate and cannot be cancelled, so it stays until hideProgress.
		progressDialog = ProgressDialog.show(this, null, message, true, false);
	}

	public void hideProgress() {
		if (progressDialog != null) progressDialog.dismiss();
		// Cleared so that a later call does nothing.
		progressDialog = null;
	}
}
