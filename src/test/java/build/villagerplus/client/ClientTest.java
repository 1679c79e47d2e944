/*
 * Checks the client side: the settings screen that Mod Menu opens through YACL, and the chat
 * messages sent when a player joins. A local HTTP server answers version queries with the latest
 * version held in a volatile field. Its address goes to the mod through the villagerplus.apiBase
 * system property before the client entrypoints run, once for the whole class. Each test then
 * resets the settings via Game.start. The welcome depends on a properties file that records the
 * last version seen. The update message arrives in the background, so tests wait for it.
 */
package build.villagerplus.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import build.villagerplus.Game;
import build.villagerplus.VillagerPLUS;

import com.sun.net.httpserver.HttpServer;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.ClickEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * This file is separate from the main settings file that Game.start deletes, so it survives
     * between tests unless a test removes it.
     */
    private static final Path SEEN_VERSION = FabricLoader.getInstance().getConfigDir().resolve("villager_plus_client.properties");
    private static HttpServer versionApi;
    /**
     * It is volatile because the server's handler thread reads it while test methods change it.
     */
    private static volatile String latestVersion = "v2.3.0+mc26.2";

    @BeforeAll
    static void startClientAndVersionApi() throws Exception {
        // Port 0 asks the system for any free port, and the real one is read back from getAddress
        // when the base address is built.
        versionApi = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        versionApi.createContext("/v2/project/villager-plus/version", exchange -> {
            // Answers with a JSON array holding one entry whose version_number is the current
            // latestVersion.
            byte[] body = ("[{\"version_number\":\"" + latestVersion + "\"}]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        versionApi.start();
        // This is set before the client entrypoints run, so the address is in place when they
        // start.
        System.setProperty("villagerplus.apiBase", "http://127.0.0.1:" + versionApi.getAddress().getPort());
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    @AfterAll
    static void stopVersionApi() {
        versionApi.stop(0);
    }

    @BeforeEach
    void start() throws Exception {
        Game.start();
    }

    /**
     * Goes through the modmenu entrypoint as Mod Menu would, with a null parent screen.
     */
    private static YACLScreen openSettings() {
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst();
        return (YACLScreen) modMenu.getModConfigScreenFactory().create(null);
    }

    private static LocalPlayer join() {
        // Fires the join event with no handler or sender, only the client, whose player collects
        // the chat messages the tests read.
        Minecraft client = new Minecraft();
        client.player = new LocalPlayer();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
        return client.player;
    }

    @Test
    void settingsScreenShowsEveryOptionWithItsDefaultAndSavesChanges() throws Exception {
        YACLScreen screen = openSettings();
        // The three category names must come in this order. Every option's pending value, read
        // from the freshly reset settings, must equal its default.
        assertEquals("[Geral, Quality of Life, Beta]", screen.config.categories().stream().map(ConfigCategory::name).toList().toString());
        for (Option<?> option : screen.options()) assertEquals(option.defaultValue(), option.pendingValue(), option.name().getString());

        Option<Integer> blockLimit = screen.option("Quick Mining Block Limit");
        // 1000 is accepted, but it is clamped to the option's maximum of 256.
        assertTrue(blockLimit.requestSet(1000));
        assertEquals(256, blockLimit.pendingValue());
        screen.option("Enable Quick Mining").requestSet(true);
        // Saving must both update CONFIG and write the settings file, and the assertions below
        // check each.
        screen.save();

        assertEquals(256, VillagerPLUS.CONFIG.maxQuickMiningBlocks);
        String saved = Files.readString(Game.SETTINGS);
        assertTrue(saved.contains("\"maxQuickMiningBlocks\": 256") && saved.contains("\"enableQuickMining\": true"), saved);
    }

    @Test
    void optionsWhoseToggleIsOffAreUnavailable() {
        // Availability is read when the screen is built. So the toggle is changed before opening
        // the screen, and a new screen is opened after quick mining is switched on.
        VillagerPLUS.CONFIG.villagerRegeneration = false;
        YACLScreen screen = openSettings();

        Option<Boolean> sleeping = screen.option("Regen Only While Sleeping");
        assertFalse(sleeping.available());
        assertFalse(sleeping.requestSet(true));
        // The durability-save option depends on quick mining, which is off after the reset.
        assertFalse(screen.option("Vein Mining Durability Save Chance").available());

        VillagerPLUS.CONFIG.enableQuickMining = true;
        assertTrue(openSettings().option("Vein Mining Durability Save Chance").available());
    }

    /**
     * Sets the value through the controller and returns the text the controller shows for it.
     */
    private static String label(YACLScreen screen, String name, int value) {
        Option<Integer> option = screen.option(name);
        option.requestSet(value);
        return option.label().getString();
    }

    @Test
    void valueLabels() {
        YACLScreen screen = openSettings();
        assertEquals("+25% (Discount)", label(screen, "Reputation Modifier", 25));
        assertEquals("-10% (Inflation)", label(screen, "Reputation Modifier", -10));
        assertEquals("Neutral (0)", label(screen, "Reputation Modifier", 0));
        assertEquals("Disabled (0%)", label(screen, "Demand Multiplier (Inflation)", 0));
        assertEquals("37% Intensity", label(screen, "Demand Multiplier (Inflation)", 37));
        assertEquals("Vanilla (100%)", label(screen, "Demand Multiplier (Inflation)", 100));
        assertEquals("Journeyman (Level 3)", label(screen, "Minimum Profession Level for Regen", 3));
        assertEquals("Vanilla", label(screen, "Toolsmith Enchantment Level", 0));
        assertEquals("Level 4", label(screen, "Armorer Enchantment Level", 4));
    }

    @Test
    void welcomeIsShownOnTheFirstJoinOfThisVersionOnly() throws Exception {
        // Deleting the seen-version file makes this the first join of the current version.
        Files.deleteIfExists(SEEN_VERSION);
        LocalPlayer player = join();

        assertTrue(player.chat.getFirst().getString().startsWith("[Villager Plus] Mod successfully loaded! v2.3.0+mc26.2."));
        // The welcome message's third sibling carries the changelog link.
        ClickEvent link = player.chat.getFirst().getSiblings().get(2).getStyle().clickEvent();
        assertEquals("https://modrinth.com/mod/villager-plus/changelog", ((ClickEvent.OpenUrl) link).uri().toString());
        assertTrue(Files.readString(SEEN_VERSION).contains("last_viewed_version=v2.3.0+mc26.2"));

        // The second join finds the version already recorded and adds no chat at all.
        assertTrue(join().chat.isEmpty());
    }

    @Test
    void updateMessageShowsOnlyWhenTheLatestVersionDiffers() throws Exception {
        // This matches the mod's own version from the welcome, so no update message may appear.
        latestVersion = "v2.3.0+mc26.2";
        LocalPlayer sameVersion = join();
        // Waits up to ten seconds for common-pool tasks to settle, so that any update message
        // would have arrived before the check.
        ForkJoinPool.commonPool().awaitQuiescence(10, TimeUnit.SECONDS);
        assertTrue(sameVersion.chat.stream().noneMatch(message -> message.getString().contains("new update")));

        latestVersion = "v2.4.0";
        LocalPlayer newVersion = join();
        // Polls every 100 ms, for up to ten seconds, until the update message shows up.
        for (int i = 0; i < 100 && newVersion.chat.stream().noneMatch(message -> message.getString().contains("new update")); i++) {
            Thread.sleep(100);
        }
        var update = newVersion.chat.getLast();
        assertEquals("[Villager Plus] A new update is available: v2.4.0! [Click to Download]", update.getString());
        // The last sibling is the download link.
        assertEquals("https://modrinth.com/mod/villager-plus", ((ClickEvent.OpenUrl) update.getSiblings().getLast().getStyle().clickEvent()).uri().toString());
    }
}
