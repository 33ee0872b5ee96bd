// Stand-in for Forge (see README).
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class ForgeRegistry<T> {
    public final ResourceKey<ForgeRegistry<T>> key;
    public final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    /** Tag contents: the stand-in loads no data packs, so tests fill them. */
    public final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    ForgeRegistry(String name) { key = new ResourceKey<>(new ResourceLocation("minecraft", name)); }

    public void register(ResourceLocation id, T value) { entries.put(id, value); }
    /**
     * Unknown ids give null; Forge gives a defaulted registry's default entry.
     */
    public T getValue(ResourceLocation id) { return entries.get(id); }

    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
