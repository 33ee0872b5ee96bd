// Stand-in for Minecraft (see README).
package net.minecraft.world.level;

public class ClipContext {
    public enum Fluid { NONE, ANY }
}
