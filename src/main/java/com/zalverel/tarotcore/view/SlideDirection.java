/*
 * Supplies the rotation angles for a card flip: the outgoing half turns from 0 to getToDegrees,
 * and the incoming half turns from getFromDegrees to 0. For LEFT_RIGHT that is 0 to 90, then -90
 * to 0; RIGHT_LEFT mirrors the signs, and opposite swaps the two.
 */
package com.zalverel.tarotcore.view;

/**
 * Slide direction types.
 * 
 */
public enum SlideDirection {
	
	LEFT_RIGHT, RIGHT_LEFT;

	public float getFromX() {
		return 0f;
	}

	public float getFromDegrees() {
		float result = 0f;
		
		switch(this) {		
			case LEFT_RIGHT:
				result = -90f;
			break;
			
			case RIGHT_LEFT:
				result = 90f;
			break;
		}
		return result;
	}

	
	public float getToDegrees() {
		float result = 0f;
		
		switch(this) {		
			case LEFT_RIGHT:
				result = 90f;
			break;
			
			case RIGHT_LEFT:
				result = -90f;
			break;
		}
		return result;
	}

	public float getToX() {
		return 0f;
	}

	public SlideDirection opposite() {
		
		SlideDirection result = null;
		
		switch(this) {		
			case LEFT_RIGHT:
				result = RIGHT_LEFT;
			break;
			
			case RIGHT_LEFT:
				result = LEFT_RIGHT;
			break;
		}
		return result;
	}
}
