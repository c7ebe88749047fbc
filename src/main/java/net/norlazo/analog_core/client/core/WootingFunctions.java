/*
 * Thin static wrappers over the SDK binding.
 */
package net.norlazo.analog_core.client.core;

import net.minecraft.client.KeyMapping;

public class WootingFunctions {
    public static float readAnalog(KeyMapping keyMapping) {
        // Translates the key's GLFW code to the SDK byte, then widens it to int for the native
        // call.
        return WootingSDK.INSTANCE.wooting_analog_read_analog(KeyCodeTranslator.getWootingKeyCode(keyMapping.getKey().m_84873_()));
    }

    public static boolean initialize() {
        return WootingSDK.INSTANCE.wooting_analog_initialise();
    }

    public static String shutdown() {
        return WootingSDK.INSTANCE.wooting_analog_uninitialise();
    }
}
