// Stand-in for Minecraft (see README).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/**
 * Holds the entity object itself, unlike Minecraft's packet, which copies its id, UUID, type and
 * position.
 */
public record ClientboundAddEntityPacket(Entity entity) implements Packet<ClientGamePacketListener> {}
