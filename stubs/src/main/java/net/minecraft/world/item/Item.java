// Stand-in for Minecraft's Item: durability, the blocks it is the correct tool for up to a tier,
// and its tag.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item {
    private final String name;
    private final int maxDamage;
    private final TagKey<Block> mineable;
    private final int tier;
    private final TagKey<Item> tag;

    public Item(String name) {
        this(name, 0, null, 0, null);
    }

    public Item(String name, int maxDamage, TagKey<Block> mineable, int tier, TagKey<Item> tag) {
        this.name = name;
        this.maxDamage = maxDamage;
        this.mineable = mineable;
        this.tier = tier;
        this.tag = tag;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public int getMaxStackSize() {
        // Every item without durability stacks to 64 here, though in Minecraft some, such as ender
        // pearls, stack to 16.
        return maxDamage > 0 ? 1 : 64;
    }

    public boolean isIn(TagKey<Item> other) {
        // Each item holds at most one tag here.
        return other.equals(tag);
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return mineable != null && state.is(mineable) && tier >= state.getBlock().getRequiredTier();
    }

    @Override
    public String toString() {
        return name;
    }
}
