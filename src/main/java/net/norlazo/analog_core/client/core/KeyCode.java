/*
 * Lists keyboard keys, each with a fixed integer code, and finds a constant from its code by
 * linear search.
 */
package net.norlazo.analog_core.client.core;

public enum KeyCode {
    // Letters
    KEY_A(0x04), KEY_B(0x05), KEY_C(0x06), KEY_D(0x07), KEY_E(0x08),
    KEY_F(0x09), KEY_G(0x0A), KEY_H(0x0B), KEY_I(0x0C), KEY_J(0x0D),
    KEY_K(0x0E), KEY_L(0x0F), KEY_M(0x10), KEY_N(0x11), KEY_O(0x12),
    KEY_P(0x13), KEY_Q(0x14), KEY_R(0x15), KEY_S(0x16), KEY_T(0x17),
    KEY_U(0x18), KEY_V(0x19), KEY_W(0x1A), KEY_X(0x1B), KEY_Y(0x1C),
    KEY_Z(0x1D),

    // Numbers
    KEY_1(0x1E), KEY_2(0x1F), KEY_3(0x20), KEY_4(0x21), KEY_5(0x22),
    KEY_6(0x23), KEY_7(0x24), KEY_8(0x25), KEY_9(0x26), KEY_0(0x27),

    // Special Keys
    ENTER(0x28), ESCAPE(0x29), BACKSPACE(0x2A), TAB(0x2B), SPACE(0x2C),
    CAPS_LOCK(0x39),

    // Modifiers
    LEFT_SHIFT(0xE1), RIGHT_SHIFT(0xE5),
    LEFT_CTRL(0xE0), RIGHT_CTRL(0xE4),
    LEFT_ALT(0xE2), RIGHT_ALT(0xE6),
    LEFT_GUI(0xE3), RIGHT_GUI(0xE7), // Win or Command key

    // Punctuation
    MINUS(0x2D), EQUALS(0x2E), LEFT_BRACKET(0x2F), RIGHT_BRACKET(0x30),
    BACKSLASH(0x31), SEMICOLON(0x33), APOSTROPHE(0x34), GRAVE(0x35),
    COMMA(0x36), PERIOD(0x37), SLASH(0x38),

    // Navigation
    INSERT(0x49), HOME(0x4A), PAGE_UP(0x4B), DELETE(0x4C),
    END(0x4D), PAGE_DOWN(0x4E),
    ARROW_RIGHT(0x4F), ARROW_LEFT(0x50), ARROW_DOWN(0x51), ARROW_UP(0x52),

    // Function Keys
    F1(0x3A), F2(0x3B), F3(0x3C), F4(0x3D), F5(0x3E),
    F6(0x3F), F7(0x40), F8(0x41), F9(0x42), F10(0x43),
    /**
     * Codes are not ascending across groups, so a lookup cannot stop early or use binary search.
     */
    F11(0x44), F12(0x45);

    private final int hidCode;

    KeyCode(int hidCode) {
        this.hidCode = hidCode;
    }

    public int getCode() {
        return hidCode;
    }

    /**
     * Checks constants in declaration order and returns the first whose code matches, or null when
     * none does, so callers must handle null. A lookup can cost one full pass over all constants.
     */
    public static KeyCode fromHidCode(int hid) {
        for (KeyCode k : values()) {
            if (k.hidCode == hid) return k;
        }
        return null;
    }
}
