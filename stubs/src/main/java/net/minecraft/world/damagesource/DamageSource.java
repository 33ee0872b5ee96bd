// Stand-in for Minecraft (see README).
package net.minecraft.world.damagesource;

public class DamageSource {}
