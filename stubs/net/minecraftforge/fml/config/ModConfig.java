// Stand-in for Forge.
package net.minecraftforge.fml.config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import net.minecraftforge.common.ForgeConfigSpec;
public class ModConfig
{
	public enum Type { COMMON, CLIENT, SERVER }
	private final Type type;
	public final ForgeConfigSpec spec;
	public ModConfig (Type type, ForgeConfigSpec spec) { this.type = type; this.spec = spec; }
	public Type getType () { return type; }
	public CommentedFileConfig getConfigData () { return spec.config; }
	public static class ConfigReloading { private final ModConfig config; public ConfigReloading (ModConfig config) { this.config = config; } public ModConfig getConfig () { return config; } }
}
