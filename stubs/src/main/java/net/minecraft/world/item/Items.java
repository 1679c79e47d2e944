// Stand-in for Minecraft's Items: a few trade goods and tools.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;

public final class Items {
    public static final Item AIR = new Item("air");
    public static final Item EMERALD = new Item("emerald");
    public static final Item BREAD = new Item("bread");
    /**
     * This item and the sword have no durability here, so they stack to 64, unlike in Minecraft.
     */
    public static final Item DIAMOND_CHESTPLATE = new Item("diamond_chestplate");
    public static final Item DIAMOND_SWORD = new Item("diamond_sword");
    public static final Item WOODEN_PICKAXE = new Item("wooden_pickaxe", 59, BlockTags.MINEABLE_WITH_PICKAXE, 0, null);
    public static final Item DIAMOND_PICKAXE = new Item("diamond_pickaxe", 1561, BlockTags.MINEABLE_WITH_PICKAXE, 3, null);
    public static final Item IRON_AXE = new Item("iron_axe", 250, BlockTags.MINEABLE_WITH_AXE, 2, ItemTags.AXES);
}
