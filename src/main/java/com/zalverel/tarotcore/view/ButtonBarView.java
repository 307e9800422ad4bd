/*
 * A RelativeLayout whose left and right buttons are looked up by id after inflation and can be
 * hidden together with the bar's background, then shown again. setAlpha and setThemeAlpha build a
 * rounded background through the app settings and keep it, and setInvisible(false) puts that kept
 * background back.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.ViewIds;

public class ButtonBarView extends RelativeLayout{
    View leftButton;
    View rightButton;

    /**
     * Null until setAlpha or setThemeAlpha runs, so showing the bar before then leaves it with no
     * background.
     */
    Drawable savedBackground;

    ButtonBarController controller;

    public ButtonBarView(Context context){
        this(context, null);
    }

    public ButtonBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(ButtonBarController controller){
        this.controller = controller;
    }

    /**
     * Same as setThemeAlpha except that false is passed as the last argument.
     */
    public void setAlpha(int alpha){
        savedBackground = AppManager.appSettings.createRoundedBackground(this, alpha, 0, false);
    }

    public void setThemeAlpha(int alpha){
        savedBackground = AppManager.appSettings.createRoundedBackground(this, alpha, 0, true);
    }

    @Override
    public void onFinishInflate(){
        // The buttons are found once; setInvisible depends on these fields being filled here.
        leftButton = this.findViewById(ViewIds.button_bar_left);
        rightButton = this.findViewById(ViewIds.button_bar_right);
    }

    public void setInvisible(boolean invisible){
        if(invisible){
            leftButton.setVisibility(View.INVISIBLE);
            rightButton.setVisibility(View.INVISIBLE);
            this.setBackgroundDrawable(null);
        }
        else{
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            this.setBackgroundDrawable(savedBackground);
        }
    }
}
