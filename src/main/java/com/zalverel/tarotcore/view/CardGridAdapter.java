/*
 * Supplies a list view with either one row per card or grid cells. In grid mode, positions run
 * through a leading row of span spacers, then the cards, then trailing spacers that fill the last
 * row, and on phones a footer row after that. onRefresh picks columnCount from the card count, and
 * computeColumns turns it into span and padCount. recalculateSizes then builds the layout params
 * that the cells share and that the title and size callbacks resize in place.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.BitmapLruCache;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotdb.DeckManager;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotdb.util.Utils;

import java.util.List;

/**
 * List view adapter that supplies either card rows or grid cell views that
 * open card pages.
 * 
 */
public class CardGridAdapter extends SectionAdapter {
	
	BitmapLruCache bitmapCache;
    /**
     * Static and loaded once per process: initDimens scales the static gaps in place, and a second
     * scaling would compound them.
     */
    static boolean densityLoaded = false;
	static int smallGap = 1;
	static int largeGap = 2;
    
	//defines view types
	public int leadingSpacerType = 0; 	//spacer cells before the cards
	public int itemType = 1; 			//for card item view - or set of card item views
	public int trailingSpacerType = 2; 	//fills the rest of the final row
	public int footerType = 3; 			//trailing footer cells

	DisplayMetrics metrics;
	List items;
	Resources resources;
	
	int cardCount = 0;
	int padCount = 0;
	int containerWidth;
	int containerHeight;
	
	int leadingHeight = 0;
	int trailingHeight = 0;

	Bitmap placeholder; 		//bitmap loaded while actual one decodes
	
	AbsListView.LayoutParams cardParams = null;
	AbsListView.LayoutParams leadingParams = null;
	AbsListView.LayoutParams footerParams = null;
	
	int cardPadding = 0; //padding in pixels around an individual card
	/**
	 * One touch listener is shared by every card cell; the click listener reads each cell's holder
	 * from the view's tag.
	 */
	ScaleTouchListener touchListener = new ScaleTouchListener(new GridCardClickListener(this));
	
	public CardGridAdapter(Activity act, int width, int height, int sectionType, boolean rows, SchemaOption optionFilter) {
		super(act, sectionType, rows);
		
		containerWidth = width;
		containerHeight = height;
		this.optionFilter = optionFilter;
		resources = act.getResources();

		if (optionFilter==null)
			items = TarotDatabase.cardManager.selectCards(sectionType);
		else
			items = TarotDatabase.cardManager.cardsMatching(optionFilter);
		
		cardCount = items.size();

		metrics = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	initDimens(act.getResources());
		ActivityManager am = (ActivityManager) act.getSystemService(Activity.ACTIVITY_SERVICE);
		// The cache gets a sixth of the app's memory class; for example, a 96 MB class gives
		// 96*1024*1024/6 bytes, which is 16 MB.
		int memoryBytes = am.getMemoryClass() * 1024 * 1024;
		bitmapCache = new BitmapLruCache(memoryBytes/6);
	}
	
	public CardGridAdapter(Activity act, int sectionType, boolean rows, SchemaOption optionFilter) {
		this(act, AppManager.appSettings.screenWidth, AppManager.appSettings.screenHeight, sectionType, rows, optionFilter);
	}
	
	@Override
	public void onPositionChanged(int pos) {
		
		// Any scroll position of 15 or more clears the whole bitmap cache; below 15 the cache is
		// kept.
		if (bitmapCache != null) {
			if (pos >= 60) {
				bitmapCache.evictAll();
			} else if (pos >= 15) {
				bitmapCache.evictAll();
			}
		}
	}

	@Override
	public void onDataChanged() {
		if (bitmapCache != null)
			bitmapCache.evictAll();
	}
	
	@Override
	public void onTitleHeightChanged(int height) {
		
		// A title height of 5 px or less gives no leading spacer; otherwise 5 px is taken off, so
		// a 48 px title gives 43.
		if (height > 5)
			leadingHeight = height-5;
		else
			leadingHeight = 0;
		
		if (leadingParams != null) {
			leadingParams.height = leadingHeight;
		}
	}

	@Override
	public void onSizeChanged(int height) {
		
		if (height != trailingHeight) {
		
			if (height > 5)
				trailingHeight = height;
			else
				trailingHeight = 0;
			
			if (footerParams != null) {
				footerParams.height = trailingHeight;
			}
			
			// On tablets the card width subtracts trailingHeight, so a new height means
			// recomputing the sizes; the guard skips this before any sizes exist.
			if (AppManager.appSettings.isTablet() && cardParams != null) {
				recalculateSizes();
			}
		}
	}
	
	@Override
	public void onRefresh() {
		
		// Fewer cards choose a larger columnCount, which computeColumns maps to a smaller span and
		// bigger cells; for example, 10 cards on a phone give columnCount 3 and span 3.
		if (AppManager.appSettings.isTablet()) {
			if (cardCount <= 3)
				columnCount = 4;
			else if (cardCount <= 10)
				columnCount = 3;
			else
				columnCount = 2;
		} else {
			if (cardCount <= 4)
				columnCount = 4;
			else if (cardCount <= 12)
				columnCount = 3;
			else
				columnCount = 2;
		}
		
		setColumnCount(columnCount);
	}

	//dimensions scaled by density
    public synchronized void initDimens(Resources resources) {

    	//load any needed dimens
    	
    	if (!densityLoaded) {
    		densityLoaded = true;
			
			largeGap = Utils.scaleDimen(resources, largeGap);
			smallGap = Utils.scaleDimen(resources, smallGap);
    	}
    }
	
	@Override
	public int getCount() {

		// Row mode has one view per card. Tablets count only the leading row plus the cards, so
		// trailing and footer positions are never requested. Phones add span leading cells,
		// padCount trailing cells and span footer cells: 22 cards with span 5 give 22+10+3 = 35.
		return rowMode ? cardCount : 
			AppManager.appSettings.isTablet() ? cardCount + span :
				cardCount + (span*2) + padCount;
	}

	@Override
	public Object getItem(int position) {
		
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	/**
	 * Returns card position from given view position.
	 */
	@Override
	public int toCardPosition(int viewPosition) {
		// Grid positions are shifted by the leading spacer row; with span 3, view position 7 is
		// card 4.
		return rowMode ? viewPosition : viewPosition - span;
	}
	
	@Override
	public int getViewTypeCount() {
		// Grid mode uses the four type values 0 to 3, which stay below this count as the adapter
		// contract requires.
		return rowMode ? 1 : 4;
	}

	@Override
	public int getItemViewType(int position) {
		
		int result = 0;
		
		// With span 5, 22 cards and padCount 3, positions 0-4 are leading spacers, 5-26 are cards,
		// 27-29 are trailing spacers and 30 onward are footers.
		if (!rowMode)
			result = position < span ? leadingSpacerType : 
				(position < cardCount + span ? itemType : 
					(position < cardCount + span + padCount ? trailingSpacerType : 
						footerType));
		else
			result = itemType;		
		
		return result;
	}

	@Override
	public boolean isEnabled(int position) {
		
		return this.getItemViewType(position) == itemType;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		return rowMode ? getRowView(position, convertView, parent) :  
				getCardView(position, convertView);
	}

	/**
	 * Returns a grid cell view.
	 * @param position
	 * @param convertView
	 * @return
	 */
	private View getCardView(int position, View convertView) {
		
		int viewType = getItemViewType(position);
		CardViewHolder holder = null;
		CardView view = null;

		if (convertView != null) {
			holder = (CardViewHolder) convertView.getTag();
			// A recycled cell may still be loading its former card's bitmap, so that load is
			// cancelled before the cell is reused.
			holder.cardView.cancelLoad();
			// Card type and padding are fixed when a cell is created, so a cell built for another
			// columnCount is dropped and a new one is made.
			if (holder.columns != columnCount) {
				view = null;
				holder = null;
			} else {
				view = (CardView) convertView;
			}
		}

		if (view == null) { //create the view
			view = new CardView(activity);
			view.setLoadAsynch(placeholder);
			view.setCardLruCache(bitmapCache);
			view.fullImage = false;
			
			// In multi-column mode, a columnCount of 4 or more, which gives the smallest span and
			// the widest cells, uses the full deck; other counts use the small deck.
			if (AppManager.multiColumn) {
				if (columnCount >= 4)
					view.setCardType(DeckManager.riderDeck);
				else
					view.setCardType(DeckManager.riderSmallDeck);
			} else {
				view.setCardType(DeckManager.riderDeck);
			}
			
			view.setPadding(cardPadding, cardPadding, cardPadding, cardPadding); //apply uniform padding
			
			holder = new CardViewHolder(this, view);
			holder.columns = columnCount;
			holder.leadingHeight = leadingHeight;
			holder.trailingHeight = trailingHeight;
			if (viewType == itemType)
				holder.cardView.setOnTouchListener(touchListener);
			view.setTag(holder);
		}

		if (viewType == itemType) {
			
			view.setLayoutParams(cardParams);
			
			int idx = position - span;
			Card card = (Card) items.get(idx);
			holder.card = card;
			holder.position = position;
			if (holder == null || holder.cardView == null) {
				Utils.logError(this, "method", "");
			}
			holder.cardView.setCard(card, cardParams.width, cardParams.height);
			
		} else if (viewType == leadingSpacerType) {
			view.setLayoutParams(leadingParams);
		} else if (viewType == trailingSpacerType)
			view.setLayoutParams(cardParams);
		else if (viewType == footerType)
			view.setLayoutParams(footerParams);
		
		return view;
	}

	private void recalculateSizes() {
		
		// Cells get largeGap padding by default and smallGap once span exceeds 3 on tablets or 2
		// on phones.
		cardPadding = largeGap;
		int width = 0;
		
		if (AppManager.appSettings.isTablet()) {
			if (span > 3) cardPadding = smallGap;
			// Each cell width is its share of the container minus padding on both sides: 1080 px
			// over span 2 with a 4 px gap gives 540-8 = 532. Tablets subtract trailingHeight from
			// the container width first.
			width = ((containerWidth-trailingHeight)/span) - (cardPadding*2);
		} else {
			if (span > 2) cardPadding = smallGap;
			width = (containerWidth/span) - (cardPadding*2);
		}
		
		// Height follows the card manager's aspect ratio, and the placeholder bitmap below is
		// created at this same cell size.
		int height = (int)(width * TarotDatabase.cardManager.cardAspectRatio);
		cardParams = new AbsListView.LayoutParams(width, height);
		leadingParams = new AbsListView.LayoutParams(width, leadingHeight);
		footerParams = new AbsListView.LayoutParams(width, trailingHeight);
		placeholder =Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}
	
	/**
	 * Returns a card row view.
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private View getRowView(int position, View convertView, ViewGroup parent) {

		RowViewHolder holder = null;
		View view = convertView;
		
		// New rows are inflated without attaching to the parent. The holder is tagged on the row
		// and on its card and title views, so a tap on either view can reach it through getTag.
		if (convertView==null) {
			
			view = inflater.inflate(LayoutIds.card_row, parent, false);
			holder = new RowViewHolder(this, view);
			holder.cardView.setTag(holder);
			holder.titleView.setTag(holder);
			holder.cardView.setLoadAsynch(placeholder);
			holder.cardView.setCardLruCache(bitmapCache);
			view.setTag(holder);
			
		} else {
			holder = (RowViewHolder) view.getTag();
		}
		
		Card card = (Card) items.get(position);
		holder.card = card;
		holder.position = position;
		holder.cardView.setCard(card, TarotDatabase.cardManager.defaultWidth, TarotDatabase.cardManager.defaultHeight);
		// Type 1 cards get their numeral as a prefix, joined with ". ".
		if (card.getType()==1)
			holder.titleView.setText(card.getNumeral()+". "+card.getName());
		else
			holder.titleView.setText(card.getName());
		AppManager.appSettings.styleAltFontText(holder.titleView);
		
		return view;
	}

	@Override
	public void setColumnCount(int columns) {
		super.setColumnCount(columns);
		computeColumns();
	}
	
	/**
	 * Determines columns to use based on selected columnCount
	 */
	public void computeColumns() {
		
		if (AppManager.appSettings.isTablet()) {
			switch (columnCount) {
				case 1: span = 13; break;
				case 2: span = 7; break;
				case 4: span = 3; break;
				case 3:
				default: span = 5; break;
			}
		} else { //phone
			switch (columnCount) {
				case 1: span = 8; break;
				case 2: span = 5; break;
				case 4: span = 2; break;
				case 3:
				default: span = 3; break;
			}
		}
		
		// padCount completes the last row: 10 cards with span 3 leave 1, so 2 spacers are added;
		// an exact multiple adds none.
		int pad = cardCount % span;
		if (pad > 0) padCount = span - pad;
		else padCount = 0;
		
		recalculateSizes();
	}
}
