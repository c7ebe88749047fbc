/*
 * Keeps analog readings of one key mapping, one per tick. refresh must run before gameTick, or the
 * queue is still null.
 */
package net.norlazo.analog_core.client.core;

import net.norlazo.analog_core.Config;
import net.norlazo.analog_core.util.FixedSizeQueue;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientValues {
    private static FixedSizeQueue<Float> forwardMovement;

    public static void refresh(int pressWindow) {
        forwardMovement = new FixedSizeQueue<>(pressWindow);
    }

    public static FixedSizeQueue<Float> getForwardMovement() {
        return forwardMovement;
    }

    /**
     * With press_window 3 and readings 0.2, 0.5, 0.8, 0.9, the queue keeps the first three and 0.9
     * is skipped. A later reading of 0 clears the queue and stores 0.
     */
    public static void gameTick() {
        if (WootingFunctions.readAnalog(Minecraft.m_91087_().f_91066_.f_92085_) > 0 &&
                forwardMovement.getItems().size() >= Config.press_window) {
            return;
        } else {
            if (WootingFunctions.readAnalog(Minecraft.m_91087_().f_91066_.f_92085_) <= 0)
                forwardMovement.clear();
            forwardMovement.add(WootingFunctions.readAnalog(Minecraft.m_91087_().f_91066_.f_92085_));
        }
    }
}
