// Stand-in for YACL's OptionDescription: the description text of an option or group.
package dev.isxander.yacl3.api;

import net.minecraft.network.chat.Component;

public record OptionDescription(Component text) {
    public static OptionDescription of(Component... texts) {
        Component all = Component.empty();
        for (Component text : texts) all.append(text);
        return new OptionDescription(all);
    }
}
