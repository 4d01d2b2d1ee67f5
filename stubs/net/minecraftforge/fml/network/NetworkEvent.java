// Stand-in for Forge.
package net.minecraftforge.fml.network;
import net.minecraft.entity.player.EntityPlayerMP;
public class NetworkEvent
{
	public static class Context
	{
		public EntityPlayerMP getSender () { return net.minecraftforge.fml.Host.player; }
		/**
		 * Runs immediately; Forge queues it for the main thread.
		 */
		public void enqueueWork (Runnable work) { work.run (); }
		public void setPacketHandled (boolean handled) {}
	}
}
