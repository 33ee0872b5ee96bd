// Stand-in for Minecraft (see README).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
    int getWidth();
    int getHeight();
}
