package com.zalverel.tarotcore.view;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.widget.ViewAnimator;

/**
 * Handles view flip animation.
 * 
 */
public class FlipAnimations {
    
    /**
     * Convenience method to execute the flip animation.
     * 
     * @param animator ViewAnimator
     * @param direction direction of flip
     * @param sizing scaling mode of the flip
     * @param listener AnimationListener
     * @param interval duration of each half of the flip
     */
    public static void runFlip(ViewAnimator animator, SlideDirection direction, ScaleMode sizing, 
    		Animation.AnimationListener listener, int interval) {
    	View fromView = animator.getCurrentView();
    	int fromIndex = animator.getDisplayedChild();
    	// Wraps to the first child after the last, e.g. 3 children shown at index 2 gives index 0.
    	int toIndex = (fromIndex+1) % animator.getChildCount();
    	View toView = animator.getChildAt(toIndex);
    	// When wrapping back to an earlier child the spin is reversed, so going backwards turns
    	// the other way.
    	if (toIndex < fromIndex) direction = direction.opposite();
		Animation[] anims = FlipAnimations.createAnimations(fromView, toView, direction, interval, null, sizing);
		// The out animation turns the current view away; the in animation turns the next view into
		// place.
		animator.setOutAnimation(anims[0]);
		animator.setInAnimation(anims[1]);
		// Only the in half gets the listener, so it fires once the whole flip has finished.
		anims[1].setAnimationListener(listener);
    	animator.showNext();
    }  
    
    /**
     * Creates the flip animation for the given views.
     *
     * @param fromView the 'visible' view
     * @param toView the invisible view
     * @param direction the slide direction
     * @param duration of animation
     * @param interpolator or null to use AccelerateInterpolator
     * @param sizing scaling mode of the flip
     * @return array of out, in animations
     */
    public static Animation[] createAnimations(View fromView, View toView, 
    		SlideDirection direction, long duration, Interpolator interpolator, 
    		ScaleMode sizing) {
    	
    	Animation[] animations = new Animation[2];
    	
    	// Both halves rotate about the centre of the view being left, so the two views must be the
    	// same size.
    	float centerX = fromView.getWidth() / 2f;
    	float centerY = fromView.getHeight() / 2f;

    	// The first half turns from the flat position to the edge-on angle for this direction.
    	FlipAnimation rotation = new FlipAnimation(direction.getFromX(), 
    			direction.getToDegrees(), centerX, centerY, 0.75f, sizing);

    	rotation.setDuration(duration);
    	// Fill-after holds the view edge-on once the first half ends, so it does not jump back
    	// flat.
    	rotation.setFillAfter(true);
    	rotation.setInterpolator(interpolator!=null ? interpolator : new AccelerateInterpolator());
    	
    	AnimationSet outSet = new AnimationSet(true);
    	outSet.addAnimation(rotation);
    	animations[0] = outSet;
    	
    	// The second half starts edge-on at the opposite angle and turns back to flat.
    	rotation = new FlipAnimation(direction.getFromDegrees(), direction.getToX(), 
    			centerX, centerY, 0.75f, sizing);

    	rotation.setDuration(duration);
    	rotation.setFillAfter(true);
    	rotation.setInterpolator(interpolator!=null ? interpolator : new AccelerateInterpolator());
    	// The offset delays the second half by one duration, so the whole flip takes twice the
    	// duration.
    	rotation.setStartOffset(duration);
    	
    	AnimationSet inSet = new AnimationSet(true);
    	inSet.addAnimation(rotation);
    	animations[1] = inSet;
    	
		return animations;
    }
}
