/*
 * Greets the player once per mod version, and checks for newer releases each time a world or
 * server is joined. The join handler first asks isFirstViewOfVersion, which compares the version
 * recorded in a properties file in the Fabric config directory with VERSAO_ATUAL. After posting
 * the welcome chat line it calls saveViewedVersion, so later joins skip the welcome. It then
 * queries the Modrinth version list off the client thread and pulls the first version_number from
 * the raw JSON. When that string differs from VERSAO_ATUAL, it hands an update notice back to the
 * client thread.
 */
package build.villagerplus.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;

public class VillagerPLUSClient implements ClientModInitializer {

    //version
    private static final String VERSAO_ATUAL = "v2.3.0+mc26.2";
    /**
     * Used both in the API path and in the download link, so both refer to the same project.
     */
    private static final String MODRINTH_PROJECT_ID = "villager-plus";

    /**
     * System property holding the version API's base address, so a run can point the update check
     * at another server.
     */
    private static final String API_BASE_PROPERTY = "villagerplus.apiBase";

    /**
     * Holds a single key, last_viewed_version, and is resolved once when the class loads.
     */
    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir()
            .resolve("villager_plus_client.properties").toFile();

    @Override
    public void onInitializeClient() {
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Without a player there is nowhere to send chat, so both the welcome and the update
            // check are skipped for this join.
            if (client.player == null) return;
            if (isFirstViewOfVersion()) {
                Component prefixo = Component.literal("[Villager Plus] ")
                        .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);

                Component textoMod = Component.literal("Mod successfully loaded! " + VERSAO_ATUAL + ". Thank you for downloading. Enjoy the new features!")
                        .withStyle(ChatFormatting.WHITE);

                Component linkChangelog = Component.literal(" [Changelog]")
                        .withStyle(style -> style
                                .withColor(ChatFormatting.AQUA)
                                .withUnderlined(true)

                                .withClickEvent(new ClickEvent.OpenUrl(URI.create("https://modrinth.com/mod/villager-plus/changelog")))

                                .withHoverEvent(new HoverEvent.ShowText(Component.literal("Click to see what's new in the update on Modrinth!")))
                        );

                Component mensagemCompleta = Component.empty().append(prefixo).append(textoMod).append(linkChangelog);

                client.player.sendSystemMessage(mensagemCompleta);

                // Saved only after the message is sent, so the welcome appears once per version;
                // if saving fails, it shows again on the next join.
                saveViewedVersion();
            }

            // Runs the request off the client thread so joining is not held up by the network;
            // errors thrown while building or starting the request are printed and the join
            // carries on.
            CompletableFuture.runAsync(() -> {
                try (HttpClient httpClient = HttpClient.newHttpClient()) {
                    HttpRequest request = HttpRequest.newBuilder()
                            .uri(URI.create(System.getProperty(API_BASE_PROPERTY, "https://api.modrinth.com") + "/v2/project/" + MODRINTH_PROJECT_ID + "/version"))
                            .build();

                    httpClient.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                            .thenApply(HttpResponse::body)
                            .thenAccept(response -> {
                                // Reads the first "version_number" value straight from the JSON text
                                String buscarChave = "\"version_number\":\"";
                                if (response.contains(buscarChave)) {
                                    // For a body beginning with {"version_number":"v2.4.0",...},
                                    // inicio lands on the v and fim on the next quote, giving
                                    // v2.4.0. Only the first match is read, so the result depends
                                    // on which version the API lists first.
                                    int inicio = response.indexOf(buscarChave) + buscarChave.length();
                                    int fim = response.indexOf("\"", inicio);
                                    String versaoModrinth = response.substring(inicio, fim).replace("\"", "").trim();

                                    // Any difference counts, so a listed version older than
                                    // VERSAO_ATUAL also produces the notice.
                                    if (!versaoModrinth.equals(VERSAO_ATUAL)) {
                                        Component msgUpdate = Component.literal("[Villager Plus] ").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD)
                                                .append(Component.literal("A new update is available: ").withStyle(ChatFormatting.YELLOW))
                                                .append(Component.literal(versaoModrinth).withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD))
                                                .append(Component.literal("! ").withStyle(ChatFormatting.YELLOW))
                                                .append(Component.literal("[Click to Download]")
                                                        .withStyle(style -> style
                                                                .withColor(ChatFormatting.LIGHT_PURPLE)
                                                                .withUnderlined(true)
                                                                .withClickEvent(new ClickEvent.OpenUrl(URI.create("https://modrinth.com/mod/" + MODRINTH_PROJECT_ID)))
                                                                .withHoverEvent(new HoverEvent.ShowText(Component.literal("Open Modrinth Page")))
                                                        ));

                                        // Chat is only touched on the client thread, so the
                                        // message is handed back through client.execute. The
                                        // player may have left the world by then.
                                        client.execute(() -> {
                                            if (client.player != null) client.player.sendSystemMessage(msgUpdate);
                                        });
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    /**
     * Returns true, meaning the welcome should be shown, when the file is missing, cannot be read,
     * lacks the key or records a different version; only an exact match with VERSAO_ATUAL returns
     * false.
     */
    private boolean isFirstViewOfVersion() {
        if (!CONFIG_FILE.exists()) {
            return true;
        }
        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(CONFIG_FILE)) {
            props.load(in);
            String ultimaVersaoLogada = props.getProperty("last_viewed_version", "");

            return !ultimaVersaoLogada.equals(VERSAO_ATUAL);
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
    }


    /**
     * Writes a fresh Properties object holding only the current version, replacing the whole file;
     * an IOException is printed and otherwise ignored.
     */
    private void saveViewedVersion() {
        Properties props = new Properties();
        props.setProperty("last_viewed_version", VERSAO_ATUAL);

        try (FileOutputStream out = new FileOutputStream(CONFIG_FILE)) {
            props.store(out, "Internal configuration of Villager Plus - Do not modify");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
