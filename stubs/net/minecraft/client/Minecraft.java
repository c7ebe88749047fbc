// Stand-in for the game client: the state the mod reads, set by the example.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options f_91066_ = new Options();
    /** The level and the open screen are only tested for null. */
    public Object f_91073_;
    public LocalPlayer f_91074_;
    public Object f_91080_;
    public boolean paused;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public boolean m_91104_() {
        return paused;
    }
}
