/*
 * Loads the native library and initialises the SDK, recording success in a flag. shutdown checks
 * that flag, so uninitialise is called only after a successful start.
 */
package net.norlazo.analog_core.client.core;

import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.slf4j.Logger;

@OnlyIn(Dist.CLIENT)
public class WootingHandler {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static boolean initialized = false;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init() {
        try {
            NativeLoader.extractAndLoad();
            LOGGER.info("Native library loaded successfully.");

            initialized = WootingSDK.INSTANCE.wooting_analog_initialise();
            if (!initialized) {
                LOGGER.error("Failed to initialize Wooting SDK.");
            } else {
                LOGGER.info("Wooting SDK initialized.");
            }
        } catch (Throwable t) {
            LOGGER.error("Error loading native library or initializing SDK", t);
        }
    }

    public static void shutdown() {
        // Also makes the shutdown hook do nothing when init failed.
        if (!initialized) return;
        try {
            String status = WootingFunctions.shutdown();
            LOGGER.info("Wooting SDK shutdown status: {}", status);
        } catch (Throwable t) {
            LOGGER.error("Error during Wooting SDK shutdown", t);
        }
    }
}
