// Stand-in for Minecraft (see README).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    /** Where it sleeps, or null while awake. */
    public BlockPos sleepingPos;

    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    public void m_5802_(BlockPos pos) { sleepingPos = pos; }
    public boolean m_5803_() { return sleepingPos != null; }

    /** Forge posts LivingTickEvent first. */
    @Override public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
        super.m_8119_();
    }
}
