/*
 * Immutable pair of horizontal and vertical range values; it checks no bounds, which the config's
 * 1 to 64 limits supply.
 */
package belnovia.scenter.config;

public class DetectionRange
{
	private final int horizontal;
	private final int vertical;
	
	public DetectionRange (int horizontal, int vertical)
	{
		this.horizontal = horizontal;
		this.vertical = vertical;
	}
	
	public int getHorizontal ()
	{
		return horizontal;
	}
	
	public int getVertical ()
	{
		return vertical;
	}
}
