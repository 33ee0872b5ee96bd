// Stand-in for Minecraft (see README).
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    public final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); }
    public ItemStack m_142621_() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }
    public abstract boolean m_6875_(Player player);
    public abstract ItemStack m_7648_(Player player, int index);
    public void m_6199_(Container container) {}
    public void m_38946_() {}

    /** The block at the spot is still the given one and the player within 8 blocks of its centre. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        BlockPos pos = access.pos();
        return access.level().m_8055_(pos).m_60734_() == block
                && player.distanceToSqr(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
    }

    /** PICKUP: button 0 takes or places the whole stack, button 1 half of it or one; QUICK_MOVE repeats quickMoveStack while the slot keeps giving the same item. */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        // Out-of-range ids do nothing in this stub, while Minecraft treats -999 as a click outside
        // that drops the carried stack.
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        Slot slot = f_38839_.get(slotId);
        if (type == ClickType.QUICK_MOVE) {
            if (!slot.m_8010_(player)) return;
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && moved.m_41720_() == slot.m_7993_().m_41720_()) moved = m_7648_(player, slotId);
            return;
        }
        // Skips the items' own stacking overrides, which Minecraft tries before this standard
        // pickup handling.
        ItemStack in = slot.m_7993_();
        if (in.m_41619_()) {
            if (!carried.m_41619_() && slot.m_5857_(carried)) {
                slot.m_5852_(carried.split(Math.min(button == 0 ? carried.m_41613_() : 1, slot.getMaxStackSize(carried))));
            }
        } else if (slot.m_8010_(player)) {
            if (carried.m_41619_()) {
                ItemStack taken = slot.remove(button == 0 ? in.m_41613_() : (in.m_41613_() + 1) / 2);
                slot.m_142406_(player, taken);
                carried = taken;
            } else if (ItemStack.isSameItemSameTags(in, carried)) {
                if (slot.m_5857_(carried)) {
                    int n = Math.max(0, Math.min(button == 0 ? carried.m_41613_() : 1, slot.getMaxStackSize(carried) - in.m_41613_()));
                    in.grow(n);
                    carried.m_41774_(n);
                    slot.m_6654_();
                } else if (carried.m_41613_() + in.m_41613_() <= carried.m_41741_()) {
                    ItemStack taken = slot.remove(in.m_41613_());
                    carried.grow(taken.m_41613_());
                    slot.m_142406_(player, taken);
                }
            } else if (slot.m_5857_(carried) && carried.m_41613_() <= slot.getMaxStackSize(carried)) {
                slot.m_5852_(carried);
                carried = in;
            }
        }
    }

    /** Merges into matching stacks first, then fills empty slots that accept it; true when any of it moved. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack in = slot.m_7993_();
                int max = slot.getMaxStackSize(stack);
                if (pass == 0 && !in.m_41619_() && ItemStack.isSameItemSameTags(stack, in) && in.m_41613_() < max) {
                    int add = Math.min(stack.m_41613_(), max - in.m_41613_());
                    in.grow(add);
                    stack.m_41774_(add);
                    slot.m_6654_();
                    moved = true;
                } else if (pass == 1 && in.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.split(max));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
