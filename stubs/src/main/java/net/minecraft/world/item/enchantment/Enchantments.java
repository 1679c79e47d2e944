// Stand-in for Minecraft's Enchantments: a few enchantments with their max levels.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    /**
     * In Minecraft these constants are ResourceKeys that need a registry lookup, not ready
     * holders.
     */
    public static final Holder<Enchantment> PROTECTION = holder("protection", 4);
    public static final Holder<Enchantment> SHARPNESS = holder("sharpness", 5);
    public static final Holder<Enchantment> EFFICIENCY = holder("efficiency", 5);
    public static final Holder<Enchantment> UNBREAKING = holder("unbreaking", 3);
    public static final Holder<Enchantment> MENDING = holder("mending", 1);

    private static Holder<Enchantment> holder(String name, int maxLevel) {
        return new Holder<>(new ResourceKey<>(Identifier.withDefaultNamespace(name)), new Enchantment(maxLevel));
    }
}
