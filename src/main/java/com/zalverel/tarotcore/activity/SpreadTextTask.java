/*
 * Switches the spread screen to text mode 2 in the same steps as the positions and notes tasks.
 * doInBackground sets viewMode and builds the SpreadTextView once, and onPostExecute gives it the
 * current spread and puts it in spreadContainer. The text view is also wired to the activity as
 * both its spread controls and its overlay activity.
 */
package com.zalverel.tarotcore.activity;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.ThemeManager;
import com.zalverel.tarotcore.view.SpreadTextView;

class SpreadTextTask extends AsyncTask<Void, Void, Void> {
    
    final BetaSpreadActivity activity;
    
    SpreadTextTask(BetaSpreadActivity a) {
        activity = a;
    }
    
    @Override
    protected Void doInBackground(Void... params) {
        activity.viewMode = 2;
        
        if (activity.spreadTextView == null) {
            activity.spreadTextView = new SpreadTextView(activity);
            activity.spreadTextView.setLayoutParams(new LayoutParams(
                        LayoutParams.MATCH_PARENT, 
                        LayoutParams.MATCH_PARENT));
            activity.spreadTextView.setSpreadControls(activity);
            activity.spreadTextView.setOverlayActivity(activity);
        }
        
        return null;
    }
    
    @Override
    protected void onPreExecute() {
        // The progress view appears only when the text view still has to be built; onPostExecute
        // hides it either way.
        if (activity.spreadTextView == null) {
            activity.progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        
        activity.controlsBar.setVisibility(View.VISIBLE);
        // With no spread yet, a reused text view keeps its previous content.
        if (activity.spread != null) activity.spreadTextView.setSpread(activity.spread);
        BetaSpreadActivity.setLayoutMode(activity, true, false);
        activity.spreadContainer.removeAllViews();
        activity.spreadContainer.addView(activity.spreadTextView);
        
        activity.setContentAlpha(ThemeManager.alphaDark);
        if (!AppManager.appSettings.isLandscape) activity.setBarAlpha(ThemeManager.alphaMedium);
        activity.spreadTextView.setFooterHeight(activity.footerHeight);
        activity.headerView.setVisibility(View.INVISIBLE);
        if (!AppManager.appSettings.isLandscape) activity.setControlsVisible(false);
        
        activity.updateControls();
        activity.progressView.setVisibility(View.GONE);
    }
}
