// Stand-in for Minecraft (see README).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSetSpawnEvent;

public class ServerPlayer extends Player {
    public BlockPos respawnPosition;

    public ServerPlayer(ServerLevel level) { super(level); }

    public void m_7166_(Stat<?> stat) { stats.put(stat, 0); }

    /** Forge posts PlayerSetSpawnEvent first; a cancel keeps the old spawn. */
    public void setRespawnPosition(BlockPos pos) {
        if (!MinecraftForge.EVENT_BUS.post(new PlayerSetSpawnEvent(this))) respawnPosition = pos;
    }
}
