/*
 * Edits the title and notes of a journal entry. The entry is either an existing saved spread
 * loaded by the "saved_spread" id or a new JournalEntry built from the spread named by "spread".
 * saveSpread stores the trimmed fields: it inserts when newSpread, or calls loadCards and then
 * updates. It returns the entry id as a "saved_spread" result extra. The remove button and its
 * confirm dialog appear only for entries with an id above 0.
 */
package com.zalverel.tarotcore.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.PressFeedbackListener;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.Spread;

public class EditSavedSpreadActivity extends SpreadActivity {
	public JournalEntry savedSpread;

	private TextView headerView;
	private EditText titleEdit;
	private EditText notesEdit;

	boolean newSpread = true;

	// ---------------------------------------------------------------------------------
	//
	// Android View Lifecycle Methods
	//
	// ---------------------------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppManager.appSettings.isTablet()) {
			showActionBar = false;
		}
		
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.edit_saved_spread_dialog);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			long savedSpreadId = extras.getLong("saved_spread");
			// getLong gives 0 for a missing key, so only a positive id loads a stored entry and
			// marks it as not new.
			if (savedSpreadId > 0L) {
				savedSpread = TarotDatabase.database.getSavedSpread(savedSpreadId);
				newSpread = false;
			}

			// Either a record was marked for editing or we are creating a new one from a spread
			long spreadId = extras.getLong("spread");
			// When "spread" is also positive, the entry built from it replaces any entry loaded
			// above, while newSpread keeps the value set there.
			if (spreadId > 0L) {
				Spread spread = TarotDatabase.database.getSpread(spreadId);
				savedSpread = new JournalEntry(spread);
			}
		}

		if (savedSpread != null) {
			Resources r = getResources();

			headerView = (TextView) findViewById(ViewIds.header);

			// An id above 0 selects the edit header here and shows the remove button below;
			// otherwise the add header shows and remove is hidden.
			if (savedSpread.id > 0L) {
				headerView.setText(r.getString(StringIds.edit_spread_title));
			}
			else {
				headerView.setText(r.getString(StringIds.add_spread_title));
			}

			AppManager.appSettings.styleAltFontText(headerView);

			titleEdit = (EditText) findViewById(ViewIds.title_text);
			titleEdit.setText(savedSpread.title);

			notesEdit = (EditText) findViewById(ViewIds.notes_text);
			notesEdit.setText(savedSpread.notes);

			Button cancelButton = (Button) findViewById(ViewIds.cancel_button);
			cancelButton.setOnTouchListener(new PressFeedbackListener(new EditSavedSpreadCancelListener(this)));
			AppManager.appSettings.styleButtonWithState(cancelButton, true);

			Button saveButton = (Button) findViewById(ViewIds.save_button);
			saveButton.setOnTouchListener(new PressFeedbackListener(new EditSavedSpreadSaveListener(this)));
			AppManager.appSettings.styleButtonWithState(saveButton, true);

			Button removeButton = (Button) findViewById(ViewIds.remove_button);
			if (savedSpread.id > 0L) {
				removeButton.setOnTouchListener(new PressFeedbackListener(new EditSavedSpreadRemoveListener(this)));
				AppManager.appSettings.styleButtonWithState(removeButton, true);
			}
			else {
				removeButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	final void saveSpread() {
		savedSpread.title = titleEdit.getText().toString().trim();
		savedSpread.notes = notesEdit.getText().toString().trim();

		if (newSpread) {
			// The id returned by the insert is stored on the entry so the result extra carries it.
			savedSpread.id = TarotDatabase.database.saveSavedSpread(savedSpread);
		}
		else {
			// loadCards runs on the stored entry before updateSavedSpread writes it back.
			savedSpread.loadCards();
			TarotDatabase.database.updateSavedSpread(savedSpread);
		}

		Intent i = new Intent();
		// The caller gets the id under the same "saved_spread" key this screen reads from its
		// extras.
		i.putExtra("saved_spread", savedSpread.id);
		setResult(RESULT_OK, i);
		finish();
	}

	final void showRemoveDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to remove this saved spread?").setCancelable(false).setPositiveButton("Yes", new EditSavedSpreadDeleteConfirmListener(this)).setNegativeButton("No",
				new EditSavedSpreadDeleteCancelListener(this));

		AlertDialog alert = builder.create();
		alert.show();
	}
}
