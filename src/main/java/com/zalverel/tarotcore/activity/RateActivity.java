/*
 * Binds each of the rate layout's four buttons to its own listener and passes this activity to
 * each one; the screen itself holds no state.
 */
package com.zalverel.tarotcore.activity;

import android.os.Bundle;

import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;

/**
 * The rate prompt that AppManager.checkRateReminder opens: rate now, remind later, send feedback
 * or close.
 */
public class RateActivity extends SpreadActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_rate_app);

		findViewById(ViewIds.rate_button).setOnClickListener(new RateNowClickListener(this));
		findViewById(ViewIds.remind_button).setOnClickListener(new RateLaterClickListener(this));
		findViewById(ViewIds.email_button).setOnClickListener(new RateFeedbackClickListener(this));
		findViewById(ViewIds.close_button).setOnClickListener(new RateCloseClickListener(this));
	}
}
