// Stand-in for Minecraft's ChatFormatting: the colours and formats the mod's texts use.
package net.minecraft;

public enum ChatFormatting {
    AQUA, GOLD, GRAY, LIGHT_PURPLE, RED, WHITE, YELLOW, BOLD, ITALIC
}
