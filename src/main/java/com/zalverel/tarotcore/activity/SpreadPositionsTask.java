package com.zalverel.tarotcore.activity;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.ThemeManager;
import com.zalverel.tarotcore.view.SpreadCardListView;

/**
 * Switches to view mode 3, creating the SpreadCardListView view once and reusing it afterwards.
 */
class SpreadPositionsTask extends AsyncTask<Void, Void, Void> {
    
    final BetaSpreadActivity activity;
    
    SpreadPositionsTask(BetaSpreadActivity a) {
        activity = a;
    }
    
    /**
     * Runs after onPreExecute, so the progress view is already showing when the list has to be
     * created. The mode is set here, before onPostExecute calls updateControls.
     */
    @Override
    protected Void doInBackground(Void... params) {
        activity.viewMode = 3;
        
        // The SpreadCardListView is created only once and kept on the activity; later switches go
        // straight to onPostExecute's setup.
        if (activity.spreadCardList == null) {
            activity.spreadCardList = new SpreadCardListView(activity, activity);
            activity.spreadCardList.setLayoutParams(new LayoutParams(
                        LayoutParams.MATCH_PARENT, 
                        LayoutParams.MATCH_PARENT));
            activity.spreadCardList.setOverlayActivity(activity);
        }
        
        return null;
    }
    
    @Override
    protected void onPreExecute() {
        if (activity.spreadCardList == null) {
            activity.progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.controlsBar.setVisibility(View.VISIBLE);
        // A null spread leaves whatever the reused list already shows.
        if (activity.spread != null) activity.spreadCardList.setSpread(activity.spread);
        // The notes mode passes false, true here, while the positions and text modes both pass
        // true, false.
        BetaSpreadActivity.setLayoutMode(activity, true, false);
        activity.spreadContainer.removeAllViews();
        activity.spreadContainer.addView(activity.spreadCardList);
        
        activity.setContentAlpha(ThemeManager.alphaDark);
        if (!AppManager.appSettings.isLandscape) activity.setBarAlpha(ThemeManager.alphaMedium);
        activity.spreadCardList.setFooterHeight(activity.footerHeight);
        activity.headerView.setVisibility(View.INVISIBLE);
        if (!AppManager.appSettings.isLandscape) activity.setControlsVisible(false);
        
        activity.updateControls();
        // The progress view is hidden on every run, including when it was never shown because the
        // list already existed.
        activity.progressView.setVisibility(View.GONE);
    }
}
