// Stand-in for Minecraft's Blocks: air, stone, two ores, a log and its leaves.
package net.minecraft.world.level.block;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalBlockTags;
import net.minecraft.tags.BlockTags;

public final class Blocks {
    public static final Block AIR = new Block("air", -1);
    public static final Block STONE = new Block("stone", 0, BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block COAL_ORE = new Block("coal_ore", 0, BlockTags.MINEABLE_WITH_PICKAXE, ConventionalBlockTags.ORES);
    public static final Block IRON_ORE = new Block("iron_ore", 1, BlockTags.MINEABLE_WITH_PICKAXE, ConventionalBlockTags.ORES);
    public static final Block OAK_LOG = new Block("oak_log", -1, BlockTags.MINEABLE_WITH_AXE, BlockTags.LOGS);
    /**
     * These leaves lack the hoe-mineable tag that Minecraft's oak leaves carry.
     */
    public static final Block OAK_LEAVES = new Block("oak_leaves", -1, BlockTags.LEAVES);
}
