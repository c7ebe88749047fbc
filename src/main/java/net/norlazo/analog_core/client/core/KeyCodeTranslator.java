/*
 * Translates a GLFW key code into the one-byte key code that the analog SDK reads. A single
 * immutable map, built at class initialization, holds every supported key, and getWootingKeyCode
 * is a plain lookup into it. WootingFunctions.readAnalog calls it with a key mapping's GLFW code
 * before querying the SDK. Keys outside the table, such as keypad keys or F13 and above, get no
 * translation.
 */
package net.norlazo.analog_core.client.core;

import java.util.Map;

import org.lwjgl.glfw.GLFW;

/**
 * Map.ofEntries throws during class initialization on duplicate keys or on null keys or values. A
 * second entry for the same GLFW constant therefore makes the class unusable rather than
 * overriding the first. The built map cannot be changed. Values are byte casts of the listed
 * codes: codes up to 0x7F keep their value, while the modifier codes from 0xE0 up are stored as
 * negative bytes. For example, (byte) 0xE1 is -31.
 */
public class KeyCodeTranslator {
    // Map from GLFW key codes to Wooting DeviceHID codes
    private static final Map<Integer, Byte> glfwToWootingMap = Map.ofEntries(
            // Letters
            Map.entry(GLFW.GLFW_KEY_A, (byte) 0x04), // KEY_A
            Map.entry(GLFW.GLFW_KEY_B, (byte) 0x05), // KEY_B
            Map.entry(GLFW.GLFW_KEY_C, (byte) 0x06), // KEY_C
            Map.entry(GLFW.GLFW_KEY_D, (byte) 0x07), // KEY_D
            Map.entry(GLFW.GLFW_KEY_E, (byte) 0x08), // KEY_E
            Map.entry(GLFW.GLFW_KEY_F, (byte) 0x09), // KEY_F
            Map.entry(GLFW.GLFW_KEY_G, (byte) 0x0A), // KEY_G
            Map.entry(GLFW.GLFW_KEY_H, (byte) 0x0B), // KEY_H
            Map.entry(GLFW.GLFW_KEY_I, (byte) 0x0C), // KEY_I
            Map.entry(GLFW.GLFW_KEY_J, (byte) 0x0D), // KEY_J
            Map.entry(GLFW.GLFW_KEY_K, (byte) 0x0E), // KEY_K
            Map.entry(GLFW.GLFW_KEY_L, (byte) 0x0F), // KEY_L
            Map.entry(GLFW.GLFW_KEY_M, (byte) 0x10), // KEY_M
            Map.entry(GLFW.GLFW_KEY_N, (byte) 0x11), // KEY_N
            Map.entry(GLFW.GLFW_KEY_O, (byte) 0x12), // KEY_O
            Map.entry(GLFW.GLFW_KEY_P, (byte) 0x13), // KEY_P
            Map.entry(GLFW.GLFW_KEY_Q, (byte) 0x14), // KEY_Q
            Map.entry(GLFW.GLFW_KEY_R, (byte) 0x15), // KEY_R
            Map.entry(GLFW.GLFW_KEY_S, (byte) 0x16), // KEY_S
            Map.entry(GLFW.GLFW_KEY_T, (byte) 0x17), // KEY_T
            Map.entry(GLFW.GLFW_KEY_U, (byte) 0x18), // KEY_U
            Map.entry(GLFW.GLFW_KEY_V, (byte) 0x19), // KEY_V
            Map.entry(GLFW.GLFW_KEY_W, (byte) 0x1A), // KEY_W
            Map.entry(GLFW.GLFW_KEY_X, (byte) 0x1B), // KEY_X
            Map.entry(GLFW.GLFW_KEY_Y, (byte) 0x1C), // KEY_Y
            Map.entry(GLFW.GLFW_KEY_Z, (byte) 0x1D), // KEY_Z

            // Numbers
            Map.entry(GLFW.GLFW_KEY_1, (byte) 0x1E), // KEY_1
            Map.entry(GLFW.GLFW_KEY_2, (byte) 0x1F), // KEY_2
            Map.entry(GLFW.GLFW_KEY_3, (byte) 0x20), // KEY_3
            Map.entry(GLFW.GLFW_KEY_4, (byte) 0x21), // KEY_4
            Map.entry(GLFW.GLFW_KEY_5, (byte) 0x22), // KEY_5
            Map.entry(GLFW.GLFW_KEY_6, (byte) 0x23), // KEY_6
            Map.entry(GLFW.GLFW_KEY_7, (byte) 0x24), // KEY_7
            Map.entry(GLFW.GLFW_KEY_8, (byte) 0x25), // KEY_8
            Map.entry(GLFW.GLFW_KEY_9, (byte) 0x26), // KEY_9
            Map.entry(GLFW.GLFW_KEY_0, (byte) 0x27), // KEY_0

            // Special Keys
            Map.entry(GLFW.GLFW_KEY_ENTER, (byte) 0x28),       // ENTER
            Map.entry(GLFW.GLFW_KEY_ESCAPE, (byte) 0x29),      // ESCAPE
            Map.entry(GLFW.GLFW_KEY_BACKSPACE, (byte) 0x2A),   // BACKSPACE
            Map.entry(GLFW.GLFW_KEY_TAB, (byte) 0x2B),         // TAB
            Map.entry(GLFW.GLFW_KEY_SPACE, (byte) 0x2C),       // SPACE
            Map.entry(GLFW.GLFW_KEY_CAPS_LOCK, (byte) 0x39),   // CAPS_LOCK

            // Modifiers
            Map.entry(GLFW.GLFW_KEY_LEFT_SHIFT, (byte) 0xE1),  // LSHIFT
            Map.entry(GLFW.GLFW_KEY_RIGHT_SHIFT, (byte) 0xE5), // RSHIFT
            Map.entry(GLFW.GLFW_KEY_LEFT_CONTROL, (byte) 0xE0),  // LCTRL
            Map.entry(GLFW.GLFW_KEY_RIGHT_CONTROL, (byte) 0xE4), // RCTRL
            Map.entry(GLFW.GLFW_KEY_LEFT_ALT, (byte) 0xE2),      // LALT
            Map.entry(GLFW.GLFW_KEY_RIGHT_ALT, (byte) 0xE6),     // RALT
            Map.entry(GLFW.GLFW_KEY_LEFT_SUPER, (byte) 0xE3),    // LGUI
            Map.entry(GLFW.GLFW_KEY_RIGHT_SUPER, (byte) 0xE7),   // RGUI

            // Punctuation
            Map.entry(GLFW.GLFW_KEY_MINUS, (byte) 0x2D),           // MINUS
            Map.entry(GLFW.GLFW_KEY_EQUAL, (byte) 0x2E),           // EQUALS
            Map.entry(GLFW.GLFW_KEY_LEFT_BRACKET, (byte) 0x2F),    // LEFT_BRACKET
            Map.entry(GLFW.GLFW_KEY_RIGHT_BRACKET, (byte) 0x30),   // RIGHT_BRACKET
            Map.entry(GLFW.GLFW_KEY_BACKSLASH, (byte) 0x31),       // BACKSLASH
            Map.entry(GLFW.GLFW_KEY_SEMICOLON, (byte) 0x33),       // SEMICOLON
            Map.entry(GLFW.GLFW_KEY_APOSTROPHE, (byte) 0x34),      // APOSTROPHE
            Map.entry(GLFW.GLFW_KEY_GRAVE_ACCENT, (byte) 0x35),    // GRAVE
            Map.entry(GLFW.GLFW_KEY_COMMA, (byte) 0x36),           // COMMA
            Map.entry(GLFW.GLFW_KEY_PERIOD, (byte) 0x37),          // PERIOD
            Map.entry(GLFW.GLFW_KEY_SLASH, (byte) 0x38),           // SLASH

            // Navigation
            Map.entry(GLFW.GLFW_KEY_INSERT, (byte) 0x49),      // INSERT
            Map.entry(GLFW.GLFW_KEY_HOME, (byte) 0x4A),        // HOME
            Map.entry(GLFW.GLFW_KEY_PAGE_UP, (byte) 0x4B),     // PAGE_UP
            Map.entry(GLFW.GLFW_KEY_DELETE, (byte) 0x4C),      // DELETE
            Map.entry(GLFW.GLFW_KEY_END, (byte) 0x4D),         // END
            Map.entry(GLFW.GLFW_KEY_PAGE_DOWN, (byte) 0x4E),   // PAGE_DOWN
            Map.entry(GLFW.GLFW_KEY_RIGHT, (byte) 0x4F),       // ARROW_RIGHT
            Map.entry(GLFW.GLFW_KEY_LEFT, (byte) 0x50),        // ARROW_LEFT
            Map.entry(GLFW.GLFW_KEY_DOWN, (byte) 0x51),        // ARROW_DOWN
            Map.entry(GLFW.GLFW_KEY_UP, (byte) 0x52),          // ARROW_UP

            // Function Keys
            Map.entry(GLFW.GLFW_KEY_F1, (byte) 0x3A),  // F1
            Map.entry(GLFW.GLFW_KEY_F2, (byte) 0x3B),  // F2
            Map.entry(GLFW.GLFW_KEY_F3, (byte) 0x3C),  // F3
            Map.entry(GLFW.GLFW_KEY_F4, (byte) 0x3D),  // F4
            Map.entry(GLFW.GLFW_KEY_F5, (byte) 0x3E),  // F5
            Map.entry(GLFW.GLFW_KEY_F6, (byte) 0x3F),  // F6
            Map.entry(GLFW.GLFW_KEY_F7, (byte) 0x40),  // F7
            Map.entry(GLFW.GLFW_KEY_F8, (byte) 0x41),  // F8
            Map.entry(GLFW.GLFW_KEY_F9, (byte) 0x42),  // F9
            Map.entry(GLFW.GLFW_KEY_F10, (byte) 0x43), // F10
            Map.entry(GLFW.GLFW_KEY_F11, (byte) 0x44), // F11
            Map.entry(GLFW.GLFW_KEY_F12, (byte) 0x45)  // F12
    );

    /**
     * Returns the boxed byte for a listed key, or null for any code not in the map, including
     * GLFW_KEY_UNKNOWN (-1). A caller that unboxes the result into an int, as
     * WootingFunctions.readAnalog does, throws NullPointerException on null. An unsupported
     * binding therefore fails at the call instead of reading some other key.
     */
    public static Byte getWootingKeyCode(int glfwKeyCode) {
        // The int argument is boxed to Integer, and the lookup matches by equals, so any equal
        // code finds its entry.
        return glfwToWootingMap.get(glfwKeyCode);
    }
}
