/*
 * Card flipper bound to one spread position that works out its own placement. layoutAt stores the
 * position's card bounds, padded by a row offset. applyLayoutParams, layoutInRect and layoutBounds
 * turn those bounds into FrameLayout margins and size. Rotation 180 means a sideways card, and its
 * width and height are swapped when layout params are written. The view's layout params must
 * already be FrameLayout params, and layoutAt must set position before applyLayoutParams or
 * layoutBounds is called.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.zalverel.tarotdb.DeckManager;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.util.Dimensions;

public class SpreadCardView extends CardFlipperView {
	
	public SpreadCardView(Context context, boolean setPadding) {
		super(context, false, setPadding);
		setCardType(DeckManager.riderDeck);
	}
	
	public void bindSpread(Spread spread, SpreadCard sCard) {
		this.spread = spread;
		setSpreadCard(sCard);
	}
	
	public void bindSpreadAndType(Spread spread, SpreadCard sCard) {
		this.spread = spread;
		// Unlike bindSpread, this also takes the size code from the spread and resets the card
		// type before binding.
		sizeCode = spread.cardSize;
		setCardType(DeckManager.riderDeck);
		setSpreadCard(sCard);
	}
	
	@Override
	public void setSideways(boolean sideways) {
		// Sideways is stored as rotation 180, and the size is then reapplied so setCardSize swaps
		// width and height.
		spreadCard.rotation = sideways ? 180 : 0;
		Dimensions sizes = TarotDatabase.cardManager.getCardSize(sizeCode, 0.0F);
		setCardSize(sizes);
	}
	
	/**
	 * Size code read by setSideways and set only by bindSpreadAndType.
	 */
	int sizeCode = 0;
	Dimensions cardSize = new Dimensions();
	
	Point position;
	Spread spread;
	
	/**
	 * Unscaled bounds computed by layoutAt and later mapped by layoutInRect.
	 */
	int left = 0;
	int top = 0;
	int right = 0;
	int bottom = 0;
	
	public void layoutAt(Point pos, int rowTopDiff) {
		
		position = pos;
		
		// rowTopDiff is also kept in layoutLocked.
		layoutLocked = rowTopDiff;
		
		Dimensions sizes = TarotDatabase.cardManager.getCardSize(spread.cardSize, 0.0F);
		frontCard.setCard(card, sizes.width, sizes.height);
		backCard.setCard(card, sizes.width, sizes.height);
		
		// pad the bounds by rowTopDiff on both ends of one axis
		if(spreadCard.rotation == 180) {
			cardSize.width = sizes.width + rowTopDiff + rowTopDiff;
			cardSize.height = sizes.height;
		} else {
			cardSize.width = sizes.width;
			cardSize.height = sizes.height + rowTopDiff + rowTopDiff;
		}
		
		left = spreadCard.x;
		// Top moves up by rowTopDiff, so the upright padding is split evenly above and below the
		// card.
		top = spreadCard.y - rowTopDiff;
		
		right = left + cardSize.width;
		bottom = top + cardSize.height;
	}
	
	public void applyLayoutParams() {
		
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)getLayoutParams();
		
		params.leftMargin = position.x;
		params.topMargin = position.y;
		
		if(spreadCard.rotation == 180) {
			params.width = cardSize.height;
			params.height = cardSize.width;
		} else {
			params.width = cardSize.width;
			params.height = cardSize.height;
		}
		
		setLayoutParams(params);
	}
	
	public void layoutInRect(RectF source, RectF target) {
		Matrix m = new Matrix();
		// END keeps the aspect ratio and aligns the scaled source to the bottom-right of the
		// target.
		m.setRectToRect(source, target, Matrix.ScaleToFit.END);
		
		float[] floats = { left, top, right, bottom };
		
		// Maps both corners in place; layoutBounds then adds position to the mapped left and top.
		m.mapPoints(floats);
		
		// The int casts truncate, so a mapped size can lose up to one pixel.
		int myWidth = (int)(floats[2] - floats[0]);
		int myHeight = (int)(floats[3] - floats[1]);
		
		layoutBounds((int)floats[0], (int)floats[1], myWidth, myHeight);
	}
	
	public void layoutBounds(int left, int top, int width, int height) {
		
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)getLayoutParams();
		lp.gravity = Gravity.TOP;
		
		lp.leftMargin = position.x + left;
		lp.topMargin = position.y + top;
		
		if(spreadCard.rotation == 180) {
			lp.width = height;
			lp.height = width;
		} else {
			lp.width = width;
			lp.height = height;
		}
		
		setLayoutParams(lp);
		// setSize gets the unswapped width and height, even though the params are swapped for a
		// rotated card.
		setSize(width, height);
		requestLayout();
	}
	
	public void setCardSize(Dimensions size) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)getLayoutParams();
		
		if(spreadCard.rotation == 180) {
			lp.width = size.height;
			lp.height = size.width;
		} else {
			lp.width = size.width;
			lp.height = size.height;
		}
		
		setLayoutParams(lp);
	}
}
