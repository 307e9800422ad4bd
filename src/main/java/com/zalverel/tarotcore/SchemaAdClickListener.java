package com.zalverel.tarotcore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalverel.tarotdb.data.Schema;
import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotdb.util.Utils;

/**
 * With showAsCard set, launches the other app's activity by class name. With a schema card it
 * opens that card's entry; without one it opens the root screen. Otherwise it opens the ad URL,
 * preferring the card's own over the schema's. Any launch failure is logged and not rethrown.
 */
class SchemaAdClickListener implements View.OnClickListener
{
    private final boolean showAsCard;
    
    private final SchemaOption schema; 
    
    private final Schema card;

    private final Context context;

    SchemaAdClickListener(boolean showAsCard, Schema card, SchemaOption schema, Context context) 
    {
        this.showAsCard = showAsCard;
        this.card = card;
        this.schema = schema;
        this.context = context;
    }
    
    @Override
    public void onClick(View v)
    {
        try
        {
            if (showAsCard)
            {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setClassName(this.card.intentTest, this.card.intent);
                    
                if (schema != null)
                {
                    intent.setClassName(this.card.intentTest, this.card.intent);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.putExtra("type", "Crystals");
                    intent.putExtra("fieldName", "name");
                    intent.putExtra("fieldValue", schema.title);
                    
                    // CLEAR_TOP reuses an open instance of the target activity, not stacking a new
                    // one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else
                {
                    intent.setClassName(this.card.intentTest, this.card.rootIntent);
                }
                    
                context.startActivity(intent);
            }
            else
            {
                if (schema != null && schema.adUrl != null)
                {
                    Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema.adUrl));
                    context.startActivity(newIntent);
                }
                else if (card.adUrl != null)
                {
                    Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(card.adUrl));
                    context.startActivity(newIntent);
                }
            }
        }
        catch (Exception e)
        {
            Utils.logException("Tarot", "initSchemaAd", e);
        }
    }
}
