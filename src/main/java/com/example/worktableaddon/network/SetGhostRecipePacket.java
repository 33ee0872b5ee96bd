/*
 * Sends a block position and a nine-slot item list, which the server applies to the sender's open
 * WorktablePlusMenu as its ghost recipe. encode writes the position, then exactly nine stacks;
 * decode reads them back in that order. handle applies the list only when the open menu's tile
 * reports that same position.
 */
package com.example.worktableaddon.network;

import com.example.worktableaddon.menu.WorktablePlusMenu;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SetGhostRecipePacket {
    private final BlockPos pos;
    private final NonNullList<ItemStack> recipe;

    public SetGhostRecipePacket(BlockPos pos, NonNullList<ItemStack> recipe) {
        this.pos = pos;
        this.recipe = recipe;
    }

    public static void encode(SetGhostRecipePacket packet, FriendlyByteBuf buf) {
        buf.m_130064_(packet.pos);
        // Only indices 0 to 8 are written, so the list must hold at least nine entries; any beyond
        // that are not sent.
        for (int i = 0; i < 9; i++) {
            buf.m_130055_(packet.recipe.get(i));
        }
    }

    public static SetGhostRecipePacket decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        // Filled with nine ItemStack.f_41583_ entries first so that set can replace each index in
        // turn.
        NonNullList<ItemStack> recipe = NonNullList.m_122780_(9, ItemStack.f_41583_);
        for (int i = 0; i < 9; i++) {
            recipe.set(i, buf.m_130267_());
        }
        return new SetGhostRecipePacket(pos, recipe);
    }

    public static void handle(SetGhostRecipePacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (ctx.get().getSender() == null) return;

            if (ctx.get().getSender().f_36096_ instanceof WorktablePlusMenu menu) {
                // A packet naming another position than the open worktable is dropped.
                if (menu.getTile().m_58899_().equals(packet.pos)) {
                    menu.setGhostRecipe(packet.recipe);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
