/*
 * Copies the native analog SDK library for the current platform out of the mod file into a new
 * temporary directory and loads it. It also points JNA's search path at that directory, which JNA
 * reads when WootingSDK loads the library by name.
 */
package net.norlazo.analog_core.client.core;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.norlazo.analog_core.AnalogCore;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

public class NativeLoader {
    public static void extractAndLoad() throws IOException {
        String os = System.getProperty("os.name").toLowerCase();

        String platform;
        String libName;

        // Any OS name that contains neither win nor mac falls back to the Linux library.
        if (os.contains("win")) {
            platform = "windows";
            libName = "wooting_analog_sdk.dll";
        } else if (os.contains("mac")) {
            platform = "mac";
            libName = "libwooting_analog_sdk.dylib";
        } else {
            platform = "linux";
            libName = "libwooting_analog_sdk.so";
        }

        // Resource path inside the mod for Forge
        ResourceLocation resourceLocation = ResourceLocation.fromNamespaceAndPath(AnalogCore.MOD_ID,
                "natives/" + platform + "/" + libName);

        ModFileInfo modFileInfo = (ModFileInfo) ModList.get().getModFileById(AnalogCore.MOD_ID);
        if (modFileInfo == null) throw new IOException("Mod file not found for modid: " + AnalogCore.MOD_ID);

        String resourcePath = "assets/" + resourceLocation.m_135827_() + "/" + resourceLocation.m_135815_();
        Path resource = modFileInfo.getFile().findResource(resourcePath).toAbsolutePath();

        // Extract to temp dir
        Path tempDir = Files.createTempDirectory("wooting-sdk");
        // Files registered with deleteOnExit are removed at exit in reverse order of registration.
        // The library, registered after this directory, is deleted first, which leaves the
        // directory empty so it can be removed.
        tempDir.toFile().deleteOnExit();

        Path extractedLib = tempDir.resolve(libName);

        Files.copy(resource, extractedLib, StandardCopyOption.REPLACE_EXISTING);
        extractedLib.toFile().deleteOnExit();

        System.setProperty("jna.library.path", extractedLib.getParent().toAbsolutePath().toString());

        // Loads by absolute path, so this step does not depend on the search path set just above.
        System.load(extractedLib.toAbsolutePath().toString());

        System.out.println("Native library extracted and loaded: " + extractedLib);
    }
}
