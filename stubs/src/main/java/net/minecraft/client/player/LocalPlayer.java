// Stand-in for Minecraft (see README).
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final Input f_108618_ = new Input();

    /**
     * Minecraft's constructor needs more arguments.
     */
    public LocalPlayer(Level clientLevel) { super(clientLevel); }
}
