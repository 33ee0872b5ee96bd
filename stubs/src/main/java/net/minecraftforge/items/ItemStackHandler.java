// Stand-in for Forge (see README).
package net.minecraftforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

/**
 * Implements none of Forge's item handler or serialisation interfaces, unlike the real class, and
 * has no slot-range check of its own.
 */
public class ItemStackHandler {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) { setSize(size); }

    public void setSize(int size) { stacks = NonNullList.m_122780_(size, ItemStack.f_41583_); }
    public int getSlots() { return stacks.size(); }
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
    public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); onContentsChanged(slot); }
    public int getSlotLimit(int slot) { return 64; }
    public boolean isItemValid(int slot, ItemStack stack) { return true; }
    protected void onContentsChanged(int slot) {}

    /** Returns what did not fit: all of it when the slot holds another item. */
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack in = stacks.get(slot);
        if (stack.m_41619_() || !isItemValid(slot, stack) || !in.m_41619_() && !ItemStack.isSameItemSameTags(in, stack)) return stack;
        int n = Math.max(0, Math.min(stack.m_41613_(), Math.min(getSlotLimit(slot), stack.m_41741_()) - in.m_41613_()));
        if (!simulate && n > 0) {
            ItemStack put = stack.m_41777_();
            put.m_41764_(in.m_41613_() + n);
            setStackInSlot(slot, put);
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41774_(n);
        return rest;
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack in = stacks.get(slot);
        if (amount <= 0 || in.m_41619_()) return ItemStack.f_41583_;
        ItemStack out = in.m_41777_();
        out.m_41764_(Math.min(amount, in.m_41613_()));
        if (!simulate) {
            ItemStack left = in.m_41777_();
            left.m_41774_(out.m_41613_());
            setStackInSlot(slot, left.m_41619_() ? ItemStack.f_41583_ : left);
        }
        return out;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = ContainerHelper.m_18976_(new CompoundTag(), stacks, true);
        tag.m_128405_("Size", stacks.size());
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // Calls no onLoad hook afterwards, unlike Forge's.
        setSize(tag.m_128441_("Size") ? tag.m_128451_("Size") : stacks.size());
        ContainerHelper.m_18980_(tag, stacks);
    }
}
