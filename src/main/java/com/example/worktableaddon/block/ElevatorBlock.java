/*
 * Defines a colored elevator block and the logic that moves a player between elevators. A
 * client-only tick handler watches the local player's jump and sneak inputs while standing over an
 * elevator and sends an ElevatorPacket to the server: true for a jump, false for a sneak. The
 * static teleport searches up to 32 blocks in a direction for the same elevator block with two
 * free blocks above it and moves the player onto the first match.
 */
package com.example.worktableaddon.block;

import com.example.worktableaddon.network.ElevatorPacket;
import com.example.worktableaddon.network.WorktableAddonNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ElevatorBlock extends Block {
    private final DyeColor color;

    public ElevatorBlock(DyeColor color) {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56743_).m_60955_());
        this.color = color;
    }

    public DyeColor getColor() {
        return this.color;
    }

    @Mod.EventBusSubscriber(modid = "gtqola", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class EventHandler {
        /**
         * Previous tick's input, kept in static fields so only the tick on which a key goes from
         * released to pressed triggers a packet.
         */
        private static boolean wasJumping = false;
        private static boolean wasSneaking = false;

        @SubscribeEvent
        public static void onLivingUpdate(LivingEvent.LivingTickEvent event) {
            if (!(event.getEntity().m_9236_().f_46443_)) return;
            if (!(event.getEntity() instanceof LocalPlayer player)) return;
            // Other LocalPlayer instances are ignored; only the client's own player proceeds.
            if (player != Minecraft.m_91087_().f_91074_) return;

            BlockPos pos = player.m_20183_();
            BlockState state = player.m_9236_().m_8055_(pos.m_7495_());

            boolean isJumping = player.f_108618_.f_108572_;
            boolean isSneaking = player.f_108618_.f_108573_;

            // Only react to the press itself, not to a held key
            if (state.m_60734_() instanceof ElevatorBlock) {
                // Jump wins when both keys go down on the same tick, so only the "up" packet is
                // sent; holding jump for three ticks sends one packet, on the first.
                if (isJumping && !wasJumping) {
                    WorktableAddonNetwork.CHANNEL.sendToServer(new ElevatorPacket(true));
                } else if (isSneaking && !wasSneaking) {
                    WorktableAddonNetwork.CHANNEL.sendToServer(new ElevatorPacket(false));
                }
            }
            // Updated even when not over an elevator, so a key pressed elsewhere and held while
            // stepping on does not fire.
            wasJumping = isJumping;
            wasSneaking = isSneaking;
        }
    }

    private static final int MAX_RANGE = 32;

    // Moves the player onto the nearest matching elevator in the given direction that has two free blocks above it
    public static void teleport(Player player, BlockPos startPos, ElevatorBlock elevator, Direction direction) {
        Level level = player.m_9236_();
        BlockPos.MutableBlockPos target = startPos.m_122032_();

        // The first step moves off startPos, so the starting elevator is never matched; positions
        // startPos+1 through startPos+32 along the direction are checked.
        for (int i = 0; i < MAX_RANGE; i++) {
            target.m_122173_(direction);
            BlockState state = level.m_8055_(target);
            // Identity compare against the given block instance; each color is its own registered
            // block, so only same-colored elevators match.
            if (state.m_60734_() == elevator) {
                BlockPos teleportTarget = target.m_7494_();
                // If either block above fails m_60795_, the search continues to farther elevators.
                if (level.m_8055_(teleportTarget).m_60795_() && level.m_8055_(teleportTarget.m_7494_()).m_60795_()) {
                    // Places the player centered on the block's x and z, one block above the
                    // elevator's base y.
                    player.m_6021_(target.m_123341_() + 0.5, target.m_123342_() + 1.0, target.m_123343_() + 0.5);
                    level.m_5594_(null, teleportTarget, SoundEvents.f_11852_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    // Stops at the first usable elevator; when none lies within range, the player
                    // stays put and no sound plays.
                    return;
                }
            }
        }
    }
}
