// Stand-in for Minecraft's TagKey: a tag by name; each block and item lists the tags it is in.
package net.minecraft.tags;

public record TagKey<T>(String location) {
}
