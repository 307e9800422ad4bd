package com.zalverel.tarotcore.view;

import android.view.ViewGroup;

/**
 * Layout params for one pile of the cut, naming the slot it lies in.
 */
public class CutPileLayoutParams extends ViewGroup.LayoutParams {

	/**
	 * SLOT_NONE is zero, the default value of a byte field.
	 */
	public static final byte SLOT_NONE = 0;
	public static final byte SLOT_LEFT = 1;
	public static final byte SLOT_MIDDLE = 2;
	public static final byte SLOT_RIGHT = 3;

	public byte slot;

	public CutPileLayoutParams(int w, int h, byte slot) {
		super(w, h);
		this.slot = slot;
	}
}
