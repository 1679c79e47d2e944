package build.villagerplus;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Starts the mod as the stand-in loader does: its main entrypoint, with no settings file left
 * from another test, so each test begins from the defaults.
 */
public final class Game {
    public static final Path SETTINGS = FabricLoader.getInstance().getConfigDir().resolve("villager-plus.json");

    public static void start() throws IOException {
        Files.deleteIfExists(SETTINGS);
        initialize();
    }

    public static void initialize() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }
}
