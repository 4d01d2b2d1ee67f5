// Stand-in for Forge.
package net.minecraftforge.fml.event.server;
import net.minecraft.server.MinecraftServer;
public class FMLServerStartingEvent
{
	private final MinecraftServer server;
	public FMLServerStartingEvent (MinecraftServer server) { this.server = server; }
	public MinecraftServer getServer () { return server; }
}
