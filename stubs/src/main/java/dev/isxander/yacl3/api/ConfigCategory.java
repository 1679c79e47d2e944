// Stand-in for YACL's ConfigCategory: a named tab; options added to it directly stand in a first,
// unnamed group.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public record ConfigCategory(Component name, List<OptionGroup> groups) {
    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * A category built without a name gets an empty one in this stub, unlike YACL, which
         * throws.
         */
        private Component name = Component.empty();
        private final OptionGroup.Builder rootGroup = OptionGroup.createBuilder();
        private final List<OptionGroup> groups = new ArrayList<>();

        public Builder name(Component name) {
            this.name = name;
            return this;
        }

        public Builder option(Option<?> option) {
            rootGroup.option(option);
            return this;
        }

        public Builder group(OptionGroup group) {
            groups.add(group);
            return this;
        }

        public ConfigCategory build() {
            List<OptionGroup> all = new ArrayList<>(groups);
            OptionGroup root = rootGroup.build();
            if (!root.options().isEmpty()) all.addFirst(root);
            return new ConfigCategory(name, List.copyOf(all));
        }
    }
}
