/*
 * A block that owns a WorktablePlusTile: each placement creates a tile at that position, and using
 * the block opens that tile's menu. The menu opens only on the server, only for a ServerPlayer,
 * and only when the position really holds a WorktablePlusTile. In every other case the use does
 * nothing but still reports a result.
 */
package com.example.worktableaddon.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class WorktablePlusBlock extends Block implements EntityBlock {
    public WorktablePlusBlock() {
        super(BlockBehaviour.Properties.m_284310_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new WorktablePlusTile(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The server opens the menu and writes the position that WorktablePlusMenu.fromNetwork reads
        // back on the client.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof WorktablePlusTile tile && player instanceof ServerPlayer serverPlayer) {
            NetworkHooks.openScreen(serverPlayer, tile, pos);
        }
        // The reported result depends only on the level's side flag, so the client returns its
        // answer without opening anything or waiting for the server.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
