// Stand-in for the game's key mapping: its GLFW key and whether it is down.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final InputConstants.Key key;
    private boolean down;

    public KeyMapping(int glfwKey) {
        key = new InputConstants.Key(glfwKey);
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public boolean m_90857_() {
        return down;
    }

    public void m_7249_(boolean down) {
        this.down = down;
    }
}
