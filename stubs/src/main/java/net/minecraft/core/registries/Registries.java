// Stand-in for Minecraft (see README).
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Registries {
    /**
     * Minecraft's key targets Registry, not ForgeRegistry.
     */
    public static final ResourceKey<ForgeRegistry<CreativeModeTab>> f_279569_ = ForgeRegistries.CREATIVE_MODE_TABS.key;
}
