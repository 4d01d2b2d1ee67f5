/*
 * Forge mod entry point that ties config, file watching and networking together. The constructor
 * registers listeners and config specs and prepares the targets config. The dist-specific setup
 * then builds a ClientModState or a CommonModState, watches the targets file and loads it.
 * Whenever common config or targets change while a server runs, the enabled flag, detection range
 * and raw targets text are pushed to all players. A client that joins a world asks for the same
 * data, and the server's reply replaces its local settings until the next join.
 */
package belnovia.scenter;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileWatcher;
import com.google.common.base.Preconditions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import javax.annotation.Nullable;

import belnovia.scenter.client.ClientModState;
import belnovia.scenter.config.ClientModConfig;
import belnovia.scenter.config.CommonModConfig;
import belnovia.scenter.config.DetectionRange;
import belnovia.scenter.config.TargetsConfig;
import belnovia.scenter.config.defaults.DefaultTargetsConfigFactory;
import belnovia.scenter.net.NetworkHandler;
import belnovia.scenter.net.RequestServerSideConfig;
import belnovia.scenter.net.ServerSideConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.network.PacketDistributor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod (ScenterMod.ID)
public class ScenterMod
{
	public final static String ID = "scenter";
	private static final Logger LOGGER = LogManager.getLogger ();
	private final CommonModConfig commonConfig = new CommonModConfig (LOGGER);
	private final ClientModConfig clientConfig = new ClientModConfig (LOGGER);
	private final Path scenterTargetsFilePath;
	private final TargetsConfig targetsConfig;
	// Network callbacks. A ServerSideConfig arriving on the client overrides local state, and a
	// RequestServerSideConfig arriving on the server is answered to that one player.
	private final NetworkHandler networkHandler = new NetworkHandler (ID, new NetworkHandler.Context () {
		@Override
		public void handle (ServerSideConfig msg)
		{
			// Set first so that later local common-config reloads skip applyConfig and
			// targets-file reloads skip setTargets, keeping the server's values in force.
			ignoreLocalConfig = true;
				
			modState.setDetectionRange (msg.getDetectionRange ());
			modState.setEnabled (msg.isEnabled ());
			
			// The server's targets text is parsed into a fresh TargetsConfig, so the local
			// targetsConfig object is left unchanged.
			try (StringReader reader = new StringReader (msg.getTargetsConfigContent ()))
			{
				TargetsConfig serverTargets = new TargetsConfig ();
				serverTargets.load (reader);
				modState.setTargets (serverTargets.getEntries ());
			}
			catch (IOException e)
			{
				// load declares IOException; here it is rethrown unchecked instead of being
				// logged.
				throw new RuntimeException (e);
			}
		}

		@Override
		public void handle (EntityPlayerMP player, RequestServerSideConfig msg)
		{
			sendServerSideConfigTo (player);
		}
	});
	// Null until onClientSetup or onDedicatedServerSetup assigns it; every handler that
	// dereferences it assumes setup has already run.
	private ModState modState;
	// Non-null only between server starting and stopping; a null value means no push to players is
	// scheduled.
	@Nullable
	private MinecraftServer server;
	// True once a ServerSideConfig has been applied; reset to false on each local player join.
	private boolean ignoreLocalConfig = false;
    
    public ScenterMod () throws IOException
    {
		FMLJavaModLoadingContext.get ().getModEventBus ().register (new ModSpecificEventBusHandling ());
		MinecraftForge.EVENT_BUS.register (new MainForgeEventBusListener ());
		
		Path configDir = FMLPaths.CONFIGDIR.get ();
		scenterTargetsFilePath = configDir.resolve ("scenter4.targets.cfg");
		
		// When the file is absent, the factory builds the config from its path; otherwise an empty
		// TargetsConfig is created here and is filled by the first reloadTargetsConfig in a setup
		// handler.
		if (!Files.exists (scenterTargetsFilePath))
		{
			// create default scenter targets config
			targetsConfig = new DefaultTargetsConfigFactory ().create (scenterTargetsFilePath);
		}
		else
		{
			targetsConfig = new TargetsConfig ();
		}
    
		commonConfig.register ();
		clientConfig.register ();
    }

    // Reloads the targets file on every change; read errors inside the callback are logged and the
    // watch stays registered.
    private void registerScenterTargetsConfig () throws IOException
    {
		FileWatcher.defaultInstance ().addWatch (scenterTargetsFilePath, () -> {
			try
			{
				reloadTargetsConfig ();
			}
			catch (IOException e)
			{
				LOGGER.error ("Can't read " + scenterTargetsFilePath.toString (), e);
			}
		});
    }
    
    // Loads into the shared targetsConfig, whose toString text is what later gets sent to players.
    private void reloadTargetsConfig () throws IOException
    {
    	try (BufferedReader reader = Files.newBufferedReader (scenterTargetsFilePath))
		{
			targetsConfig.load (reader);
		}
		
		// While a server's config is in force, local target edits are read but not applied to
		// modState.
		if (!ignoreLocalConfig)
		{
			modState.setTargets (targetsConfig.getEntries ());
		}
		
		// With a server running, the push is handed to server.func_152344_a and is skipped until
		// modState reports hasBeenConfigured.
		if (server != null)
		{
			server.func_152344_a (() -> {
				if (modState.hasBeenConfigured ())
				{
					sendServerSideConfigToAllPlayers ();
				}
			});
		}
    }

    private class ModSpecificEventBusHandling
    {
        @SubscribeEvent
        public void setup (final FMLCommonSetupEvent event) throws IOException
        {
            networkHandler.register ();
        }

        @SubscribeEvent
		@OnlyIn (Dist.CLIENT)
		public void onClientSetup (final FMLClientSetupEvent event) throws IOException
		{
			// modState must be built only once; a second assignment fails here.
			Preconditions.checkState (modState == null, "modState != null!");
			Minecraft minecraft = event.getMinecraftSupplier ().get ();
            modState = new ClientModState (LOGGER, minecraft, commonConfig, clientConfig);
			
			registerScenterTargetsConfig ();
			// modState must already exist, because reloadTargetsConfig calls setTargets on it.
			reloadTargetsConfig ();
		}
		
		@SubscribeEvent
		@OnlyIn (Dist.DEDICATED_SERVER)
		public void onDedicatedServerSetup (final FMLDedicatedServerSetupEvent event) throws IOException
		{
			Preconditions.checkState (modState == null, "modState != null!");
            modState = new CommonModState (LOGGER, commonConfig);
			
			registerScenterTargetsConfig ();
			reloadTargetsConfig ();
		}
		
		@SubscribeEvent
		@OnlyIn (Dist.CLIENT)
		public void onFileChangeInClient (final ModConfig.ConfigReloading configEvent)
		{
			// The file-backed data is reloaded before applyConfig reads values from it.
			if (configEvent.getConfig ().getConfigData () instanceof CommentedFileConfig)
			{
				((CommentedFileConfig) configEvent.getConfig ().getConfigData ()).load ();
			}
			
			// CLIENT changes always apply. A COMMON change is skipped only when ignoreLocalConfig
			// is true and server is null, as on a client joined to a remote server. A client
			// hosting its own world (server non-null) applies it and pushes it on to players.
			if (configEvent.getConfig ().getType () == ModConfig.Type.CLIENT || !ignoreLocalConfig || server != null)
			{
				modState.applyConfig (configEvent.getConfig ().getType ());
			}
			
			if (server != null)
			{
				server.func_152344_a (() -> {
					if (modState.hasBeenConfigured ())
					{
						sendServerSideConfigToAllPlayers ();
					}
				});
			}
		}
		
		@SubscribeEvent
		@OnlyIn (Dist.DEDICATED_SERVER)
		public void onFileChangeInDedicatedServer (final ModConfig.ConfigReloading configEvent)
		{
			if (configEvent.getConfig ().getConfigData () instanceof CommentedFileConfig)
			{
				((CommentedFileConfig) configEvent.getConfig ().getConfigData ()).load ();
			}
			
			// A dedicated server has no remote config to defer to, so every reload is applied.
			modState.applyConfig (configEvent.getConfig ().getType ());
			
			if (server != null)
			{
				server.func_152344_a (() -> {
					if (modState.hasBeenConfigured ())
					{
						sendServerSideConfigToAllPlayers ();
					}
				});
			}
		}
    }
    
    private class MainForgeEventBusListener
    {
		@SubscribeEvent
		public void onServerStarting (final FMLServerStartingEvent event)
		{
			// The common config is read again as the server starts, before server is set.
			modState.applyConfig (ModConfig.Type.COMMON);
			server = event.getServer ();
		}
		
		@SubscribeEvent
		public void onServerStopping (final FMLServerStoppingEvent event)
		{
			// Local common values are restored on stop, then server is cleared so no further
			// pushes are scheduled.
			modState.applyConfig (ModConfig.Type.COMMON);
			server = null;
		}

		@SubscribeEvent
		@OnlyIn (Dist.CLIENT)
		public void onJoinWorld (EntityJoinWorldEvent evt)
		{
			if (evt.getEntity () instanceof EntityPlayerSP)
			{
				EntityPlayerSP player = (EntityPlayerSP) evt.getEntity ();
				// Continues only when player.func_70089_S() returns true.
				if (player.func_70089_S ())
				{
					// Local common values, local targets and client values are all restored before
					// the request is sent, so if no reply arrives the local settings stay in
					// place.
					modState.applyConfig (ModConfig.Type.COMMON);
					modState.setTargets (targetsConfig.getEntries ());
					modState.applyConfig (ModConfig.Type.CLIENT);
					ignoreLocalConfig = false;
					
					// The request carries this mod's version; the server's reply arrives in the
					// ServerSideConfig handler above.
					networkHandler.getChannel ().send (PacketDistributor.SERVER.noArg (), new RequestServerSideConfig (getVersion ()));
				}
			}
		}
    }
	
	public String getVersion ()
	{
		String version = getClass ().getPackage ().getImplementationVersion ();
		// The version comes from the package's Implementation-Version manifest entry; when it is
		// absent, as when running from plain classes, the result is "devel".
		return Optional.ofNullable (version).orElse ("devel");
	}

	private void sendServerSideConfigTo (EntityPlayerMP player)
	{
		String scenterVersion = getVersion ();
		boolean enabled = modState.isEnabled ();
		DetectionRange detectionRange = modState.getDetectionRange ();
		// The raw targets text is sent, and the receiver parses it with TargetsConfig.load.
		String targetsConfigContent = targetsConfig.toString ();
		
		networkHandler.getChannel ()
			.send (PacketDistributor.PLAYER.with (() -> player),
					new ServerSideConfig (scenterVersion, enabled, detectionRange, targetsConfigContent));
	}

	// Sends the same payload as sendServerSideConfigTo, but to every connected player.
	private void sendServerSideConfigToAllPlayers ()
	{
		String scenterVersion = getVersion ();
		boolean enabled = modState.isEnabled ();
		DetectionRange detectionRange = modState.getDetectionRange ();
		String targetsConfigContent = targetsConfig.toString ();
		
		networkHandler.getChannel ()
			.send (PacketDistributor.ALL.noArg (),
					new ServerSideConfig (scenterVersion, enabled, detectionRange, targetsConfigContent));
	}
}
