// Stand-in for Forge: the host.
package net.minecraftforge.fml;
import belnovia.scenter.ScenterMod;
import com.electronwill.nightconfig.core.file.*;
import java.io.*;
import java.nio.file.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.event.server.*;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
public class Host
{
	public static Dist dist; public static Path configDir; public static Object mod; public static MinecraftServer server; public static EntityPlayerMP player;
	public static void main (String[] args) throws Exception
	{
		boot (args[0].equals ("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER, Paths.get (args[1]));
		if (dist == Dist.DEDICATED_SERVER) command ("start");
		BufferedReader in = new BufferedReader (new InputStreamReader (System.in));
		for (String line; (line = in.readLine ()) != null && !line.equals ("stop");) command (line);
		command ("leave");
		System.exit (0);
	}
	public static void boot (Dist side, Path dir) throws Exception
	{
		System.setProperty ("log4j2.level", "INFO");
		dist = side;
		configDir = Files.createDirectories (dir);
		mod = new ScenterMod ();
		ModLoadingContext.CONFIGS.removeIf (config -> config.getType () == ModConfig.Type.CLIENT && side != Dist.CLIENT);
		for (ModConfig config : ModLoadingContext.CONFIGS)
		{
			CommentedFileConfig data = config.spec.config = CommentedFileConfig.builder (dir.resolve (ScenterMod.ID + "-" + config.getType ().name ().toLowerCase () + ".toml")).sync ().build ();
			data.load ();
			config.spec.correct (data);
			data.save ();
		}
		EventBus modBus = net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext.get ().getModEventBus ();
		for (ModConfig config : ModLoadingContext.CONFIGS) FileWatcher.defaultInstance ().addWatch (config.spec.config.getNioPath (), () -> modBus.post (new ModConfig.ConfigReloading (config)));
		modBus.post (new FMLCommonSetupEvent ());
		modBus.post (side == Dist.CLIENT ? new FMLClientSetupEvent (Minecraft::new) : new FMLDedicatedServerSetupEvent ());
	}
	public static void command (String line)
	{
		if (line.equals ("start") && server == null)
		{
			EVENT_BUS.post (new FMLServerStartingEvent (server = new MinecraftServer ()));
			if (dist == Dist.CLIENT)
			{
				player = new EntityPlayerMP ();
				// Only the client player joins; in Forge the event also fires server-side and for
				// every other entity.
				EVENT_BUS.post (new EntityJoinWorldEvent (new EntityPlayerSP ()));
			}
		}
		else if (line.equals ("leave") && server != null)
		{
			EVENT_BUS.post (new FMLServerStoppingEvent ());
			server = null;
			player = null;
		}
	}
}
