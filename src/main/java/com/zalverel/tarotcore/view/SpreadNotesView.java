/*
 * Notes page for a saved journal entry. It shows the entry's title, or the spread's display name
 * when the title is blank, together with the notes text. Taps on the edit button and on the notes
 * are passed to the activity. Inflation and styling happen once in the constructor. setActivity
 * must be called before the edit button is used, since its handler calls the activity without a
 * null check.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.activity.BetaSpreadActivity;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.util.Utils;

public class SpreadNotesView extends RelativeLayout {

	BetaSpreadActivity activity;
	
	JournalEntry savedSpread;
	
	ScrollView scrollView;
	
	TextView titleView;
	TextView notesView;
	
	Button editButton;
	
	View titleBuffer;
	/**
	 * Spacer whose height BottomBufferRunnable sets.
	 */
	View notesFooterBuffer;
	/**
	 * Last requested footer buffer height, in pixels.
	 */
	int bottomBufferHeight = 0;
	
	public SpreadNotesView(Context context) {
		super(context);
		
		initViews(context);
	}
	
	public void initViews(Context context) {
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflates into this view so the findViewById calls below find its children.
		inflater.inflate(LayoutIds.spread_notes_view, this);
		
		titleBuffer = findViewById(ViewIds.titleBuffer);
		notesFooterBuffer = findViewById(ViewIds.notesFooterBuffer);
		
		scrollView = (ScrollView)findViewById(ViewIds.scroll_view);
		
		titleView = (TextView)findViewById(ViewIds.text_title_view);
		AppManager.appSettings.styleTitleText(titleView);
		
		notesView = (TextView)findViewById(ViewIds.notes_view);
		notesView.setOnClickListener(new NotesClickListener(this));
		AppManager.appSettings.styleAltInverseText(notesView, true);
		
		// edit button
		editButton = (Button)findViewById(ViewIds.edit_button);
		AppManager.appSettings.styleButtonWithState(editButton, true);
		
		// The edit click goes through PressFeedbackListener as a touch listener, as with the card
		// list's analysis button.
		editButton.setOnTouchListener(new PressFeedbackListener(new EditClickListener(this)));
	}
	
	public void setActivity(BetaSpreadActivity activity) {
		this.activity = activity;
	}
	
	public void setSavedSpread(JournalEntry entry) {
		
		savedSpread = entry;
		
		// set title
		if(Utils.isBlank(entry.title)) {
			titleView.setText(entry.spread.displayName);
		} else titleView.setText(entry.title);
		
		// set text
		notesView.setText(entry.notes);
	}
	
	public void setBottomBufferHeight(int bh) {
		bottomBufferHeight = bh;
		
		// update buffers
		post(new BottomBufferRunnable(this, bh));
	}
}
