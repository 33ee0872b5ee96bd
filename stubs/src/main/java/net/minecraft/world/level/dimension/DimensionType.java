// Stand-in for Minecraft (see README).
package net.minecraft.world.level.dimension;

public record DimensionType(boolean f_63858_) {}
