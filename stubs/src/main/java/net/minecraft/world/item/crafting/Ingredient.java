// Stand-in for Minecraft (see README).
package net.minecraft.world.item.crafting;

import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient();

    private final ItemStack[] items;

    private Ingredient(ItemStack... items) { this.items = items; }

    public static Ingredient m_43927_(ItemStack... items) { return new Ingredient(items); }

    public ItemStack[] m_43908_() { return items; }
    public boolean m_43947_() { return items.length == 0; }

    /** The empty ingredient matches only an empty stack; any other, a stack of one of its items. */
    @Override public boolean test(ItemStack stack) {
        if (items.length == 0) return stack.m_41619_();
        for (ItemStack item : items) {
            if (!stack.m_41619_() && item.m_41720_() == stack.m_41720_()) return true;
        }
        return false;
    }
}
