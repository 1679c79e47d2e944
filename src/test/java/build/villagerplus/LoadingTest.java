/*
 * Checks how the mod's main entrypoint handles its JSON settings file. A missing file is written
 * out with the defaults. Keys present in a file override the defaults, and absent keys keep them.
 * A truncated or empty file falls back to the defaults and is rewritten. A last test checks that
 * exactly one data generator entrypoint is registered and that it runs without throwing.
 */
package build.villagerplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class LoadingTest {

    @Test
    void missingSettingsAreWrittenWithTheDefaults() throws Exception {
        Game.start();

        assertTrue(Files.exists(Game.SETTINGS));
        String written = Files.readString(Game.SETTINGS);
        assertTrue(written.contains("\"maxQuickMiningBlocks\": 32"), written);
        assertTrue(written.contains("\"infiniteStock\": true"), written);
        assertEquals(32, VillagerPLUS.CONFIG.maxQuickMiningBlocks);
    }

    @Test
    void existingSettingsAreUsedAndAbsentKeysKeepTheirDefaults() throws Exception {
        // The file is written before calling initialize rather than start, because start deletes
        // it. Only two keys are given, so every other value must come from the defaults.
        Files.writeString(Game.SETTINGS, "{\"infiniteStock\": false, \"maxQuickMiningBlocks\": 7}");
        Game.initialize();

        assertFalse(VillagerPLUS.CONFIG.infiniteStock);
        assertEquals(7, VillagerPLUS.CONFIG.maxQuickMiningBlocks);
        assertEquals(1.0f, VillagerPLUS.CONFIG.tradePriceMultiplier);
        assertEquals(256, VillagerPLUS.CONFIG.maxRapidWoodCuttingBlocks);
    }

    @Test
    void brokenOrEmptySettingsFallBackToTheDefaults() throws Exception {
        // The first string is cut off in the middle of an object and the second is empty. Either
        // one must leave infiniteStock at its default of true and get the file rewritten with that
        // default.
        for (String contents : List.of("{\"infiniteStock\": false,", "")) {
            Files.writeString(Game.SETTINGS, contents);
            Game.initialize();

            assertTrue(VillagerPLUS.CONFIG.infiniteStock, contents);
            assertTrue(Files.readString(Game.SETTINGS).contains("\"infiniteStock\": true"), contents);
        }
    }

    @Test
    void dataGeneratorIsRegisteredAndRuns() {
        List<DataGeneratorEntrypoint> generators = FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class);

        assertEquals(1, generators.size());
        generators.getFirst().onInitializeDataGenerator(new FabricDataGenerator());
    }
}
