// Stand-in for Minecraft's ItemStack: item, count, damage and data components; wear goes through
// hurtAndBreak to applyDamage, which breaks the stack at its item's max damage.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private int damage;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public int getMaxStackSize() {
        return item.getMaxStackSize();
    }

    public ItemStack copyWithCount(int newCount) {
        ItemStack copy = new ItemStack(item, newCount);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && item.isIn(tag);
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return !isEmpty() && item.isCorrectToolForDrops(state);
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        // A null value is stored, so has then reports true, whereas Minecraft removes the
        // component instead.
        components.put(type, value);
    }

    public int getDamageValue() {
        return damage;
    }

    public void hurtAndBreak(int amount, ServerPlayer player, Consumer<Item> onBreak) {
        // Damage lands in full whatever the game mode, and Unbreaking is ignored; Minecraft skips
        // creative players and lets Unbreaking cancel some of the damage.
        if (item.getMaxDamage() > 0) applyDamage(damage + amount, player, onBreak);
    }

    private void applyDamage(int newDamage, ServerPlayer player, Consumer<Item> onBreak) {
        damage = newDamage;
        if (damage >= item.getMaxDamage()) {
            count--;
            onBreak.accept(item);
        }
    }
}
