/*
 * Expands the options layout's controller on a click anywhere in the layout; it does nothing until
 * setController has supplied one.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class OptionsLayoutClickListener implements View.OnClickListener
{
    final SchemaOptionsLayout owner;

    OptionsLayoutClickListener(SchemaOptionsLayout owner)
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
