/*
 * Exercises the mod inside this JVM. Each case builds AnalogCore on a new loading context and sets
 * the shared Minecraft instance's level, player and pause flag by hand. It then writes W's depth
 * to the keyboard state file, calls onClientTick directly and reads the samples back from
 * ClientValues. Config and ClientValues are static, so joinWorld sets the window size in both
 * before a sampling case.
 */
package net.norlazo.analog_core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.norlazo.analog_core.client.core.ClientValues;
import net.norlazo.analog_core.client.core.KeyCode;
import net.norlazo.analog_core.client.core.KeyCodeTranslator;
import net.norlazo.analog_core.util.FixedSizeQueue;

/**
 * Job 9 and the rules under the jobs, in this JVM; the keyboard's state file and the SDK stand-in's
 * folder are set for it in the pom.
 */
class RulesTest {
    /**
     * One instance serves the whole JVM, so a level, player or pause flag set by one case stays
     * for the next. joinWorld replaces the player each time, and the case that pauses resets the
     * flag itself.
     */
    private final Minecraft mc = Minecraft.m_91087_();
    private final AnalogCore core = new AnalogCore(new FMLJavaModLoadingContext(AnalogCore.MOD_ID));

    /** Presses W to the given depth, then runs the END of a client tick. */
    private void tickPressing(float depth) throws Exception {
        // Each line holds an SDK key code and a depth, the same format Main writes. 26 is 0x1A,
        // which the key table maps to GLFW W. The file is overwritten, so only W is down.
        Files.writeString(Path.of(System.getenv("ANALOG_KEYBOARD")), "26 " + depth);
        core.onClientTick(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private void joinWorld(int windowSize) {
        mc.f_91073_ = new Object();
        mc.f_91074_ = new LocalPlayer();
        // The tick count must be above zero; the last case sets it to 0 to show that a player on
        // tick 0 is not sampled.
        mc.f_91074_.f_19797_ = 1;
        Config.press_window = windowSize;
        ClientValues.refresh(windowSize);
    }

    @Test
    void keyTablesAgree() {
        // Every listed GLFW key names a KeyCode, each KeyCode once; the modifiers' bytes are negative.
        List<KeyCode> found = new ArrayList<>();
        for (int glfw = 0; glfw <= GLFW.GLFW_KEY_LAST; glfw++) {
            Byte code = KeyCodeTranslator.getWootingKeyCode(glfw);
            if (code == null) continue;
            // The byte is signed, so & 0xFF restores the code: left shift's 0xE1 is stored as -31
            // and comes back as 225.
            KeyCode key = KeyCode.fromHidCode(code & 0xFF);
            assertNotNull(key, "GLFW key " + glfw);
            found.add(key);
        }
        assertEquals(KeyCode.values().length, found.size());
        // Equal counts together with equal sets mean no KeyCode is reached from two GLFW keys and
        // none is left unreached.
        assertEquals(Set.of(KeyCode.values()), new HashSet<>(found));
        int[][] pairs = {{GLFW.GLFW_KEY_W, 0x1A}, {GLFW.GLFW_KEY_0, 0x27}, {GLFW.GLFW_KEY_SPACE, 0x2C}, {GLFW.GLFW_KEY_LEFT_SHIFT, 0xE1},
                {GLFW.GLFW_KEY_GRAVE_ACCENT, 0x35}, {GLFW.GLFW_KEY_UP, 0x52}, {GLFW.GLFW_KEY_F12, 0x45}};
        for (int[] pair : pairs) assertEquals(pair[1], KeyCodeTranslator.getWootingKeyCode(pair[0]) & 0xFF);
        assertNull(KeyCodeTranslator.getWootingKeyCode(GLFW.GLFW_KEY_KP_0));
        // Keypad 0 has no SDK code, and 0x32 names no KeyCode.
        assertNull(KeyCode.fromHidCode(0x32));
    }

    @Test
    void fixedSizeQueueDropsTheOldest() {
        FixedSizeQueue<Integer> queue = new FixedSizeQueue<>(2);
        queue.add(1);
        queue.add(2);
        queue.add(3);
        // With capacity 2, adding 3 to [1, 2] drops the 1.
        assertEquals(List.of(2, 3), queue.getItems());
    }

    @Test
    void heldKeyStopsSamplingOnceFull() throws Exception {
        joinWorld(2);
        tickPressing(0.25F);
        tickPressing(0.5F);
        tickPressing(1F);
        // The third press is not kept: while W stays down the full window remains [0.25, 0.5],
        // where FixedSizeQueue alone would hold [0.5, 1].
        assertEquals(List.of(0.25F, 0.5F), ClientValues.getForwardMovement().getItems());
    }

    @Test
    void nothingIsSampledAtStartPausedOrBeforeTheFirstTick() throws Exception {
        joinWorld(3);
        mc.paused = true;
        tickPressing(0.5F);
        mc.paused = false;
        core.onClientTick(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        mc.f_91074_.f_19797_ = 0;
        tickPressing(0.5F);
        // None of the three ticks adds a sample: the first is paused, the second is a START phase
        // and the third has a player at tick 0, so the window stays empty.
        assertEquals(List.of(), ClientValues.getForwardMovement().getItems());
    }
}
