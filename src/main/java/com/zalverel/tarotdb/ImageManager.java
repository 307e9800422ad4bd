package com.zalverel.tarotdb;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.zalverel.tarotdb.util.Utils;

public class ImageManager {

	/**
	 * Cached result of imageConfigChecker: 0 means not yet checked, 1 selects ALPHA_8 for non-JPEG
	 * decodes, anything else selects ARGB_8888.
	 */
	public static int pixelConfig = 0;

	/**
	 * Decodes at full native size, then returns a new bitmap turned half a turn; the decoded
	 * original is not recycled here.
	 */
	public static Bitmap loadRotated180( Resources res, int id ) {
		Bitmap original = BitmapFactory.decodeResource( res , id );
		int width = original.getWidth();
		int height = original.getHeight();

		Matrix matrix = new Matrix();

		matrix.postRotate( 180 );

		return Bitmap.createBitmap( original , 0 , 0 , width , height , matrix, true );
	}

	/**
	 * Loads a bitmap from resources, rotates and scales it
	 * @param res
	 * @param id
	 * @param clockwise
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap loadScaledRotated( Resources res , int id , boolean clockwise , int width , int height ) {

		//get native size
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth, outHeight and outMimeType without allocating
		// pixels, so the sample size can be chosen before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource( res , id , options );
		options.inSampleSize = calculateInSampleSize( options , width , height );

		options.inJustDecodeBounds = false;

		if( options.outMimeType != null && options.outMimeType.equals( "image/jpeg" ) ) {
			options.inPreferredConfig = Bitmap.Config.ALPHA_8;
		} else {
			// The check runs once per process; later calls reuse the cached value.
			if( pixelConfig == 0 ) pixelConfig = TarotDatabase.imageConfigChecker.getPixelConfig( res ); 

			if( pixelConfig == 1 ) {
				options.inPreferredConfig = Bitmap.Config.ALPHA_8;
			} else {
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			}
		}

		Bitmap bitmap = BitmapFactory.decodeResource( res , id , options );

		int bitWidth = bitmap.getWidth();
		int bitHeight = bitmap.getHeight();

		Matrix matrix = new Matrix();

		// The scale divides by the swapped sides because a quarter turn exchanges width and
		// height; for example a 200x400 decode with width 400 and height 200 scales by 400/400 and
		// 200/200.
		if( clockwise ) {
			matrix.postRotate( 90 );
		} else {
			matrix.postRotate( -90 );
		}
		matrix.postScale( (float)width / bitHeight , (float)height / bitWidth );

		return Bitmap.createBitmap( bitmap , 0 , 0 , bitWidth , bitHeight , matrix, true );
	}

	/**
	 * Same decode as loadScaledRotated but only rotates, so the result keeps the sampled size with
	 * sides swapped.
	 */
	public static Bitmap loadSampledRotated( Resources res , int id , boolean clockwise , int width , int height ) {

		//get native size
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource( res , id , options );
		options.inSampleSize = calculateInSampleSize( options , width , height );

		options.inJustDecodeBounds = false;

		if( options.outMimeType != null && options.outMimeType.equals( "image/jpeg" ) ) {
			options.inPreferredConfig = Bitmap.Config.ALPHA_8;
		} else {
			if( pixelConfig == 0 ) pixelConfig = TarotDatabase.imageConfigChecker.getPixelConfig( res ); 

			if( pixelConfig == 1 ) {
				options.inPreferredConfig = Bitmap.Config.ALPHA_8;
			} else {
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			}
		}

		Bitmap bitmap = BitmapFactory.decodeResource( res , id , options );

		int bitWidth = bitmap.getWidth();
		int bitHeight = bitmap.getHeight();

		Matrix matrix = new Matrix();

		if( clockwise ) {
			matrix.postRotate( 90 );
		} else {
			matrix.postRotate( -90 );
		}

		return Bitmap.createBitmap( bitmap , 0 , 0 , bitWidth , bitHeight , matrix, true );
	}

	public static Bitmap loadBitmapScaledWidth( Resources res , int id , int requestedWidth ) {
		Bitmap bitmap = null;
		Bitmap temporary = null;

		try {
			final BitmapFactory.Options options = new BitmapFactory.Options();

			// No bounds decode has run on these options, so outMimeType is still null here and
			// this branch always falls through to the pixelConfig check.
			if( options.outMimeType != null && options.outMimeType.equals( "image/jpeg" ) ) {
				options.inPreferredConfig = Bitmap.Config.ALPHA_8;
			} else {
				if( pixelConfig == 0 ) pixelConfig = TarotDatabase.imageConfigChecker.getPixelConfig( res ); 

				if( pixelConfig == 1 ) {
					options.inPreferredConfig = Bitmap.Config.ALPHA_8;
				} else {
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				}
			}

			temporary = BitmapFactory.decodeResource( res , id , options );
			int originalWidth = temporary.getWidth();

			//if != requested width, scale to fit
			if( originalWidth == requestedWidth ) {
				return temporary;
			} else {
				int originalHeight = temporary.getHeight();
				// Keeps the aspect ratio; for example 300x500 scaled to width 150 gives height
				// 250, truncated toward zero.
				int newHeight = (int)( ( (float)requestedWidth / originalWidth ) * originalHeight );		
				bitmap = Bitmap.createScaledBitmap( temporary , requestedWidth , newHeight , false );
				// The unscaled decode is recycled only after the scaled copy exists; returning
				// temporary directly skips recycling.
				temporary.recycle();

				return bitmap;
			}
		} catch( Exception e ) {
			//fall back to the unscaled bitmap if scaling failed
			if( bitmap == null ) bitmap = temporary;
			Utils.log( "ImageManager" , "bitmapFromResourceWidth-" + id , e );
		}

		return bitmap;
	}

	public static Bitmap loadBitmapScaledHeight( Resources res , int id , int requestedHeight ) {
		Bitmap bitmap = null;
		Bitmap temporary = null;

		try {
			final BitmapFactory.Options options = new BitmapFactory.Options();

			if( options.outMimeType != null && options.outMimeType.equals( "image/jpeg" ) ) {
				options.inPreferredConfig = Bitmap.Config.ALPHA_8;
			} else {
				if( pixelConfig == 0 ) pixelConfig = TarotDatabase.imageConfigChecker.getPixelConfig( res ); 

				if( pixelConfig == 1 ) {
					options.inPreferredConfig = Bitmap.Config.ALPHA_8;
				} else {
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				}
			}

			temporary = BitmapFactory.decodeResource( res , id , options );
			int originalHeight = temporary.getHeight();

			//if != requested height, scale to fit
			if( originalHeight == requestedHeight ) {
				return temporary;
			} else {
				int originalWidth = temporary.getWidth();
				int newWidth = (int)( ( (float)requestedHeight / originalHeight ) * originalWidth );		
				bitmap = Bitmap.createScaledBitmap( temporary , newWidth , requestedHeight , false );
				temporary.recycle();

				return bitmap;
			}
		} catch( Exception e ) {
			//fall back to the unscaled bitmap if scaling failed
			if( bitmap == null ) bitmap = temporary;
			Utils.log( "ImageManager" , "bitmapFromResource-" + id , e );
		}

		return bitmap;
	}

	/**
	 * Loads a bitmap from resources and resizes to reduce memory use when loading
	 * @param res
	 * @param id
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static Bitmap decodeSampledBitmap( Resources res , int id , int reqWidth , int reqHeight ) {
		// Returns null when decoding throws; the error is logged rather than rethrown.
		Bitmap bitmap = null;

		try {
			// First decode with inJustDecodeBounds=true to check dimensions
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource( res , id , options );

			// Calculate inSampleSize
			options.inSampleSize = calculateInSampleSize( options , reqWidth , reqHeight );

			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;

			if( options.outMimeType != null && options.outMimeType.equals( "image/jpeg" ) ) {
				options.inPreferredConfig = Bitmap.Config.ALPHA_8;
			} else {
				if( pixelConfig == 0 ) pixelConfig = TarotDatabase.imageConfigChecker.getPixelConfig( res ); 

				if( pixelConfig == 1 ) {
					options.inPreferredConfig = Bitmap.Config.ALPHA_8;
				} else {
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				}
			}

			bitmap = BitmapFactory.decodeResource( res , id , options );
		} catch( Exception e ) {
			Utils.log( "ImageManager" , "decodeSampledBitmapFromResource-" + id , e );
		}

		return bitmap;
	}

	/**
	 * Calculates the resize scalar for supplied bitmap options
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static int calculateInSampleSize( BitmapFactory.Options options , int reqWidth , int reqHeight ) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// A zero requested size divides to infinity and rounds to Integer.MAX_VALUE for that side,
		// so the other ratio wins.
		if( height > reqHeight || width > reqWidth ) 
		{

			// Calculate ratios of height and width to requested height and width
			final int heightRatio = Math.round( (float) height / (float) reqHeight );
			// Rounding, not flooring: a 1000 wide image asked for 400 gives 2.5, rounded to 3, so
			// the result can be narrower than requested.
			final int widthRatio = Math.round( (float) width / (float) reqWidth );

			// Choose the smallest ratio as inSampleSize value, this will guarantee a final image
			// with both dimensions larger than or equal to the requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		// Returns 1 when the image already fits within both requested sides.
		return inSampleSize;
	}

	public static int getDrawableId( Resources resources , String name ) {
		// Returns 0 when no drawable of that name exists in the package.
		return resources.getIdentifier( TarotDatabase.packageName + ":drawable" + "/" + name , null , null );
	}

	/**
	 * Add padding to a bitmap image
	 * @param bitmap
	 * @param pixels
	 * @return
	 */
	public static Bitmap addPadding( Bitmap bitmap , int pixels ) {
		int doublePadding = pixels * 2;
		// The new border is transparent because a fresh ARGB_8888 bitmap starts fully clear.
		Bitmap result = Bitmap.createBitmap( bitmap.getWidth() + doublePadding , bitmap.getHeight() + doublePadding , Bitmap.Config.ARGB_8888 );
		Canvas bitCanvas = new Canvas( result );
		bitCanvas.drawBitmap( bitmap , pixels , pixels , new Paint( Paint.FILTER_BITMAP_FLAG ) );

		return result;
	}

	/**
	 * Creates a two bitmap overlaid bitmap
	 * @param AbaseBitmap Base bitmap if null a blank base is created
	 * @param AaddedBitmap
	 * @param Ax0pixels
	 * @param Ay0pixels
	 * @param Adx1pixels
	 * @param Ady1pixels
	 * @return
	 */
	public static Bitmap overlayBitmap( Bitmap AbaseBitmap,  Bitmap AaddedBitmap, int Ax0pixels, int Ay0pixels, int Adx1pixels, int Ady1pixels ) {
		Bitmap result = AbaseBitmap;
		
		if( AbaseBitmap==null ) {
			// Adx1pixels and Ady1pixels only widen the blank base; they have no effect when a base
			// is supplied.
			result = Bitmap.createBitmap( AaddedBitmap.getWidth() + Ax0pixels + Adx1pixels , AaddedBitmap.getHeight() + Ay0pixels + Ady1pixels , Bitmap.Config.ARGB_8888 );
		} else {
			// Drawing goes onto a mutable copy, so the caller's base bitmap is never changed.
			result = AbaseBitmap.copy( Bitmap.Config.ARGB_8888 , true );
		}
		
		Canvas bitCanvas = new Canvas( result );

		bitCanvas.drawBitmap( AaddedBitmap , Ax0pixels , Ay0pixels , new Paint( Paint.FILTER_BITMAP_FLAG ) );
		return result;
	}

	/**
	 * Draws a badge onto a bitmap
	 * @param context
	 * @param ABitmap
	 * @param cornerPosition
	 * @param badgeSize
	 */
	public static Bitmap drawCornerBadge( Context context, int ResourceId, Bitmap ABitmap , byte cornerPosition , int badgeSize ) {
		Resources res = context.getResources();
		// ABitmap must be mutable, since the badge is drawn onto it in place and the same object
		// is returned.
		Canvas bitCanvas = new Canvas( ABitmap );
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		Bitmap badge = loadBitmapScaledHeight( res , ResourceId , badgeSize );

		int bitOffsetY;
		int bitOffsetX;
				
		int badgeHeight = badge.getHeight();
		int badgeWidth = badge.getWidth();
		
		int bitHeight = ABitmap.getHeight();
		int bitWidth = ABitmap.getWidth();	
		
		switch( cornerPosition ) {

		case 1:
			//top left card
			bitOffsetY = 0;
			// A 5 pixel horizontal inset keeps the badge off the side edges; vertical placement is
			// flush.
			bitOffsetX = 5;
			break;
		case 2:
			//top right card
			bitOffsetY = 0;
			bitOffsetX = bitWidth - badgeWidth - 5;
			break;
		case 3:
			//bottom left card
			bitOffsetY = bitHeight - badgeHeight;
			bitOffsetX = 5;
			break;
		case 4:
			//bottom right card
			bitOffsetY = bitHeight - badgeHeight;
			bitOffsetX = bitWidth - badgeWidth - 5;
			break;
		// Any corner value other than 1 to 4 falls back to top left.
		default:
			bitOffsetX = 5;
			bitOffsetY = 0;
			break;
		}
		
		bitCanvas.drawBitmap( badge , bitOffsetX , bitOffsetY , paint );
		badge.recycle();

		return ABitmap;
	}

}
