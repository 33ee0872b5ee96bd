// Stand-in for Minecraft (see README).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();
    ItemStack m_8020_(int slot);
    void m_6836_(int slot, ItemStack stack);

    default ItemStack m_7407_(int slot, int count) {
        ItemStack stack = m_8020_(slot);
        ItemStack taken = stack.split(count);
        if (stack.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        return taken;
    }

    /**
     * An empty default in this stub, while every Minecraft container must supply its own.
     */
    default void m_6596_() {}
}
