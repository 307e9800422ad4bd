/*
 * Opens the card browser for one schema option, passing the option's id and a flag asking it to
 * show the card info.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalverel.tarotcore.activity.BrowseCardsActivity;
import com.zalverel.tarotdb.data.SchemaOption;

class OpenCardListener implements View.OnClickListener
{
    final CardOptionView owner;

    OpenCardListener(CardOptionView owner, SchemaOption option)
    {
        this.owner = owner;
        this.option = option;
    }

    @Override
    public void onClick(View v)
    {
        Context context = owner.getContext();
        Intent intent = new Intent(context, BrowseCardsActivity.class);

        intent.putExtra("schema_option", option.id);
        intent.putExtra("show_info", true);
        context.startActivity(intent);
    }

    /**
     * The option is fixed at construction, so a view rebound to another option needs a new
     * listener, as CardOptionView.bind creates.
     */
    private final SchemaOption option;
}
