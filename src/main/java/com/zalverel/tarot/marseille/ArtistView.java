/*
 * Builds the artist page by inflating its layout, caching each child view in a field, then styling
 * and binding them in bindArtistContent before setting up the associates API. The header link and
 * first image open the artist's website. The product text and image open a store product page. The
 * footer button and third image share one footer listener. animateIn and showLabels do nothing, so
 * the page needs no theme refresh after it is built.
 */
package com.zalverel.tarot.marseille;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amazon.device.associates.AssociatesAPI;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.view.ColorTouchListener;
import com.zalverel.tarotcore.view.HomeContent;
import com.zalverel.tarotcore.view.IndentedLeadingMarginSpan;
import com.zalverel.tarotcore.view.PressFeedbackListener;
import com.zalverel.tarotcore.view.ShadowScaleTouchListener;
import com.zalverel.tarotcore.view.ShadowImageView;
import com.zalverel.tarotdb.util.Utils;

/**
 * Displays information about the artist, with links to other products.
 * 
 */
public class ArtistView extends FrameLayout implements HomeContent {

	protected Activity activity;
	protected TextView header;
	protected TextView headerUrl;
	
	/**
	 * Section one holds a header, the artist image, body text wrapped beside the image, and a
	 * product row made of an image and a caption.
	 */
	protected TextView header1Text;
	protected ShadowImageView image1;
	protected TextView body1Text;
	protected View product1Layout;
	protected ShadowImageView product1Image;
	protected TextView product1Text;
	
	protected TextView header2Text;
	protected ShadowImageView image2;
	protected TextView body2Text;
	
	protected TextView header3Text;
	protected ShadowImageView image3;
	protected TextView body3Text;
	
	protected Button footerButton;
	
	/**
	 * Calls super and loads layout.  
	 * 
	 * @param activity Hosting activity
	 */
	public ArtistView(final Activity activity){
		super(activity);
		
		this.activity = activity;
		LayoutInflater inflater = LayoutInflater.from(activity);
		// The layout is inflated into this view itself, so the findViewById calls below resolve
		// its children; those lookups depend on it running first.
		inflater.inflate(LayoutResources.marseille_artist_layout, this);

		header = (TextView) findViewById(ViewIdResources.header);
		headerUrl = (TextView) findViewById(ViewIdResources.header_url);
		// The URL text gets a touch listener built from black, the theme's pressed colour and the
		// website click listener.
		headerUrl.setOnTouchListener(
				new ColorTouchListener(Color.BLACK, AppManager.appSettings.theme.pressedColor, new ArtistUrlClickListener(this)));
		
		header1Text = (TextView) findViewById(ViewIdResources.header_1_text);
		image1 = ((ShadowImageView) findViewById(ViewIdResources.image_1));
		body1Text = (TextView) findViewById(ViewIdResources.body_1_text);
		product1Layout = findViewById(ViewIdResources.product_1_layout);
		product1Image = ((ShadowImageView) findViewById(ViewIdResources.product_1_image));
		product1Text = (TextView) findViewById(ViewIdResources.product_1_text);
		
		header2Text= (TextView) findViewById(ViewIdResources.header_2_text);
		image2 = ((ShadowImageView) findViewById(ViewIdResources.image_2));
		body2Text = (TextView) findViewById(ViewIdResources.body_2_text);
		
		header3Text= (TextView) findViewById(ViewIdResources.header_3_text);
		image3 = ((ShadowImageView) findViewById(ViewIdResources.image_3));
		body3Text= (TextView) findViewById(ViewIdResources.body_3_text);
		
		
		footerButton = (Button) findViewById(ViewIdResources.footer_button);
		AppManager.appSettings.styleButton(footerButton);
		
		// Binding reads every field assigned above, so it must stay after the last lookup.
		bindArtistContent();
		
		// Initialize associates API
		AssociatesAPI.Config config = new AssociatesAPI.Config("YOUR_AMAZON_APP_KEY", activity);
		// The API is set up after binding; the product click listener catches and logs any
		// exception from the store call.
		AssociatesAPI.initialize(config);
		
	}
	
	@Override
	public void animateIn(Activity activity) {
	}


	@Override
	public void showLabels(Activity activity) {
	}
	
	
	/**
	 * Binds the artist information text.
	 */
	public void bindArtistContent(){
		
		// Regular text fields
		Resources res = getResources();
		AppManager.appSettings.styleSubtitle(header);
		AppManager.appSettings.styleLinkColor(header);
		AppManager.appSettings.styleHintText(headerUrl);
		
		headerUrl.setTextColor(Color.BLACK);
		AppManager.appSettings.styleMutedText(header1Text);
		final int imageSize;
		// On large screens and above, image1 and image3 are resized to 200 dp; below that the
		// layout's own size is kept and images load at 150 dp.
		if (AppManager.appSettings.screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE){
			imageSize = Utils.dpToPx(res, 200);
			ViewGroup.LayoutParams params = image1.getLayoutParams();
			params.height = imageSize;
			params.width = imageSize;
			
			params = image3.getLayoutParams();
			params.height = imageSize;
			params.width = imageSize;
			
		} else {
			imageSize = Utils.dpToPx(res, 150);
		}
		image1.setCenterImage(false);
		AppManager.appSettings.enableWhiteShadow(image1);
		image1.loadImage(DrawableIds.artist, imageSize, imageSize);
		image1.setVisibility(View.VISIBLE);
		AppManager.appSettings.styleInverseText(body1Text, false);
		
		// The indent is the image width plus a 5 dp gap, so the wrapped lines start just right of
		// the picture; for a 150 dp image that gives 155 dp in pixels.
		final int bodyOffset = imageSize + Utils.dpToPx(this.getResources(),5);
		
		// Indent first lines
		final SpannableString indent = new SpannableString(body1Text.getText());
		
		final float bodySize = body1Text.getPaint().getTextSize();
		// A 20 dp allowance is used when screenWidth is at least 480, otherwise 10 dp; it is
		// subtracted from the image height before counting lines.
		final int bonusWidth = (AppManager.appSettings.screenWidth >= 480) ? Utils.dpToPx(res, 20) : Utils.dpToPx(res, 10);
		// The number of lines to indent is the image size minus the allowance, divided by the text
		// size and truncated. At density 2 with a 300 px image, a 20 px allowance and 28 px text,
		// (300 - 20) / 28 = 10 lines sit beside the image.
		final int linesToIndent = (int)((imageSize - bonusWidth)/bodySize);
		// The span covers the whole text with flags 0; IndentedLeadingMarginSpan receives the line
		// count and pixel offset.
		indent.setSpan(new IndentedLeadingMarginSpan(linesToIndent, bodyOffset), 0, indent.length(), 0);
	  
		body1Text.setText(indent);
		
		
		product1Image.setCenterImage(false);
		AppManager.appSettings.enableWhiteShadow(product1Image);
		// The product image is first loaded square at imageSize; further down it is loaded again
		// with card proportions.
		product1Image.loadImage(DrawableIds.artist_product_1, imageSize, imageSize);
		
		AppManager.appSettings.styleInverseText(product1Text, false);
		
		AppManager.appSettings.styleMutedText(header2Text);
		AppManager.appSettings.styleInverseText(body2Text, false);
		
		AppManager.appSettings.styleMutedText(header3Text);
		image3.setCenterImage(false);
		AppManager.appSettings.enableWhiteShadow(image3);
		image3.loadImage(DrawableIds.artist_product_2, imageSize, imageSize);
		image3.setVisibility(View.VISIBLE);
		
		AppManager.appSettings.styleInverseText(body3Text, false);
		
		final SpannableString indent2 = new SpannableString(body3Text.getText());
		// The third body reuses the line count from the first body's text size, so both wrap the
		// same way only if they share a text size.
		indent2.setSpan(new IndentedLeadingMarginSpan(linesToIndent, bodyOffset), 0, indent2.length(), 0);
		body3Text.setText(indent2);
		
		
		
		
		// The first image opens the same website as the header URL, through its own listener
		// instance.
		final ArtistUrlClickListener imageClickListener = new ArtistUrlClickListener(this);
		image1.setOnTouchListener(new ShadowScaleTouchListener(imageClickListener));
		
		// 104 by 150 dp gives the product image a portrait card shape. The layout params are set
		// to match, so the view and the decoded bitmap agree.
		final int imageHeight = Utils.dpToPx(res, 150);
		final int imageWidth = Utils.dpToPx(res, 104);
		
		product1Image.setRoundCorners(false);
		product1Image.loadImage(DrawableIds.artist_product_1, imageWidth, imageHeight);
		final ViewGroup.LayoutParams imageParams = product1Image.getLayoutParams();
		imageParams.width = imageWidth;
		imageParams.height = imageHeight;

		// The caption and the product image share one listener, so both open the same product
		// page.
		final AmazonProductClickListener productClickListener = new AmazonProductClickListener(this);
		product1Text.setOnTouchListener(new ColorTouchListener(Color.BLACK, AppManager.appSettings.theme.fontColor,
				productClickListener));
		product1Image.setOnTouchListener(new ShadowScaleTouchListener(productClickListener));
		// The footer button and the third image share one listener, so they lead to the same
		// place.
		final ArtistFooterClickListener footerClickListener = new ArtistFooterClickListener(this);
		footerButton.setOnTouchListener(new PressFeedbackListener(footerClickListener));
		image3.setOnTouchListener(new ShadowScaleTouchListener(footerClickListener));
	
		
	}



}
