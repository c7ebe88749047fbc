// Stand-in for Forge's mod file: the folder or jar a mod's classes came from.
package net.minecraftforge.fml.loading.moddiscovery;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;

public class ModFile {
    private final Path root;

    public ModFile(Path root) {
        this.root = root;
    }

    public Path findResource(String path) {
        if (Files.isDirectory(root)) return root.resolve(path);
        try {
            return FileSystems.newFileSystem(root).getPath(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
