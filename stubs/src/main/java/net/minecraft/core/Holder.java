// Stand-in for Minecraft's Holder: a registry value with its key; unbound while it has no value.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public final class Holder<T> {
    private final ResourceKey<T> key;
    private final T value;

    public Holder(ResourceKey<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    public T value() {
        return value;
    }

    public boolean isBound() {
        return value != null;
    }

    public boolean is(ResourceKey<T> other) {
        return other.equals(key);
    }
}
