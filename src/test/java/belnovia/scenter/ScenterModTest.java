/*
 * Boots the Host harness once as a client over a temporary config directory, then checks targets
 * parsing, the local config values in single player and the server's values overriding them until
 * the next join. The tests share the host and the files they write, so they run in method-name
 * order: localValuesInSinglePlayer writes the targets file that
 * remoteServerValuesWinUntilTheNextJoin expects after rejoining, and targetsFileRules needs no
 * host state.
 */
package belnovia.scenter;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.concurrent.Callable;

import belnovia.scenter.config.*;
import belnovia.scenter.net.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.Host;
import net.minecraftforge.fml.network.PacketDistributor;
import org.junit.jupiter.api.*;

/**
 * Name order gives local, then remote, then targets; the remote test depends on the first having
 * run.
 */
@TestMethodOrder (MethodOrderer.MethodName.class)
class ScenterModTest
{
	@BeforeAll
	static void bootClient () throws Exception
	{
		Path dir = Files.createTempDirectory ("scenter");
		// verticalRange is left out, so loading fills in its default 8, giving the "false 20 8"
		// seen later.
		Files.write (dir.resolve ("scenter-common.toml"), "[general]\nenabled = false\nhorizontalRange = 20\n".getBytes ());
		Host.boot (Dist.CLIENT, dir);
	}
	
	@Test
	void targetsFileRules () throws IOException
	{
		TargetsConfig config = new TargetsConfig ();
		config.load (new StringReader ("# ores\n\nminecraft:iron_ore\n mod:deep/ore \n"));
		// Reloading toString's output must parse the same way, proving comments and blank lines
		// round-trip.
		config.load (new StringReader (config.toString ()));
		IOException e = assertThrows (IOException.class, () -> config.load (new StringReader ("a:b\n\nnot an id\n")));
		assertTrue (e.getMessage ().startsWith ("Line 3 "));
		// The failed load kept the earlier entries, and " mod:deep/ore " was trimmed.
		assertEquals ("[minecraft:iron_ore, mod:deep/ore]", config.getEntries ().toString ());
		assertTrue (config.toString ().startsWith ("# ores"));
	}
	
	@Test
	void localValuesInSinglePlayer () throws Exception
	{
		Host.command ("start");
		// Before any targets file is edited, the list begins with coal_ore, the first default id.
		assertTrue (values ().startsWith ("false 20 8 [minecraft:coal_ore, "));
		edit ("scenter4.targets.cfg", "minecraft:stone\n", ScenterModTest::values, "false 20 8 [minecraft:stone]");
		Host.command ("leave");
	}
	
	@Test
	void remoteServerValuesWinUntilTheNextJoin () throws Exception
	{
		NetworkHandler networkHandler = field (Host.mod, "networkHandler");
		// On the client this channel delivers at once, so the next line needs no polling; the
		// server values replace the local ones.
		networkHandler.getChannel ().send (PacketDistributor.PLAYER.with (() -> null), new ServerSideConfig ("remote", true, new DetectionRange (3, 2), "minecraft:dirt\n"));
		assertEquals ("true 3 2 [minecraft:dirt]", values ());
		CommonModConfig commonConfig = field (Host.mod, "commonConfig");
		edit ("scenter-common.toml", "[general]\nenabled = false\nhorizontalRange = 10\nverticalRange = 8\n", () -> commonConfig.getGeneral ().getDetectionRange ().getHorizontal (), 10);
		// The file now says 10, but the state keeps the server's values until the next join.
		assertEquals ("true 3 2 [minecraft:dirt]", values ());
		Host.command ("start");
		// Rejoining restores local values: horizontal 10 from the edit and the stone targets
		// written by the earlier test.
		assertEquals ("false 10 8 [minecraft:stone]", values ());
		Host.command ("leave");
	}
	
	static String values () throws Exception
	{
		ModState state = field (Host.mod, "modState");
		// Formats state as "enabled horizontal vertical [ids]", the last from the list's toString
		// over Entry ids.
		return state.isEnabled () + " " + state.getDetectionRange ().getHorizontal () + " " + state.getDetectionRange ().getVertical () + " " + field (state, "targets");
	}
	
	static void edit (String file, String content, Callable<Object> value, Object expected) throws Exception
	{
		// Polls up to 100 times, 100 ms apart, rewriting the file at i = 0, 20, 40, 60 and 80
		// while the reload is pending; if the value already matches, nothing is written.
		for (int i = 0; i < 100 && !expected.equals (value.call ()); i++)
		{
			if (i % 20 == 0)
			{
				Files.write (Host.configDir.resolve (file), content.getBytes ());
			}
			Thread.sleep (100);
		}
		assertEquals (expected, value.call ());
	}
	
	static <T> T field (Object owner, String name) throws Exception
	{
		// getDeclaredField searches only the object's own runtime class, so a field declared in a
		// superclass is not found.
		Field field = owner.getClass ().getDeclaredField (name);
		field.setAccessible (true);
		return (T) field.get (owner);
	}
}
