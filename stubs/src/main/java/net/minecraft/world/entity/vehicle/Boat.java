// Stand-in for Minecraft (see README).
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Boat extends Entity {
    /**
     * A plain field that never wears off in this stub, while Minecraft syncs boat damage and
     * lowers it each tick.
     */
    private float damage;

    protected Boat(EntityType<? extends Boat> type, Level level) { super(type, level); }

    public abstract Item m_38369_();

    /** Damage adds up on the server; past 40 the boat destroys itself and is removed. */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || isRemoved()) return true;
        damage += amount * 10.0F;
        if (damage > 40.0F) {
            m_213560_(source);
            m_146870_();
        }
        return true;
    }

    protected void m_213560_(DamageSource source) { m_19983_(new ItemStack(m_38369_())); }

    @Override public ItemStack m_142340_() { return new ItemStack(m_38369_()); }
}
