package com.zalverel.tarotcore;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.zalverel.tarotcore.dialog.ConfirmDialog;
import com.zalverel.tarotcore.activity.SpreadActivity;
import com.zalverel.tarotcore.view.SpreadPictureLayout;
import com.zalverel.tarotdb.DeckManager;
import com.zalverel.tarotdb.ImageManager;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.util.Dimensions;
import com.zalverel.tarotdb.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Forwards spread actions to a handler and builds shareable spread images.
 */
public class SpreadShareHelper
{
	/**
	 * Kept from the constructor; the static helpers below take their own context instead.
	 */
	Context context;
	Spread spread;

	boolean busy = false;

	/**
	 * Public so the default SpreadActions handler can be swapped; every forwarding method forwards
	 * to whatever is set here.
	 */
	public ReadingActions handler;

	public SpreadShareHelper(Context aContext) 
	{
		handler = new SpreadActions();
		context = aContext;
	}

	/**
	 * Sets the current spread.
	 */
	public void setSpread(Spread aSpread) 
	{
		spread = aSpread;
	}

	public Spread getSpread()
	{
		return spread;
	}

	/**
	 * Passes the journal entry to the handler.
	 */
	public void openSavedSpread(Context context, JournalEntry entry)
	{
		handler.openSavedSpread(context, entry);
	}

	/**
	 * Passes a card of the spread to the handler.
	 */
	public void openSpreadCard(Context context, Spread aSpread, SpreadCard spreadCard)
	{
		handler.openSpreadCard(context, aSpread, spreadCard);
	}

	/**
	 * Passes the spread to the handler.
	 */
	public void startShuffle(Context context, Spread aSpread)
	{
		handler.startShuffle(context, aSpread);
	}

	/**
	 * Passes the spread and a shuffle seed to the handler.
	 */
	public void chooseCards(Context context, Spread aSpread, long seed)
	{
		handler.chooseCards(context, aSpread, seed);
	}

	/**
	 * Passes the spread, a list of cards and a shuffle seed to the handler.
	 */
	public void openReading(Context context, Spread aSpread, List<Card> cards, long seed)
	{
		handler.openReading(context, aSpread, cards, seed);
	}

	/**
	 * Hands the card to the handler's emailCard.
	 */
	public void emailCard(SpreadActivity spreadActivity, Card card)
	{
		handler.emailCard(spreadActivity, card);
	}

	/**
	 * Hands the spread and entry to the handler's emailSpread.
	 */
	public void emailSpread(SpreadActivity spreadActivity, Spread aSpread, JournalEntry entry)
	{
		handler.emailSpread(spreadActivity, aSpread, entry);
	}

	/**
	 * Hands the spread, entry and card to the handler's shareOnFacebook.
	 */
	public void shareOnFacebook(SpreadActivity spreadActivity, Spread aSpread, JournalEntry entry, Card card)
	{
		handler.shareOnFacebook(spreadActivity, aSpread, entry, card);
	}

	//
	//	Static helper methods
	//

	/**
	 * Returns true for the spreads with id 1 or 2.
	 */
	static public boolean isBuiltInSpread(Spread aSpread)
	{
		// A null spread counts as not built in; ids 1 and 2 also get the single-card image path in
		// createSpreadBitmap.
		if (aSpread != null && (aSpread.id == 1L || aSpread.id == 2L))
			return true;

		return false;
	}

	/*
	 * Asks for confirmation before leaving while a spread is active; otherwise clears it and runs the callback.
	 */
	public static void confirmLeaveSpread(final Activity activity, final Runnable callback)
	{
		// A non-null current spread in the share helper is what counts as an active spread here; in that
		// case nothing is cleared until the user confirms.
		if(AppManager.shareHelper.getSpread()!=null)
		{
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setMessage("Are you sure you want to leave this spread?");

			dialog.setConfirmListener(new ConfirmLeaveListener(dialog, activity, callback));
			dialog.setCancelListener(new DismissDialogListener(dialog));

			dialog.show();
		}
		else
		{
			// Clears the current spread even though it is already null, so both paths leave the helper
			// in the same state before the callback runs.
			AppManager.shareHelper.setSpread(null);
			if(callback!=null)
				callback.run();
		}
	}
	//
	//	Bundle card helpers
	//

	public static void putCardsInBundle(Bundle bundle, List<Card> cards, String key)
	{
		// Null or empty input leaves the bundle untouched, so a reader then gets an empty list
		// back.
		if(cards==null || cards.size()<=0)
			return;

		int[] cardIds = new int[cards.size()];
		boolean[] reversed = new boolean[cards.size()];

		int count = 0;
		for(Card card : cards)
		{
			cardIds[count] = card.getCardId();
			reversed[count] = card.isMarked();
			count++;
		}

		bundle.putIntArray(key, cardIds);
		// Reversal flags are stored under key + "_reversed", in the same order as the ids, so both
		// arrays must stay the same length.
		bundle.putBooleanArray(key+"_reversed", reversed);
	}

	public static List<Card> getCardsFromBundle(Bundle bundle, String key)
	{
		List<Card> cards = new ArrayList<Card>();

		// The key must match the one given to putCardsInBundle, and the reversed array is read by
		// the same index as the ids.
		int[] cardIds = bundle.getIntArray(key);
		boolean[] reversed = bundle.getBooleanArray(key+"_reversed");

		if(cardIds!=null)
		{
			Card card;
			for(int i=0; i<cardIds.length; i++) 
			{
				// Each stored card is copied into a new Card, so setting its mark does not touch
				// the shared database card.
				card = new Card(TarotDatabase.cardManager.getCardById(cardIds[i]));
				card.setMarked(reversed[i]);
				cards.add(card);
			}

			return cards;
		}
		
		return cards;
	}

	public static Bitmap createSpreadBitmap(Context context, Spread spread)
	{
		Bitmap spreadBitmap, finalBitmap = null, backgroundBitmap, stackedBitmap;

		// Spreads 1 and 2 are drawn as their first card only, at 1.4 times the large card size;
		// for example a 300x500 card becomes 420x700.
		if(spread.id==2L || spread.id==1L)
		{
			// Throws if the spread has no cards.
			SpreadCard topCard = (SpreadCard) spread.getCards().get(0);
			
			int width = (int)(TarotDatabase.cardManager.largeWidth*1.4f);
			int height = (int)(TarotDatabase.cardManager.largeHeight*1.4f);
			
			String deck = DeckManager.riderDeck;			

			spreadBitmap = TarotDatabase.cardManager.loadScaledCardBitmap(topCard.card, deck, null, true, false, width, height, 0);
			
			Resources resources = context.getResources();

			// The bottom padding of 40 is larger than the other sides, leaving room for the corner
			// badges.
			int leftPadding = 10, rightPadding = 10, topPadding = 10, bottomPadding = 40;

			int phoneWidth = spreadBitmap.getWidth() + leftPadding + rightPadding;
			int phoneHeight = spreadBitmap.getHeight() + topPadding + bottomPadding;

			backgroundBitmap = AppManager.appSettings.theme.getShareBackgroundBitmap(resources, phoneWidth, phoneHeight, (byte) 1);

			stackedBitmap = ImageManager.overlayBitmap(backgroundBitmap, spreadBitmap, leftPadding, topPadding, leftPadding, bottomPadding);

			if(AppManager.appSettings.theme.darkTheme){
				stackedBitmap = ImageManager.drawCornerBadge(context, DrawableIds.watermark_light, stackedBitmap, (byte) 3, 30);
				finalBitmap = ImageManager.drawCornerBadge(context, DrawableIds.appwatermark_light, stackedBitmap, (byte) 4, 30);
			}else{
				stackedBitmap = ImageManager.drawCornerBadge(context, DrawableIds.watermark, stackedBitmap, (byte) 3, 30);
				finalBitmap = ImageManager.drawCornerBadge(context, DrawableIds.appwatermark, stackedBitmap, (byte) 4, 30);
			}
		}
		else
		{
			SpreadPictureLayout cardLayout = new SpreadPictureLayout(context);
			Resources resources = context.getResources();

			Dimensions spreadBounds = spread.measure(resources);

			// Larger card sizes get a smaller longest side: 1200 pixels rather than 1600.
			final int MAX_IMAGE_SIZE = spread.cardSize > 2 ? 1200 : 1600;

			DisplayMetrics dimensions = new DisplayMetrics();

			double scaleRatio;
			// The longer side is set to MAX_IMAGE_SIZE and the other side is scaled to keep the
			// proportions. For example, bounds of 400x800 at 1600 give a scale of 2.0 and an image
			// of 800x1600.
			if(spreadBounds.height > spreadBounds.width){
				dimensions.heightPixels = MAX_IMAGE_SIZE;
				scaleRatio = (double)dimensions.heightPixels / spreadBounds.height; 
				dimensions.widthPixels = (int) (spreadBounds.width * scaleRatio);
			}
			else{
				dimensions.widthPixels = MAX_IMAGE_SIZE;
				scaleRatio = (double)dimensions.widthPixels / spreadBounds.width; 
				dimensions.heightPixels = (int) (spreadBounds.height * scaleRatio);
			}

			// The spread is laid out at the target size before drawing, because draw renders
			// whatever layout the view holds at that moment.
			cardLayout.showSpread(spread);
			cardLayout.scaleCards(dimensions.widthPixels, dimensions.heightPixels);

			spreadBitmap = Bitmap.createBitmap(dimensions.widthPixels, dimensions.heightPixels, Bitmap.Config.ARGB_8888);

			Canvas spreadCanvas = new Canvas(spreadBitmap);
			cardLayout.setLayoutParams(new ViewGroup.LayoutParams(dimensions.widthPixels, dimensions.heightPixels));
			// Raw pixel sizes are passed as measure specs; the explicit layout call that follows
			// fixes the bounds anyway.
			cardLayout.measure(dimensions.widthPixels,dimensions.heightPixels);
			cardLayout.layout(0, 0, dimensions.widthPixels, dimensions.heightPixels);

			cardLayout.draw(spreadCanvas);

			int leftPadding = 10, rightPadding = 10, topPadding = 10, bottomPadding = 10;

			//	Pad narrow or short spreads so the picture is at least 700 wide or 500 high
			if(dimensions.widthPixels<700)
			{
				leftPadding += (700 - dimensions.widthPixels)/2;
				rightPadding += (700 - dimensions.widthPixels)/2;
			}
			else if(dimensions.heightPixels<500)
			{
				topPadding += (500 - dimensions.heightPixels)/2;
				bottomPadding += (500 - dimensions.heightPixels)/2;
			}

			// Keeps at least 60 pixels at the bottom for the size-60 badges drawn below.
			if(bottomPadding<60)
				bottomPadding = 60;

			int phoneWidth = dimensions.widthPixels + leftPadding + rightPadding;
			int phoneHeight = dimensions.heightPixels + topPadding + bottomPadding;

			backgroundBitmap = AppManager.appSettings.theme.getShareBackgroundBitmap(resources, phoneWidth, phoneHeight, (byte) 1);

			// Computed but not used in the steps that follow.
			int greatestDimension = backgroundBitmap.getWidth()>backgroundBitmap.getHeight() ? backgroundBitmap.getWidth() : backgroundBitmap.getHeight();

			// The badges are drawn after the spread image is placed, so they sit on top of it.
			stackedBitmap = ImageManager.overlayBitmap(backgroundBitmap, spreadBitmap, leftPadding, topPadding, rightPadding, bottomPadding);

			if(AppManager.appSettings.theme.darkTheme){
				stackedBitmap = ImageManager.drawCornerBadge(context, DrawableIds.watermark_light, stackedBitmap, (byte) 3, 60);
				finalBitmap = ImageManager.drawCornerBadge(context, DrawableIds.appwatermark_light, stackedBitmap, (byte) 4, 60);
			}else{
				stackedBitmap = ImageManager.drawCornerBadge(context, DrawableIds.watermark, stackedBitmap, (byte) 3, 60);
				finalBitmap = ImageManager.drawCornerBadge(context, DrawableIds.appwatermark, stackedBitmap, (byte) 4, 60);		
			}
		}

		return finalBitmap;
	}

	public static void saveSpreadBitmap(Context context, Bitmap bitmap, String name)
	{
		try {
			File root = new File(Environment.getExternalStorageDirectory() + "/GalaxyTarot");
			root.mkdir();

			File spreadFile = new File(root, name);
			// Any old file of the same name is removed first, so an earlier image is always
			// replaced.
			spreadFile.delete();
			spreadFile.createNewFile();

			OutputStream fileOutputStream = new FileOutputStream(spreadFile);

			try {
				// JPEG at quality 85 drops transparency; transparent parts of the image become opaque.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);

				fileOutputStream.flush();
			} finally {
				fileOutputStream.close();
			}
		} catch (Exception e) {
			// Any failure is only logged, and the caller gets no signal that the save failed.
			Utils.logError(SpreadShareHelper.class.getName(), "saveSpreadBitmap", e);
		}
	}
}
