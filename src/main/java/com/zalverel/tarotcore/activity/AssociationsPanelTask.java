package com.zalverel.tarotcore.activity;

import android.os.AsyncTask;
import android.view.ViewGroup;

import com.zalverel.tarotcore.ThemeManager;
import com.zalverel.tarotcore.view.SchemaOptionsLayout;

/**
 * Builds the associations panel of a card screen and shows it in the overlay.
 */
class AssociationsPanelTask extends AsyncTask<Void, Void, Void> {
	final CardInformationActivity activity;
	AssociationsPanelTask(CardInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.cardState = 4;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (activity.associationView == null) {
			activity.associationView = new SchemaOptionsLayout(activity);
			activity.associationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			activity.associationView.setController(activity);
			activity.associationView.setBottomBufferHeight(activity.bottomBufferHeight);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.associationView.setCard(activity.card);
		activity.overlayView.removeAllViews();
		activity.overlayView.addView(activity.associationView);
		activity.setOverlayAlpha(ThemeManager.alphaDark);
		activity.updateOverlayLayout(true, false);

		activity.associationButton.setSelected(true);
		activity.waiteButton.setSelected(false);
		activity.notesButton.setSelected(false);
		activity.textButton.setSelected(false);
		activity.keywordsButton.setSelected(false);
	}
}
