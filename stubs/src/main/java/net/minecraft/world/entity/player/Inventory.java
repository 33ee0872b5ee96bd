// Stand-in for Minecraft (see README).
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 36 slots: the hotbar 0 to 8, then the main inventory. */
public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final Player f_35978_;
    public int f_35977_;

    public Inventory(Player player) { f_35978_ = player; }

    @Override public int m_6643_() { return f_35974_.size(); }
    @Override public ItemStack m_8020_(int slot) { return f_35974_.get(slot); }
    @Override public void m_6836_(int slot, ItemStack stack) { f_35974_.set(slot, stack); }

    /** Tops up matching stacks, then fills empty slots; shrinks the stack by what fit and tells whether any did. */
    public boolean m_36054_(ItemStack stack) {
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                ItemStack in = f_35974_.get(i);
                if (pass == 0 && !in.m_41619_() && ItemStack.isSameItemSameTags(in, stack)) {
                    int n = Math.max(0, Math.min(stack.m_41613_(), in.m_41741_() - in.m_41613_()));
                    in.grow(n);
                    stack.m_41774_(n);
                } else if (pass == 1 && in.m_41619_()) {
                    f_35974_.set(i, stack.split(stack.m_41741_()));
                }
            }
        }
        return stack.m_41613_() < before;
    }
}
