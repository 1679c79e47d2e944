// Stand-in for YACL's SliderControllerBuilder: a slider's range, step and value formatter.
package dev.isxander.yacl3.api.controller;

import net.minecraft.network.chat.Component;

public abstract class SliderControllerBuilder<T extends Comparable<T>, B extends SliderControllerBuilder<T, B>> implements ControllerBuilder<T> {
    public T min;
    public T max;
    public T step;
    private ValueFormatter<T> formatter = value -> Component.literal(String.valueOf(value));

    public B range(T min, T max) {
        this.min = min;
        this.max = max;
        return self();
    }

    public B step(T step) {
        this.step = step;
        return self();
    }

    public B formatValue(ValueFormatter<T> formatter) {
        this.formatter = formatter;
        return self();
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    @Override
    public Component label(T value) {
        return formatter.format(value);
    }

    @Override
    public T clamp(T value) {
        // This clamps only to the range, so with range(1, 10) a 12 becomes 10 and a 0 becomes 1;
        // the step is stored but never applied, unlike YACL's slider, which moves in whole steps.
        return value.compareTo(min) < 0 ? min : value.compareTo(max) > 0 ? max : value;
    }
}
