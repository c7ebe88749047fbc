// Stand-in for the game's options: the movement key mappings on their default keys.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping f_92085_ = new KeyMapping(GLFW.GLFW_KEY_W);
    public final KeyMapping f_92086_ = new KeyMapping(GLFW.GLFW_KEY_A);
    public final KeyMapping f_92087_ = new KeyMapping(GLFW.GLFW_KEY_S);
    public final KeyMapping f_92088_ = new KeyMapping(GLFW.GLFW_KEY_D);
    public final KeyMapping f_92089_ = new KeyMapping(GLFW.GLFW_KEY_SPACE);
    public final KeyMapping f_92090_ = new KeyMapping(GLFW.GLFW_KEY_LEFT_SHIFT);
}
