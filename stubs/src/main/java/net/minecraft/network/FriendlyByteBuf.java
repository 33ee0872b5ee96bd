// Stand-in for Minecraft (see README).
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

/** Values are read back in the order they were written; positions and stacks are copied on the way. */
public class FriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    public FriendlyByteBuf writeBoolean(boolean value) { values.add(value); return this; }
    public boolean readBoolean() { return (Boolean) values.remove(); }
    public FriendlyByteBuf m_130064_(BlockPos pos) { values.add(pos.immutable()); return this; }
    public BlockPos m_130135_() { return (BlockPos) values.remove(); }
    public FriendlyByteBuf m_130055_(ItemStack stack) { values.add(stack.m_41777_()); return this; }
    public ItemStack m_130267_() { return (ItemStack) values.remove(); }
}
