// Stand-in for Minecraft's ServerPlayerGameMode: a survival player breaking a block removes it,
// wears the main-hand tool by one, and drops the block when the tool is correct for it.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    protected final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public boolean destroyBlock(BlockPos pos) {
        BlockState state = player.level().getBlockState(pos);
        if (state.isAir()) return false;
        boolean canHarvest = player.hasCorrectToolForDrops(state);
        player.level().destroyBlock(pos, canHarvest);
        ItemStack tool = player.getMainHandItem();
        if (!tool.isEmpty()) tool.hurtAndBreak(1, player, item -> { });
        return true;
    }
}
