// Stand-in for Minecraft (see README).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;

    public ShapelessRecipe(ItemStack result, Ingredient... ingredients) {
        this.result = result;
        this.ingredients = NonNullList.of(Ingredient.f_43901_, ingredients);
    }

    @Override public NonNullList<Ingredient> m_7527_() { return ingredients; }
    @Override public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) { return result.m_41777_(); }

    /** Each filled cell takes one ingredient that it matches, and none may be left over. */
    @Override public boolean m_5818_(CraftingContainer grid, Level level) {
        List<Ingredient> left = new ArrayList<>(ingredients);
        for (int i = 0; i < grid.m_6643_(); i++) {
            ItemStack stack = grid.m_8020_(i);
            if (stack.m_41619_()) continue;
            // Each stack takes the first ingredient it matches, whereas Minecraft searches for a
            // full assignment, so overlapping ingredients can match there but fail here.
            if (!left.remove(left.stream().filter(ingredient -> ingredient.test(stack)).findFirst().orElse(null))) return false;
        }
        return left.isEmpty();
    }
}
