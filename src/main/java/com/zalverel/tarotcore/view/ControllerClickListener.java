/*
 * Expands the owner's button bar controller when the group view is clicked; clicks before
 * setController supplies one do nothing.
 */
package com.zalverel.tarotcore.view;

import android.view.View;

class ControllerClickListener implements View.OnClickListener
{
    final SchemaGroupView owner;

    ControllerClickListener(SchemaGroupView owner)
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
