/*
 * Block entity for the worktable that holds 36 item slots, 20 tool slots and a nine-entry
 * remembered recipe of single-item copies. It opens WorktablePlusMenu as a MenuProvider, marks
 * itself changed through m_6596_ whenever a handler's contents or the recipe change, and writes
 * all three under "Items", "Tools" and "LastRecipe". The same write and read methods also build
 * the client sync tag and packet, so clients receive all three.
 */
package com.example.worktableaddon.block;

import com.example.worktableaddon.ModRegistry;
import com.example.worktableaddon.menu.WorktablePlusMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

public class WorktablePlusTile extends BlockEntity implements MenuProvider {
    /**
     * 3 * 3 * 4 = 36 slots.
     */
    public static final int SLOT_COUNT = 3 * 3 * 4;

    private final ItemStackHandler items = new ItemStackHandler(SLOT_COUNT) {
        @Override protected void onContentsChanged(int slot) { m_6596_(); }
    };
    /**
     * The tool handler keeps 20 slots even when loading data saved with a different size.
     */
    private final ItemStackHandler tools = new ToolItemStackHandler(20);
    /**
     * Nine entries matching a 3x3 grid, all empty at start.
     */
    private final NonNullList<ItemStack> lastRecipe = NonNullList.m_122780_(9, ItemStack.f_41583_);

    public WorktablePlusTile(BlockPos pos, BlockState state) {
        super(ModRegistry.WORKTABLE_PLUS_TILE.get(), pos, state);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.gtqola.worktable_plus");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInv, Player player) {
        return new WorktablePlusMenu(id, playerInv, this);
    }

    public ItemStackHandler getItems() { return items; }
    public ItemStackHandler getTools() { return tools; }

    /**
     * Returns a new list of copies so callers cannot modify the stored entries; empty entries map
     * to the shared empty stack.
     */
    public NonNullList<ItemStack> getLastRecipe() {
        NonNullList<ItemStack> copy = NonNullList.m_122780_(9, ItemStack.f_41583_);
        for (int i = 0; i < lastRecipe.size(); i++) {
            ItemStack stack = lastRecipe.get(i);
            copy.set(i, stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41777_());
        }
        return copy;
    }

    // Stores single-item copies of the recipe and syncs them to clients
    public void setLastRecipe(NonNullList<ItemStack> recipe) {
        // Reads only the first nine entries of recipe; a shorter list throws, longer ones are
        // ignored. A stack of 16 is stored as a copy with count 1.
        for (int i = 0; i < lastRecipe.size(); i++) {
            ItemStack stack = recipe.get(i);
            if (stack.m_41619_()) {
                lastRecipe.set(i, ItemStack.f_41583_);
            } else {
                ItemStack ghost = stack.m_41777_();
                ghost.m_41764_(1);
                lastRecipe.set(i, ghost);
            }
        }
        m_6596_();
        // Outside a level (before placement) the change is only marked, not sent.
        if (f_58857_ != null) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Items", items.serializeNBT());
        tag.m_128365_("Tools", tools.serializeNBT());
        CompoundTag recipeTag = new CompoundTag();
        ContainerHelper.m_18976_(recipeTag, lastRecipe, true);
        tag.m_128365_("LastRecipe", recipeTag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A missing key leaves that handler's current contents as they are.
        if (tag.m_128441_("Items")) items.deserializeNBT(tag.m_128469_("Items"));
        if (tag.m_128441_("Tools")) tools.deserializeNBT(tag.m_128469_("Tools"));
        if (tag.m_128441_("LastRecipe")) {
            CompoundTag recipeTag = tag.m_128469_("LastRecipe");
            // Empty slots are not saved, so reset them before loading
            lastRecipe.clear();
            ContainerHelper.m_18980_(recipeTag, lastRecipe);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The update tag carries the full save data, which handleUpdateTag reads back through
        // m_142466_.
        m_183515_(tag);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }

    /**
     * An inner, non-static class so onContentsChanged can call the outer block entity's m_6596_.
     */
    private class ToolItemStackHandler extends ItemStackHandler {
        private final int fixedSize;
        ToolItemStackHandler(int size) {
            super(size);
            this.fixedSize = size;
        }
        @Override protected void onContentsChanged(int slot) { m_6596_(); }

        // Keeps the handler at its fixed size regardless of the saved size
        @Override
        public void deserializeNBT(CompoundTag nbt) {
            // Resets to fixedSize empty slots before filling, ignoring any saved size.
            setSize(fixedSize);
            // Reads the "Items" list, keeping only compound tags (tag type 10).
            ListTag list = nbt.m_128437_("Items", 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag itemTag = list.m_128728_(i);
                int slot = itemTag.m_128451_("Slot");
                // Entries outside 0..19 are dropped; a saved slot 25 from a larger handler is
                // skipped rather than overflowing.
                if (slot >= 0 && slot < fixedSize) {
                    setStackInSlot(slot, ItemStack.m_41712_(itemTag));
                }
            }
        }
    }
}
