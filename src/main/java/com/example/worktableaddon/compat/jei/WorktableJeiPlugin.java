/*
 * Registers a JEI handler for crafting recipes aimed at the worktable menu. A transfer moves no
 * items: it builds a 3×3 ghost pattern of one sample stack per slot. It applies that pattern to
 * the client menu, then sends it to the server in a SetGhostRecipePacket, the same packet the
 * screen's Clear button sends with nine empty stacks.
 */
package com.example.worktableaddon.compat.jei;

import com.example.worktableaddon.ModRegistry;
import com.example.worktableaddon.menu.WorktablePlusMenu;
import com.example.worktableaddon.network.SetGhostRecipePacket;
import com.example.worktableaddon.network.WorktableAddonNetwork;

import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapedRecipe;

@JeiPlugin
public class WorktableJeiPlugin implements IModPlugin {
    /**
     * Identifies this plugin to JEI.
     */
    private static final ResourceLocation UID = new ResourceLocation("gtqola", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        registration.addRecipeTransferHandler(new WorktableRecipeTransferHandler(), RecipeTypes.CRAFTING);
    }

    private static class WorktableRecipeTransferHandler
            implements IRecipeTransferHandler<WorktablePlusMenu, CraftingRecipe> {
        @Override
        public Class<WorktablePlusMenu> getContainerClass() {
            return WorktablePlusMenu.class;
        }

        @Override
        public Optional<MenuType<WorktablePlusMenu>> getMenuType() {
            return Optional.of(ModRegistry.WORKTABLE_PLUS_MENU.get());
        }

        @Override
        public RecipeType<CraftingRecipe> getRecipeType() {
            return RecipeTypes.CRAFTING;
        }

        @Override
        public IRecipeTransferError transferRecipe(WorktablePlusMenu menu, CraftingRecipe recipe,
                IRecipeSlotsView recipeSlots, Player player, boolean maxTransfer, boolean doTransfer) {
            // When JEI only asks whether a transfer is possible, returning null reports no error,
            // so the transfer is offered and nothing changes yet.
            if (!doTransfer)
                return null;
            NonNullList<ItemStack> ghost = buildGhostRecipe(recipe);
            // The local menu is updated first so the ghost shows at once; the packet then brings
            // the server copy in line.
            menu.setGhostRecipe(ghost);
            WorktableAddonNetwork.CHANNEL.sendToServer(new SetGhostRecipePacket(menu.getTile().m_58899_(), ghost));
            return null;
        }

        private NonNullList<ItemStack> buildGhostRecipe(CraftingRecipe recipe) {
            // Slots the recipe does not fill stay as the empty stack.
            NonNullList<ItemStack> ghost = NonNullList.m_122780_(9, ItemStack.f_41583_);
            NonNullList<Ingredient> ingredients = recipe.m_7527_();
            if (recipe instanceof ShapedRecipe shaped) {
                int w = shaped.m_44220_();
                int h = shaped.m_44221_();
                // Map the recipe's own grid onto the 3x3 ghost grid
                for (int row = 0; row < h; row++) {
                    for (int col = 0; col < w; col++) {
                        // Shaped ingredients are stored row by row with width w, so each row is
                        // copied to the same row of the 3-wide grid. Example: in a 2×2 recipe,
                        // source 3 (row 1, col 1) goes to 1*3+1 = 4, and source 2 goes to 3.
                        int targetIndex = row * 3 + col;
                        int sourceIndex = row * w + col;
                        // Guards against an ingredient list shorter than w*h and against positions
                        // outside the nine slots.
                        if (sourceIndex >= ingredients.size() || targetIndex >= ghost.size())
                            continue;
                        ghost.set(targetIndex, firstItem(ingredients.get(sourceIndex)));
                    }
                }
                return ghost;
            }

            // Other recipes are packed in order from slot 0, skipping ingredients for which
            // m_43947_ is true. Entries after the ninth are dropped.
            int idx = 0;
            for (Ingredient ing : ingredients) {
                if (ing.m_43947_())
                    continue;
                if (idx >= ghost.size())
                    break;
                ghost.set(idx++, firstItem(ing));
            }
            return ghost;
        }

        private ItemStack firstItem(Ingredient ingredient) {
            ItemStack[] items = ingredient.m_43908_();
            // Uses the first stack the ingredient lists, via m_41777_, or the empty stack when it
            // lists none.
            return items.length > 0 ? items[0].m_41777_() : ItemStack.f_41583_;
        }
    }
}
