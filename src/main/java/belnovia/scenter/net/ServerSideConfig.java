/*
 * Server-to-client message carrying the server's enabled flag, detection range and targets text
 * along with a version string. encode and decode must keep the same field order, since the buffer
 * holds the values back to back with no names.
 */
package belnovia.scenter.net;

import belnovia.scenter.config.DetectionRange;

import net.minecraft.network.PacketBuffer;

public class ServerSideConfig
{
	private final String version;
	private final boolean enabled;
	private final DetectionRange detectionRange;
	private final String targetsConfigContent;
	
	public ServerSideConfig (String version, boolean enabled, DetectionRange detectionRange, String targetsConfigContent)
	{
		this.version = version;
		this.enabled = enabled;
		this.detectionRange = detectionRange;
		this.targetsConfigContent = targetsConfigContent;
	}
	
	public boolean isEnabled ()
	{
		return enabled;
	}
	
	public DetectionRange getDetectionRange ()
	{
		return detectionRange;
	}
	
	public String getTargetsConfigContent ()
	{
		return targetsConfigContent;
	}
	
	public static void encode (ServerSideConfig msg, PacketBuffer buffer)
	{
		// Order on the wire: version, enabled, horizontal, vertical, targets text; decode reads
		// them in exactly this order.
		buffer.writeString (msg.version);
		buffer.writeBoolean (msg.enabled);
		// detectionRange must not be null, as both its values are read here.
		buffer.writeInt (msg.detectionRange.getHorizontal ());
		buffer.writeInt (msg.detectionRange.getVertical ());
		buffer.writeString (msg.targetsConfigContent);
	}
	
	public static ServerSideConfig decode (PacketBuffer buffer)
	{
		// Java evaluates constructor arguments left to right, so these reads follow the order
		// encode wrote; each string, the targets text included, is read with a 32767-character
		// limit.
		return new ServerSideConfig (buffer.readString (32767), buffer.readBoolean (), new DetectionRange (buffer.readInt (), buffer.readInt ()), buffer.readString (32767));
	}
}
