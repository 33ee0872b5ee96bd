/*
 * Stores energy as a long on the item stack under the key passed in, and exposes it through
 * Forge's int-based energy interface. Receive and extract limit each transfer to the per-call
 * limit, the caller's request and the stored energy or free room. They write back only when not
 * simulating. The int getters clamp long values at Integer.MAX_VALUE.
 */
package com.example.worktableaddon.capability;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.energy.IEnergyStorage;

public class ItemEnergyStorage implements IEnergyStorage {
    private final ItemStack stack;
    private final long capacity;
    /**
     * Per-call transfer limits; a value of zero or below turns off that direction through
     * canReceive or canExtract.
     */
    private final long maxReceive;
    private final long maxExtract;
    private final String energyKey;

    public ItemEnergyStorage(ItemStack stack, long capacity, long maxReceive, long maxExtract, String energyKey) {
        this.stack = stack;
        this.capacity = capacity;
        this.maxReceive = maxReceive;
        this.maxExtract = maxExtract;
        this.energyKey = energyKey;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        if (!canReceive())
            return 0;

        long stored = getEnergyStoredLong();
        // Example: capacity 1000, stored 900, this.maxReceive 200 and a request of 500 give
        // min(100, min(200, 500)) = 100.
        int energyReceived = (int) Math.min(capacity - stored, Math.min(this.maxReceive, maxReceive));

        if (!simulate)
            setEnergy(stored + energyReceived);

        return energyReceived;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        if (!canExtract())
            return 0;

        long stored = getEnergyStoredLong();
        // Example: stored 50, this.maxExtract 100 and a request of 80 give min(50, 80) = 50, so
        // stored energy never drops below zero.
        int energyExtracted = (int) Math.min(stored, Math.min(this.maxExtract, maxExtract));

        if (!simulate)
            setEnergy(stored - energyExtracted);

        return energyExtracted;
    }

    @Override
    public int getEnergyStored() {
        // A stored value above Integer.MAX_VALUE is reported as Integer.MAX_VALUE.
        return (int) Math.min(Integer.MAX_VALUE, getEnergyStoredLong());
    }

    public long getEnergyStoredLong() {
        return stack.m_41784_().m_128454_(energyKey);
    }

    /**
     * Writes the value with no check against capacity; only receiveEnergy and extractEnergy keep
     * it in range.
     */
    public void setEnergy(long energy) {
        stack.m_41784_().m_128356_(energyKey, energy);
    }

    @Override
    public int getMaxEnergyStored() {
        return (int) Math.min(Integer.MAX_VALUE, capacity);
    }

    @Override
    public boolean canExtract() {
        return this.maxExtract > 0;
    }

    @Override
    public boolean canReceive() {
        return this.maxReceive > 0;
    }
}
