// Stand-in for Minecraft's client: its player and the client thread's task queue, here run at once.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    public LocalPlayer player;

    public synchronized void execute(Runnable task) {
        task.run();
    }
}
