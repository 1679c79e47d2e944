// Stand-in for Minecraft's ResourceKey: the key of one registry entry.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
}
