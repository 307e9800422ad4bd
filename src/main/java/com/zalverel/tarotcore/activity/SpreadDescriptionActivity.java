/*
 * Loads the spread named by the long extra and closes at once when none is found, before any
 * layout is set. The three buttons call back into showDetails, shareSpread and startSpread through
 * small listeners. startSpread fills each unset override on the spread from the user's
 * preferences, then hands the spread on to the shuffle.
 */
package com.zalverel.tarotcore.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Spread;

/**
 * Describes the spread named by the `spread` extra, with buttons to read its details, share it
 * and start it.
 */
public class SpreadDescriptionActivity extends SpreadActivity {

	Spread spread;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra reads as -1.
		spread = TarotDatabase.database.getSpread(getIntent().getLongExtra("spread", -1));
		if (spread == null) {
			finish();
			// Returning here keeps the view setup below from running without a spread.
			return;
		}
		setContentView(LayoutIds.spread_description);

		((ImageView) findViewById(ViewIds.spread_image)).setImageResource(spread.getImageId(getResources(), AppManager.appSettings.theme.darkTheme && AppManager.appSettings.theme.supportDarkSpreadIcons));
		TextView title = (TextView) findViewById(ViewIds.title_text);
		title.setText(spread.getDisplayName());
		AppManager.appSettings.styleSerifHeading(title);
		TextView text = (TextView) findViewById(ViewIds.text_description);
		text.setText(spread.initialText);
		AppManager.appSettings.styleInverseText(text, false);

		findViewById(ViewIds.button_info).setOnClickListener(new SpreadDescriptionDetailsClickListener(this));
		findViewById(ViewIds.facebook_button).setOnClickListener(new SpreadDescriptionShareClickListener(this));
		findViewById(ViewIds.go_button).setOnClickListener(new SpreadDescriptionStartClickListener(this));
	}

	void showDetails() {
		// The popup text is shown when present; the initial text stands in when it is null.
		new AlertDialog.Builder(this).setTitle(spread.getDisplayName()).setMessage(spread.popupText != null ? spread.popupText : spread.initialText).show();
	}

	void shareSpread() {
		Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, spread.getDisplayName());
		share.putExtra(Intent.EXTRA_TEXT, spread.initialText + "\n\n" + getString(StringIds.share_link));
		startActivity(Intent.createChooser(share, "Share with..."));
	}

	/**
	 * Hands the spread on as selectSingleCard does.
	 */
	void startSpread() {
		// Only a null override takes the preference. A value already set on this Spread object
		// stays; for example, a true reverseOverride holds even when the preference is off.
		if (spread.reverseOverride == null) spread.reverseOverride = Prefs.isReverseCard(this);
		if (spread.majorsOverride == null) spread.majorsOverride = Prefs.isMajorsOnly(this);
		if (spread.blankOverride == null) spread.blankOverride = Prefs.isBlankCard(this);
		AppManager.shareHelper.startShuffle(this, spread);
		// Unless keepOpen holds, this screen closes, so going back from the shuffle skips it.
		if (!AppManager.keepOpen(this)) finish();
	}
}
