// Stand-in for YACL's settings screen: read as text, one option a line with its value label and
// availability; a caller finds an option by name, sets its pending value and saves, as a player
// would on the real screen.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public class YACLScreen extends Screen {
    public final YetAnotherConfigLib config;
    public final Screen parent;

    public YACLScreen(YetAnotherConfigLib config, Screen parent) {
        this.config = config;
        this.parent = parent;
    }

    public List<Option<?>> options() {
        List<Option<?>> all = new ArrayList<>();
        for (ConfigCategory category : config.categories()) {
            for (OptionGroup group : category.groups()) all.addAll(group.options());
        }
        return all;
    }

    @SuppressWarnings("unchecked")
    public <T> Option<T> option(String name) {
        for (Option<?> option : options()) {
            if (option.name().getString().equals(name)) return (Option<T>) option;
        }
        throw new IllegalArgumentException("No option " + name);
    }

    /** Every pending value goes through its setter, then the save function runs. */
    public void save() {
        options().forEach(Option::applyValue);
        config.saveFunction().run();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("# " + config.title().getString() + "\n");
        for (ConfigCategory category : config.categories()) {
            text.append("## ").append(category.name().getString()).append('\n');
            for (OptionGroup group : category.groups()) {
                if (!group.name().getString().isEmpty()) text.append("### ").append(group.name().getString()).append('\n');
                for (Option<?> option : group.options()) {
                    // A label option shows its text once.
                    String name = option.name().getString(), label = option.label().getString();
                    text.append(name).append(label.equals(name) ? "" : ": " + label)
                            .append(option.available() ? "" : " (unavailable)").append('\n');
                }
            }
        }
        return text.toString();
    }
}
