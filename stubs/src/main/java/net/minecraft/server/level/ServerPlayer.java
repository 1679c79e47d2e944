// Stand-in for Minecraft's ServerPlayer: a player on the server with its block-breaking game mode.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode;

    public ServerPlayer(ServerLevel level) {
        super(level);
        this.gameMode = new ServerPlayerGameMode(this);
    }
}
