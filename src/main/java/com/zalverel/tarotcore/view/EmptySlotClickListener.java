/*
 * Expands the owning options layout's controller when an empty row slot is clicked; nothing
 * happens while no controller is set.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class EmptySlotClickListener implements View.OnClickListener
{
    final SchemaOptionsLayout owner;

    EmptySlotClickListener(SchemaOptionsLayout owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.controller != null)
        {
            owner.controller.setExpanded(true);
        }
    }
}
