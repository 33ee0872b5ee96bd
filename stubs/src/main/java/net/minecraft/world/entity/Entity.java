// Stand-in for Minecraft (see README).
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Entity {
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    public double f_19854_, f_19855_, f_19856_;
    private double x, y, z;
    /** Pitch, in degrees: 90 looks straight down. */
    public float xRot;
    private float yRot;
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {}
    protected void m_7380_(CompoundTag tag) {}
    protected void m_7378_(CompoundTag tag) {}

    /**
     * Writes only what m_7380_ adds, while Minecraft first writes position, motion, rotation and
     * the UUID.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) { m_7380_(tag); return tag; }
    /**
     * Only m_7378_ reads the tag, so the random UUID and position stay as they were; Minecraft
     * restores both from it.
     */
    public void load(CompoundTag tag) { m_7378_(tag); }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public boolean m_5833_() { return false; }
    public boolean isRemoved() { return removed; }
    public double distanceToSqr(double x, double y, double z) { return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z); }

    public void m_8119_() { f_19854_ = x; f_19855_ = y; f_19856_ = z; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public ItemStack m_142340_() { return null; }
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    /** On the server, drops the stack here as an item entity in the level. */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity dropped = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(dropped);
        return dropped;
    }

    public void m_146870_() { removed = true; level.entities.remove(this); }
}
