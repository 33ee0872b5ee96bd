// Stand-in for Forge (see README).
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    Object value;

    RegistryObject(ResourceLocation id) { this.id = id; }

    public ResourceLocation getId() { return id; }

    @SuppressWarnings("unchecked")
    @Override public T get() {
        // Throws IllegalStateException where Forge's throws NullPointerException.
        if (value == null) throw new IllegalStateException("Registry Object not present: " + id);
        return (T) value;
    }
}
