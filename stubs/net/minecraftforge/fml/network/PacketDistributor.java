// Stand-in for Forge.
package net.minecraftforge.fml.network;
public class PacketDistributor
{
	public static final PacketDistributor SERVER = new PacketDistributor (), PLAYER = new PacketDistributor (), ALL = new PacketDistributor ();
	public PacketDistributor noArg () { return this; }
	/**
	 * Ignores the target supplier, unlike Forge.
	 */
	public PacketDistributor with (java.util.function.Supplier<?> target) { return this; }
}
