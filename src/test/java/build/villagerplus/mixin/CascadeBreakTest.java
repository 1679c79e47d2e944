/*
 * Drives the cascade-breaking mixin through ServerPlayerGameMode.destroyBlock on an in-memory
 * level, with quick mining and rapid wood cutting switched on after the settings reset. Small
 * helpers build ore veins and a tree around the origin. Counts of blocks left, drops and tool
 * damage then show how far a cascade reached, its nearest-first order, its limits, its tool checks
 * and the durability save chance. Some tests also check that the isChainMining and isTreeCutting
 * flags are cleared afterwards.
 */
package build.villagerplus.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import build.villagerplus.Game;
import build.villagerplus.VillagerPLUS;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CascadeBreakTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    @BeforeEach
    void start() throws Exception {
        Game.start();
        VillagerPLUS.CONFIG.enableQuickMining = true;
        VillagerPLUS.CONFIG.enableRapidWoodCutting = true;
    }

    private void place(Block block, int x, int y, int z) {
        level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    private boolean present(Block block, int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).is(block);
    }

    private ItemStack breakWith(Item tool) {
        ItemStack stack = new ItemStack(tool);
        player.setMainHandItem(stack);
        player.gameMode.destroyBlock(new BlockPos(0, 0, 0));
        return stack;
    }

    /** A row of five ores along x with a sixth touching the last by a corner, and stone beside. */
    private void vein(Block ore) {
        for (int x = 0; x < 5; x++) place(ore, x, 0, 0);
        place(ore, 5, 1, 1);
        place(Blocks.STONE, 0, 1, 0);
    }

    /**
     * Counts matching blocks in a box from -1 to 6 on x and y and from -1 to 1 on z, which covers
     * both the vein and the tree.
     */
    private long left(Block block) {
        long count = 0;
        for (int x = -1; x <= 6; x++) for (int y = -1; y <= 6; y++) for (int z = -1; z <= 1; z++) if (present(block, x, y, z)) count++;
        return count;
    }

    @Test
    void quickMiningBreaksTheVeinNearestFirstWithinTheLimit() {
        vein(Blocks.COAL_ORE);
        // A limit of 4 is the first break plus three cascaded. The search from the origin reaches
        // (1,0,0), (2,0,0) and (3,0,0) in turn, leaving (4,0,0) and the corner ore (5,1,1). The
        // stone is skipped because it does not match, and each of the four broken ores drops.
        VillagerPLUS.CONFIG.maxQuickMiningBlocks = 4;
        breakWith(Items.WOODEN_PICKAXE);

        assertEquals(2, left(Blocks.COAL_ORE));
        assertTrue(present(Blocks.COAL_ORE, 4, 0, 0) && present(Blocks.COAL_ORE, 5, 1, 1));
        assertEquals(4, level.drops.size());
        assertTrue(present(Blocks.STONE, 0, 1, 0));
        assertFalse(VillagerPLUS.isChainMining);

        VillagerPLUS.CONFIG.maxQuickMiningBlocks = 32;
        // From (4,0,0) the search also tries the corner offset, which reaches (5,1,1), so no ore
        // is left.
        player.gameMode.destroyBlock(new BlockPos(4, 0, 0));
        assertEquals(0, left(Blocks.COAL_ORE));
    }

    @Test
    void quickMiningLeavesTheVeinWhenOffOrWithTheWrongToolUnlessFree() {
        vein(Blocks.COAL_ORE);
        VillagerPLUS.CONFIG.enableQuickMining = false;
        // With quick mining off, only the struck ore breaks, leaving five of the six.
        breakWith(Items.DIAMOND_PICKAXE);
        assertEquals(5, left(Blocks.COAL_ORE));

        level.drops.clear();
        vein(Blocks.IRON_ORE);
        VillagerPLUS.CONFIG.enableQuickMining = true;
        // A wooden pickaxe is not the right tool for iron ore, so the cascade stops before its
        // first block. The struck ore still breaks, without drops.
        breakWith(Items.WOODEN_PICKAXE);
        assertEquals(5, left(Blocks.IRON_ORE));

        // Free quick mining skips the tool check, so breaking (1,0,0) takes the other four iron
        // ores, still without drops.
        VillagerPLUS.CONFIG.freeQuickMining = true;
        player.gameMode.destroyBlock(new BlockPos(1, 0, 0));
        assertEquals(0, left(Blocks.IRON_ORE));
        assertEquals(0, level.drops.size());
    }

    /** A trunk of five logs with a 3×3 layer of leaves on top. */
    private void tree() {
        for (int y = 0; y < 5; y++) place(Blocks.OAK_LOG, 0, y, 0);
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) place(Blocks.OAK_LEAVES, x, 5, z);
    }

    @Test
    void rapidWoodCuttingFellsTheTreeAndItsLeavesWithinTheLimits() {
        tree();
        // All five logs fall under the default log limit of 256. The leaf search starts from every
        // felled log and takes four of the nine leaves, so the drops are five logs plus four
        // leaves.
        VillagerPLUS.CONFIG.rapidWoodCuttingVolumeLimit = 4;
        breakWith(Items.IRON_AXE);

        assertEquals(0, left(Blocks.OAK_LOG));
        assertEquals(5, left(Blocks.OAK_LEAVES));
        assertEquals(5 + 4, level.drops.size());
        assertFalse(VillagerPLUS.isTreeCutting);

        level.drops.clear();
        tree();
        // A log limit of 3 fells the struck log and the two above it. The logs at y 3 and 4 stay,
        // and no leaf touches a felled log, so all nine leaves remain.
        VillagerPLUS.CONFIG.maxRapidWoodCuttingBlocks = 3;
        breakWith(Items.IRON_AXE);
        assertEquals(2, left(Blocks.OAK_LOG));
        assertEquals(9, left(Blocks.OAK_LEAVES));
    }

    @Test
    void rapidWoodCuttingNeedsAnAxe() {
        tree();
        // With a pickaxe, only the struck log breaks.
        breakWith(Items.WOODEN_PICKAXE);
        assertEquals(4, left(Blocks.OAK_LOG));
    }

    @Test
    void durabilitySaveChanceOnlyAppliesInsideACascade() {
        vein(Blocks.COAL_ORE);
        VillagerPLUS.CONFIG.quickMiningDurabilitySaveChance = 100;
        // The first block is an ordinary break and wears the tool; the cascade's five don't.
        assertEquals(1, breakWith(Items.DIAMOND_PICKAXE).getDamageValue());

        vein(Blocks.COAL_ORE);
        // With no save chance, each of the six breaks wears the tool by one.
        VillagerPLUS.CONFIG.quickMiningDurabilitySaveChance = 0;
        assertEquals(6, breakWith(Items.DIAMOND_PICKAXE).getDamageValue());

        tree();
        // Only the struck log wears the axe. The leaves are destroyed by the level rather than by
        // the player, so they never wear it.
        VillagerPLUS.CONFIG.rapidWoodCuttingDurabilitySaveChance = 100;
        assertEquals(1, breakWith(Items.IRON_AXE).getDamageValue());
        assertFalse(VillagerPLUS.isChainMining || VillagerPLUS.isTreeCutting);
    }
}
