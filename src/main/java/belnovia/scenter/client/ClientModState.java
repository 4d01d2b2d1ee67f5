/*
 * Client-side mod state that adds, on top of the common state built from the logger and common
 * config, the target block entries last passed to setTargets.
 */
package belnovia.scenter.client;

import java.util.List;

import belnovia.scenter.CommonModState;
import belnovia.scenter.config.ClientModConfig;
import belnovia.scenter.config.CommonModConfig;
import belnovia.scenter.config.Entry;

import net.minecraft.client.Minecraft;

import org.apache.logging.log4j.Logger;

public class ClientModState extends CommonModState
{
	private List<Entry> targets;
	
	public ClientModState (Logger logger, Minecraft minecraft, CommonModConfig commonConfig, ClientModConfig clientConfig)
	{
		super (logger, commonConfig);
	}
	
	@Override
	public void setTargets (List<Entry> entries)
	{
		// Keeps the given list reference itself; a null list would be stored and then throw on the
		// size call below.
		targets = entries;
		logger.info ("Targets set: {}", entries.size ());
	}
}
