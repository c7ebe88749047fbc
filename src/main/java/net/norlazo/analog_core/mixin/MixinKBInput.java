/*
 * At the head of each keyboard-input tick, sets six boolean fields from their key mappings'
 * pressed state and two float impulses from AnalogUtils.calculateImpulseAnalog. It then scales the
 * impulses when sneaking and cancels the original method.
 */
package net.norlazo.analog_core.mixin;

import net.norlazo.analog_core.util.AnalogUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.KeyboardInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardInput.class)
public abstract class MixinKBInput {
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void injectTick(boolean isSneaking, float sneakingSpeed, CallbackInfo ci) {
        KeyboardInput keyboardInput = (KeyboardInput) (Object) this;
        keyboardInput.f_108568_ = Minecraft.m_91087_().f_91066_.f_92085_.m_90857_();
        keyboardInput.f_108569_ = Minecraft.m_91087_().f_91066_.f_92087_.m_90857_();
        keyboardInput.f_108570_ = Minecraft.m_91087_().f_91066_.f_92086_.m_90857_();
        keyboardInput.f_108571_ = Minecraft.m_91087_().f_91066_.f_92088_.m_90857_();
        // Each impulse is the first key's analog value minus the second's, each clamped to 0..1,
        // so it lies in -1..1. Without an initialized analog device it is 1, -1 or 0 from the
        // pressed states, and it is 0 while a screen is open.
        keyboardInput.f_108567_ = AnalogUtils.calculateImpulseAnalog(Minecraft.m_91087_().f_91066_.f_92085_, Minecraft.m_91087_().f_91066_.f_92087_);
        keyboardInput.f_108566_ = AnalogUtils.calculateImpulseAnalog(Minecraft.m_91087_().f_91066_.f_92086_, Minecraft.m_91087_().f_91066_.f_92088_);
        keyboardInput.f_108572_ = Minecraft.m_91087_().f_91066_.f_92089_.m_90857_();
        keyboardInput.f_108573_ = Minecraft.m_91087_().f_91066_.f_92090_.m_90857_();

        // Both impulses are scaled alike, so with sneakingSpeed 0.3 a full press of 1.0 becomes
        // 0.3.
        if (isSneaking) {
            keyboardInput.f_108566_ *= sneakingSpeed;
            keyboardInput.f_108567_ *= sneakingSpeed;
        }

        // Cancelling at HEAD stops the original tick body from running, so the values set here are
        // the ones used this tick.
        ci.cancel();
    }
}
