/*
 * Switches the spread screen to notes mode 4. doInBackground sets viewMode and creates the
 * SpreadNotesView the first time, and onPostExecute loads the saved spread into it and puts it in
 * spreadContainer. The notes view is kept on the activity and reused on later switches, so the
 * progress view is shown only while the first one is built.
 */
package com.zalverel.tarotcore.activity;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.ThemeManager;
import com.zalverel.tarotcore.view.SpreadNotesView;

class SpreadNotesTask extends AsyncTask<Void, Void, Void> {
    
    final BetaSpreadActivity activity;
    
    SpreadNotesTask(BetaSpreadActivity a) {
        activity = a;
    }
    
    @Override
    protected Void doInBackground(Void... params) {
        activity.viewMode = 4;
        
        if (activity.notesView == null) {
            activity.notesView = new SpreadNotesView(activity);
            activity.notesView.setLayoutParams(new LayoutParams(
                        LayoutParams.MATCH_PARENT, 
                        LayoutParams.MATCH_PARENT));
            activity.notesView.setActivity(activity);
        }
        
        return null;
    }
    
    @Override
    protected void onPreExecute() {
        if (activity.notesView == null) {
            activity.progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        
        // The saved spread is passed on every switch, also when the view is reused, so the notes
        // follow the activity's current savedSpread.
        activity.notesView.setSavedSpread(activity.savedSpread);
        
        activity.controlsBar.setVisibility(View.VISIBLE);
        BetaSpreadActivity.setLayoutMode(activity, false, true);
        activity.spreadContainer.removeAllViews();
        activity.spreadContainer.addView(activity.notesView);
        
        activity.setContentAlpha(ThemeManager.alphaDark);
        // In portrait the bar is dimmed and the controls hidden; landscape leaves both as they
        // are.
        if (!AppManager.appSettings.isLandscape) activity.setBarAlpha(ThemeManager.alphaMedium);
        activity.notesView.setBottomBufferHeight(activity.footerHeight);
        activity.headerView.setVisibility(View.INVISIBLE);
        if (!AppManager.appSettings.isLandscape) activity.setControlsVisible(false);
        
        activity.updateControls();
        activity.progressView.setVisibility(View.GONE);
    }
}
