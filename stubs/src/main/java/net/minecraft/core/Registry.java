// Stand-in for Minecraft's Registry: values by key, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, Holder<T>> byKey = new LinkedHashMap<>();

    public Holder<T> register(ResourceKey<T> key, T value) {
        Holder<T> holder = new Holder<>(key, value);
        // Registering a key a second time replaces its holder here, whereas Minecraft's registry
        // throws on a duplicate key.
        byKey.put(key, holder);
        return holder;
    }

    public Identifier getKey(T value) {
        for (Map.Entry<ResourceKey<T>, Holder<T>> entry : byKey.entrySet()) {
            if (entry.getValue().value() == value) return entry.getKey().location();
        }
        return null;
    }

    public Holder<T> getOrThrow(ResourceKey<T> key) {
        Holder<T> holder = byKey.get(key);
        if (holder == null) throw new IllegalStateException("Missing registry key " + key);
        return holder;
    }
}
