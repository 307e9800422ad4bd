/*
 * Builds the body of a card information panel from the card's text notes. What it shows depends on
 * whether the card sits in a spread position (spreadCard) and on the state number passed to
 * setStateText. Outside a spread, it shows the message or keywords, the upright interpretation and
 * a collapsible reversed one. In a spread, state 1 adds the parsed position description first.
 * Other states show only the interpretation that matches the card's marked flag. Most paths end
 * with a full-interpretation button when a "longInterp" note exists, or with associations when it
 * does not.
 */
package com.zalverel.tarot.marseille;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.device.associates.AssociatesAPI;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.view.CardInfoView;
import com.zalverel.tarotcore.view.ColorTouchListener;
import com.zalverel.tarotcore.view.StringPair;
import com.zalverel.tarotcore.view.ViewFactory;
import com.zalverel.tarotdb.util.Utils;

import java.util.List;

/**
 * Works on fields it does not declare (card, spreadCard, controller, contentLayout, scrollView,
 * titleView, bottomBufferHeight), so they come from CardInfoView.
 */
public class CardInterpretationView extends CardInfoView {

	public CardInterpretationView(Context context) {
		this(context, null);
	}

	/**
	 * The Associates API is initialized with this view's context every time a view is constructed;
	 * the one-argument constructor reaches here with null attrs.
	 */
	public CardInterpretationView(Context context, AttributeSet attrs) {
		super(context, attrs);
        
     // Initialize the Associates API
        AssociatesAPI.initialize(
          new AssociatesAPI.Config(
            "YOUR_ASSOCIATES_APP_KEY",
            context
          )
        );   
	}
	
    /**
     * A click goes through FullInterpretationClickListener, which sends the "show" action with "2"
     * to this view's controller.
     */
    public void addFullInterpretationButton(Context context, LinearLayout layout) {		
		ViewFactory.addButton(context, layout, "View Full Interpretation", new FullInterpretationClickListener(this));
	}
	

	@Override
	protected void setStateText(int state) {
		
		// The title and fading are turned off before any content is appended, whatever state or
		// branch follows.
		titleView.setVisibility(View.GONE);
		controller.setFadeEnabled(false);
    	
		LinearLayout layout;
		
		Context context = getContext();
		
		// The keywords note is used only when there is no message note, so text can still be null
		// here.
		String text = card.getNote("message");
		if (text == null)
			text = card.getNote("keywords");
		
		// --- Card Text ---
		if (spreadCard == null) {
			
			// With no message or keywords, the label is replaced by 10dp side padding and a 40dp
			// spacer.
			if (text != null) {
				ViewFactory.addLabel(context, contentLayout, text);
				ViewFactory.addGradientDivider(context, contentLayout, 1, 10, 10);
			} else {
				int padding = Utils.dpToPx(getResources(), 10);
				contentLayout.setPadding(padding, 0, padding, 0);
				ViewFactory.addSpacer(context, contentLayout, Utils.dpToPx(getResources(), 40));
			}
			
			ViewFactory.addText(context, contentLayout, card.getNote("interp"), false);
			String reverseText = card.getNote("interpReverse");
			// The inverse section is added only when an "interpReverse" note exists, as an
			// expandable section whose column receives the reversed text.
			if (reverseText != null) {
				ViewFactory.addGradientDivider(context, contentLayout, 2, 20, 20);
				layout = ViewFactory.createColumn(context);
				ViewFactory.addExpandableSection(context, scrollView, contentLayout, "Inverse Interpretation", 
						layout, true, 17);
				ViewFactory.addText(context, layout, reverseText, false);
			}
			ViewFactory.addSpacer(context, contentLayout, Utils.dpToPx(getResources(), 20));
			addUpgradeLink(contentLayout);
			ViewFactory.addSpacer(context, contentLayout, Utils.dpToPx(getResources(), 20));
			
			// Exactly one of these is added: the button when a "longInterp" note exists, otherwise
			// the associations.
			if (card.getNote("longInterp") != null)
				addFullInterpretationButton(context, contentLayout);
			else
				addAssociations(context, contentLayout);
			
			ViewFactory.addSpacer(context, contentLayout, bottomBufferHeight);
			
		} else {
			if (state == 1) {

				// Unlike the null check in the no-spread branch, this skips the label whenever
				// Utils.isEmpty(text) holds.
				if (!Utils.isEmpty(text)) {
					ViewFactory.addLabel(context, contentLayout, text);
					ViewFactory.addGradientDivider(context, contentLayout, 2, 20, 20);
				}
				
				
				// Use the position's description, else its subtitle, else its title
				String positionText = spreadCard.description;
				// positionText can still be null after all three fallbacks and is passed to
				// parseRules as is.
				if (positionText == null)
					positionText = spreadCard.subtitle;
				if (positionText == null)
					positionText = spreadCard.positionTitle;
				
				List<StringPair> rules = ViewFactory.parseRules(positionText);
				
				ViewFactory.addTitle(context, contentLayout, "Position Description", Gravity.CENTER, true);
				
				// A rule with a non-null first part becomes an expandable section titled by that
				// part; a rule without one is added as plain text.
				for (StringPair rule : rules) {
					if (rule.first != null) {
						layout = ViewFactory.createColumn(context);
						ViewFactory.addExpandableSection(context, scrollView, contentLayout, rule.first, layout, true, 3);
						ViewFactory.addText(context, layout, rule.second, false);
					} else {
						ViewFactory.addText(context, contentLayout, rule.second, false);
					}
				}
			
				ViewFactory.addGradientDivider(context, contentLayout, 2, 20, 20);
				
				// Get Interpretation not FULL interp.
				String reverseText = null; 
				String longInterp = null;
				
				reverseText = card.getNote("interpReverse");
				longInterp = card.getNote("longInterp");
				
				// The reversed text is used only when the card is reversed and has a non-null
				// "interpReverse". A reversed card without one falls back to the upright "interp".
				if (card.isMarked() && reverseText != null) {
					ViewFactory.addTitle(context, contentLayout, "Reverse Interpretation", Gravity.CENTER, true);
					ViewFactory.addText(context, contentLayout, reverseText, false);
				}				
				else {
					ViewFactory.addTitle(context, contentLayout, "Interpretation", Gravity.CENTER, true);
					ViewFactory.addText(context, contentLayout, card.getNote("interp"), false);
				}
				ViewFactory.addSpacer(context, contentLayout, Utils.dpToPx(getResources(), 20));				
				addUpgradeLink(contentLayout);
				ViewFactory.addSpacer(context, contentLayout, Utils.dpToPx(getResources(), 20));
								
				if (longInterp != null)
					addFullInterpretationButton(context, contentLayout);
				else 
					addAssociations(context, contentLayout);
	
				ViewFactory.addSpacer(context, contentLayout, bottomBufferHeight);

				
			} else {

				String reverseText = null; 
				String longInterp = null;
				
				reverseText = card.getNote("interpReverse");
				longInterp = card.getNote("longInterp");
				
				ViewFactory.addSpacer(context, contentLayout, Utils.dpToPx(getResources(), 10));

				// A marked card with reversed text takes this path in every state other than 1,
				// and it adds no upgrade link.
				if (card.isMarked() && reverseText != null) {
					ViewFactory.addTitle(context, contentLayout, "Reverse Interpretation", Gravity.CENTER, true);
					ViewFactory.addText(context, contentLayout, reverseText, false);
					ViewFactory.addGradientDivider(context, contentLayout, 2, 20, 20);
					ViewFactory.addSpacer(context, contentLayout, Utils.dpToPx(getResources(), 20));				
					
					if (longInterp != null)
						addFullInterpretationButton(context, contentLayout);
					else  
						addAssociations(context, contentLayout);
					
					ViewFactory.addSpacer(context, contentLayout, bottomBufferHeight);
				}				
				else {
					// An upright card in any state other than 1 or 3 gets only the 10dp spacer;
					// for example, state 2 leaves just that spacer.
					switch (state) {
					case 3: 	
						ViewFactory.addTitle(context, contentLayout, "Interpretation", Gravity.CENTER, true);
						ViewFactory.addText(context, contentLayout, card.getNote("interp"), false);
						ViewFactory.addSpacer(context, contentLayout, Utils.dpToPx(getResources(), 20));				
						
						if (longInterp != null)
							addFullInterpretationButton(context, contentLayout);
						else 
							addAssociations(context, contentLayout);
						
						ViewFactory.addSpacer(context, contentLayout, bottomBufferHeight);
					}
					
				}
				
			}
		}
		
		// Runs after whichever branch built the content.
		AppManager.runEncyclopedia(controller.getActivity());

	}

	
	/**
	 * Full-width text link styled with the theme's link color; ColorTouchListener switches between
	 * the link and pressed colors and passes the click to UpgradeClickListener.
	 */
	void addUpgradeLink(LinearLayout layout) {
		TextView tv = new TextView(getContext());
		tv.setText("Upgrade for full card text from Tarot: The Open Reading by Dr. Yoav Ben-Dov (2013)");
		AppManager.appSettings.styleLinkColor(tv);
		tv.setOnTouchListener(new ColorTouchListener(AppManager.appSettings.theme.linkColor, 
				AppManager.appSettings.theme.pressedColor, 
				new UpgradeClickListener(this)));
		layout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	
}
