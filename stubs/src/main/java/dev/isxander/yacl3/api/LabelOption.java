// Stand-in for YACL's LabelOption: an option that only shows a text.
package dev.isxander.yacl3.api;

import net.minecraft.network.chat.Component;

public final class LabelOption {
    public static Option<Component> create(Component text) {
        return Option.<Component>createBuilder().name(text).binding(text, () -> text, value -> { })
                .controller(option -> value -> value).build();
    }
}
