package net.norlazo.analog_core.util;

import java.util.List;

import net.norlazo.analog_core.Config;
import net.norlazo.analog_core.client.core.ClientValues;
import net.norlazo.analog_core.client.core.WootingFunctions;
import net.norlazo.analog_core.client.core.WootingHandler;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class AnalogUtils {
    /**
     * A method for calculating a key pair's movement impulse.
     * In fighter mode, may start sprinting when the forward key is pressed fast enough.
     *
     * @param key1 Key for the positive direction.
     * @param key2 Key for the negative direction.
     * @return The impulse.
     */
    @OnlyIn(Dist.CLIENT)
    public static float calculateImpulseAnalog(KeyMapping key1, KeyMapping key2) {
        // While a screen is open the impulse is always 0, with no analog read or sprint check.
        if (Minecraft.m_91087_().f_91080_ != null) return 0f;
        if (WootingHandler.isInitialized()) {
            // The empty check is required: calculateKeyPressVelocity reads the first and last
            // items.
            if (Config.fighter_mode && ClientValues.getForwardMovement() != null && !ClientValues.getForwardMovement().getItems().isEmpty() && Minecraft.m_91087_().f_91074_ != null) {
                if (calculateKeyPressVelocity(ClientValues.getForwardMovement().getItems()) >= Config.velocityRequired) {
                    Minecraft.m_91087_().f_91074_.m_6858_(true);
                }
            }
            // Each reading is clamped to [0, 1] first, keeping the result in [-1, 1]; e.g. 0.8 and
            // 0.3 give 0.5.
            return Mth.m_14036_(WootingFunctions.readAnalog(key1), 0, 1) - Mth.m_14036_(WootingFunctions.readAnalog(key2), 0, 1);
        } else return calculateImpulseDigital(key1.m_90857_(), key2.m_90857_());
    }

    /**
     * Divides by the count, not count - 1; e.g. [0.1, 0.4, 0.7] gives 0.6 / 3 = 0.2.
     */
    private static float calculateKeyPressVelocity(List<Float> presses) {
        float velocity = presses.get(presses.size()-1) - presses.get(0);
        velocity /= presses.size();
        return velocity;
    }

    private static float calculateImpulseDigital(boolean k1, boolean k2) {
        // Both held or both released cancel to 0.
        if (k1 == k2) {
            return 0.0F;
        }
        return k1 ? 1.0F : -1.0F;
    }
}
