/*
 * Builds one Forge spec at construction with a "general" section holding enabled (default true),
 * horizontalRange (default 16, 1 to 64) and verticalRange (default 8, 1 to 64), and register hands
 * that spec to Forge as the COMMON config. General keeps the value handles, and getDetectionRange
 * reads their current values on each call.
 */
package belnovia.scenter.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.Logger;

public class CommonModConfig
{
	private final ForgeConfigSpec spec;
	private final General general;
	
	public CommonModConfig (Logger logger)
	{
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder ();
		general = new General (builder);
		// Must run after General has defined its values, because build fixes the spec's contents.
		spec = builder.build ();
	}
	
	public General getGeneral ()
	{
		return general;
	}
	
	public void register ()
	{
		ModLoadingContext.get ().registerConfig (ModConfig.Type.COMMON, spec);
	}
	
	public static class General
	{
		public final ForgeConfigSpec.ConfigValue<Boolean> enabled;
		private final ForgeConfigSpec.ConfigValue<Integer> horizontalRange;
		private final ForgeConfigSpec.ConfigValue<Integer> verticalRange;
		
		private General (ForgeConfigSpec.Builder builder)
		{
			// push and pop put the three keys under the [general] table, e.g.
			// general.horizontalRange.
			builder.push ("general");
			enabled = builder.define ("enabled", true);
			horizontalRange = builder.defineInRange ("horizontalRange", 16, 1, 64);
			verticalRange = builder.defineInRange ("verticalRange", 8, 1, 64);
			builder.pop ();
		}
		
		public DetectionRange getDetectionRange ()
		{
			// Reads the live values on each call, so a file with horizontalRange = 20 and no
			// verticalRange yields 20 and the default 8.
			return new DetectionRange (horizontalRange.get (), verticalRange.get ());
		}
	}
}
