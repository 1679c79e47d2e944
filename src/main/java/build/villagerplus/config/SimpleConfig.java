/*
 * Holds the mod's settings as public fields that Gson reads from and writes to villager-plus.json
 * in the Fabric config directory, pretty-printed. carregar returns the parsed instance or, failing
 * that, a default one that it also saves. salvar serialises the current field values back over the
 * file. Fields absent from the JSON keep their initialiser values because Gson builds the object
 * through the no-argument constructor.
 */
package build.villagerplus.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

public class SimpleConfig {
    public boolean infiniteStock = true;
    public boolean disableGossip = false;
    public int dynamicReputation = 0;
    public boolean villagerRegeneration = true;
    public boolean regenOnlyWhileSleeping = false;
    public int minimumRegenProfessionLevel = 1;
    /**
     * Converted to ticks at 20 per second and floored at 1 tick by VillagerRegenerationMixin; 5.0
     * gives 100 ticks before the first heal, and an interval of 1.0 then gives one heal every 20
     * ticks.
     */
    public float villagerRegenDelaySeconds = 5.0f;
    public float villagerRegenIntervalSeconds = 1.0f;
    public boolean villagerRegenParticles = true;
    public boolean freeQuickMining = false;
    public boolean enableQuickMining = false;
    public int maxQuickMiningBlocks = 32;
    /**
     * Percent chance, checked against a roll of 0 to 99 in ToolDurabilityFilterMixin, that one
     * durability loss during chain mining is skipped; 0 never skips, and 100 or more always does.
     */
    public int quickMiningDurabilitySaveChance = 50;
    public boolean enableRapidWoodCutting = false;
    public int maxRapidWoodCuttingBlocks = 256;
    public int rapidWoodCuttingVolumeLimit = 1024;
    public int rapidWoodCuttingDurabilitySaveChance = 50;
    public int armorerEnchantmentLevel = 0;
    public int toolsmithEnchantmentLevel = 0;
    public int weaponsmithEnchantmentLevel = 0;
    public double demandMultiplier = 1.0;
    public float tradePriceMultiplier = 1.0f;

    private static final File ARQUIVO_CONFIG = FabricLoader.getInstance().getConfigDir().resolve("villager-plus.json").toFile();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * If the file is missing, empty or cannot be read or parsed, defaults are written to disk,
     * replacing the unreadable file.
     */
    public static SimpleConfig carregar() {
        if (ARQUIVO_CONFIG.exists()) {
            try (FileReader reader = new FileReader(ARQUIVO_CONFIG)) {
                SimpleConfig lido = GSON.fromJson(reader, SimpleConfig.class);
                if (lido != null) return lido;
            } catch (IOException | JsonParseException e) {
                System.err.println("[Villager PLUS] Error reading configuration file! Using defaults.");
            }
        }
        SimpleConfig padrao = new SimpleConfig();
        padrao.salvar();
        return padrao;
    }

    public void salvar() {
        try (FileWriter writer = new FileWriter(ARQUIVO_CONFIG)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            System.err.println("[Villager PLUS] The configuration file could not be saved!");
        }
    }
}
