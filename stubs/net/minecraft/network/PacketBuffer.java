// Stand-in for Minecraft.
package net.minecraft.network;
import io.netty.buffer.*;
import java.nio.charset.StandardCharsets;
public class PacketBuffer extends UnpooledHeapByteBuf
{
	public PacketBuffer () { super (UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }
	public void writeString (String s) { byte[] bytes = s.getBytes (StandardCharsets.UTF_8); writeInt (bytes.length).writeBytes (bytes); }
	/**
	 * maxLength is ignored; Minecraft's buffer rejects longer strings.
	 */
	public String readString (int maxLength) { return readCharSequence (readInt (), StandardCharsets.UTF_8).toString (); }
}
