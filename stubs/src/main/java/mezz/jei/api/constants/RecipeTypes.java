// Stand-in for JEI (see README).
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.CraftingRecipe;

public class RecipeTypes {
    public static final RecipeType<CraftingRecipe> CRAFTING = new RecipeType<>(new ResourceLocation("minecraft", "crafting"), CraftingRecipe.class);
}
