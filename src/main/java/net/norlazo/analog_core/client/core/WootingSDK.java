/*
 * JNA binding to the native analog SDK. INSTANCE loads wooting_analog_sdk by name when the
 * interface is first initialized and throws if the library cannot be found.
 */
package net.norlazo.analog_core.client.core;

import com.sun.jna.Library;
import com.sun.jna.Native;

public interface WootingSDK extends Library {
    WootingSDK INSTANCE = Native.load("wooting_analog_sdk", WootingSDK.class);

    boolean wooting_analog_initialise();
    boolean wooting_analog_read_full_buffer(int keyCode);
    float wooting_analog_read_analog(int keyCode);
    String wooting_analog_uninitialise();
}
