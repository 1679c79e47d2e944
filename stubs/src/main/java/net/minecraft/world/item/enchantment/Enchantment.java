// Stand-in for Minecraft's Enchantment: its max level.
package net.minecraft.world.item.enchantment;

public record Enchantment(int maxLevel) {
    public int getMaxLevel() {
        return maxLevel;
    }
}
