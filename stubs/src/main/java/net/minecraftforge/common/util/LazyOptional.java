// Stand-in for Forge (see README).
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

/** Makes its value on the first resolve, then keeps it. */
public class LazyOptional<T> {
    private static final LazyOptional<Object> EMPTY = new LazyOptional<>(() -> null);

    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public Optional<T> resolve() {
        // A null from the supplier gives empty and is asked for again, whereas Forge throws
        // instead.
        if (value == null) value = supplier.get();
        return Optional.ofNullable(value);
    }
}
