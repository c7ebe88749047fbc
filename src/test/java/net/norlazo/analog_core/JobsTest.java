/*
 * Runs the example game in a child JVM for each case, with a client config and a key script, then
 * checks the tick lines it prints. run gives each case a fresh folder under target/runs and writes
 * the config and the script there. It then starts Main with this JVM's own java, class path and
 * native library path, and returns stdout and stderr together after requiring exit code 0.
 * assertPrinted looks for each expected line as a substring, so a case pins only the fields it
 * names. Logged SDK messages land in the same text, so cases can check them as well.
 */
package net.norlazo.analog_core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Jobs 1 to 8 and their rules, each through the example in a JVM of its own.
 */
class JobsTest {
    /**
     * Ends in a newline, so further settings can be appended as their own TOML lines.
     */
    private static final String FIGHTER = "fighter_mode = true\n";

    /** Runs the example on a config (null: none) and a script; returns what it printed and logged. */
    private static String run(String config, boolean keyboard, String... script) throws Exception {
        // A fresh temporary folder per run keeps one case's config and keyboard file away from
        // another. target/runs is created first because createTempDirectory needs an existing
        // parent.
        Path game = Files.createTempDirectory(Files.createDirectories(Path.of("target", "runs")), "game");
        // The file name must match the client config's name, which is the mod id plus
        // "-client.toml". With a null config the folder is never made and every setting keeps its
        // default.
        if (config != null) Files.writeString(Files.createDirectory(game.resolve("config")).resolve("analog_core-client.toml"), config);
        // One script line per tick; an empty line is a tick with nothing pressed.
        Files.write(game.resolve("script.txt"), List.of(script));
        // The child uses the same java binary and class path as the test JVM, so it sees the
        // compiled mod and test classes. stderr is merged so that log lines end up in the returned
        // text.
        ProcessBuilder builder = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djna.library.path=" + System.getProperty("jna.library.path"), "-cp", System.getProperty("java.class.path"),
                "net.minecraft.client.main.Main", game.toString(), game.resolve("script.txt").toString()).redirectErrorStream(true);
        // An empty value means no keyboard is attached. Otherwise Main empties keyboard.txt at
        // start and rewrites it each tick with the pressed keys.
        builder.environment().put("ANALOG_KEYBOARD", keyboard ? game.resolve("keyboard.txt").toString() : "");
        Process process = builder.start();
        // The output is read to its end before waitFor, so the child cannot stall on a full pipe.
        String out = new String(process.getInputStream().readAllBytes());
        // The whole output is the failure message, so a crash in the child shows its stack trace.
        assertEquals(0, process.waitFor(), out);
        return out;
    }

    private static void assertPrinted(String out, String... lines) {
        // Expected lines ending in a space, such as "forward=0.5 ", stop 0.5 from also matching a
        // longer number like 0.55.
        for (String line : lines) assertTrue(out.contains(line), line + " in\n" + out);
    }

    @Test
    void startRegistersListenersAndConfig() throws Exception {
        // Sprinting needs the config read into Config, the setup's SDK and the tick listener's samples.
        String out = run(FIGHTER + "required_velocity = 0.3", true, "", "W=1", "W=1");
        // The sprint shows on tick 3 and not on tick 2, although W is at 1 from tick 2 on.
        assertPrinted(out, "tick 2 forward=1.0 left=0.0 sprinting=false", "tick 3 forward=1.0 left=0.0 sprinting=true");
    }

    @Test
    void settingsSetThePressWindow() throws Exception {
        // A window of 2 holds 0.25 and 0.5 only: (0.5 - 0.25) / 2 is below 0.2.
        String out = run(FIGHTER + "press_window = 2\nrequired_velocity = 0.2", true, "W=0.25", "W=0.5", "W=1", "W=1");
        assertPrinted(out, "tick 4 forward=1.0 left=0.0 sprinting=false");
    }

    @Test
    void settingOutOfRangeKeepsItsDefault() throws Exception {
        // press_window 50 keeps 3, so the window holds 0.25, 0.5 and 1: (1 - 0.25) / 3 reaches 0.2.
        String out = run(FIGHTER + "press_window = 50\nrequired_velocity = 0.2", true, "W=0.25", "W=0.5", "W=1", "W=1");
        assertPrinted(out, "tick 4 forward=1.0 left=0.0 sprinting=true");
    }

    @Test
    void sdkStartsFromTheModFile() throws Exception {
        // No config file, so every setting is a default; only the SDK's load messages and the
        // first tick's forward value are checked.
        String out = run(null, true, "W=0.5");
        assertPrinted(out, "Native library extracted and loaded", "Wooting SDK initialized.", "tick 1 forward=0.5 ");
    }

    @Test
    void releaseRestartsSampling() throws Exception {
        // The full window 0.25, 0.5, 1 is too slow for 0.3; the release clears it to 0, then 0, 1 is fast.
        String out = run(FIGHTER + "required_velocity = 0.3", true, "W=0.25", "W=0.5", "W=1", "", "W=1", "W=1");
        assertPrinted(out, "tick 5 forward=1.0 left=0.0 sprinting=false", "tick 6 forward=1.0 left=0.0 sprinting=true");
    }

    @Test
    void analogMovement() throws Exception {
        // Analog depths pass straight through as forward 0.5 and left 0.25, while SPACE and LSHIFT
        // give jumping and sneaking.
        String out = run(null, true, "W=0.5 A=0.25 SPACE=1 LSHIFT=1");
        assertPrinted(out, "tick 1 forward=0.5 left=0.25 sprinting=false jumping=true sneaking=true");
    }

    @Test
    void movementRules() throws Exception {
        // Clamped above 1; both keys of a pair cancel; sneaking (last tick's shift) scales; a screen gives 0.
        String out = run(FIGHTER + "required_velocity = 0.0", true, "W=1.5 A=1 D=1", "W=0.5 S=1 LSHIFT=1", "W=0.5 D=1 LSHIFT=1", "W=1 D=1 screen");
        // Tick 1: W at 1.5 clamps to 1, and A and D at 1 each give left 0. Tick 2: W 0.5 minus S 1
        // gives -0.5, unscaled because tick 1 had no shift. Tick 3: tick 2's shift scales by 0.3,
        // so 0.5 × 0.3 = 0.15 and D gives -1 × 0.3 = -0.3. Tick 4: the open screen zeroes both,
        // and no sprint starts.
        assertPrinted(out, "tick 1 forward=1.0 left=0.0 ", "tick 2 forward=-0.5 left=0.0 ", "tick 3 forward=0.15 left=-0.3 ",
                "tick 4 forward=0.0 left=0.0 sprinting=false");
    }

    @Test
    void digitalFallbackWithoutKeyboard() throws Exception {
        // Without a keyboard each movement key counts fully through its key mapping: a depth of
        // 0.5 still gives 1.0, and W with S gives 0.
        String out = run(null, false, "W=0.5 A=0.25", "S=0.5 D=0.25", "W=1 S=1");
        assertPrinted(out, "Wooting SDK failed to initialize", "tick 1 forward=1.0 left=1.0 ", "tick 2 forward=-1.0 left=-1.0 ",
                "tick 3 forward=0.0 left=0.0 ");
        // The SDK never started, so no shutdown status line is expected.
        assertFalse(out.contains("shutdown status"), out);
    }

    @Test
    void fighterModeSprintsFromRequiredVelocity() throws Exception {
        // The window holds 0 and 0.5: (0.5 - 0) / 2 is 0.25.
        assertPrinted(run(FIGHTER + "required_velocity = 0.25", true, "", "W=0.5", "W=0.5"), "tick 3 forward=0.5 left=0.0 sprinting=true");
        assertPrinted(run(FIGHTER + "required_velocity = 0.26", true, "", "W=0.5", "W=0.5"), "tick 3 forward=0.5 left=0.0 sprinting=false");
    }

    @Test
    void fighterModeOffStartsNoSprint() throws Exception {
        // With fighter_mode unset, even a threshold of 0 starts no sprint.
        assertPrinted(run("required_velocity = 0.0", true, "", "W=0.5", "W=0.5"), "tick 3 forward=0.5 left=0.0 sprinting=false");
    }

    @Test
    void shutdownHookUninitialisesTheSdk() throws Exception {
        // The line is printed as the child exits after its last tick. It is captured because run
        // reads the stream until the process ends.
        assertPrinted(run(null, true, "W=1"), "Wooting SDK shutdown status: Ok");
    }
}
