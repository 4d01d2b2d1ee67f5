/*
 * Sets up the mod's network channel and routes its two messages to a caller-supplied Context.
 * register must run before getChannel returns a channel: it creates the channel, registers the
 * client's config request as index 0 and the server's config reply as index 1, and each handler
 * queues a Context call through enqueueWork and marks the packet handled.
 */
package belnovia.scenter.net;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class NetworkHandler
{
	private final String modId;
	private final Context context;
	private SimpleChannel channel;
	
	public NetworkHandler (String modId, Context context)
	{
		this.modId = modId;
		this.context = context;
	}
	
	public void register ()
	{
		// Both sides announce protocol "1" and accept only "1", so a peer with another version
		// string is refused.
		channel = NetworkRegistry.newSimpleChannel (new ResourceLocation (modId, "main"), () -> "1", "1"::equals, "1"::equals);
		// The indices 0 and 1 identify the message types on the wire, so both sides must register
		// them in this mapping.
		channel.registerMessage (0, RequestServerSideConfig.class, RequestServerSideConfig::encode, RequestServerSideConfig::decode,
				(msg, supplier) -> {
					// The request handler also passes the sender, the player whose client asked
					// for the config.
					supplier.get ().enqueueWork (() -> context.handle (supplier.get ().getSender (), msg));
					supplier.get ().setPacketHandled (true);
				});
		channel.registerMessage (1, ServerSideConfig.class, ServerSideConfig::encode, ServerSideConfig::decode,
				(msg, supplier) -> {
					supplier.get ().enqueueWork (() -> context.handle (msg));
					supplier.get ().setPacketHandled (true);
				});
	}
	
	public SimpleChannel getChannel ()
	{
		return channel;
	}
	
	/**
	 * Receives decoded messages inside the queued work, one method per message type.
	 */
	public interface Context
	{
		void handle (ServerSideConfig msg);
		
		void handle (EntityPlayerMP player, RequestServerSideConfig msg);
	}
}
