/*
 * Collects an address and, on sign-up, opens a mail chooser addressed to the app's feedback
 * address, with the trimmed address as the body; the screen then closes.
 */
package com.zalverel.tarotcore.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;

/**
 * Newsletter sign-up: the address is handed on in an e-mail to the publisher; an empty address is
 * refused.
 */
public class NewsletterActivity extends SpreadActivity implements View.OnClickListener {

	EditText emailEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_newsletter);

		TextView label = (TextView) findViewById(ViewIds.email_label);
		AppManager.appSettings.applyTextStyle(AppManager.appSettings.theme, label);
		emailEdit = (EditText) findViewById(ViewIds.email_edit);
		// No work runs in the background on this screen, so the layout's spinner stays hidden.
		findViewById(ViewIds.progress_bar).setVisibility(View.GONE);
		Button signup = (Button) findViewById(ViewIds.signup_button);
		signup.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Trimming makes an entry of only spaces count as empty, so it is refused too.
		String email = emailEdit.getText().toString().trim();
		if (email.length() == 0) {
			Toast.makeText(this, "Please enter your e-mail address", Toast.LENGTH_SHORT).show();
			return;
		}
		// An ACTION_SENDTO with a mailto: URI limits the chooser to mail apps.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getResources().getString(StringIds.feedback_email) });
		intent.putExtra(Intent.EXTRA_SUBJECT, "Newsletter sign-up");
		intent.putExtra(Intent.EXTRA_TEXT, email);
		startActivity(Intent.createChooser(intent, "Send mail..."));
		// finish runs right after the chooser starts, so going back from the mail app skips this
		// screen.
		finish();
	}
}
