/*
 * Click handler that bindSchemaAd attaches to a visible ad view. It carries the cross-sell
 * decision made there, the ad content, the optional schema option, and the context used to start
 * activities.
 */
package com.zalverel.tarotcore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalverel.tarotdb.data.Schema;
import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotdb.util.Utils;

/**
 * With crossSell set, launches the other app's activity by class name. With a schema option it
 * opens that card's entry; without one it opens the root screen. Otherwise it opens the ad URL,
 * preferring the card's own over the schema's. Any launch failure is logged and not rethrown.
 */
class SchemaAdClickListener implements View.OnClickListener
{
    private final boolean crossSell;
    
    private final SchemaOption schemaOption; 
    
    private final Schema adContent;

    private final Context context;

    SchemaAdClickListener(boolean crossSell, Schema adContent, SchemaOption schemaOption, Context context) 
    {
        this.crossSell = crossSell;
        this.adContent = adContent;
        this.schemaOption = schemaOption;
        this.context = context;
    }
    
    @Override
    public void onClick(View v)
    {
        try
        {
            if (crossSell)
            {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // intentTest supplies the package and intent the class name, so the component is
                // set before either branch below adjusts it.
                intent.setClassName(this.adContent.intentTest, this.adContent.intent);
                    
                if (schemaOption != null)
                {
                    intent.setClassName(this.adContent.intentTest, this.adContent.intent);
                    intent.setAction(Intent.ACTION_VIEW);
                    // The extras type, fieldName and fieldValue pass a lookup keyed to the
                    // option's title; FLAG_ACTIVITY_CLEAR_TOP drops activities above an existing
                    // instance of the target.
                    intent.putExtra("type", "Crystals");
                    intent.putExtra("fieldName", "name");
                    intent.putExtra("fieldValue", schemaOption.title);
                    
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else
                {
                    // Without an option the component's class becomes rootIntent instead.
                    intent.setClassName(this.adContent.intentTest, this.adContent.rootIntent);
                }
                    
                context.startActivity(intent);
            }
            else
            {
                // When neither the option nor the schema has a URL, the click does nothing.
                if (schemaOption != null && schemaOption.adUrl != null)
                {
                    Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemaOption.adUrl));
                    context.startActivity(newIntent);
                }
                else if (adContent.adUrl != null)
                {
                    Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(adContent.adUrl));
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
