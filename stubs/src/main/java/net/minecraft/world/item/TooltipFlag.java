// Stand-in for Minecraft (see README).
package net.minecraft.world.item;

public interface TooltipFlag {}
