/*
 * The contract for the mod's runtime state: an enabled flag, a detection range and target entries.
 * It is refreshed from config by type, and a flag reports whether config has been applied.
 */
package belnovia.scenter;

import java.util.List;

import belnovia.scenter.config.DetectionRange;
import belnovia.scenter.config.Entry;

import net.minecraftforge.fml.config.ModConfig;

public interface ModState
{
    boolean isEnabled ();
    
    void setEnabled (boolean enabled);
    
    DetectionRange getDetectionRange ();
    
    void setDetectionRange (DetectionRange detectionRange);
    
    void setTargets (List<Entry> entries);
    
    void applyConfig (ModConfig.Type type);
    
    boolean hasBeenConfigured ();
}
