package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.CardStyle;
import com.zalverel.tarotdb.data.ThemeOption;
import com.zalverel.tarotdb.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the button toolbar for a theme option.
 */
public class ThemeOptionButtonBar extends LinearLayout implements CardBinder {

	// Reference Variables
    ThemeOption option;
    /**
     * The CardStyle that creates the buttons and loads a card when a button is touched.
     */
    CardStyle cardStyle;
    /**
     * Null until bindCard. refresh dereferences it, so bindCard must have run first.
     */
    String selectedValue;

    /**
     * Every button made by bindCard, in value order; used to update pressed states.
     */
    List buttons = new ArrayList();
    /**
     * Holds one horizontal row per line of buttons, stacked vertically.
     */
    LinearLayout rowContainer;

    public ThemeOptionButtonBar(Context context) {
        super(context);
        this.setGravity(Gravity.CENTER_HORIZONTAL);

        rowContainer = new LinearLayout(context);
        rowContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Wraps its content, so the centering gravity set above centers the whole block of rows.
        addView(rowContainer, lp);
    }

    /**
     * Builds the button rows for the given option. Each call adds new rows without clearing old
     * ones.
     */
    @Override
    public void bindCard(CardStyle cardStyle, ThemeOption option) {
        this.option = option;
        this.cardStyle = cardStyle;
        Context context = getContext();
        Resources res = context.getResources();

        // Get the currently selected value
        selectedValue = option.getValue(context);

        // Create button bar
        int padding=5; // Space added after each button when measuring a row
        // Five dp, so at density 2 each button counts 10 px extra.
        int margin = Utils.dpToPx(res, padding);
        int width = 0;

        LinearLayout linearLayout;
        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The first row is added before the loop, so an empty value list still leaves one empty
        // row.
        rowContainer.addView(linearLayout, lp);

        // Buttons are made and listed in the order of this list.
        List<String> values = cardStyle.filterKeywords(option);

        // Now we just loop through each button, creating and immediately positioning them.
        for (String value : values ) {
            // Make the button and add it to the array
            ImageButton button = cardStyle.createButton(context, option, value);
            // createButton must give each button layout params, since their width is read below.
            buttons.add(button);

            // See if the option and value of this button is currently selected
            if (value.equalsIgnoreCase(selectedValue)) {
            	button.setPressed(true);	
            }
            
            button.setOnTouchListener(new ButtonTouchListener(this, option, value));
            
            // The running width includes the button that crosses the limit. That button still goes
            // into the new row.
            width += button.getLayoutParams().width+margin; // Track all the widths as we add them
            // Start a new row once the width reaches the maximum allowed
            if (width >= AppManager.appSettings.screenWidth) {
                // E.g. screen 720, buttons 200 wide, margin 10: totals run 210, 420, 630, then 840
                // moves the fourth button down and the count restarts at 210.
                linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowContainer.addView(linearLayout, lp);
                // The new row's count starts with the button that wrapped.
                width = button.getLayoutParams().width+margin;
            }
            linearLayout.addView(button);
        }
    }
    
    @Override
    public void refresh() {
    	for (Object b: buttons) {
    		ImageButton button = (ImageButton)b;
    		// A button without a matching String tag is never pressed here, and pressed buttons
    		// are not cleared.
    		if (selectedValue.equalsIgnoreCase((String)button.getTag())) {
    			button.setPressed(true);
    		}
    	}
    }
    
    /**
     * Keeps exactly one button pressed: the one given. Buttons not in the list are ignored.
     */
    public void setButtonPressed(ImageButton b) {
    	for (Object ob : buttons) {
    		ImageButton button = (ImageButton)ob;
    		if (button == b) {
    			// Set only the one we clicked
    			button.setPressed(true);
    		} else {
    			// Set all others to false
    			button.setPressed(false);
    		} 		
    	}  	
    }
}
