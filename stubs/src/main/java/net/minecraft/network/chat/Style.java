// Stand-in for Minecraft's Style: colour, bold, italic, underline and the click and hover events.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Any format other than bold and italic, underline and reset included, becomes a colour here;
 * Minecraft sets those as flags or resets the style.
 */
public record Style(ChatFormatting color, boolean bold, boolean italic, boolean underlined, ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style EMPTY = new Style(null, false, false, false, null, null);

    public Style withColor(ChatFormatting color) {
        return new Style(color, bold, italic, underlined, clickEvent, hoverEvent);
    }

    public Style withUnderlined(boolean underlined) {
        return new Style(color, bold, italic, underlined, clickEvent, hoverEvent);
    }

    public Style withClickEvent(ClickEvent clickEvent) {
        return new Style(color, bold, italic, underlined, clickEvent, hoverEvent);
    }

    public Style withHoverEvent(HoverEvent hoverEvent) {
        return new Style(color, bold, italic, underlined, clickEvent, hoverEvent);
    }

    public Style applyFormat(ChatFormatting format) {
        return switch (format) {
            case BOLD -> new Style(color, true, italic, underlined, clickEvent, hoverEvent);
            case ITALIC -> new Style(color, bold, true, underlined, clickEvent, hoverEvent);
            default -> withColor(format);
        };
    }
}
