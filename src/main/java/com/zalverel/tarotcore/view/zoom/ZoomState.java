package com.zalverel.tarotcore.view.zoom;

import java.util.Observable;

/**
 * The zoom and pan values maintained by ZoomController.
 */
public class ZoomState extends Observable
{
	/**
	 * the offset in for the X direction
	 */
	private float offsetX;

	/**
	 * the offset for the Y direction
	 */
	private float offsetY;

	/**
	 * the overall scale for the view area
	 */
	private float scale;

	/**
	 * getter for the horizontal offset area
	 * 
	 * @return offsetX
	 */
	public float getOffsetX()
	{
		return this.offsetX;
	}

	/**
	 * getter for the vertical offset area
	 * 
	 * @return offsetY
	 */
	public float getOffsetY()
	{
		return this.offsetY;
	}
	
	/**
	 * getter for Scale
	 * @return the scale of the ZoomState
	 */
	public float getScale() {
		return this.scale;
	}

	/**
	 * maximum limit for the offset on the X axis
	 * 
	 * @return the smaller of the scale and the scale times the aspect quotient
	 */
	public float getOffsetLimitX(float aspectQuotient)
	{
		// For example, scale 2 gives 1.5 at quotient 0.75 and 2 at quotient 1.5.
		return Math.min(this.scale, this.scale * aspectQuotient);
	}

	/**
	 * maximum limit for the offset on the Y axis
	 * 
	 * @return the smaller of the scale and the scale divided by the aspect quotient
	 */

	public float getOffsetLimitY(float aspectQuotient)
	{
		// With the quotient inverted, at most one axis drops below the scale.
		return Math.min(this.scale, this.scale / aspectQuotient);
	}

	/**
	 * setter for the X offset 
	 * 
	 * @param newOffset a new horizontal offset to be set 
	 */

	public void setOffsetX(float newOffset)
	{
		// Equal values are ignored so observers are not notified of no change.
		if(newOffset == this.offsetX){
			return;
		}
		this.offsetX = newOffset;
		setChanged();
	}

	/**
	 * setter for the Y offset 
	 * 
	 * @param newOffset a new vertical offset to be set 
	 */

	public void setOffsetY(float newOffset)
	{
		if(newOffset == this.offsetY){
			return;
		}
		this.offsetY = newOffset;
		setChanged();
	}
	
	/**
	 * setter for the scale 
	 * 
	 * @param newScale a new scale quantity to be set 
	 */
	public void setScale(float newScale)
	{
		if(newScale == this.scale){
			return;
		}
		this.scale = newScale;
		setChanged();
	}
	
	/**
	 * Made public so ZoomController can force a notification.
	 */
	@Override
	public void setChanged(){
		super.setChanged();
	}
}
