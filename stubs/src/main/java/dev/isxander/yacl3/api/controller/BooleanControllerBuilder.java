// Stand-in for YACL's BooleanControllerBuilder: a toggle labelled True or False.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import net.minecraft.network.chat.Component;

public class BooleanControllerBuilder implements ControllerBuilder<Boolean> {
    public static BooleanControllerBuilder create(Option<Boolean> option) {
        return new BooleanControllerBuilder();
    }

    @Override
    public Component label(Boolean value) {
        return Component.literal(value ? "True" : "False");
    }
}
