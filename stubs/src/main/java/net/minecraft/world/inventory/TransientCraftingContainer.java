// Stand-in for Minecraft (see README).
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** A grid that tells its menu of every change. */
public class TransientCraftingContainer implements CraftingContainer {
    private final AbstractContainerMenu menu;
    private final int width, height;
    private final NonNullList<ItemStack> items;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.menu = menu;
        this.width = width;
        this.height = height;
        this.items = NonNullList.m_122780_(width * height, ItemStack.f_41583_);
    }

    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public int m_6643_() { return items.size(); }
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
    /**
     * Partial removals go through Container's default and send no notice in this stub, while
     * Minecraft's grid tells the menu of every removal.
     */
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); menu.m_6199_(this); }
}
