/*
 * Holds the one SimpleChannel that both packet types use and gives each its message id. register
 * must run before any packet is sent, and both sides must run it the same way so the ids match.
 */
package com.example.worktableaddon.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class WorktableAddonNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * A side is accepted only if it reports exactly the version string "1".
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("gtqola", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );
    /**
     * Ids follow registration order: 0 for SetGhostRecipePacket, 1 for ElevatorPacket.
     */
    private static int nextId = 0;

    private WorktableAddonNetwork() {}

    public static void register() {
        CHANNEL.registerMessage(nextId++, SetGhostRecipePacket.class, SetGhostRecipePacket::encode, SetGhostRecipePacket::decode, SetGhostRecipePacket::handle);
        CHANNEL.registerMessage(nextId++, ElevatorPacket.class, ElevatorPacket::encode, ElevatorPacket::new, ElevatorPacket::handle);
    }
}
