/*
 * Client-to-server message asking for the server config; it carries only a version string, written
 * and read as one buffer string.
 */
package belnovia.scenter.net;

import net.minecraft.network.PacketBuffer;

public class RequestServerSideConfig
{
	private final String version;
	
	public RequestServerSideConfig (String version)
	{
		this.version = version;
	}
	
	public static void encode (RequestServerSideConfig msg, PacketBuffer buffer)
	{
		buffer.writeString (msg.version);
	}
	
	public static RequestServerSideConfig decode (PacketBuffer buffer)
	{
		// 32767 is the largest string length accepted when reading.
		return new RequestServerSideConfig (buffer.readString (32767));
	}
}
