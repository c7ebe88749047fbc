// Stand-in for the local player: its tick count, its input and whether it sprints.
package net.minecraft.client.player;

public class LocalPlayer {
    public int f_19797_;
    public final KeyboardInput input = new KeyboardInput();
    public boolean sprinting;

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }
}
