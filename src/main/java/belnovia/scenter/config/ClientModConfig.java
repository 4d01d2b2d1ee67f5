/*
 * Registers a client-type Forge config whose spec defines no values, so no client settings are
 * read through this class.
 */
package belnovia.scenter.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.Logger;

public class ClientModConfig
{
	public ClientModConfig (Logger logger)
	{
	}
	
	public void register ()
	{
		ModLoadingContext.get ().registerConfig (ModConfig.Type.CLIENT, new ForgeConfigSpec.Builder ().build ());
	}
}
