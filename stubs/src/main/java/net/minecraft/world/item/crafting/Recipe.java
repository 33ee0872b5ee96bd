// Stand-in for Minecraft (see README).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);
    ItemStack m_5874_(C container, RegistryAccess access);
    RecipeType<?> m_6671_();

    default NonNullList<Ingredient> m_7527_() { return NonNullList.create(); }

    /** Per cell, what its item leaves behind when crafted (a bucket from a filled one). */
    default NonNullList<ItemStack> m_7457_(C container) {
        NonNullList<ItemStack> left = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < left.size(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) left.set(i, stack.m_41720_().getCraftingRemainingItem(stack));
        }
        return left;
    }
}
