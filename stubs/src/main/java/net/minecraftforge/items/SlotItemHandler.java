// Stand-in for Forge (see README).
package net.minecraftforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final ItemStackHandler handler;

    public SlotItemHandler(ItemStackHandler handler, int index, int x, int y) {
        // Passes a null container where Forge's passes an empty one.
        super(null, index, x, y);
        this.handler = handler;
    }

    @Override public ItemStack m_7993_() { return handler.getStackInSlot(slot); }
    @Override public void m_5852_(ItemStack stack) { handler.setStackInSlot(slot, stack); }
    @Override public void m_6654_() {}
    @Override public boolean m_5857_(ItemStack stack) { return handler.isItemValid(slot, stack); }
    @Override public ItemStack remove(int amount) { return handler.extractItem(slot, amount, false); }
    @Override public int getMaxStackSize(ItemStack stack) { return Math.min(handler.getSlotLimit(slot), stack.m_41741_()); }
}
