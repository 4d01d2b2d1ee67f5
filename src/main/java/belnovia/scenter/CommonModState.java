/*
 * Keeps the enabled flag and detection range that the mod runs with, and fills both from the
 * common config only when applyConfig is called with the COMMON type; other types are ignored.
 * Target entries are accepted and dropped. hasBeenConfigured tells callers whether a COMMON apply
 * has happened yet.
 */
package belnovia.scenter;

import com.google.common.base.Preconditions;

import java.util.List;

import belnovia.scenter.config.CommonModConfig;
import belnovia.scenter.config.DetectionRange;
import belnovia.scenter.config.Entry;

import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.Logger;

public class CommonModState implements ModState
{
	protected final Logger logger;
	private final CommonModConfig commonConfig;
	private boolean enabled;
	private DetectionRange detectionRange;
	
	/**
	 * Becomes true on the first COMMON applyConfig and is never reset, so callers can hold off
	 * sending state until both values have been read.
	 */
	private boolean hasBeenConfigured = false;
	
	public CommonModState (Logger logger, CommonModConfig commonConfig)
	{
		this.logger = Preconditions.checkNotNull (logger, "logger == null!");
		this.commonConfig = Preconditions.checkNotNull (commonConfig, "commonConfig == null!");
	}

	@Override
	public boolean isEnabled ()
	{
		return enabled;
	}
	
	@Override
	public void setEnabled (boolean enabled)
	{
		this.enabled = enabled;
	}
	
	@Override
	public DetectionRange getDetectionRange ()
	{
		// Stays null until setDetectionRange or a COMMON applyConfig has run.
		return detectionRange;
	}
	
	@Override
	public void setDetectionRange (DetectionRange detectionRange)
	{
		this.detectionRange = Preconditions.checkNotNull (detectionRange, "detectionRange == null!");
	}

	@Override
	public void setTargets (List<Entry> entries)
	{
		// nothing
	}
	
	@Override
	public void applyConfig (ModConfig.Type type)
	{
		if (type == ModConfig.Type.COMMON)
		{
			setEnabled (commonConfig.getGeneral().enabled.get());
			setDetectionRange (commonConfig.getGeneral ().getDetectionRange ());
			hasBeenConfigured = true;
		}
	}
	
	@Override
	public boolean hasBeenConfigured ()
	{
		return hasBeenConfigured;
	}
}
