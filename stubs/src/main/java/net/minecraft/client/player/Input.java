// Stand-in for Minecraft (see README).
package net.minecraft.client.player;

public class Input {
    public boolean f_108572_, f_108573_;
}
