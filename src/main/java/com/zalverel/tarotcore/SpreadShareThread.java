/*
 * Thread that shares either a whole spread or one card. It draws the cards into a bitmap, saves it
 * as sharespread.jpg, builds an HTML body and opens a send chooser with the image attached. One
 * constructor sets card and the other sets spread and spreadInfo. run chooses the path by whether
 * card is null. Exceptions are logged, and the thread then ends.
 */
package com.zalverel.tarotcore;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.Html;

import com.zalverel.tarotcore.activity.SpreadActivity;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class SpreadShareThread extends Thread
{
	final SpreadActions owner;
	SpreadActivity activity;
	/**
	 * card is null when sharing a spread; spread and spreadInfo are null when sharing one card.
	 */
	Card card;
	Spread spread;
	JournalEntry spreadInfo;

	
	public SpreadShareThread(SpreadActions owner, SpreadActivity activity, Card card)
	{
		super();
		this.owner = owner;
		this.activity = activity;
		this.card = card;
	}
	
	
	public SpreadShareThread(SpreadActions owner, SpreadActivity activity, Spread spread, JournalEntry spreadInfo)
	{
		super();
		this.owner = owner;
		this.activity = activity;
		this.spread = spread;
		this.spreadInfo = spreadInfo;
	}
	
	
	public void run()
	{
		// The thread gets a Looper because the work below, such as toasts from logging or UI
		// helpers, may need one; it is quit before loop() at the end, so the thread then ends.
		Looper.prepare();
       try
		{
        	Bitmap cardCapture;
        	StringBuilder shareBody;
        	
        	// A null card selects the spread path, so the spread constructor must be given a
        	// non-null spread.
        	if (card == null)
        	{
            	cardCapture = SpreadShareHelper.createSpreadBitmap(activity, spread);
            	SpreadShareHelper.saveSpreadBitmap(activity, cardCapture, "sharespread.jpg");
            	
           		// Create the share details.
    			shareBody = new StringBuilder();
    			Resources r = activity.getResources();
    			shareBody.append("<html><body><p>" + r.getString(StringIds.share_body_header) + "</p><br/>");
    			// With journal info, its title leads and the spread name becomes a subheading. A
    			// blank title falls back to the spread name as the heading. Notes are added only
    			// when they are not blank.
    			if (spreadInfo != null)
    			{
    				if (Utils.isEmpty(spreadInfo.title))
    					shareBody.append("<h1>" + Utils.formatTitle(spread.getDisplayName()) + "</h1>");
    				else
    				{
        				shareBody.append("<h1>" + spreadInfo.title + "</h1>");
        				shareBody.append("<h2>" + Utils.formatTitle(spread.getDisplayName()) + "</h2>");
        				
    				}
    					
    					
    				if (!Utils.isEmpty(spreadInfo.notes))
    					shareBody.append("<p>" + spreadInfo.notes + "</p><br/>");
    			}
    			else
    			{
    				shareBody.append("<h1>" + Utils.formatTitle(spread.getDisplayName()) + "</h1>");
    			}
    			
    			// A card without a position title gets only its text paragraph. A marked card's
    			// heading adds "(reversed)".
    			List cardCollection = spread.getCards();
    			//  Collect all the spread cards
    			for (SpreadCard spreadCard : (List<SpreadCard>)cardCollection)
    			{
    				String positionTitle = spreadCard.positionTitle;
    				if (positionTitle != null)
    				{
    					if (spreadCard.card.isMarked())
    						shareBody.append("<h2>" + positionTitle + ": " + spreadCard.card.name + " (reversed)</h2>");
    					else
    						shareBody.append("<h2>" + positionTitle + ": " + spreadCard.card.name + "</h2>");
    				}
    				// The text comes from the edition hooks in "email" mode, so each edition
    				// decides what a card's entry says.
    				shareBody.append("<p>" + AppManager.editionHooks.getCardText(spreadCard.card, "email") + "</p>");
    			}
    			String websiteInfo = r.getString(StringIds.share_from);
    			shareBody.append("<p>Generated from <a href='" + r.getString(StringIds.share_link) + "'>" + websiteInfo + "</a>.</p></body></html>");
    	        
    			// Create the email intent.
    			Intent emailIntent = new Intent(Intent.ACTION_SEND);
    	        emailIntent.setType("text/html");
    	        emailIntent.putExtra(Intent.EXTRA_SUBJECT, r.getString(StringIds.share_subject)); 
    	        // Html.fromHtml turns the markup into styled text for the message body.
    	        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(shareBody.toString()));
    	        // This path must name the same file that saveSpreadBitmap wrote, or the attachment
    	        // points to a missing or old image.
    	        File root = new File(Environment.getExternalStorageDirectory() + "/GalaxyTarot");
    	        File file = new File(root, "sharespread.jpg");
    	        Uri uri = Uri.fromFile(file);
    	        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
    	
    	        activity.startActivity(Intent.createChooser(emailIntent, "Share with..."));
        	}
        	else
        	{
        		// Create a spread for the one card.
        		Spread singleSpread = TarotDatabase.database.getSpread(1L);
        		List cardList = new ArrayList(1);
        		cardList.add(card);
        		singleSpread.setCards(cardList);
        		
            	cardCapture = SpreadShareHelper.createSpreadBitmap(activity, singleSpread);
            	SpreadShareHelper.saveSpreadBitmap(activity, cardCapture, "sharespread.jpg");
        		
            	// Create the share details.
    			shareBody = new StringBuilder();
    			shareBody.append("<html><body>");
    			shareBody.append("<h1>" + Utils.formatTitle(card.name) + "</h1>");
    			if (card.isMarked())
    				shareBody.append("<h2>(Reversed)</h2>");
    			shareBody.append("<h3>" + card.getNote("keywords") + "</h3>");
    			String personal = card.getNote("personal");
    			if (!Utils.isEmpty(personal))
    				shareBody.append("<p>" + personal + "</p>");
    			
    			shareBody.append("<p>Generated from <a href='http://cardreading.example'>" + activity.getResources().getString(StringIds.share_from) + "</a>.</p></body></html>");
    			
    			// Create the email intent.
    			Intent emailIntent = new Intent(Intent.ACTION_SEND);
    			emailIntent.setType("text/html");
    	        // The subject is the card's name here, while the spread path uses the
    	        // share_subject string.
    	        emailIntent.putExtra(Intent.EXTRA_SUBJECT, card.name); 
    	        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(shareBody.toString()));
    	        File root = new File(Environment.getExternalStorageDirectory() + "/GalaxyTarot");
    	        File file = new File(root, "sharespread.jpg");
    	        Uri uri = Uri.fromFile(file);
    	        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
    	
    	        activity.startActivity(Intent.createChooser(emailIntent, "Share with..."));
        	}
		} 
		catch (Exception e)
		{
			Utils.logException(this, "shareSpread", e);
		}
		Looper.myLooper().quit();
		Looper.loop();
	}
}
