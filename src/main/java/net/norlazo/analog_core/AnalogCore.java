/*
 * Forge mod entry point that connects the analog keyboard SDK to the client lifecycle. The
 * constructor registers this object for game events, the client config and a client-setup
 * listener. Client setup initialises the SDK and, on success, has WootingHandler load the native
 * library and adds a shutdown hook. After that, each client tick during active play calls
 * ClientValues.gameTick once to record input.
 */
package net.norlazo.analog_core;

import com.mojang.logging.LogUtils;

import net.norlazo.analog_core.client.core.ClientValues;
import net.norlazo.analog_core.client.core.WootingHandler;
import net.norlazo.analog_core.client.core.WootingSDK;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(AnalogCore.MOD_ID)
public class AnalogCore {
	public static final String MOD_ID = "analog_core";

	public AnalogCore(FMLJavaModLoadingContext context) {
		// Runs before NativeLoader sets this property, so it logs the value present at startup,
		// which can be null.
		LogUtils.getLogger().debug(System.getProperty("jna.library.path"));
		MinecraftForge.EVENT_BUS.register(this);
		context.registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
		context.getModEventBus().addListener(this::onClientSetup);
	}

	private void onClientSetup(FMLClientSetupEvent event) {
		boolean initialized = WootingSDK.INSTANCE.wooting_analog_initialise();
		if (!initialized) {
			LogUtils.getLogger().error("Wooting SDK failed to initialize");
		} else {
			// Routing through the nested ClientOnly class keeps client-only classes from being
			// loaded outside the client.
			DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> ClientOnly::initialize);
		}
	}


	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent event) {
		Minecraft mc = Minecraft.m_91087_();
		// Return early with no level or no player, or while paused, so nothing is sampled outside
		// active play.
		if (mc.f_91073_ == null || mc.f_91074_ == null || mc.m_91104_()) {
			return;
		}
		// Skip while the player's tick count is still below 1.
		if (mc.f_91074_.f_19797_ < 1) return;
		// Only the END phase gets through, so exactly one sample is taken per tick.
		if (event.phase == TickEvent.Phase.END) {
			DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> ClientOnly::tick);
		}
	}

	private static class ClientOnly {
		static void initialize() {
			WootingHandler.init();
			Runtime.getRuntime().addShutdownHook(new Thread(WootingHandler::shutdown));
		}

		static void tick() {
			ClientValues.gameTick();
		}
	}
}
