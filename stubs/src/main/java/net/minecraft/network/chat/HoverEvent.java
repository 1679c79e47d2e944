// Stand-in for Minecraft's HoverEvent: only showing a text.
package net.minecraft.network.chat;

public interface HoverEvent {
    record ShowText(Component value) implements HoverEvent {
    }
}
