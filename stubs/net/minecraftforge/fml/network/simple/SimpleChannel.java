// Stand-in for Forge.
package net.minecraftforge.fml.network.simple;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.Host;
import net.minecraftforge.fml.network.*;
import static net.minecraftforge.fml.network.PacketDistributor.*;
public class SimpleChannel
{
	private final Map<Class<?>, Consumer<Object>> receivers = new HashMap<> ();
	public <M> void registerMessage (int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer)
	{
		// Delivery is an in-process encode-decode round trip to the handler; the index is ignored,
		// unlike Forge.
		receivers.put (type, msg -> { PacketBuffer buffer = new PacketBuffer (); encoder.accept (type.cast (msg), buffer); consumer.accept (decoder.apply (buffer), NetworkEvent.Context::new); });
	}
	public void send (PacketDistributor target, Object msg)
	{
		if (target == SERVER ? Host.server != null : Host.dist == Dist.CLIENT && (target == PLAYER || Host.player != null)) receivers.get (msg.getClass ()).accept (msg);
	}
}
