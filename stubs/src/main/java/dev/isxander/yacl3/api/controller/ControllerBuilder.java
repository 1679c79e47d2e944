// Stand-in for YACL's ControllerBuilder: labels an option's value and keeps it within bounds.
package dev.isxander.yacl3.api.controller;

import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface ControllerBuilder<T> {
    Component label(T value);

    default T clamp(T value) {
        return value;
    }
}
