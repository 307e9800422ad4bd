package com.zalverel.tarotdb;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Checks to see if Bitmaps are configured as Alpha only
 * (requires an alpha enabled image)
 *
 */
class ImageConfigDetector implements ImageConfigChecker {

	/* (non-Javadoc)
	 * @see com.zalverel.tarotdb.ImageConfigChecker#getPixelConfig(android.content.res.Resources)
	 */
	@Override
	public int getPixelConfig( Resources resources ) {
		try {
			// Tests the drawable named tarot_01; if it is absent the decode fails and the catch
			// returns 2.
			final int resourceId = resources.getIdentifier( TarotDatabase.packageName + ":drawable" + "/" + "tarot_01" , null , null );
			
			//Load bitmap options
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.ALPHA_8;
			
			//Load test bitmap
			final Bitmap bitmap = BitmapFactory.decodeResource( resources , resourceId , options );
			
			// A set test pixel selects config 1 (alpha only), otherwise config 2 (full color)
			final boolean hasColor = bitmap.getPixel( 3, 3 ) != 0;
			
			bitmap.recycle();
			
			return hasColor ? 1 : 2;
		} catch( Exception e ) {

			//Something went wrong. Assume full color
			return 2;
		}
	}

}
