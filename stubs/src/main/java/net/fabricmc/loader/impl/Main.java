// Stand-in for the game's launcher: runs the loaded mods' main and client entrypoints, then joins
// a world, whose chat prints to standard output, and opens each mod's settings as Mod Menu does.
package net.fabricmc.loader.impl;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public class Main {
    public static void main(String[] args) {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        Minecraft client = new Minecraft();
        client.player = new LocalPlayer();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
        // Work the mods started off the client thread on joining, such as web requests.
        ForkJoinPool.commonPool().awaitQuiescence(15, TimeUnit.SECONDS);

        for (ModMenuApi api : loader.getEntrypoints("modmenu", ModMenuApi.class)) {
            System.out.println(api.getModConfigScreenFactory().create(null));
        }
    }
}
