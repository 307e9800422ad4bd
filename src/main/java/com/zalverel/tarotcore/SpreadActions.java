package com.zalverel.tarotcore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.zalverel.tarotcore.activity.BetaSpreadActivity;
import com.zalverel.tarotcore.activity.CardViewPagerActivity;
import com.zalverel.tarotcore.activity.ChooseCardActivity;
import com.zalverel.tarotcore.activity.SingleCardActivity;
import com.zalverel.tarotcore.activity.SpreadActivity;
import com.zalverel.tarotcore.activity.ThinkActivity;
import com.zalverel.tarotcore.view.CardFlipperView;
import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.TarotDatabase;
import com.zalverel.tarotdb.data.Card;
import com.zalverel.tarotdb.data.JournalEntry;
import com.zalverel.tarotdb.data.Spread;
import com.zalverel.tarotdb.data.SpreadCard;
import com.zalverel.tarotdb.util.Utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;

/**
 * Routes each step of a reading between activities: shuffle, choose cards, then show the single
 * card or the spread. It also handles sharing to Facebook.
 */
public class SpreadActions implements ReadingActions {

    private boolean busy;

    private static final List publishPermissions = Arrays.asList("publish_actions");

    public SpreadActions() {
        busy = false;
    }

    @Override
    public void flipCard(CardFlipperView cardFlipperView) {
        cardFlipperView.flip(true, true);
    }

    /**
     * Always 0, so drawCard in openReading always receives card category 0, the whole deck.
     */
    @Override
    public int getCardCategory(Context context) {
        return 0;
    }

    @Override
    public void startShuffle(Context context, Spread spread) {
        // When shuffling is skipped, a random long stands in for the shuffle seed that
        // ThinkActivity would otherwise produce.
        if (AppPreferences.isSkipShuffle(context)) {
            this.chooseCards(context, spread, new Random().nextLong());
        } else {

            try {
                // Routes to ThinkActivity

                final Intent intent = new Intent(context, ThinkActivity.class);

                // Put Extras into Routed Intent

                final Bundle b = new Bundle();
                spread.saveState(b);
                intent.putExtras(b);

                // Launch ThinkActivity

                context.startActivity(intent);
            } catch (Exception e) {
                Utils.log(this, "performShuffle", e);
            }
        }
    }

    @Override
    public void chooseCards(Context context, Spread spread, long seed) {

        // With card selection skipped, a null card list is passed on. openReading then draws a
        // card, or deals a spread that holds none, from the seed.
        if (AppPreferences.isSkipCardSelect(context)) {
            // If skip card select is on, then move on...
            this.openReading(context, spread, null, seed);
        } else {
            // Routes to ChooseCardActivity

            final Intent intent = new Intent(context, ChooseCardActivity.class);

            // Put Extras into Routed Intent

            final Bundle b = new Bundle();
            spread.saveState(b);

            // Add the actual shuffle seed
            b.putLong("seed", seed);

            // Launch ChooseCardActivity
            intent.putExtras(b);
            // The seed travels in the bundle so ChooseCardActivity can reproduce the same shuffle.
            context.startActivity(intent);
        }
    }

    @Override
    public void openReading(Context context, Spread spread, List cardList, long seed) {
        // Route the Intent to the correct activity
        // Single cards route to a single-purpose activity
        // Other spreads route to BetaSpreadActivity

        try {
            // Get the appropriate intent
            if (spread.id == 1) {
                // Spread id 1 is the single-card reading. Ids 1 and 2 are handled apart from every
                // other spread.
                final Intent intent = new Intent(context, SingleCardActivity.class);
                Card card;

                // Use the chosen card, or draw one
                if (cardList == null || cardList.isEmpty()) {
                    // An empty list counts the same as null, so a card is drawn from the seed.
                    card = TarotDatabase.cardManager.drawCard(context, Prefs.isReverseCard(context), getCardCategory(context), seed);
                } else {
                    card = (Card) cardList.get(0);
                }

                // Put Extras into Routed Intent
                final Bundle b = new Bundle();
                b.putInt("single_card_type", 1);
                b.putInt("card_id", card.getCardId());
                // The card's marked flag is passed on as the reversed state.
                b.putBoolean("reversed", card.isMarked());

                intent.putExtras(b);

                // Launch SingleCardActivity
                context.startActivity(intent);
            } else if (spread.id == 2) {
                // Spread id 2 is the daily single card. No card_id is passed here, unlike the
                // daily notification.
                final Intent intent = new Intent(context, SingleCardActivity.class);
                // Put Extras into Routed Intent
                final Bundle b = new Bundle();
                b.putInt("single_card_type", 2);
                intent.putExtras(b);

                // Launch SingleCardActivity
                context.startActivity(intent);
            } else {
                // With no cards chosen, the spread keeps whatever cards it already holds, or is
                // dealt from the seed when it holds none.
                if (cardList != null && !cardList.isEmpty()) {
                    // Assign them to the spread
                    spread.assignCards(cardList);
                } else if (spread.getCard(0) != null && spread.getCard(0).card == null) {
                    spread.drawCards(context, seed);
                }

                // Routes to BetaSpreadActivity
                final Intent intent = new Intent(context, BetaSpreadActivity.class);

                // Put Extras into Routed Intent
                final Bundle b = new Bundle();
                spread.saveState(b);

                intent.putExtras(b);

                // Start the New Activity
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure while routing is logged and swallowed, so nothing opens and no error
            // reaches the caller.
            Utils.log(AppManager.class.getName(), "launch", e);
        }
    }

    @Override
    public Card getTodayCard(Context context) {
        // Check for the reverse setting
        final boolean drawReverse = Prefs.isReverseDay(context);

        // The card is drawn with a fixed 0 as the second argument to drawTodayCard.
        return TarotDatabase.cardManager.drawTodayCard(drawReverse, 0);
    }

    @Override
    public void openSavedSpread(Context context, JournalEntry spreadInfo) {
        // Logic:
        // (1) If single card reading, go to single card activity in saved
        // mode
        // (2) If another spread type, go to BetaSpreadActivity

        if (spreadInfo.spread.id == 2) {
            // Single card daily...

            final Intent intent = new Intent(context, SingleCardActivity.class);
            // For ids 1 and 2, only the journal entry id is passed, so SingleCardActivity loads
            // the saved reading itself.
            intent.putExtra("saved_spread", spreadInfo.id);

            // Launch SingleCardActivity
            context.startActivity(intent);
        } else if (spreadInfo.spread.id == 1) {
            // Single card reading
            final Intent intent = new Intent(context, SingleCardActivity.class);
            intent.putExtra("saved_spread", spreadInfo.id);

            // Launch SingleCardActivity
            context.startActivity(intent);
        } else {
            final Intent intent = new Intent(context, BetaSpreadActivity.class);
            intent.putExtra("saved_spread", spreadInfo.id);

            // Launch BetaSpreadActivity
            context.startActivity(intent);
        }
    }

    @Override
    public void openSpreadCard(Context context, Spread spread, SpreadCard spreadCard) {
        // Show the list of N cards
        // Go to the card clicked

        // Routes to CardViewPagerActivity
        final Intent intent = new Intent(context, CardViewPagerActivity.class);

        // Put Extras into Routed Intent
        final Bundle b = new Bundle();
        spread.saveState(b);
        // Spread card positions are 1-based, while the pager position is 0-based. For example,
        // position 3 opens page 2.
        b.putInt("position", spreadCard.position - 1);
        intent.putExtras(b);

        // Start the New Activity
        context.startActivity(intent);
    }

    @Override
    public void emailSpread(SpreadActivity activity, Spread spread, JournalEntry spreadInfo) {
        new SpreadShareThread(this, activity, spread, spreadInfo).start();
    }

    @Override
    public void shareOnFacebook(SpreadActivity activity, Spread spread, JournalEntry spreadInfo, Card card) {
        // Open a Facebook session; the callback continues the share
        Session.openActiveSession(activity, true, new FacebookSessionCallback(this, activity, spread, spreadInfo, card));
    }

    /**
     * True only when every requested permission was granted. An empty request list gives true.
     */
    private boolean hasAllPermissions(Collection permissions, Collection grantedPermissions) {
        for (String permission : (Collection<String>) permissions) {
            if (!grantedPermissions.contains(permission)) {
                return false;
            }
        }
        return true;
    }

    public void publishToFacebook(SpreadActivity activity, Spread spread, JournalEntry spreadInfo, Card card) {
        Session session = Session.getActiveSession();

        final List permissions = session.getPermissions();

        // Without publish permission, this call only asks for it and uploads nothing. The share
        // must be started again once permission is granted.
        if (!hasAllPermissions(publishPermissions, permissions)) {
            session.requestNewPublishPermissions(new Session.NewPermissionsRequest(activity, publishPermissions));
        } else {
            // Build the photo upload parameters
            Bundle parameters = new Bundle();
            // The share link is appended after a space to the photo name in both branches.
            final String app_link = activity.getResources().getString(StringIds.share_link);

            if (card == null) {
                // Upload a picture of the current spread
                final Bitmap bitmap = SpreadShareHelper.createSpreadBitmap(activity, spread);
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                final byte[] photo_data = stream.toByteArray();
                parameters.putString("name", spread.getShareTitle() + " " + app_link);
                parameters.putByteArray("picture", photo_data);
            } else {
                // Upload a picture of the single card
                final Spread singleCardSpread = TarotDatabase.database.getSpread(1L);
                final List cardList = new ArrayList(1);
                cardList.add(card);
                singleCardSpread.setCards(cardList);
                final Bitmap bitmap = SpreadShareHelper.createSpreadBitmap(activity, singleCardSpread);
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                final byte[] photo_data = stream.toByteArray();
                parameters.putString("name", card.name + " " + app_link);
                parameters.putByteArray("picture", photo_data);
            }
            // The upload is a POST of the picture bytes and name to the user's photos, run off the
            // UI thread by RequestAsyncTask.
            Request request = new Request(session, "me/photos", parameters, HttpMethod.POST,
                    new FacebookUploadCallback(this, activity, spread));
            RequestAsyncTask task = new RequestAsyncTask(request);
            task.execute();
        }
    }

    @Override
    public void emailCard(SpreadActivity activity, Card card) {
        new SpreadShareThread(this, activity, card).start();
    }
}
