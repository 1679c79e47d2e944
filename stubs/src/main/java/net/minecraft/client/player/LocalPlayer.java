// Stand-in for Minecraft's LocalPlayer: its chat keeps each message and prints it to standard
// output with the target of each link in it.
package net.minecraft.client.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;

public class LocalPlayer {
    public final List<Component> chat = new CopyOnWriteArrayList<>();

    public void sendSystemMessage(Component message) {
        chat.add(message);
        System.out.println("[CHAT] " + message.getString());
        printLinks(message);
    }

    private static void printLinks(Component part) {
        if (part.getStyle().clickEvent() instanceof ClickEvent.OpenUrl(var uri)) {
            String hover = part.getStyle().hoverEvent() instanceof HoverEvent.ShowText(var text) ? " (" + text.getString() + ")" : "";
            System.out.println("[CHAT]   link " + part.getString().trim() + " -> " + uri + hover);
        }
        part.getSiblings().forEach(LocalPlayer::printLinks);
    }
}
