// Stand-in for Minecraft (see README).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
    private final int width, height;
    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;

    /** The ingredients row by row, width times height of them. */
    public ShapedRecipe(int width, int height, ItemStack result, Ingredient... ingredients) {
        this.width = width;
        this.height = height;
        this.result = result;
        this.ingredients = NonNullList.of(Ingredient.f_43901_, ingredients);
    }

    public int m_44220_() { return width; }
    public int m_44221_() { return height; }
    @Override public NonNullList<Ingredient> m_7527_() { return ingredients; }
    @Override public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) { return result.m_41777_(); }

    /** Matches at any offset in the grid; every cell outside the pattern must be empty. */
    @Override public boolean m_5818_(CraftingContainer grid, Level level) {
        // Unlike Minecraft, which also tries the pattern mirrored left to right, this stub tries
        // each offset only as written.
        for (int dx = 0; dx <= grid.getWidth() - width; dx++) {
            for (int dy = 0; dy <= grid.getHeight() - height; dy++) {
                if (matchesAt(grid, dx, dy)) return true;
            }
        }
        return false;
    }

    private boolean matchesAt(CraftingContainer grid, int dx, int dy) {
        for (int x = 0; x < grid.getWidth(); x++) {
            for (int y = 0; y < grid.getHeight(); y++) {
                int col = x - dx, row = y - dy;
                boolean inside = col >= 0 && row >= 0 && col < width && row < height;
                Ingredient ingredient = inside ? ingredients.get(col + row * width) : Ingredient.f_43901_;
                if (!ingredient.test(grid.m_8020_(x + y * grid.getWidth()))) return false;
            }
        }
        return true;
    }
}
