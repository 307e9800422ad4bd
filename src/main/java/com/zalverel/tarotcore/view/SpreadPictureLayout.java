package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.util.Dimensions;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions card views for a selected spread.
 */
public class SpreadPictureLayout extends FrameLayout {

	/**
	 * Set by showSpread and null until then, so scaleCards must not run first.
	 */
	Spread spread;
	Dimensions spreadSize;
	List cardViews;
	/**
	 * One Point shared by every card view as its first position.
	 */
	Point offset = new Point(0,0);
	private final RectF srcBounds = new RectF();
	private final RectF dstBounds = new RectF();
	
	public SpreadPictureLayout(Context context) {
		this(context, null);
	}
	
	public SpreadPictureLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Retrieves the list of card views.
	 */
	public List getCardViews() {
		// Returns the layout's own list, not a copy. It is null before the first showSpread and
		// replaced on each one.
		return cardViews;
	}
	
	/**
	 * Lays out the card views to fit the given size.
	 * @param width - the final display width
	 * @param height - the final display height
	 */
	public void scaleCards(int width, int height) {

		// Cards are mapped from spread space (0,0 to spread size) into display space (0,0 to
		// width, height).
		srcBounds.left = srcBounds.top = 0f;
		// spreadSize comes from showSpread; calling this earlier throws a NullPointerException
		// here.
		srcBounds.right = spreadSize.width;
		srcBounds.bottom = spreadSize.height;
		
		dstBounds.left = dstBounds.top = 0f;
		dstBounds.right = width;
		dstBounds.bottom = height;
		
		//layout the card views
		
		for (SpreadCardView v : (List<SpreadCardView>) getCardViews())
			v.layoutInRect(srcBounds, dstBounds);
	}
	
	/**
	 * Discards any existing layout and constructs a new one to match the given spread.
	 * @param spread
	 */
	public List showSpread(Spread spread) {
		
		// The measure uses current resources, so the spread size follows screen density.
		Resources res = getResources();
		spreadSize = spread.measure(res);
		// The offset is reset so each new spread starts at the origin.
		offset.x = offset.y = 0;
		// A fresh list replaces the old one, and views from earlier spreads are removed.
		cardViews = new ArrayList();
		removeAllViews();
		// Assigned before the loop below, which creates views bound to this field.
		this.spread = spread;
		
		// The returned background id is ignored.
		spread.getBackgroundId(res);
		
		//create a card view for each spread position
		
		for (SpreadCard card : (List<SpreadCard>) spread.getCards()) {
			cardViews.add(addCardView(card));
		}		

		// The same list that getCardViews returns until the next showSpread.
		return cardViews;
	}

	/**
	 * Creates and positions a spread card view.
	 * @param card - the spread position to show
	 * @return the card view
	 */
	public SpreadCardView addCardView(SpreadCard card) {

		// Needs this.spread set first, since the view is bound to it.
		SpreadCardView view = new SpreadCardView(getContext(), false);
		view.bindSpreadAndType(spread, card);

		addView(view);
		// Every card is placed at the shared offset; the real layout happens later in scaleCards.
		view.layoutAt(offset, 0);
		view.flipTo(true, false, false, true);

		return view;
	}

}
