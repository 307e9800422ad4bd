/*
 * Shows one schema option: an image, a subtitle, the description, a wiki button, a cards button
 * and an ad slot, all from one layout. init wires the taps. The scroll view, the layout container
 * and the cards button ask the controller to open cards, and the wiki button opens WebViewActivity
 * for this option. setSchemaOption fills everything and sizes the image from the description
 * length and the screen. setController must run before the cards taps do anything, and the layout
 * pass keeps the two buttons the same height.
 */
package com.zalverel.tarotcore.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.activity.WebViewActivity;
import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotdb.util.Utils;

public class SchemaOptionView extends RelativeLayout
{
	ScrollView scrollView;
	AsyncImageView schemaImage;
	TextView subtitleView;
	TextView textView;
	View bottomBuffer;
	Button wikiButton;
	Button cardsButton;
	View adView;

	/**
	 * imageSize is computed only when the option has no full image; imageRes holds the resource
	 * chosen in either case.
	 */
	int imageSize;
	int imageRes;

	LayoutInflater inflater;
	/**
	 * Set by setController; the scroll-view and layout listeners skip the call while it is null.
	 */
	ButtonBarController controller;

	SchemaOption option;

	public SchemaOptionView(Context context)
	{
		super(context);

		init(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);

		// When the layout changes, both buttons get the taller of their heights, counting the wiki
		// button only while it is visible. For example, cards at 48px and wiki at 64px both become
		// 64px.
		if (changed)
		{
			int height = cardsButton.getHeight();
			if (wikiButton.getVisibility() == VISIBLE) height = Math.max(height, wikiButton.getHeight());

			cardsButton.getLayoutParams().height = height;
			cardsButton.invalidate();
			if (wikiButton.getVisibility() == VISIBLE)
			{
				wikiButton.getLayoutParams().height = height;
				wikiButton.invalidate();
			}
		}
	}

	public void init(Context context)
	{
		inflater = LayoutInflater.from(getContext());

		inflater.inflate(LayoutIds.schema_option_text_view, this);

		bottomBuffer = findViewById(ViewIds.bottomBuffer);

		schemaImage = (AsyncImageView) findViewById(ViewIds.image_view);

		scrollView = (ScrollView) findViewById(ViewIds.scroll_view);
		// Taps on the scroll view and on the layout container both end in the controller's
		// openCards.
		scrollView.setOnClickListener(new ScrollViewClickListener(this));

		findViewById(ViewIds.layout).setOnClickListener(new OptionLayoutClickListener(this));

		textView = (TextView) findViewById(ViewIds.text_view);
		AppManager.appSettings.styleInverseText(textView, true);

		subtitleView = (TextView) findViewById(ViewIds.subtitle_view);
		AppManager.appSettings.applyTextStyle(AppManager.appSettings.theme, subtitleView);
		AppManager.appSettings.styleSubtitle(subtitleView);

		wikiButton = (Button) findViewById(ViewIds.wiki_button);
		AppManager.appSettings.styleOutlineButtonWithState(wikiButton, true);
		// The buttons take a touch listener that wraps the click listener instead of using
		// setOnClickListener.
		wikiButton.setOnTouchListener(new PressFeedbackListener(new WikiClickListener(this)));

		cardsButton = (Button) findViewById(ViewIds.cards_button);
		AppManager.appSettings.styleOutlineButtonWithState(cardsButton, true);
		cardsButton.setOnTouchListener(new PressFeedbackListener(new CardsClickListener(this)));

		adView = findViewById(ViewIds.ad);
	}

	public void setController(ButtonBarController controller)
	{
		this.controller = controller;
	}

	public void setSchemaOption(SchemaOption option)
	{
		this.option = option;

		Resources res = getResources();

		// Needs a non-null option and description; the description length decides both the image
		// size and the text padding.
		int descrLen = this.option.description.length();

		// A full-size image keeps its natural size through WRAP_CONTENT, while an icon is loaded
		// at a computed square size.
		if (this.option.fullResource != null)
		{
			imageRes = this.option.getFullIconId(res);
			ViewGroup.LayoutParams imgParams = schemaImage.getLayoutParams();
			imgParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			imgParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		}
		else
		{
			imageRes = this.option.getIconId(res);

			// short descriptions get a larger image
			if (descrLen < 160)
			{
				// Under 160 characters, xlarge screens and large screens narrower than 320 get
				// 400dp, widths below 240 get 200dp, and the rest get 300dp. A 120-character
				// description on a normal screen 360 wide gets 300dp.
				if (AppManager.appSettings.screenLayout >= Configuration.SCREENLAYOUT_SIZE_XLARGE) imageSize = Utils.dpToPx(res, 400);
				else if (AppManager.appSettings.screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE && AppManager.appSettings.screenWidth < 320)
					imageSize = Utils.dpToPx(res, 400);
				else if (AppManager.appSettings.screenWidth < 240) imageSize = Utils.dpToPx(getResources(), 200);
				else imageSize = Utils.dpToPx(res, 300);
			}
			else
			{
				// From 160 characters, the same tiers get 250dp, 250dp, 100dp and 200dp.
				if (AppManager.appSettings.screenLayout >= Configuration.SCREENLAYOUT_SIZE_XLARGE) imageSize = Utils.dpToPx(res, 250);
				else if (AppManager.appSettings.screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE && AppManager.appSettings.screenWidth < 320)
					imageSize = Utils.dpToPx(res, 250);
				else if (AppManager.appSettings.screenWidth < 240) imageSize = Utils.dpToPx(getResources(), 100);
				else imageSize = Utils.dpToPx(res, 200);
			}

			ViewGroup.LayoutParams imgParams = schemaImage.getLayoutParams();
			imgParams.width = imageSize;
			imgParams.height = imageSize;

			schemaImage.loadImage(imageRes, imageSize, imageSize);
		}

		// Both branches end by setting the chosen resource on the view directly.
		schemaImage.setImageResource(imageRes);

		// Descriptions under 300 characters get 10dp padding with only 5dp on the right; longer
		// ones keep the layout's padding.
		if (descrLen < 300)
		{
			int pad = Utils.dpToPx(getResources(), 10);
			textView.setPadding(pad, pad, pad / 2, pad);
		}

		textView.setText(this.option.description);

		// The subtitle and the wiki button are shown or hidden on every call, so the view does not
		// keep the previous option's state.
		if (this.option.subtitle == null)
			subtitleView.setVisibility(GONE);
		else
		{
			subtitleView.setVisibility(VISIBLE);
			subtitleView.setText(this.option.subtitle);
		}

		if (this.option.wikipedia == null)
			wikiButton.setVisibility(GONE);
		else
			wikiButton.setVisibility(VISIBLE);

		AppManager.bindSchemaAd(getContext(), adView, option.getSchema(), option);
	}

	public void openWebPage()
	{
		Context context = getContext();
		Intent webView = new Intent(context, WebViewActivity.class);
		// Only the option id travels in the intent, under the "schema_option" key.
		webView.putExtra("schema_option", option.id);

		context.startActivity(webView);
	}
}
