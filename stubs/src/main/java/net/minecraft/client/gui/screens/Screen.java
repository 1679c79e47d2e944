// Stand-in for Minecraft's Screen: the parent of a settings screen.
package net.minecraft.client.gui.screens;

public class Screen {
}
