/*
 * Rebuilds the card browser as a scrolling list. onPreExecute creates and styles a ListView and
 * shows the progress view, doInBackground picks an adapter, and onPostExecute attaches it, swaps
 * the list into browseContainer, clears gridView and records viewMode 66. Item clicks on the list
 * go to the activity itself.
 */
package com.zalverel.tarotcore.activity;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.view.CardGridAdapter;
import com.zalverel.tarotcore.view.CardListAdapter;
import com.zalverel.tarotdb.DeckManager;
import com.zalverel.tarotdb.util.Utils;

class CardsListTask extends AsyncTask<Void, Void, Void> {
    
    final BrowseCardsActivity activity;

    CardsListTask(BrowseCardsActivity a) {
        activity = a;
    }

    @Override
    protected void onPreExecute() {
        activity.listView = new ListView(activity);
        activity.listView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, 
                LayoutParams.MATCH_PARENT));
        AppManager.appSettings.styleListSelector(activity.listView);
        activity.listView.setDrawSelectorOnTop(false);
        activity.listView.setFastScrollEnabled(true);
        activity.listView.setOnItemClickListener(activity);
        activity.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        
        // With no schema option and names shown, a CardListAdapter built with 0 is used when
        // DeckManager.majorsAllowed is true, else a CardGridAdapter built with 1. Every other case
        // takes the whole-deck CardGridAdapter below.
        if (activity.schemaOption == null && activity.showNames) {
            if (DeckManager.majorsAllowed)
                activity.adapter = new CardListAdapter(activity, 0, activity.schemaOption);
            else
                activity.adapter = new CardGridAdapter(activity, 1, true, activity.schemaOption);
        } else {
            int deckID = 0; // category 0: the whole deck as the preferences allow
            activity.adapter = new CardGridAdapter(activity, deckID, true, activity.schemaOption);
        }
        
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // CardsGridTask sets listView to null when it finishes, so a grid switch that completes
        // after this task started leaves no list to show. That case is only logged, and the
        // progress view stays as it is.
        if (activity.listView != null) {
            activity.listView.setAdapter(activity.adapter);
            activity.browseContainer.removeAllViews();
            activity.browseContainer.addView(activity.listView);
            
            activity.updateModeControls(true, true);
            activity.gridView = null;
            activity.viewMode = 66;
            activity.refreshHeader();
            activity.refreshMenu();
            activity.progressView.setVisibility(View.GONE);
        } else {
            Utils.log(activity, "ListViewAsyncTask-onPostExecute", "listView=null");
        }
    }
    
}
