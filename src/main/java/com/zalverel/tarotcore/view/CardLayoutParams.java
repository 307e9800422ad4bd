/*
 * Layout params for a card child: its width and height, plus slot, row and column indices, a byte
 * state and a highlight flag, all starting at zero or false.
 */
package com.zalverel.tarotcore.view;

import android.view.ViewGroup;

public class CardLayoutParams extends ViewGroup.LayoutParams {
		
	public int slotIndex = 0;
	public int rowIndex = 0;
	public int colIndex = 0;
	
	public byte state = 0;
	
	public boolean highlighted = false;

	public CardLayoutParams(int width, int height, int slot, int row, int col) {
		super(width, height);
		slotIndex = slot;
		rowIndex = row;
		colIndex = col;
	}
	
	public void setState(byte newState) {
		state = newState;
	}

}
