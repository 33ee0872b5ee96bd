/*
 * Checks the JEI transfer handler that the mod's plugin registers for the worktable. It confirms
 * that exactly one handler exists, tied to crafting recipes and to the worktable menu class and
 * type. It also checks that transferring a recipe writes it into the template grid of the client
 * menu and, through the network, of the server menu. The test borrows a WorktableTest for its
 * world and its open().
 */
package com.example.worktableaddon;

import static com.example.worktableaddon.TestWorld.PLANK;
import static com.example.worktableaddon.TestWorld.PLANKS;
import static com.example.worktableaddon.TestWorld.TABLE;
import static org.junit.jupiter.api.Assertions.*;

import com.example.worktableaddon.menu.WorktablePlusMenu;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import org.junit.jupiter.api.Test;
import stubs.Launcher;

class JeiTransferTest {
    final WorktableTest worktable = new WorktableTest();

    @SuppressWarnings("unchecked")
    IRecipeTransferHandler<WorktablePlusMenu, CraftingRecipe> handler() {
        assertEquals(1, Launcher.TRANSFER_HANDLERS.size());
        assertTrue(Launcher.report().contains("jei plugin gtqola:jei_plugin\n"));
        IRecipeTransferHandler<?, ?> handler = Launcher.TRANSFER_HANDLERS.keySet().iterator().next();
        assertSame(RecipeTypes.CRAFTING, Launcher.TRANSFER_HANDLERS.get(handler));
        assertSame(WorktablePlusMenu.class, handler.getContainerClass());
        assertSame(ModRegistry.WORKTABLE_PLUS_MENU.get(), handler.getMenuType().orElseThrow());
        return (IRecipeTransferHandler<WorktablePlusMenu, CraftingRecipe>) handler;
    }

    WorktablePlusMenu transfer(CraftingRecipe recipe, boolean doTransfer) {
        WorktablePlusMenu clientMenu = (WorktablePlusMenu) worktable.w.localPlayer.f_36096_;
        // JEI reads a null result as a transfer with no error.
        assertNull(handler().transferRecipe(clientMenu, recipe, null, worktable.w.localPlayer, false, doTransfer));
        return clientMenu;
    }

    String grid(WorktablePlusMenu menu) {
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            ItemStack stack = menu.m_38853_(WorktableTest.GRID + i).m_7993_();
            // One character per grid cell in row order: '.' for empty, 'p' for planks, 't' for any
            // other item.
            cells.append(stack.m_41619_() ? "." : stack.m_41720_() == PLANKS ? "p" : "t");
        }
        return cells.toString();
    }

    @Test
    void shapedRecipeFillsTheTemplateOnBothSides() {
        WorktablePlusMenu server = worktable.open();
        worktable.w.localPlayer.getInventory().m_6836_(0, new ItemStack(PLANKS, 10));
        WorktablePlusMenu client = transfer(TestWorld.TABLE_RECIPE, true);
        // The 2×2 recipe lands in the grid's top-left cells 0, 1, 3 and 4, on both sides.
        assertEquals("pp.pp....", grid(client));
        assertEquals("pp.pp....", grid(server));
        assertSame(TABLE, server.m_38853_(WorktableTest.RESULT).m_7993_().m_41720_());
        // The inventory still holds all 10 planks, because the transfer only sets a template.
        assertEquals(10, worktable.w.localPlayer.getInventory().m_8020_(0).m_41613_());
    }

    @Test
    void shapelessEmptyIngredientsAndChecksOnly() {
        WorktablePlusMenu server = worktable.open();
        Ingredient table = Ingredient.m_43927_(new ItemStack(TABLE));
        // A shapeless recipe packs its items from the first cell and leaves out the empty
        // ingredient, while a shaped 3×1 recipe keeps the gap at cell 1.
        assertEquals("pt.......", grid(transfer(new ShapelessRecipe(new ItemStack(TABLE), PLANK, Ingredient.f_43901_, table), true)));
        assertEquals("p.t......", grid(transfer(new ShapedRecipe(3, 1, new ItemStack(TABLE), PLANK, Ingredient.f_43901_, table), true)));
        assertEquals("p.t......", grid(server));

        // With doTransfer false neither side changes, so both keep the last template.
        assertEquals("p.t......", grid(transfer(TestWorld.TABLE_RECIPE, false)), "only asked whether it can");
        assertEquals("p.t......", grid(server));
    }
}
