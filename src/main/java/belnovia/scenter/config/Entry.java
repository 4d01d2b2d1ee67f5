/*
 * Wraps one block id string, which toString returns unchanged.
 */
package belnovia.scenter.config;

public class Entry
{
	private final String blockId;
	
	public Entry (String blockId)
	{
		this.blockId = blockId;
	}
	
	@Override
	public String toString ()
	{
		return blockId;
	}
}
