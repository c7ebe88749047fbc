/*
 * Stand-in for the game's start, and the example: boots Mixin as Forge's launcher does, loads the
 * mod as Forge does, joins a world and runs one client tick per line of a script, printing what the
 * player's input became. A line names the pressed keys with their depth (W=0.6 A=0.2 SPACE=1
 * LSHIFT=1) and may say "screen" (a screen is open) or "pause".
 * Usage: Main <game folder> <script>; ANALOG_KEYBOARD names the keyboard's state file (unset or
 * empty: no keyboard attached).
 */
package net.minecraft.client.main;

import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.MixinLaunchService;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.norlazo.analog_core.AnalogCore;
import net.norlazo.analog_core.Config;
import net.norlazo.analog_core.client.core.KeyCode;

public class Main {
    public static void main(String[] args) throws Exception {
        ClassLoader game = MixinLaunchService.boot("analog_core.mixins.json");
        // The game and the mod run in the transforming class loader, from its own copy of this class.
        game.loadClass(Main.class.getName()).getMethod("run", String[].class).invoke(null, (Object) args);
    }

    public static void run(String[] args) throws Exception {
        String keyboard = System.getenv("ANALOG_KEYBOARD");
        Path state = keyboard == null || keyboard.isEmpty() ? null : Path.of(keyboard);
        if (state != null) Files.writeString(state, "");

        // The mod file: the folder or jar the mod's classes came from.
        URL marker = Main.class.getResource("/analog_core.mixins.json");
        URLConnection connection = marker.openConnection();
        Path modFile = connection instanceof JarURLConnection jar ? Path.of(jar.getJarFileURL().toURI()) : Path.of(marker.toURI()).getParent();
        ModList.get().add(AnalogCore.MOD_ID, new ModFileInfo(new ModFile(modFile)));

        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(AnalogCore.MOD_ID);
        new AnalogCore(context);
        boolean modBus = Config.class.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
        (modBus ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(Config.class);
        for (ModConfig config : context.getConfigs()) {
            if (config.getType() != ModConfig.Type.CLIENT) continue;
            config.getSpec().load(Path.of(args[0], "config", config.getFileName()));
            context.getModEventBus().post(new ModConfigEvent(config));
        }
        context.getModEventBus().post(new FMLClientSetupEvent());

        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new Object();
        LocalPlayer player = mc.f_91074_ = new LocalPlayer();
        // Each key's SDK code and its key mapping.
        Map<String, Integer> codes = Map.of("W", KeyCode.KEY_W.getCode(), "A", KeyCode.KEY_A.getCode(), "S", KeyCode.KEY_S.getCode(),
                "D", KeyCode.KEY_D.getCode(), "SPACE", KeyCode.SPACE.getCode(), "LSHIFT", KeyCode.LEFT_SHIFT.getCode());
        Map<String, KeyMapping> mappings = Map.of("W", mc.f_91066_.f_92085_, "A", mc.f_91066_.f_92086_, "S", mc.f_91066_.f_92087_,
                "D", mc.f_91066_.f_92088_, "SPACE", mc.f_91066_.f_92089_, "LSHIFT", mc.f_91066_.f_92090_);
        boolean sneaking = false;
        int tick = 0;
        for (String line : Files.readAllLines(Path.of(args[1]))) {
            Map<String, Float> depths = new HashMap<>();
            mc.f_91080_ = null;
            mc.paused = false;
            for (String word : line.trim().split("\\s+")) {
                if (word.equals("screen")) mc.f_91080_ = new Object();
                else if (word.equals("pause")) mc.paused = true;
                else if (!word.isEmpty()) {
                    String[] keyAndDepth = word.split("=");
                    depths.put(keyAndDepth[0], Float.parseFloat(keyAndDepth[1]));
                }
            }
            StringBuilder pressed = new StringBuilder();
            for (Map.Entry<String, KeyMapping> key : mappings.entrySet()) {
                float depth = depths.getOrDefault(key.getKey(), 0F);
                key.getValue().m_7249_(depth > 0);
                if (depth > 0) pressed.append(codes.get(key.getKey())).append(' ').append(depth).append('\n');
            }
            if (state != null) Files.writeString(state, pressed);

            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            player.input.tick(sneaking, 0.3F);
            sneaking = player.input.f_108573_;
            player.f_19797_++;
            if (player.input.f_108567_ <= 0) player.m_6858_(false);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            System.out.printf("tick %d forward=%s left=%s sprinting=%s jumping=%s sneaking=%s%n", ++tick, player.input.f_108567_,
                    player.input.f_108566_, player.sprinting, player.input.f_108572_, player.input.f_108573_);
        }
    }
}
