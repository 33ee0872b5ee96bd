// Stand-in for Forge (see README).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;

/** ALLOW keeps the sleeper asleep without a bed; DEFAULT leaves it to the bed check. */
public class SleepingLocationCheckEvent extends LivingEvent {
    public SleepingLocationCheckEvent(LivingEntity sleeper) { super(sleeper); }
}
