// Stand-in for Minecraft.
package net.minecraft.server;
import java.util.concurrent.*;
public class MinecraftServer
{
	private final Executor thread = Executors.newSingleThreadExecutor ();
	public void func_152344_a (Runnable task) { thread.execute (task); }
}
