package com.zalverel.tarotdb.util;

/**
 * A width and a height in pixels; shortSide and longSide are set from them by the constructor.
 */
public class Dimensions {

	/**
	 * Public and mutable: changing width or height later leaves shortSide and longSide as they
	 * were.
	 */
	public int width;
	public int height;
	public int shortSide;
	public int longSide;

	public Dimensions() {
	}

	public Dimensions(int width, int height) {
		this.width = width;
		this.height = height;
		shortSide = Math.min(width, height);
		longSide = Math.max(width, height);
	}
}
