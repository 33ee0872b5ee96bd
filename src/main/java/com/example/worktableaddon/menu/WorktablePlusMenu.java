/*
 * Runs the container menu for an extended crafting table whose 3x3 grid holds one-item templates
 * instead of real items. Crafts draw their ingredients from the table's storage, its tool slots
 * and the player's inventory. Template clicks store a snapshot on the block entity and recompute
 * the recipe and output. Taking the output, by normal pickup, shift-click or right-click, first
 * checks the ingredients in a dry run and then spends them for real. Items spend one unit per
 * ingredient, tools that the recipe hands back take wear instead of being used up, and leftover
 * container items go back into storage or to the player.
 */
package com.example.worktableaddon.menu;

import com.example.worktableaddon.ModRegistry;
import com.example.worktableaddon.block.WorktablePlusTile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class WorktablePlusMenu extends AbstractContainerMenu {
    public static final int STORAGE_ROWS = 4;
    public static final int STORAGE_COLS = 9;
    public static final int TOOL_ROWS = 4;
    public static final int TOOL_COLS = 5;

    private static final int SLOT_SIZE = 18;
    private static final int STORAGE_X = 8;
    private static final int STORAGE_Y = 18;
    private static final int CRAFT_X = 184;
    private static final int CRAFT_Y = 18;
    private static final int RESULT_X = 250;
    private static final int RESULT_Y = CRAFT_Y + SLOT_SIZE;
    private static final int TOOLS_X = 184;
    private static final int TOOLS_Y = 104;

    private static final int RESULT_SLOT = 0;
    private static final int STORAGE_START = 1;
    /**
     * Slot indices follow the order slots are added in the constructor: result 0, storage 1 to 36,
     * template grid 37 to 45, tools 46 to 65, main inventory 66 to 92 and hotbar 93 to 101.
     */
    private static final int STORAGE_COUNT = STORAGE_ROWS * STORAGE_COLS;
    private static final int CRAFT_START = STORAGE_START + STORAGE_COUNT;
    private static final int CRAFT_COUNT = 9;
    private static final int TOOL_START = CRAFT_START + CRAFT_COUNT;
    private static final int TOOL_COUNT = TOOL_ROWS * TOOL_COLS;
    private static final int PLAYER_INV_START = TOOL_START + TOOL_COUNT;
    private static final int PLAYER_INV_COUNT = 27;
    private static final int HOTBAR_START = PLAYER_INV_START + PLAYER_INV_COUNT;
    private static final int HOTBAR_COUNT = 9;

    private final WorktablePlusTile tile;
    private final CraftingContainer craftMatrix;
    private final ResultContainer craftResult;
    /**
     * Set only by updateCraftResult; both the ingredient checks and the output slot rely on it.
     */
    private Optional<CraftingRecipe> currentRecipe = Optional.empty();
    private final Inventory playerInv;

    public static WorktablePlusMenu fromNetwork(int id, Inventory inv, FriendlyByteBuf buf) {
        // Reads the block position the server wrote and takes the block entity at that position in
        // the player's level; the cast assumes it is a WorktablePlusTile.
        WorktablePlusTile tile = (WorktablePlusTile) inv.f_35978_.m_9236_().m_7702_(buf.m_130135_());
        return new WorktablePlusMenu(id, inv, tile);
    }

    public WorktablePlusMenu(int id, Inventory playerInv, WorktablePlusTile tile) {
        super(ModRegistry.WORKTABLE_PLUS_MENU.get(), id);
        this.tile = tile;
        this.playerInv = playerInv;
        // The grid holds only the template stacks set by setGhostRecipe and the click handler;
        // real ingredients are never placed in it.
        this.craftMatrix = new TransientCraftingContainer(this, 3, 3);
        this.craftResult = new ResultContainer();

        this.m_38897_(new ResultSlot(RESULT_SLOT, RESULT_X, RESULT_Y));

        int index = 0;
        for (int row = 0; row < STORAGE_ROWS; row++) {
            for (int col = 0; col < STORAGE_COLS; col++) {
                this.m_38897_(new SlotItemHandler(tile.getItems(), index++, STORAGE_X + col * SLOT_SIZE, STORAGE_Y + row * SLOT_SIZE));
            }
        }

        int craftIndex = 0;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                this.m_38897_(new GhostSlot(this.craftMatrix, craftIndex++, CRAFT_X + col * SLOT_SIZE, CRAFT_Y + row * SLOT_SIZE));
            }
        }

        // The number of tool slots is capped at 20 (4 rows of 5), and each slot's row and column
        // come from its index, e.g. index 7 is row 1, column 2.
        int toolSlots = Math.min(tile.getTools().getSlots(), TOOL_COUNT);
        for (int i = 0; i < toolSlots; i++) {
            int row = i / TOOL_COLS;
            int col = i % TOOL_COLS;
            this.m_38897_(new ToolSlot(tile.getTools(), i, TOOLS_X + col * SLOT_SIZE, TOOLS_Y + row * SLOT_SIZE));
        }

        int playerInvY = 104;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9, STORAGE_X + col * SLOT_SIZE, playerInvY + row * SLOT_SIZE));
            }
        }
        // Leaves a 4-pixel gap below the three inventory rows: 104 + 54 + 4 = 162.
        int hotbarY = playerInvY + SLOT_SIZE * 3 + 4;
        for (int col = 0; col < HOTBAR_COUNT; col++) {
            this.m_38897_(new Slot(playerInv, col, STORAGE_X + col * SLOT_SIZE, hotbarY));
        }

        // Restores the template last saved on the block entity, so reopening the table shows the
        // same recipe and output.
        this.setGhostRecipe(tile.getLastRecipe());
    }

    public WorktablePlusTile getTile() {
        return this.tile;
    }

    /**
     * The list needs at least nine entries; each is copied into the grid, saved back to the block
     * entity, and the output is recomputed.
     */
    public void setGhostRecipe(NonNullList<ItemStack> recipe) {
        for (int i = 0; i < CRAFT_COUNT; i++) {
            this.craftMatrix.m_6836_(i, recipe.get(i).m_41777_());
        }
        this.tile.setLastRecipe(recipe);
        this.updateCraftResult();
    }

    public boolean m_6875_(Player player) {
        // Keeps the menu open only while the player is within reach of the block's position and
        // the block there is still the worktable block.
        return m_38889_(ContainerLevelAccess.m_39289_(this.tile.m_58904_(), this.tile.m_58899_()), player, ModRegistry.WORKTABLE_PLUS.get());
    }

    public ItemStack m_7648_(Player player, int index) {
        ItemStack carried = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            carried = stack.m_41777_();

            // Each pass copies the current output into the player's slots, spends one set of
            // ingredients and recomputes. It stops after 64 passes, when the output is empty, when
            // ingredients run out, or when the copy does not fit.
            if (index == RESULT_SLOT) {
                int safety = 64;
                while (safety-- > 0) {
                    ItemStack result = this.craftResult.m_8020_(RESULT_SLOT);
                    if (result.m_41619_() || !this.hasIngredients()) {
                        break;
                    }
                    ItemStack toMove = result.m_41777_();
                    if (!this.m_38903_(toMove, PLAYER_INV_START, HOTBAR_START + HOTBAR_COUNT, true)) {
                        break;
                    }
                    this.consumeIngredients(player);
                    this.updateCraftResult();
                }
                // The result slot's own stack is never handed out; only copies are merged. Its
                // count therefore stays unchanged, and the count check below returns empty after
                // crafting.
                slot.m_40234_(stack, carried);
            } else if (index >= STORAGE_START && index < CRAFT_START) {
                if (!this.m_38903_(stack, PLAYER_INV_START, HOTBAR_START + HOTBAR_COUNT, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index >= TOOL_START && index < PLAYER_INV_START) {
                if (!this.m_38903_(stack, PLAYER_INV_START, HOTBAR_START + HOTBAR_COUNT, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index >= PLAYER_INV_START && index < HOTBAR_START + HOTBAR_COUNT) {
                // Items that count as tools go to the tool slots; everything else goes to storage.
                // Neither branch falls back to the other when full.
                if (this.isAllowedTool(stack)) {
                    if (!this.m_38903_(stack, TOOL_START, TOOL_START + TOOL_COUNT, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (!this.m_38903_(stack, STORAGE_START, STORAGE_START + STORAGE_COUNT, false)) {
                    return ItemStack.f_41583_;
                }
            } else {
                // Template slots and unknown indices cannot be shift-moved.
                return ItemStack.f_41583_;
            }

            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            if (stack.m_41613_() == carried.m_41613_()) {
                return ItemStack.f_41583_;
            }

            slot.m_142406_(player, stack);
            return carried;
        }
        return ItemStack.f_41583_;
    }

    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // Shift-click and right-click on the output both craft up to one full stack straight into
        // the player's inventory. The output never reaches the cursor.
        if (slotId == RESULT_SLOT && clickType == ClickType.QUICK_MOVE) {
            this.craftStackToInventory(player);
            return;
        }
        if (slotId == RESULT_SLOT && clickType == ClickType.PICKUP && button == 1) {
            this.craftStackToInventory(player);
            return;
        }

        if (slotId >= 0 && slotId < this.f_38839_.size()) {
            Slot slot = this.m_38853_(slotId);
            if (slot instanceof GhostSlot) {
                // Ghost slots only hold a one-item template of the carried stack; nothing is taken from the cursor
                ItemStack carried = this.m_142621_();
                if (carried.m_41619_()) {
                    slot.m_5852_(ItemStack.f_41583_);
                } else {
                    ItemStack ghost = carried.m_41777_();
                    ghost.m_41764_(1);
                    slot.m_5852_(ghost);
                }
                // The saved snapshot has one-item copies, so the block entity keeps only the
                // pattern.
                this.tile.setLastRecipe(this.snapshotCraftMatrix());
                this.updateCraftResult();
                return;
            }
        }
        super.m_150399_(slotId, button, clickType, player);
    }

    /**
     * Returns a nine-entry list with empty stacks for blank cells and single-count copies for the
     * rest.
     */
    private NonNullList<ItemStack> snapshotCraftMatrix() {
        NonNullList<ItemStack> snapshot = NonNullList.m_122780_(CRAFT_COUNT, ItemStack.f_41583_);
        for (int i = 0; i < CRAFT_COUNT; i++) {
            ItemStack stack = this.craftMatrix.m_8020_(i);
            if (!stack.m_41619_()) {
                ItemStack ghost = stack.m_41777_();
                ghost.m_41764_(1);
                snapshot.set(i, ghost);
            }
        }
        return snapshot;
    }

    /**
     * Repeats crafts while the total produced stays within the output's stack limit. With 3 per
     * craft and a limit of 64, it stops after 21 crafts at 63, since a 22nd would reach 66.
     */
    private void craftStackToInventory(Player player) {
        ItemStack result = this.craftResult.m_8020_(RESULT_SLOT);
        if (result.m_41619_() || !this.hasIngredients()) {
            return;
        }
        int maxStack = result.m_41741_();
        int crafted = 0;
        int safety = 64;
        while (safety-- > 0) {
            ItemStack next = this.craftResult.m_8020_(RESULT_SLOT);
            if (next.m_41619_() || !this.hasIngredients()) {
                break;
            }
            int nextCount = next.m_41613_();
            // Checked before moving, so a craft that would go past one stack is never started.
            if (crafted + nextCount > maxStack) {
                break;
            }
            ItemStack toMove = next.m_41777_();
            if (!this.m_38903_(toMove, PLAYER_INV_START, HOTBAR_START + HOTBAR_COUNT, true)) {
                break;
            }
            // What did not fit of a partly merged craft is dropped by the player.
            if (!toMove.m_41619_()) {
                player.m_36176_(toMove, false);
            }
            this.consumeIngredients(player);
            this.updateCraftResult();
            crafted += nextCount;
            if (crafted >= maxStack) {
                break;
            }
        }
    }

    public void m_6199_(Container container) {
        // Only grid changes trigger a recipe lookup; changes to other containers just go to the
        // base handling.
        if (container == this.craftMatrix) {
            this.updateCraftResult();
        }
        super.m_6199_(container);
    }

    private void updateCraftResult() {
        Level level = this.tile.m_58904_();
        // Lookup runs only on the server side; without a level, or on the client, the output and
        // the current recipe are left untouched.
        if (level == null || level.f_46443_) {
            return;
        }
        // Finds the first crafting recipe that matches the template grid; when none matches, the
        // output becomes empty and ingredient checks fail.
        this.currentRecipe = level.m_7465_().m_44015_(RecipeType.f_44107_, this.craftMatrix, level);
        ItemStack result = this.currentRecipe.map((recipe) ->
                recipe.m_5874_(this.craftMatrix, level.m_9598_())).orElse(ItemStack.f_41583_);
        this.craftResult.m_6836_(RESULT_SLOT, result);
        this.m_38946_();
    }

    private boolean hasIngredients() {
        // With simulate true, nothing is taken, so this only reports whether one full craft is
        // available.
        return this.matchAndConsume(null, true);
    }

    private void consumeIngredients(Player player) {
        this.matchAndConsume(player, false);
    }

    // Matches each recipe ingredient against storage, tool and player slots; consumes them unless simulating
    private boolean matchAndConsume(Player player, boolean simulate) {
        ItemStackHandler internal = this.tile.getItems();
        // Source counts are taken once per call. Each craft, even inside the crafting loops,
        // rebuilds them from the live inventories.
        List<SourceSlot> sources = buildSources(internal, this.playerInv);
        int[] remaining = new int[sources.size()];
        for (int i = 0; i < sources.size(); i++) {
            remaining[i] = sources.get(i).count;
        }

        IngredientPlan plan = buildIngredientPlan();
        if (plan == null) {
            return false;
        }

        int[] matchedSources = new int[plan.targets.size()];
        for (int i = 0; i < matchedSources.length; i++) {
            matchedSources[i] = -1;
        }

        for (int i = 0; i < plan.targets.size(); i++) {
            Ingredient target = plan.targets.get(i);
            // Empty ingredients, the blank cells of the plan, need no source and keep -1 in
            // matchedSources.
            if (target.m_43947_()) {
                continue;
            }
            // Matching is greedy: each ingredient takes one unit from the first source with
            // anything left, scanning storage, then tools, then the player. A tool source counts
            // as one, so it can meet only one ingredient per craft.
            int matchSlot = this.findMatchingSource(sources, remaining, target);
            if (matchSlot < 0) {
                // A single missing ingredient fails the whole craft before anything is taken, so a
                // failed check never leaves items half-spent.
                return false;
            }
            remaining[matchSlot]--;
            matchedSources[i] = matchSlot;
        }

        if (!simulate) {
            for (int sourceIndex : matchedSources) {
                if (sourceIndex >= 0) {
                    SourceSlot src = sources.get(sourceIndex);
                    // Storage and player sources lose one item; tool sources are worn down
                    // instead, unless the recipe hands back no tool, as in a repair.
                    if (src.type == SourceType.INTERNAL) {
                        internal.extractItem(src.index, 1, false);
                    } else if (src.type == SourceType.PLAYER) {
                        this.playerInv.m_7407_(src.index, 1);
                    } else if (src.type == SourceType.TOOL) {
                        if (src.stack.m_41720_().getCraftingRemainingItem(src.stack).m_41619_()) {
                            this.tile.getTools().extractItem(src.index, 1, false);
                        } else {
                            this.damageTool(src.index, player);
                        }
                    }
                }
            }

            this.currentRecipe.ifPresent((recipe) -> {
                NonNullList<ItemStack> remainingItems = recipe.m_7457_(this.craftMatrix);
                for (int i = 0; i < remainingItems.size(); i++) {
                    // Leftover items are indexed by grid cell, and plan targets for shaped and
                    // shapeless recipes use the same grid positions. Cells met by a tool get no
                    // leftover, because the tool itself stays in its slot.
                    if (i < matchedSources.length && matchedSources[i] >= 0) {
                        SourceSlot src = sources.get(matchedSources[i]);
                        if (src.type == SourceType.TOOL) {
                            continue;
                        }
                    }
                    ItemStack remainder = remainingItems.get(i);
                    if (!remainder.m_41619_()) {
                        // Leftovers go first into storage, then whatever does not fit goes to the
                        // player's inventory, and any rest is dropped by the player. With no
                        // player, that rest is not dropped.
                        ItemStack leftover = this.insertIntoInternal(internal, remainder.m_41777_());
                        if (!leftover.m_41619_()) {
                            this.playerInv.m_36054_(leftover);
                            if (!leftover.m_41619_() && player != null) {
                                player.m_36176_(leftover, false);
                            }
                        }
                    }
                }
            });
        }

        return true;
    }

    /**
     * Storage and inventory stacks that count as tools are left out, so tools are never used up as
     * plain ingredients. The source keeps the live stack for matching but a count snapshot for
     * bookkeeping.
     */
    private List<SourceSlot> buildSources(ItemStackHandler internal, Inventory playerInv) {
        List<SourceSlot> sources = new ArrayList<>();
        for (int i = 0; i < internal.getSlots(); i++) {
            ItemStack stack = internal.getStackInSlot(i);
            if (!stack.m_41619_() && !this.isAllowedTool(stack)) {
                sources.add(new SourceSlot(SourceType.INTERNAL, i, stack, stack.m_41613_()));
            }
        }
        ItemStackHandler tools = this.tile.getTools();
        for (int i = 0; i < tools.getSlots(); i++) {
            ItemStack stack = tools.getStackInSlot(i);
            if (!stack.m_41619_()) {
                sources.add(new SourceSlot(SourceType.TOOL, i, stack, 1));
            }
        }
        for (int i = 0; i < playerInv.m_6643_(); i++) {
            ItemStack stack = playerInv.m_8020_(i);
            if (!stack.m_41619_() && !this.isAllowedTool(stack)) {
                sources.add(new SourceSlot(SourceType.PLAYER, i, stack, stack.m_41613_()));
            }
        }
        return sources;
    }

    /**
     * Returns the index into sources, not a slot number, or -1 when no source with units left
     * matches.
     */
    private int findMatchingSource(List<SourceSlot> sources, int[] remaining, Ingredient ingredient) {
        for (int i = 0; i < sources.size(); i++) {
            if (remaining[i] <= 0) {
                continue;
            }
            ItemStack have = sources.get(i).stack;
            if (ingredient.test(have)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null when no recipe is cached. Shaped recipes map each ingredient to the grid cell
     * under the template. Shapeless recipes turn each filled template cell into an exact-item
     * ingredient. Other recipe types get a compact list of template items.
     */
    private IngredientPlan buildIngredientPlan() {
        if (this.currentRecipe.isEmpty()) {
            return null;
        }
        CraftingRecipe recipe = this.currentRecipe.get();
        List<Ingredient> ingredients = new ArrayList<>();
        if (recipe instanceof ShapedRecipe shaped) {
            int width = shaped.m_44220_();
            int height = shaped.m_44221_();
            int[] bounds = this.getGhostBounds();
            int offsetCol = 0;
            int offsetRow = 0;
            if (bounds != null) {
                int boundWidth = bounds[2] - bounds[0] + 1;
                int boundHeight = bounds[3] - bounds[1] + 1;
                // The recipe is shifted to where the template sits only when the template's
                // bounding box is exactly the recipe's size. For a 2x2 recipe in columns 1 to 2
                // and rows 1 to 2, the offset is (1,1), so the top-left ingredient lands in cell
                // (0+1)*3 + (0+1) = 4. Otherwise the recipe is placed at the top left.
                if (boundWidth == width && boundHeight == height) {
                    offsetCol = bounds[0];
                    offsetRow = bounds[1];
                }
            }
            NonNullList<Ingredient> list = shaped.m_7527_();
            List<Ingredient> grid = new ArrayList<>(Collections.nCopies(CRAFT_COUNT, Ingredient.f_43901_));
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    Ingredient ing = list.get(row * width + col);
                    int target = (row + offsetRow) * 3 + (col + offsetCol);
                    // Guards against a target outside the nine cells. The check covers only the
                    // flat index range, so an out-of-range column would wrap into the next row.
                    if (target >= 0 && target < grid.size()) {
                        grid.set(target, ing);
                    }
                }
            }
            ingredients = grid;
        } else if (recipe instanceof ShapelessRecipe) {
            List<Ingredient> grid = new ArrayList<>(Collections.nCopies(CRAFT_COUNT, Ingredient.f_43901_));
            for (int i = 0; i < this.craftMatrix.m_6643_(); i++) {
                ItemStack stack = this.craftMatrix.m_8020_(i);
                if (!stack.m_41619_()) {
                    grid.set(i, Ingredient.m_43927_(stack));
                }
            }
            ingredients = grid;
        } else {
            for (int i = 0; i < this.craftMatrix.m_6643_(); i++) {
                ItemStack stack = this.craftMatrix.m_8020_(i);
                if (!stack.m_41619_()) {
                    ingredients.add(Ingredient.m_43927_(stack));
                }
            }
        }
        return new IngredientPlan(ingredients);
    }

    /**
     * Returns {minCol, minRow, maxCol, maxRow} of the filled template cells, or null when the grid
     * is empty. A single item in cell 5 gives {2, 1, 2, 1}.
     */
    private int[] getGhostBounds() {
        int minRow = 3;
        int minCol = 3;
        int maxRow = -1;
        int maxCol = -1;
        for (int i = 0; i < this.craftMatrix.m_6643_(); i++) {
            ItemStack stack = this.craftMatrix.m_8020_(i);
            if (!stack.m_41619_()) {
                int row = i / 3;
                int col = i % 3;
                minRow = Math.min(minRow, row);
                minCol = Math.min(minCol, col);
                maxRow = Math.max(maxRow, row);
                maxCol = Math.max(maxCol, col);
            }
        }
        if (maxRow < 0) {
            return null;
        }
        return new int[]{minCol, minRow, maxCol, maxRow};
    }

    private static class IngredientPlan {
        final List<Ingredient> targets;

        IngredientPlan(List<Ingredient> targets) {
            this.targets = targets;
        }
    }

    /**
     * Fills storage slots in order and returns the part that did not fit, or empty.
     */
    private ItemStack insertIntoInternal(ItemStackHandler inv, ItemStack stack) {
        ItemStack remaining = stack;
        for (int i = 0; i < inv.getSlots(); i++) {
            remaining = inv.insertItem(i, remaining, false);
            if (remaining.m_41619_()) {
                return ItemStack.f_41583_;
            }
        }
        return remaining;
    }

    private class ResultSlot extends Slot {
        ResultSlot(int index, int x, int y) {
            super(WorktablePlusMenu.this.craftResult, index, x, y);
        }

        /**
         * Players can never place items into the output.
         */
        public boolean m_5857_(ItemStack stack) {
            return false;
        }

        /**
         * Pickup is refused unless a recipe is cached and a dry run finds every ingredient, so a
         * shown output cannot be taken without paying for it.
         */
        public boolean m_8010_(Player player) {
            return WorktablePlusMenu.this.currentRecipe.isPresent() && WorktablePlusMenu.this.hasIngredients();
        }

        public void m_142406_(Player player, ItemStack stack) {
            // Spends the ingredients and refreshes the output before the base pickup handling runs
            // for the taken stack.
            if (WorktablePlusMenu.this.currentRecipe.isPresent() && WorktablePlusMenu.this.hasIngredients()) {
                WorktablePlusMenu.this.consumeIngredients(player);
                WorktablePlusMenu.this.updateCraftResult();
            }
            super.m_142406_(player, stack);
        }
    }

    private static class GhostSlot extends Slot {
        GhostSlot(CraftingContainer container, int index, int x, int y) {
            super(container, index, x, y);
        }

        /**
         * Template cells refuse normal pickup and placement; the click handler writes their
         * contents directly.
         */
        public boolean m_8010_(Player player) {
            return false;
        }

        public boolean m_5857_(ItemStack stack) {
            return false;
        }
    }

    private class ToolSlot extends SlotItemHandler {
        ToolSlot(ItemStackHandler handler, int index, int x, int y) {
            super(handler, index, x, y);
        }

        /**
         * Accepts only stacks that isAllowedTool approves.
         */
        public boolean m_5857_(ItemStack stack) {
            return WorktablePlusMenu.this.isAllowedTool(stack);
        }
    }

    private void damageTool(int index, Player player) {
        ItemStackHandler tools = this.tile.getTools();
        ItemStack tool = tools.getStackInSlot(index);
        if (tool.m_41619_()) {
            return;
        }
        CompoundTag tag = tool.m_41783_();
        // Stacks with any of these four tag keys get custom wear. The other stacks, or a tagged
        // stack with neither branch below applying, fall through to normal durability damage.
        boolean isGtTool = tag != null && (tag.m_128441_("GT.Tool") || tag.m_128441_("GT.Behaviours") || tag.m_128441_("Charge") || tag.m_128441_("MaxCharge"));
        if (isGtTool) {
            if (tag.m_128441_("GT.Tool")) {
                CompoundTag gtTool = tag.m_128469_("GT.Tool");
                if (gtTool.m_128441_("MaxDamage")) {
                    int maxDamage = gtTool.m_128451_("MaxDamage");
                    int damage = tool.m_41773_();
                    // Item damage is used first; the root "Damage" tag serves only when item
                    // damage is zero or less.
                    if (damage <= 0 && tag.m_128441_("Damage")) {
                        damage = tag.m_128451_("Damage");
                    }
                    damage++;
                    // Reaching the stored maximum clears the slot. With MaxDamage 100 and damage
                    // 99, the increment gives 100 and the tool is removed.
                    if (damage >= maxDamage) {
                        tools.setStackInSlot(index, ItemStack.f_41583_);
                    } else {
                        tool.m_41721_(damage);
                        CompoundTag rootTag = tool.m_41784_();
                        rootTag.m_128405_("Damage", damage);
                        tools.setStackInSlot(index, tool);
                    }
                    return;
                }
            }
            if (tag.m_128441_("Charge")) {
                long charge = tag.m_128454_("Charge");
                long delta = 8L;
                // Each use removes 8 charge, floored at zero: 20 becomes 12, 5 becomes 0. The
                // stack stays in its slot even at zero.
                long next = Math.max(0L, charge - delta);
                tag.m_128356_("Charge", next);
                tools.setStackInSlot(index, tool);
                return;
            }
        }

        if (!tool.m_41763_()) {
            return;
        }
        // Normal durability damage needs a player. Without one the tool takes no wear, so a
        // non-player use is free.
        if (player == null) {
            return;
        }
        // The break callback does nothing; a broken tool is found by its empty stack below and
        // cleared from its slot.
        tool.m_41622_(1, player, (p) -> {
        });
        if (tool.m_41619_()) {
            tools.setStackInSlot(index, ItemStack.f_41583_);
        } else {
            tools.setStackInSlot(index, tool);
        }
    }

    /**
     * A stack counts as a tool when it can take damage or its tag has any of the four keys. Empty
     * stacks and stacks without a tag never count.
     */
    private boolean isAllowedTool(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        if (stack.m_41763_()) {
            return true;
        }
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return false;
        }
        return tag.m_128441_("GT.Tool") || tag.m_128441_("GT.Behaviours") || tag.m_128441_("Charge") || tag.m_128441_("MaxCharge");
    }

    /**
     * Pairs one ingredient source with its inventory kind and slot number. count is how many
     * crafting units it can give in one check: the stack size, or 1 for a tool.
     */
    private static class SourceSlot {
        final SourceType type;
        final int index;
        final ItemStack stack;
        final int count;

        SourceSlot(SourceType type, int index, ItemStack stack, int count) {
            this.type = type;
            this.index = index;
            this.stack = stack;
            this.count = count;
        }
    }

    /**
     * Chooses how a matched source is spent in matchAndConsume: storage items are extracted,
     * player items are removed, and tools are worn down or, when the recipe hands none back, used up.
     */
    private enum SourceType {
        INTERNAL,
        PLAYER,
        TOOL
    }
}
