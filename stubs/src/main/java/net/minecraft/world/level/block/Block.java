// Stand-in for Minecraft's Block: its tags and the tool tier its drops need (-1: none).
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    /**
     * Minecraft keeps no tier number on blocks; it uses tags such as needs_iron_tool instead.
     */
    private final int requiredTier;
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this);

    @SafeVarargs
    public Block(String name, int requiredTier, TagKey<Block>... tags) {
        this.name = name;
        this.requiredTier = requiredTier;
        this.tags = Set.of(tags);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public int getRequiredTier() {
        return requiredTier;
    }

    public boolean isIn(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return name;
    }
}
