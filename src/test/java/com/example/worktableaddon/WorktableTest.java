/*
 * Plays the worktable through its menu in a TestWorld, where the block stands in both the server
 * and the client level. Each test first calls open(), which places the table and makes the
 * worktable the server player's open menu. The tests then build a 3×3 template by clicking grid
 * cells with a carried stack, and craft the result from the table's storage, its tool slots and
 * the player's inventory. Along the way they check counts, where outputs land, tool wear, and how
 * state reaches the client.
 */
package com.example.worktableaddon;

import static com.example.worktableaddon.TestWorld.PLANKS;
import static com.example.worktableaddon.TestWorld.TABLE;
import static org.junit.jupiter.api.Assertions.*;

import com.example.worktableaddon.block.WorktablePlusTile;
import com.example.worktableaddon.client.WorktablePlusScreen;
import com.example.worktableaddon.menu.WorktablePlusMenu;
import com.example.worktableaddon.network.SetGhostRecipePacket;
import com.example.worktableaddon.network.WorktableAddonNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class WorktableTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Menu slot indices: 0 is the result, 1–36 the 36 storage slots, 37–45 the nine template
     * cells, 46–65 the twenty tool slots, and from 66 the player's inventory, starting at its slot
     * 9.
     */
    static final int RESULT = 0, STORAGE = 1, GRID = 37, TOOLS = 46, INVENTORY = 66;
    /** A crafting tool: recipes hand it back, so the table wears it. */
    static final Item SAW = TestWorld.item("saw", new Item(new Item.Properties().m_41503_(2)) {
        // Returning a copy of itself as the leftover is what lets the table treat the saw as a
        // tool; with its max damage of 2, two crafts break it.
        @Override public ItemStack getCraftingRemainingItem(ItemStack stack) { return stack.m_41777_(); }
    });
    static final Item SWORD = TestWorld.item("sword", new Item.Properties().m_41503_(9));
    static final Item STICK = TestWorld.item("stick", new Item.Properties());
    static final Item BUCKET = TestWorld.item("bucket", new Item.Properties());
    /**
     * Milk stacks to one and leaves a bucket behind when used in a craft.
     */
    static final Item MILK = TestWorld.item("milk_bucket", new Item.Properties().m_41487_(1).m_41495_(BUCKET));

    final TestWorld w = new TestWorld();

    /** Places the worktable and right-clicks it on the server, standing beside it. */
    WorktablePlusMenu open() {
        // The block goes into both levels so the client menu finds a tile of its own; the player
        // then stands a block away, within reach.
        w.place(POS, ModRegistry.WORKTABLE_PLUS.get());
        w.moveTo(0.5, 65, 1.5);
        return use();
    }

    /** Right-clicks the worktable again on the server. */
    WorktablePlusMenu use() {
        Block block = ModRegistry.WORKTABLE_PLUS.get();
        // A null hit result is fine, since WorktablePlusBlock's use never reads it.
        block.m_6227_(block.m_49966_(), w.server, POS, w.player, InteractionHand.MAIN_HAND, null);
        return (WorktablePlusMenu) w.player.f_36096_;
    }

    WorktablePlusTile tile() {
        return (WorktablePlusTile) w.server.m_7702_(POS);
    }

    void template(WorktablePlusMenu menu, Item item, int... cells) {
        menu.setCarried(new ItemStack(item, 5));
        // A left click with the carried stack puts one item of its kind into the cell as a
        // template, without spending the stack.
        for (int cell : cells) menu.m_150399_(GRID + cell, 0, ClickType.PICKUP, w.player);
        menu.setCarried(ItemStack.f_41583_);
    }

    @Test
    void placeOpenTemplateAndCraft() {
        WorktablePlusMenu menu = open();
        // Each side's menu holds the tile from its own level, and the server-side open also
        // brought up the client screen, titled with the block's translation key.
        assertSame(tile(), menu.getTile());
        WorktablePlusMenu clientMenu = (WorktablePlusMenu) w.localPlayer.f_36096_;
        assertSame(w.client.m_7702_(POS), clientMenu.getTile());
        WorktablePlusScreen screen = (WorktablePlusScreen) Minecraft.m_91087_().screen;
        assertSame(clientMenu, screen.f_97732_);
        assertEquals("block.gtqola.worktable_plus", screen.f_96539_.getString());

        menu.setCarried(new ItemStack(PLANKS, 5));
        // Cells 4, 5, 7 and 8 form the bottom-right 2×2; the table recipe still matches there, and
        // the cursor keeps all 5 planks.
        for (int cell : new int[] {4, 5, 7, 8}) menu.m_150399_(GRID + cell, 0, ClickType.PICKUP, w.player);
        assertEquals(5, menu.m_142621_().m_41613_());
        assertEquals(1, menu.m_38853_(GRID + 4).m_7993_().m_41613_());
        // The tile keeps the template as its last recipe, with cell 8 holding planks.
        assertSame(PLANKS, tile().getLastRecipe().get(8).m_41720_());
        assertSame(TABLE, menu.m_38853_(RESULT).m_7993_().m_41720_());

        menu.setCarried(ItemStack.f_41583_);
        tile().getItems().setStackInSlot(0, new ItemStack(PLANKS, 6));
        // Crafting takes 4 planks from storage slot 0 (6 − 4 = 2) and puts the table on the
        // cursor.
        menu.m_150399_(RESULT, 0, ClickType.PICKUP, w.player);
        assertSame(TABLE, menu.m_142621_().m_41720_());
        assertEquals(2, tile().getItems().getStackInSlot(0).m_41613_());
    }

    @Test
    void templateClicksAndMatching() {
        WorktablePlusMenu menu = open();
        template(menu, PLANKS, 0, 1, 3);
        // Three planks in an L shape match no recipe, so the result stays empty.
        assertTrue(menu.m_38853_(RESULT).m_7993_().m_41619_(), "three planks match no recipe");
        // Clicking with an empty cursor clears the cell both in the menu and in the tile's
        // template.
        menu.m_150399_(GRID + 3, 0, ClickType.PICKUP, w.player);
        assertTrue(menu.m_38853_(GRID + 3).m_7993_().m_41619_(), "an empty cursor empties the cell");
        assertTrue(tile().getLastRecipe().get(3).m_41619_());
    }

    @Test
    void missingIngredientsSpendNothing() {
        WorktablePlusMenu menu = open();
        template(menu, PLANKS, 0, 1, 3, 4);
        // 1 plank in storage plus 2 in the inventory is 3 of the 4 needed, so neither a plain nor
        // a shift click crafts, and nothing is spent.
        tile().getItems().setStackInSlot(0, new ItemStack(PLANKS, 1));
        w.player.getInventory().m_6836_(0, new ItemStack(PLANKS, 2));
        menu.m_150399_(RESULT, 0, ClickType.PICKUP, w.player);
        menu.m_150399_(RESULT, 0, ClickType.QUICK_MOVE, w.player);
        assertTrue(menu.m_142621_().m_41619_());
        assertEquals(1, tile().getItems().getStackInSlot(0).m_41613_());
        assertEquals(2, w.player.getInventory().m_8020_(0).m_41613_());
        assertSame(TABLE, menu.m_38853_(RESULT).m_7993_().m_41720_(), "the output still shows");
    }

    @Test
    void shiftAndRightClickCraftIntoTheInventoryStorageFirst() {
        WorktablePlusMenu menu = open();
        template(menu, PLANKS, 0, 1, 3, 4);
        tile().getItems().setStackInSlot(5, new ItemStack(PLANKS, 10));
        w.player.getInventory().m_6836_(20, new ItemStack(PLANKS, 4));
        // A shift click keeps crafting while ingredients last: 10 stored plus 4 in inventory slot
        // 20 make 3 crafts of 4. Storage is emptied first, then 2 planks come from slot 20, and
        // the 3 tables go to hotbar slot 8.
        menu.m_150399_(RESULT, 0, ClickType.QUICK_MOVE, w.player);
        assertEquals(3, w.player.getInventory().m_8020_(8).m_41613_(), "crafts fill from the hotbar's end");
        assertTrue(tile().getItems().getStackInSlot(5).m_41619_());
        assertEquals(2, w.player.getInventory().m_8020_(20).m_41613_());

        w.player.getInventory().m_6836_(21, new ItemStack(PLANKS, 2));
        // A right click on the result crafts once straight into the inventory, taking 2 planks
        // each from slots 20 and 21, so slot 8 grows to 4.
        menu.m_150399_(RESULT, 1, ClickType.PICKUP, w.player);
        assertEquals(4, w.player.getInventory().m_8020_(8).m_41613_());
        assertTrue(menu.m_142621_().m_41619_(), "a right click never fills the cursor");

        // One plank makes 3 sticks: at most 21 crafts, 63 sticks, fit one stack.
        w.server.m_7465_().recipes.add(new ShapelessRecipe(new ItemStack(STICK, 3), TestWorld.PLANK));
        // Nine empty stacks clear the template before a new one is set.
        menu.setGhostRecipe(NonNullList.m_122780_(9, ItemStack.f_41583_));
        template(menu, PLANKS, 0);
        tile().getItems().setStackInSlot(0, new ItemStack(PLANKS, 64));
        menu.m_150399_(RESULT, 0, ClickType.QUICK_MOVE, w.player);
        // The tables fill slot 8, so the sticks go to slot 7, and 21 planks are spent: 64 − 21 =
        // 43.
        assertEquals(63, w.player.getInventory().m_8020_(7).m_41613_());
        assertEquals(43, tile().getItems().getStackInSlot(0).m_41613_());

        // With every other slot full of tables, one more craft fits only 1 stick onto the 63 and
        // spends one plank, taking 43 to 42; the other 2 sticks drop as an entity.
        for (int i = 0; i < 36; i++) if (i != 7) w.player.getInventory().m_6836_(i, new ItemStack(TABLE, 64));
        menu.m_150399_(RESULT, 0, ClickType.QUICK_MOVE, w.player);
        assertEquals(64, w.player.getInventory().m_8020_(7).m_41613_());
        assertEquals(42, tile().getItems().getStackInSlot(0).m_41613_());
        assertEquals(2, ((ItemEntity) w.server.entities.get(w.server.entities.size() - 1)).getItem().m_41613_(), "the rest is dropped");
    }

    @Test
    void toolsTakeWearInsteadOfBeingSpent() {
        WorktablePlusMenu menu = open();
        w.server.m_7465_().recipes.add(new ShapelessRecipe(new ItemStack(STICK), TestWorld.PLANK, Ingredient.m_43927_(new ItemStack(SAW))));
        template(menu, PLANKS, 0);
        template(menu, SAW, 1);
        tile().getItems().setStackInSlot(0, new ItemStack(PLANKS, 10));
        w.player.getInventory().m_6836_(0, new ItemStack(SAW));
        menu.m_150399_(RESULT, 0, ClickType.PICKUP, w.player);
        // The only saw is in the player's inventory, and tools are drawn only from the tool slots,
        // so nothing is crafted.
        assertTrue(menu.m_142621_().m_41619_(), "a saw in the inventory is no ingredient");

        tile().getTools().setStackInSlot(0, new ItemStack(SAW));
        menu.m_150399_(RESULT, 0, ClickType.PICKUP, w.player);
        // Each craft adds 1 damage to the saw in tool slot 0 instead of consuming it.
        assertEquals(1, tile().getTools().getStackInSlot(0).m_41773_());
        menu.m_150399_(RESULT, 0, ClickType.PICKUP, w.player);
        assertTrue(tile().getTools().getStackInSlot(0).m_41619_(), "broken at its durability");
        // The cursor holds the 2 sticks from the two crafts.
        assertEquals(2, menu.m_142621_().m_41613_());

        ItemStack gtTool = new ItemStack(SAW);
        CompoundTag gt = new CompoundTag();
        gt.m_128405_("MaxDamage", 3);
        gtTool.m_41784_().m_128365_("GT.Tool", gt);
        gtTool.m_41721_(1);
        // The stack starts at damage 1. One craft makes its Damage tag 2, and the next reaches 3,
        // the MaxDamage in its GT.Tool compound, which takes the place of the saw's own limit of
        // 2.
        tile().getTools().setStackInSlot(0, gtTool);
        menu.m_150399_(RESULT, 0, ClickType.PICKUP, w.player);
        assertEquals(2, tile().getTools().getStackInSlot(0).m_41784_().m_128451_("Damage"));
        menu.m_150399_(RESULT, 0, ClickType.PICKUP, w.player);
        assertTrue(tile().getTools().getStackInSlot(0).m_41619_(), "removed at MaxDamage");

        ItemStack charged = new ItemStack(SAW);
        charged.m_41784_().m_128356_("Charge", 12);
        tile().getTools().setStackInSlot(0, charged);
        menu.m_150399_(RESULT, 0, ClickType.PICKUP, w.player);
        // A Charge tag pays for the craft instead of damage: the first craft takes 8 (12 − 8 = 4),
        // the second takes the last 4, and the damage stays 0.
        assertEquals(4, charged.m_41783_().m_128454_("Charge"));
        menu.m_150399_(RESULT, 0, ClickType.PICKUP, w.player);
        assertEquals(0, charged.m_41783_().m_128454_("Charge"));
        assertEquals(0, charged.m_41773_());

        // A tool that no recipe hands back, as in a repair, is used up.
        w.server.m_7465_().recipes.add(new ShapelessRecipe(new ItemStack(SWORD), Ingredient.m_43927_(new ItemStack(SWORD)), Ingredient.m_43927_(new ItemStack(SWORD))));
        menu.setGhostRecipe(NonNullList.m_122780_(9, ItemStack.f_41583_));
        template(menu, SWORD, 0, 1);
        tile().getTools().setStackInSlot(0, new ItemStack(SWORD));
        tile().getTools().setStackInSlot(1, new ItemStack(SWORD));
        menu.m_150399_(RESULT, 0, ClickType.QUICK_MOVE, w.player);
        assertTrue(tile().getTools().getStackInSlot(0).m_41619_() && tile().getTools().getStackInSlot(1).m_41619_());
        // The first craft's sword took hotbar slot 8, so a second sword would have landed in slot
        // 7.
        menu.m_150399_(RESULT, 0, ClickType.QUICK_MOVE, w.player);
        assertTrue(w.player.getInventory().m_8020_(7).m_41619_(), "one craft only");
    }

    @Test
    void containerLeftoversGoToStorageThenTheInventory() {
        WorktablePlusMenu menu = open();
        w.server.m_7465_().recipes.add(new ShapelessRecipe(new ItemStack(STICK), Ingredient.m_43927_(new ItemStack(MILK)), TestWorld.PLANK));
        template(menu, MILK, 0);
        template(menu, PLANKS, 1);
        tile().getItems().setStackInSlot(0, new ItemStack(MILK));
        tile().getItems().setStackInSlot(1, new ItemStack(PLANKS));
        // The milk's bucket goes back into storage slot 0, where the milk was.
        menu.m_150399_(RESULT, 0, ClickType.PICKUP, w.player);
        assertSame(BUCKET, tile().getItems().getStackInSlot(0).m_41720_());

        // With all 36 storage slots full of tables, the ingredients come from the inventory, and
        // the bucket, finding no room in storage, returns to inventory slot 0.
        for (int i = 0; i < 36; i++) tile().getItems().setStackInSlot(i, new ItemStack(TABLE, 64));
        w.player.getInventory().m_6836_(0, new ItemStack(MILK));
        w.player.getInventory().m_6836_(1, new ItemStack(PLANKS));
        menu.setCarried(ItemStack.f_41583_);
        menu.m_150399_(RESULT, 0, ClickType.PICKUP, w.player);
        assertSame(BUCKET, w.player.getInventory().m_8020_(0).m_41720_());
    }

    @Test
    void shiftClicksRouteToolsAndItems() {
        WorktablePlusMenu menu = open();
        w.player.getInventory().m_6836_(9, new ItemStack(SAW));
        w.player.getInventory().m_6836_(10, new ItemStack(PLANKS, 7));
        // Shift clicks from inventory slots 9 and 10 send the saw to the first tool slot and the
        // planks to the first storage slot.
        menu.m_150399_(INVENTORY, 0, ClickType.QUICK_MOVE, w.player);
        menu.m_150399_(INVENTORY + 1, 0, ClickType.QUICK_MOVE, w.player);
        assertSame(SAW, tile().getTools().getStackInSlot(0).m_41720_());
        assertEquals(7, tile().getItems().getStackInSlot(0).m_41613_());
        assertTrue(w.player.getInventory().m_8020_(9).m_41619_());

        // Shift clicks the other way return both items to inventory slots 9 and 10.
        menu.m_150399_(TOOLS, 0, ClickType.QUICK_MOVE, w.player);
        menu.m_150399_(STORAGE, 0, ClickType.QUICK_MOVE, w.player);
        assertSame(SAW, w.player.getInventory().m_8020_(9).m_41720_());
        assertEquals(7, w.player.getInventory().m_8020_(10).m_41613_());
        assertTrue(tile().getItems().getStackInSlot(0).m_41619_());
    }

    @Test
    void clearEmptiesBothSidesAndPacketsCheckThePosition() {
        WorktablePlusMenu menu = open();
        template(menu, PLANKS, 0, 1, 3, 4);
        // Using the block again opens a new server menu, which the later checks use.
        menu = use();
        WorktablePlusMenu clientMenu = (WorktablePlusMenu) w.localPlayer.f_36096_;
        assertSame(PLANKS, clientMenu.m_38853_(GRID + 4).m_7993_().m_41720_(), "the block update carried the template");

        NonNullList<ItemStack> one = NonNullList.m_122780_(9, ItemStack.f_41583_);
        one.set(0, new ItemStack(PLANKS));
        // No worktable stands at (5, 64, 0), so the server ignores this template and the result
        // keeps showing the table.
        WorktableAddonNetwork.CHANNEL.sendToServer(new SetGhostRecipePacket(new BlockPos(5, 64, 0), one));
        assertSame(TABLE, menu.m_38853_(RESULT).m_7993_().m_41720_(), "another position changes nothing");

        WorktablePlusScreen screen = (WorktablePlusScreen) Minecraft.m_91087_().screen;
        Button clear = (Button) screen.renderables.get(0);
        // The clear button is the first renderable, placed 248 right and 76 down from the screen's
        // corner fields.
        assertEquals(screen.f_97735_ + 248, clear.x);
        assertEquals(screen.f_97736_ + 76, clear.y);
        // Pressing it empties the template on the client menu, the server menu and the client
        // tile, and clears the server's result along with it.
        clear.onPress();
        assertTrue(clientMenu.m_38853_(GRID).m_7993_().m_41619_());
        assertTrue(menu.m_38853_(GRID).m_7993_().m_41619_());
        assertTrue(menu.m_38853_(RESULT).m_7993_().m_41619_());
        assertTrue(((WorktablePlusTile) w.client.m_7702_(POS)).getLastRecipe().get(4).m_41619_());
    }

    @Test
    void savedAndLoadedStateComesBack() {
        WorktablePlusMenu menu = open();
        template(menu, PLANKS, 0, 1, 3, 4);
        tile().getItems().setStackInSlot(3, new ItemStack(PLANKS, 12));
        tile().getTools().setStackInSlot(19, new ItemStack(SAW));
        CompoundTag saved = tile().saveWithoutMetadata();
        CompoundTag extra = new ItemStack(SAW).save(new CompoundTag());
        extra.m_128405_("Slot", 24);
        ((ListTag) saved.m_128469_("Tools").m_128437_("Items", 10)).add(extra);
        saved.m_128469_("Tools").m_128405_("Size", 25);

        // Placing the block again gives a fresh tile to load into.
        w.place(POS, ModRegistry.WORKTABLE_PLUS.get());
        tile().m_142466_(saved);
        assertEquals(12, tile().getItems().getStackInSlot(3).m_41613_());
        assertSame(SAW, tile().getTools().getStackInSlot(19).m_41720_());
        // The loaded tile keeps 20 tool slots while the save says 25.
        assertEquals(20, tile().getTools().getSlots(), "whatever size was saved");
        assertSame(TABLE, use().m_38853_(RESULT).m_7993_().m_41720_(), "the output is computed again");

        // A template click on the server sends the whole tile to the client: the 12 stored planks
        // and template cell 4 arrive along with the new cell 8.
        template(use(), PLANKS, 8);
        WorktablePlusTile clientTile = (WorktablePlusTile) w.client.m_7702_(POS);
        assertEquals(12, clientTile.getItems().getStackInSlot(3).m_41613_());
        assertSame(PLANKS, clientTile.getLastRecipe().get(4).m_41720_());
    }

    @Test
    void menuIsValidOnlyNearTheStandingWorktable() {
        WorktablePlusMenu menu = open();
        // The menu is valid when standing beside the table, but not at z 12, and not once the
        // block at POS is replaced.
        assertTrue(menu.m_6875_(w.player));
        w.player.m_6034_(0.5, 65, 12);
        assertFalse(menu.m_6875_(w.player));
        w.player.m_6034_(0.5, 65, 1.5);
        w.server.m_7731_(POS, Blocks.f_50016_.m_49966_(), 3);
        assertFalse(menu.m_6875_(w.player));
    }
}
