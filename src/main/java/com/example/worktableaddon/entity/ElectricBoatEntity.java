/*
 * A boat entity that holds energy and capacity as longs, starting at 0 of 100000. On the server it
 * drains 28 energy every 20 ticks while energy remains. Its variant is stored in synced entity
 * data as a Type ordinal and saved to disk by name. The variant picks the item returned by
 * m_38369_. That item is built with the current energy and capacity, both by m_142340_ and when
 * the boat is destroyed, so breaking the boat keeps the stored energy.
 */
package com.example.worktableaddon.entity;

import com.example.worktableaddon.ModRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class ElectricBoatEntity extends Boat {
    /**
     * Holds the Type ordinal; m_8097_ sets its initial value to RUBBER.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_TYPE =
            SynchedEntityData.m_135353_(ElectricBoatEntity.class, EntityDataSerializers.f_135028_);

    private long energy = 0;
    private long capacity = 100000;
    private static final int ENERGY_PER_SECOND = 28;
    /**
     * Counts ticks between drains. It is not written to the save tag, so it starts from 0 after
     * loading.
     */
    private int tickCounter = 0;

    public ElectricBoatEntity(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public ElectricBoatEntity(Level level, double x, double y, double z) {
        this(ModRegistry.ELECTRIC_BOAT.get(), level);
        this.m_6034_(x, y, z);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Drain energy once per second on the server
        if (!this.m_9236_().f_46443_) {
            tickCounter++;
            // Example: a full 100000 drains 28 at a time: 3571 drains reach 12, and the 3572nd
            // clamps to 0. The drain runs whether or not the boat moves.
            if (tickCounter >= 20) {
                tickCounter = 0;
                if (energy > 0) {
                    energy = Math.max(0, energy - ENERGY_PER_SECOND);
                }
            }
        }
    }

    @Override
    public Item m_38369_() {
        // RUBBER gives the rubber boat item; every other Type gives the polyethylene boat item.
        switch (getElectricBoatType()) {
            case RUBBER:
                return ModRegistry.RUBBER_BOAT.get();
            default:
                return ModRegistry.POLYETHYLENE_BOAT.get();
        }
    }

    @Override
    public ItemStack m_142340_() {
        ItemStack stack = new ItemStack(m_38369_());
        stack.m_41784_().m_128356_("energy", energy);
        stack.m_41784_().m_128356_("capacity", capacity);
        return stack;
    }

    @Override
    public void m_213560_(DamageSource source) {
        // The item is dropped only on the server, but m_146870_ below runs on both sides.
        if (!this.m_9236_().f_46443_) {
            ItemStack stack = new ItemStack(m_38369_());
            stack.m_41784_().m_128356_("energy", energy);
            stack.m_41784_().m_128356_("capacity", capacity);
            this.m_19983_(stack);
        }
        this.m_146870_();
    }

    public void setEnergy(long energy) {
        this.energy = energy;
    }

    public long getEnergy() {
        return energy;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public long getCapacity() {
        return capacity;
    }

    public void setElectricBoatType(Type type) {
        this.f_19804_.m_135381_(DATA_ID_TYPE, type.ordinal());
    }

    public Type getElectricBoatType() {
        // Indexes values() with the synced ordinal, so the order of the Type constants must stay
        // the same on both sides.
        return Type.values()[this.f_19804_.m_135370_(DATA_ID_TYPE)];
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ID_TYPE, Type.RUBBER.ordinal());
    }

    @Override
    protected void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        // The name is written, not the ordinal.
        compoundTag.m_128359_("Type", getElectricBoatType().getName());
        compoundTag.m_128356_("energy", energy);
        compoundTag.m_128356_("capacity", capacity);
    }

    @Override
    protected void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        // Type is read only when present as a string tag (NBT id 8); otherwise the synced default
        // stays.
        if (compoundTag.m_128425_("Type", 8)) {
            setElectricBoatType(Type.byName(compoundTag.m_128461_("Type")));
        }
        energy = compoundTag.m_128454_("energy");
        capacity = compoundTag.m_128454_("capacity");
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawning packet is used to create this entity on clients.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public enum Type {
        RUBBER("rubber"),
        POLYETHYLENE("polyethylene");

        private final String name;

        Type(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Unknown or empty names fall back to RUBBER.
         */
        public static Type byName(String name) {
            for (Type type : Type.values()) {
                if (type.getName().equals(name)) {
                    return type;
                }
            }
            return RUBBER;
        }
    }
}
