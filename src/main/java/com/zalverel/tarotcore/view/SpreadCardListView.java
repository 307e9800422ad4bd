/*
 * Scrollable view of a spread's text and positions. setSpread clears and rebuilds both areas on
 * each call: the text becomes plain and expandable sections, and each position becomes a row built
 * by createCardView. A row holds the position title, description, card image and card text wrapped
 * beside the image, and each card image is recorded in cardViews. Taps on the analysis button go
 * to the spread listener, and taps on the position area go to the overlay activity.
 * setFooterHeight resizes the bottom footer.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.activity.OverlayActivity;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpreadCardListView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Receives onLayoutRequested when the analysis button is tapped.
	 */
	SpreadListener listener;
	/**
	 * Optional; taps on the position area are ignored while this is null.
	 */
	OverlayActivity overlayActivity;
	
	Spread spread;
	
	LayoutInflater inflater;
	
	LinearLayout textLayout;
	ViewGroup positionLayout;
	
	/**
	 * Card image views in creation order; setSpread replaces this list on each call, and
	 * createCardView adds to it.
	 */
	List cardViews;
	
	ScrollView scrollView;
	View footer;
	Button analysisButton;
	
	/**
	 * Last height passed to setFooterHeight, in pixels.
	 */
	int footerHeight = 0;
	
	public SpreadCardListView(Context cxt, SpreadListener ll) {
		super(cxt);
		
		listener = ll;
		
		inflater = LayoutInflater.from(getContext());
		// Inflates straight into this view, so the findViewById calls below search its new
		// children.
		inflater.inflate(LayoutIds.spread_cards_view, this);
		
		scrollView = (ScrollView)findViewById(ViewIds.scroll_view);
		footer = findViewById(ViewIds.footer);
		
		textLayout = (LinearLayout)findViewById(ViewIds.text_layout);
		
		analysisButton = (Button)findViewById(ViewIds.analysis_button);
		AppManager.appSettings.styleButtonWithState(analysisButton, true);
		// The click handler is wrapped in a touch listener, so a tap arrives through
		// PressFeedbackListener rather than setOnClickListener.
		analysisButton.setOnTouchListener(new PressFeedbackListener(new LayoutApplyClickListener(this)));
		
		positionLayout = (ViewGroup)findViewById(ViewIds.position_layout);
		positionLayout.setOnClickListener(new OverlayClickListener(this));
	}
	
	public void setOverlayActivity(OverlayActivity oa) {
		overlayActivity = oa;
	}
	
	/**
	 * Must run before any card row is built, because it creates the cardViews list that
	 * createCardView fills.
	 */
	public void setSpread(Spread spread) {
		
		this.spread = spread;
		
		Context context = getContext();
		
		// Cleared first so sections from an earlier spread don't pile up.
		textLayout.removeAllViews();
		
		// Uses inSpreadText when it is set and initialText otherwise, trimmed at both ends.
		String inSpreadText = spread.inSpreadText == null ? spread.initialText.trim() : spread.inSpreadText.trim();
		
		// generate text layout
		List<StringPair> sections = ViewFactory.parseRules(inSpreadText);
		
		for(StringPair nextSection : sections) {
			
			// A section with a heading becomes an expandable column under that heading, passing
			// true and 3 to addExpandableSection; a section without one is added as plain text
			// straight into textLayout.
			if(nextSection.first != null) {
				LinearLayout section = ViewFactory.createColumn(context);
				ViewFactory.addExpandableSection(context, scrollView, textLayout, nextSection.first, section, true, 3);
				
				ViewFactory.addText(context, section, nextSection.second, false);
			} else {
				ViewFactory.addText(context, textLayout, nextSection.second, false);
			}
		}
		
		// Cleared for the same reason as the text area, before one row is added per position.
		positionLayout.removeAllViews();
		
		List positions = spread.getCards();
		// Sized to the number of positions; createCardView adds one image per row.
		cardViews = new ArrayList(positions.size());
		
		Iterator sc = positions.iterator();
		while(sc.hasNext()) {
			View card = createCardView((SpreadCard)sc.next());
			positionLayout.addView(card);
		}
		
		requestLayout();
	}
	
	public void setFooterHeight(int height) {
		
		footerHeight = height;
		
		if(footer != null) {
			// Writes the height into the footer's existing params and then requests a layout so
			// the change shows.
			footer.getLayoutParams().height = height;
			footer.requestLayout();
		}
	}
	
	/**
	 * Builds one position row from the spread_text_view_card layout with a null root, so the row
	 * is not attached and the caller adds it to positionLayout.
	 */
	private View createCardView(SpreadCard sCard) {
		
		View v = inflater.inflate(LayoutIds.spread_text_view_card, null);
		
		AppManager.appSettings.setFrameBackground(v.findViewById(ViewIds.parent_layout), 2);
		
		// create and populate title
		TextView titleView = (TextView)v.findViewById(ViewIds.position_title);
		titleView.setText(sCard.positionTitle + ":");
		
		AppManager.appSettings.styleSerifHeading(titleView);
		
		// create and populate description
		TextView descView = (TextView)v.findViewById(ViewIds.position_description);
		
		if(sCard.description != null) {
			AppManager.appSettings.styleAltInverseText(descView, true);
			descView.setText(sCard.description);
		} else {
			descView.setVisibility(View.GONE);
		}
		
		// create and populate card title
		TextView cardTitleView = (TextView)v.findViewById(ViewIds.card_title);
		// A marked card gets a reversed suffix after its name.
		if(sCard.card.isMarked()) cardTitleView.setText(sCard.card.name + " - reversed");
		else cardTitleView.setText(sCard.card.name);
		
		AppManager.appSettings.styleSerifHeading(cardTitleView);
		
		// create and populate card view
		CardView cardView = (CardView)v.findViewById(ViewIds.card_view);
		// This view is passed to ScaleTouchListener; its onClick below casts the clicked view to
		// CardView.
		cardView.setOnTouchListener(new ScaleTouchListener(this));
		
		ViewGroup.LayoutParams parms = cardView.getLayoutParams();
		
		// Both sides are 85% of the default card size, truncated: for example, a default width of
		// 200 px gives 170 px.
		parms.width = (int) (TarotDatabase.cardManager.defaultWidth * 0.85);
		parms.height = (int) (TarotDatabase.cardManager.defaultHeight * 0.85);
		
		// Recorded before setCard, in the same order as the positions.
		cardViews.add(cardView);
		
		cardView.setCard(sCard.card, parms.width, parms.height);
		cardView.setSpreadCardInfo(sCard);
		
		// create and populate card description
		TextView cardDesc = (TextView)v.findViewById(ViewIds.card_description);
		
		AppManager.appSettings.styleAltInverseText(cardDesc, true);
		
		String rendered = AppManager.editionHooks.getCardText(sCard.card, "cardList");
		// The indent is the image width plus a 5 dp gap, so wrapped text starts just right of the
		// image.
		int indent = parms.width + Utils.dpToPx(getResources(), 5);
		
		// get number of line indents
		SpannableString txt = new SpannableString(rendered);
		
		float textSize = cardDesc.getPaint().getTextSize();
		// Text size stands in for line height here: an image 340 px high with 40 px text gives 8
		// indented lines.
		int lines = (int)((float)parms.height / textSize);
		
		// The span covers the whole text, so only its first computed lines are indented and the
		// rest run full width.
		txt.setSpan(new IndentedLeadingMarginSpan(lines, indent), 0, txt.length(), 0);
		cardDesc.setText(txt);
		
		return v;
	}

	@Override
	public void onClick(View v) {
		
		// Assumes the click came from a card image, and passes the spread and that image's
		// spread-card info to shareHelper.openSpreadCard.
		CardView cv = (CardView)v;
		AppManager.shareHelper.openSpreadCard(getContext(), spread, cv.getSpreadCardInfo());
	}
}
