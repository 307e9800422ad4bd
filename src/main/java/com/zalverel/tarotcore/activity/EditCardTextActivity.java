/*
 * Screen for adding, editing or removing a user's personal text of one type for one card. onCreate
 * loads the card by the "card_id" extra and reads "text_type" and "text". A null text selects the
 * add header and hides the remove button; existing text selects the edit header and shows remove.
 * saveText trims the input, stores it in TarotDatabase and on the card, and returns RESULT_OK.
 * showRemoveDialog asks for confirmation, and its listener classes handle the answer. If no card
 * loads, no views are filled or wired.
 */
package com.zalverel.tarotcore.activity;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.PressFeedbackListener;
import com.zalverel.tarotdb.DeckManager;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;

public class EditCardTextActivity extends SpreadActivity {

	Card card;
	String textType;
	private String text;

	private TextView headerView;
	private EditText editText;

	// ---------------------------------------------------------------------------------
	//
	// Android View Lifecycle Methods
	//
	// ---------------------------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Cleared only on non-tablets, and before super.onCreate, so tablets keep the value
		// SpreadActivity gives it.
		if (!AppManager.appSettings.isTablet()) {
			showActionBar = false;
		}
		
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.edit_text_activity);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			int cardId = extras.getInt("card_id");
			// getInt yields 0 for a missing key, which passes this check; only a negative id skips
			// the lookup.
			if (cardId > -1) {
				card = TarotDatabase.cardManager.getCardById(cardId);
				textType = extras.getString("text_type");
				text = extras.getString("text");
			}
		}

		if (card != null) {
			Resources r = getResources();

			headerView = (TextView) findViewById(ViewIds.header);
			// A null text means the card has no notes yet: the header says add and the remove
			// button is hidden below.
			if (text == null) {
				headerView.setText(r.getString(StringIds.add_notes_title));
			}
			else {
				headerView.setText(r.getString(StringIds.edit_notes_title));
			}

			AppManager.appSettings.styleAltFontText(headerView);

			ImageView dialogImage = (ImageView) findViewById(ViewIds.dialog_image);
			// The drawable is found by name: the package name, ":drawable/", and the card's local
			// text for riderSmallDeck. A name with no matching drawable gives id 0, which
			// getDrawable rejects with an exception.
			dialogImage.setImageDrawable(r.getDrawable(r.getIdentifier(AppManager.packageName + ":drawable/" + card.getLocalText(DeckManager.riderSmallDeck), null, null)));

			TextView titleView = (TextView) findViewById(ViewIds.title_text);
			titleView.setText(card.getName());
			AppManager.appSettings.styleAltFontText(titleView);

			editText = (EditText) findViewById(ViewIds.edit_text);
			editText.setText(text);

			Button cancelButton = (Button) findViewById(ViewIds.cancel_button);
			cancelButton.setOnTouchListener(new PressFeedbackListener(new EditCardTextCancelListener(this)));
			AppManager.appSettings.styleButtonWithState(cancelButton, true);

			Button saveButton = (Button) findViewById(ViewIds.save_button);
			saveButton.setOnTouchListener(new PressFeedbackListener(new EditCardTextSaveListener(this)));
			AppManager.appSettings.styleButtonWithState(saveButton, true);

			Button removeButton = (Button) findViewById(ViewIds.remove_button);
			if (text != null) {
				removeButton.setOnTouchListener(new PressFeedbackListener(new EditCardTextRemoveListener(this)));
				AppManager.appSettings.styleButtonWithState(removeButton, true);
			}
			else {
				// INVISIBLE keeps the button's space in the layout, so the other buttons do not
				// shift.
				removeButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	final void saveText() {
		String newText = editText.getText().toString().trim();
		// Whitespace-only text is rejected. The database and the card extra both get the trimmed
		// text.
		if (newText.length() > 0) {
			// The card extra and the result are set only when setCardMeaning returns true. On
			// false the screen stays open with no message.
			if (TarotDatabase.database.setCardMeaning(card.getCardId(), textType, newText)) {
				card.putExtra(textType, newText);
				setResult(RESULT_OK);
				finish();
			}
		}
		else {
			showMessage("You did not add any personal text.", Toast.LENGTH_SHORT);
		}
	}

	final void showRemoveDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to remove your notes for this card?").setCancelable(false).setPositiveButton("Yes", new EditCardTextDeleteConfirmListener(this)).setNegativeButton("No",
				new EditCardTextDeleteCancelListener(this));

		AlertDialog alert = builder.create();
		alert.show();
	}
}
