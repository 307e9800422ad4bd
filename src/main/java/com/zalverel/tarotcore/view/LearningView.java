/*
 * Builds one page of the learning screen. The constructor inflates the layout, styles the previous
 * and next buttons, and wires the artist link. The activity then calls setPosition, setHeader and
 * any number of addParagraph or addImageText calls, which append blocks in call order with 5dp
 * vertical margins. Navigation taps go back to the activity as showPage with the next or previous
 * position. The HomeContent callbacks do nothing.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.activity.LearningActivity;
import com.zalverel.tarotdb.util.Utils;

public class LearningView extends FrameLayout implements View.OnClickListener, HomeContent
{
	protected LearningActivity activity;

	/**
	 * Page index stored by setPosition; onClick steps one up or down from it.
	 */
	int position;

	Button previousButton;
	Button nextButton;

	protected TextView artistUrlView;
	protected TextView headerView;

	/**
	 * Container that every addParagraph and addImageText call appends to, so blocks appear in the
	 * order they were added.
	 */
	LinearLayout addToLayout;

	public LearningView(LearningActivity activity)
	{
		super(activity);

		this.activity = activity;

		LayoutInflater inflater = LayoutInflater.from(activity);
		inflater.inflate(LayoutIds.learning_layout, this);

		previousButton = (Button) findViewById(ViewIds.previous_button);
		AppManager.appSettings.styleButton(previousButton);

		nextButton = (Button) findViewById(ViewIds.next_button);
		AppManager.appSettings.styleButton(nextButton);

		headerView = (TextView) findViewById(ViewIds.artist_header);
		artistUrlView = (TextView) findViewById(ViewIds.artist_url);
		// The touch listener receives black, the theme's pressed color and the click handler that
		// opens the artist URL.
		artistUrlView.setOnTouchListener(new ColorTouchListener(Color.BLACK, AppManager.appSettings.theme.pressedColor, new ArtistLinkClickListener(this)));

		addToLayout = (LinearLayout) findViewById(ViewIds.add_to_layout);

		// Artist url settings
		AppManager.appSettings.styleLinkColor(artistUrlView);
		// Runs after styleLinkColor so the link text ends up black whatever color that style sets.
		artistUrlView.setTextColor(Color.BLACK);
	}

	/**
	 * Hides the buttons at the ends of the page range: 0 hides both, 1 hides previous, 7 hides
	 * next, and other values leave both as inflated. Nothing here makes a button visible again, so
	 * a view given another position keeps buttons it already hid. Click listeners are attached
	 * only here, so the buttons do nothing before this call.
	 */
	public void setPosition(int pos)
	{
		position = pos;

		if (position == 0)
		{
			previousButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
		}
		else if (position == 1)
			previousButton.setVisibility(View.GONE);

		else if (position == 7)
			nextButton.setVisibility(View.GONE);

		nextButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
	}

	public void setHeader(String header)
	{
		headerView.setText(header);
		AppManager.appSettings.styleColoredText(headerView, AppManager.appSettings.theme.header1Color);
		AppManager.appSettings.formatText(headerView);
	}

	public void addParagraph(String paragraphResult)
	{
		TextView paragraph = new TextView(getContext());
		paragraph.setText(paragraphResult);

		AppManager.appSettings.styleInverseText(paragraph, true);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 5dp above and below each block, converted to pixels for this screen.
		params.topMargin = params.bottomMargin = Utils.dpToPx(getResources(), 5);

		addToLayout.addView(paragraph, params);
	}

	public void addImageText(String paragraph, int imageId, int imgW, int imgH, boolean shadows, OnClickListener listener)
	{
		View layout;

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(LayoutIds.text_with_image, addToLayout, false);

		TextView textView = (TextView) layout.findViewById(ViewIds.text);
		textView.setText(paragraph);

		AppManager.appSettings.styleInverseText(textView, true);


		//set indent
		int indent = Utils.dpToPx(getResources(), imgW + 5);

		SpannableString ss = new SpannableString(textView.getText());

		Resources res = getResources();
		int imageWidth = Utils.dpToPx(res, imgW);
		int imageHeight = Utils.dpToPx(res, imgH);

		// Works out how many lines sit beside the image: the image height minus 20dp, divided by
		// the text size in pixels and truncated. With dpToPx returning the value unchanged, imgH
		// 100 and a 16px text size give (100-20)/16 = 5 indented lines, and text below them runs
		// full width. An image 20dp tall or less gives zero or fewer.
		int lineSpan = (int) ((imageHeight - Utils.dpToPx(res, 20))/textView.getPaint().getTextSize());

		ss.setSpan(new IndentedLeadingMarginSpan(lineSpan, indent), 0, ss.length(), 0);
		textView.setText(ss);

		// Image settings
		ShadowImageView imageView = (ShadowImageView) layout.findViewById(ViewIds.image);
		// The shadows flag switches the drop shadow and the rounded corners together.
		if (!shadows)
		{
			imageView.setDrawShadow(false);
			imageView.setRoundCorners(false);
		}
		else
		{
			imageView.setDrawShadow(true);
			imageView.setRoundCorners(true);
		}

		imageView.setCenterImage(false);
		imageView.loadImage(imageId, imageWidth, imageHeight);

		// The cast relies on the image sitting in a RelativeLayout inside text_with_image; its
		// params are changed in place to the pixel size.
		RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		imageParams.width = imageWidth;
		imageParams.height = imageHeight;

		AppManager.appSettings.enableWhiteShadow(imageView);

		// Without a listener the image gets no touch listener. Otherwise the listener type follows
		// drawShadow, which was set from the shadows flag just above.
		if (listener != null)
		{
			if (imageView.drawShadow)
				imageView.setOnTouchListener(new ShadowScaleTouchListener(listener));
			else
				imageView.setOnTouchListener(new ScaleTouchListener(listener));
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = params.bottomMargin = Utils.dpToPx(getResources(), 5);

		addToLayout.addView(layout, params);

	}


	@Override
	public void showLabels(Activity activity)
	{}

	@Override
	public void animateIn(Activity activity)
	{}

	@Override
	public void onClick(View v)
	{
		// Both buttons share this listener and are told apart by identity. For example, on page 3,
		// next shows page 4 and previous shows page 2.
		if (v == nextButton)
			activity.showPage(position + 1);
		else if (v == previousButton)
			activity.showPage(position - 1);
	}

}
