package com.zalverel.tarotcore.view;

import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalverel.tarotcore.ThemeManager;

/**
* Builds the Detail View
*/
class DetailLoadTask extends AsyncTask<Void, Void, Void>
    {
    /**
     * Loads the detail overlay; the page is marked state 4 before the work starts, so buffer
     * changes during loading go to the detail view.
     */
    @Override
    protected void onPreExecute()
        {
        // Set in onPreExecute on the UI thread, before any background work.
        owner.cardState = 4;
        }

    /**
     * The system calls this to perform work in a worker thread and
     * delivers it the parameters given to AsyncTask.execute()
     */
    @Override
    protected Void doInBackground(Void... params)
        {
        return createDetailView(params);
        }

    /**
     * The system calls this to perform work in the UI thread and delivers
     * the result from doInBackground()
     */
    @Override
    protected void onPostExecute(Void param)
        {
        showDetailView(param);
        }

    /**
     * Prepare the detail view for use in a background thread
     * @param params    unused
     */
    protected Void createDetailView(Void... params)
        {
        //Initialize the detail scroll view
        if (owner.detailView == null)
            {
            owner.detailView = new SchemaOptionsLayout(owner.getContext());
            owner.detailView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            owner.detailView.setController(owner.activity);

            if (owner.topBufferHeight > 0)
                owner.detailView.setTopBufferHeight(owner.topBufferHeight);
            if (owner.bottomBufferHeight > 0)
                owner.detailView.setBottomBufferHeight(owner.bottomBufferHeight);
            }
        else
            owner.detailView.scroll.scrollTo(0,0);
        return null;
        }

    /**
     * Show the detail view in the UI thread
     * @param param     The result from doInBackground
     */
    protected void showDetailView(Void param)
        {
        // The card is bound here on the UI thread, after the view exists.
        owner.detailView.setCard(owner.getCard());
        owner.overlayView.removeAllViews();
        owner.overlayView.addView(owner.detailView);
        owner.overlayView.setAlpha(ThemeManager.alphaDark);
        // The top buffer is hidden because the detail view handles its own top buffer height.
        owner.setTopBufferVisible(false);

        owner.activity.setOverlayAlpha(ThemeManager.alphaMedium);
        owner.overlayView.setVisibility(View.VISIBLE);
        }

    final CardPageView owner;
    DetailLoadTask(CardPageView aCardPageView)
        {
        owner = aCardPageView;
        }
    }
