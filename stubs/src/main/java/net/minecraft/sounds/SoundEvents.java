// Stand-in for Minecraft (see README).
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11852_ = new SoundEvent();
}
