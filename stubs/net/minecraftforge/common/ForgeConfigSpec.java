// Stand-in for Forge.
package net.minecraftforge.common;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
public class ForgeConfigSpec extends ConfigSpec
{
	public CommentedFileConfig config;
	public static class Builder
	{
		private final ForgeConfigSpec built = new ForgeConfigSpec ();
		private String section = "";
		/**
		 * push replaces rather than nests and pop returns to the root, unlike Forge's path stack.
		 */
		public Builder push (String name) { section = name + "."; return this; }
		public Builder pop () { section = ""; return this; }
		public ConfigValue<Boolean> define (String name, boolean value) { String path = section + name; built.define (path, value); return () -> built.config.get (path); }
		public ConfigValue<Integer> defineInRange (String name, int value, int min, int max) { String path = section + name; built.defineInRange (path, value, min, max); return () -> built.config.get (path); }
		public ForgeConfigSpec build () { return built; }
	}
	public interface ConfigValue<T> extends java.util.function.Supplier<T> {}
}
