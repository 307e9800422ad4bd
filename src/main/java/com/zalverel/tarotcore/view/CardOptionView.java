package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotdb.util.Utils;

/**
 * One option cell: a square image above a centred label, sized from the shared option width.
 */
class CardOptionView extends LinearLayout
{
    /**
     * View showing a card option image with its label.
     */
    public CardOptionView(SchemaGroupView owner, Context context, Resources res)
    {
        super(context);

        this.owner = owner;

        setOrientation(VERTICAL);
        
        AppManager.appSettings.styleFlatFrameTwoTone(this);

        image = new AsyncImageView(context);
        image.setCenterShadow(5);
        image.setLoadAsync(SchemaOptionsLayout.placeholderBitmap);

        label = new TextView(context);
        AppManager.appSettings.styleAltInverseText(label, true);
        label.setGravity(Gravity.CENTER_HORIZONTAL);

        // calc max dimensions
        int margin = Utils.dpToPx(res, 2);

        // for small screens we have no child margins
        if (AppManager.appSettings.screenDensity <= 240)
        {
            margin = 0;
        }

        // The image is square and sized to the option width minus the margin on each side; for
        // example, a width of 100 px with 4 px margins gives 92 px.
        size = SchemaOptionsLayout.optionWidth - (margin * 2);

        // add the image
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = margin;
        params.rightMargin = margin;
        params.leftMargin = margin;
        addView(image, params);

        // add the label
        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = margin;
        params.rightMargin = margin;
        params.leftMargin = margin;
        addView(label, params);
    }

    public void bind(Resources res, SchemaOption option)
    {
        // bind this view to the new option if it is different than the last one
        if (this.option != option)
        {
            this.option = option;

            // load the icon from the resources
            int id = option.getIconId(res);

            // The image is loaded only for a positive resource id; otherwise the earlier image is
            // cleared.
            if (id > 0)
            {
                image.loadImage(id, size, size);
            }
            else
            {
                image.setImageDrawable(null);
            }

            label.setText(option.title);
            image.setOnTouchListener(new ScaleTouchListener(new OpenCardListener(this, option)));
        }
    }

    public void reset()
    {

    }

    SchemaGroupView owner;
    AsyncImageView image;
    TextView label;
    SchemaOption option;
    int size;
}
