// Stand-in for Minecraft (see README).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    protected final int slot;
    /** Its place in the menu, set when the menu adds it. */
    public int index;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public ItemStack m_7993_() { return container.m_8020_(slot); }
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public void m_5852_(ItemStack stack) { container.m_6836_(slot, stack); m_6654_(); }
    public void m_6654_() { container.m_6596_(); }
    public boolean m_5857_(ItemStack stack) { return true; }
    public boolean m_8010_(Player player) { return true; }
    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }
    /**
     * Empty in this stub, while Minecraft works out how many items before lost and passes that
     * count to an overridable hook.
     */
    public void m_40234_(ItemStack stack, ItemStack before) {}
    public ItemStack remove(int amount) { return container.m_7407_(slot, amount); }
    public int getMaxStackSize(ItemStack stack) { return Math.min(64, stack.m_41741_()); }
}
