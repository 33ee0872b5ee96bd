/*
 * Carries one up-or-down flag, written and read as a single boolean, from a player to the server.
 * The handler queues work that looks up the block at standingPos.m_7495_() and, only when it is an
 * ElevatorBlock, passes that position and UP or DOWN to ElevatorBlock.teleport.
 */
package com.example.worktableaddon.network;

import com.example.worktableaddon.block.ElevatorBlock;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

public class ElevatorPacket {
    private final boolean isUp;

    public ElevatorPacket(boolean isUp) {
        this.isUp = isUp;
    }

    /**
     * Registered as ElevatorPacket::new for decoding, so it must read exactly what encode writes.
     */
    public ElevatorPacket(FriendlyByteBuf buf) {
        this.isUp = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.isUp);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        // World access runs in the queued task; the packet is marked handled straight away, before
        // the task runs.
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            // With no sending player there is no position to use, so the packet does nothing.
            if (player != null) {
                BlockPos standingPos = player.m_20183_();
                // The elevator is the block directly beneath the player
                BlockState state = player.m_9236_().m_8055_(standingPos.m_7495_());

                // Any other block leaves the packet without effect.
                if (state.m_60734_() instanceof ElevatorBlock elevator) {
                    ElevatorBlock.teleport(player, standingPos.m_7495_(), elevator, this.isUp ? Direction.UP : Direction.DOWN);
                }
            }
        });
        context.get().setPacketHandled(true);
    }
}
