/*
 * Declares the client config spec. Whenever Forge loads or reloads the client config, it copies
 * the values into plain static fields and rebuilds the sampling queue at press_window size.
 */
package net.norlazo.analog_core;

import net.norlazo.analog_core.client.core.ClientValues;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = AnalogCore.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static ForgeConfigSpec.BooleanValue FIGHTER_MODE =
        BUILDER.define("fighter_mode", false);

    public static ForgeConfigSpec.IntValue PRESS_WINDOW =
            BUILDER.defineInRange("press_window", 3, 1, 20);

    public static ForgeConfigSpec.DoubleValue REQUIRED_VELOCITY =
            BUILDER.defineInRange("required_velocity", 0.5, 0.0, 1.0);

    /**
     * Built after every define call, because static initializers run in source order.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * These initial values hold only until onConfigLoad first runs.
     */
    public static boolean fighter_mode = true;
    public static int press_window = 0;
    public static float velocityRequired = 0.7F;

    @SubscribeEvent
    public static void onConfigLoad(ModConfigEvent event) {
        // Events for any other config type are ignored here.
        if (event.getConfig().getType() != ModConfig.Type.CLIENT) return;
        fighter_mode = FIGHTER_MODE.get();
        press_window = PRESS_WINDOW.get();
        velocityRequired = REQUIRED_VELOCITY.get().floatValue();
        // Replaces the queue, so any samples already recorded are dropped.
        ClientValues.refresh(press_window);
    }
}
