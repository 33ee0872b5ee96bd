// Stand-in for Forge (see README).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerSetSpawnEvent extends PlayerEvent {
    public PlayerSetSpawnEvent(Player player) { super(player); }
}
