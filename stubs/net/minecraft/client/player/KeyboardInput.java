// Stand-in for the game's keyboard input. MixinKBInput replaces tick, which here does nothing.
package net.minecraft.client.player;

public class KeyboardInput {
    public float f_108566_; // left impulse
    public float f_108567_; // forward impulse
    public boolean f_108568_; // up
    public boolean f_108569_; // down
    public boolean f_108570_; // left
    public boolean f_108571_; // right
    public boolean f_108572_; // jumping
    public boolean f_108573_; // shift key down

    public void tick(boolean isSneaking, float sneakingSpeed) {
    }
}
