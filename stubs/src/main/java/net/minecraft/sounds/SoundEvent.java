// Stand-in for Minecraft (see README).
package net.minecraft.sounds;

public class SoundEvent {}
