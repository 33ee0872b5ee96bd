/*
 * Exercises the electric boat end to end in a TestWorld: placing it from a rubber or polyethylene
 * item with or without an energy tag, draining energy per tick, breaking it back into its item,
 * picking it, saving and loading it, and its spawn packet. place() builds the scene the placement
 * tests share. It finds the new boat from the entity count taken before the use, so it returns
 * null when nothing was spawned.
 */
package com.example.worktableaddon;

import static org.junit.jupiter.api.Assertions.*;

import com.example.worktableaddon.entity.ElectricBoatEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.network.NetworkHooks;
import org.junit.jupiter.api.Test;

class ElectricBoatTest {
    final TestWorld w = new TestWorld();
    final Item rubber = ModRegistry.RUBBER_BOAT.get(), polyethylene = ModRegistry.POLYETHYLENE_BOAT.get();

    /**
     * Writes both keys as longs, the form the boat item reads and the dropped item carries.
     */
    static CompoundTag energy(long energy, long capacity) {
        CompoundTag tag = new CompoundTag();
        tag.m_128356_("energy", energy);
        tag.m_128356_("capacity", capacity);
        return tag;
    }

    /** Uses the boat while looking straight down at water; the boat placed, or null. */
    ElectricBoatEntity place(Item item, CompoundTag tag) {
        // A solid block at y 62 gives the downward look ray something to hit; the boat then sits
        // on its top at y 63.
        w.server.m_7731_(new BlockPos(0, 62, 0), new Block(BlockBehaviour.Properties.m_284310_()).m_49966_(), 3);
        w.player.m_6034_(0.5, 63, 0.5);
        // The boat must take this facing over, so placeRunDownAndBreak expects 45 back from it.
        w.player.m_146922_(45);
        ItemStack stack = new ItemStack(item);
        stack.setTag(tag);
        w.player.getInventory().m_6836_(0, stack);
        int before = w.server.entities.size();
        item.m_7203_(w.server, w.player, InteractionHand.MAIN_HAND);
        return w.server.entities.size() > before ? (ElectricBoatEntity) w.server.entities.get(before) : null;
    }

    @Test
    void placeRunDownAndBreak() {
        w.player.xRot = 90;
        ElectricBoatEntity boat = place(rubber, energy(5000, 20000));
        assertSame(ElectricBoatEntity.Type.RUBBER, boat.getElectricBoatType());
        assertEquals(63.0, boat.getY(), 0.02);
        assertEquals(45, boat.m_146908_());
        assertTrue(w.player.getInventory().m_8020_(0).m_41619_());
        // Twenty server ticks drain 28 energy: 5000 − 28 = 4972.
        for (int i = 0; i < 20; i++) boat.m_8119_();
        assertEquals(4972, boat.getEnergy());

        // Breaking puts the dropped item last in the entity list. Its tag keeps the drained 4972
        // and the original 20000 capacity, so energy survives a place-and-break round trip.
        boat.m_6469_(new DamageSource(), 5.0F);
        assertTrue(boat.isRemoved());
        ItemStack drop = ((ItemEntity) w.server.entities.get(w.server.entities.size() - 1)).getItem();
        assertSame(rubber, drop.m_41720_());
        assertEquals(4972, drop.m_41783_().m_128454_("energy"));
        assertEquals(20000, drop.m_41783_().m_128454_("capacity"));
    }

    @Test
    void typeFollowsTheItemAndNothingLookedAtPlacesNothing() {
        w.player.xRot = 90;
        w.player.m_150110_().f_35937_ = true;
        // With no tag, the boat starts empty at the default capacity of 100000.
        ElectricBoatEntity boat = place(polyethylene, null);
        assertSame(ElectricBoatEntity.Type.POLYETHYLENE, boat.getElectricBoatType());
        assertEquals(0, boat.getEnergy());
        assertEquals(100000, boat.getCapacity());
        assertEquals(1, w.player.getInventory().m_8020_(0).m_41613_(), "kept in creative");
        boat.setEnergy(70);
        // Picking yields the same item with a tag equal to energy(70, 100000), using the same keys
        // that placement reads.
        ItemStack picked = boat.m_142340_();
        assertSame(polyethylene, picked.m_41720_());
        assertEquals(energy(70, 100000), picked.m_41783_());

        // Looking straight up hits nothing, so the use passes and spawns no entity.
        w.player.xRot = -90;
        assertNull(place(rubber, null));
        assertSame(InteractionResult.PASS, rubber.m_7203_(w.server, w.player, InteractionHand.MAIN_HAND).result());
    }

    @Test
    void drainStopsAtZeroAndOnlyOnTheServer() {
        ElectricBoatEntity boat = new ElectricBoatEntity(w.server, 0, 64, 0);
        ElectricBoatEntity seen = new ElectricBoatEntity(w.client, 0, 64, 0);
        boat.setEnergy(10);
        seen.setEnergy(10);
        // Both boats start at 10. After 40 ticks the server boat stops at 0 rather than going
        // below it, while the client-side boat never drains.
        for (int i = 0; i < 40; i++) {
            boat.m_8119_();
            seen.m_8119_();
        }
        assertEquals(0, boat.getEnergy());
        assertEquals(10, seen.getEnergy());
    }

    @Test
    void saveLoadAndSpawnPacket() {
        ElectricBoatEntity boat = new ElectricBoatEntity(w.server, 0, 64, 0);
        boat.setElectricBoatType(ElectricBoatEntity.Type.POLYETHYLENE);
        boat.setEnergy(1234);
        boat.setCapacity(5678);
        CompoundTag saved = boat.saveWithoutId(new CompoundTag());
        ElectricBoatEntity loaded = new ElectricBoatEntity(w.server, 0, 64, 0);
        loaded.load(saved);
        assertSame(ElectricBoatEntity.Type.POLYETHYLENE, loaded.getElectricBoatType());
        assertEquals(1234, loaded.getEnergy());
        assertEquals(5678, loaded.getCapacity());
        // An unknown type name loads as RUBBER rather than failing.
        saved.m_128359_("Type", "oak");
        loaded.load(saved);
        assertSame(ElectricBoatEntity.Type.RUBBER, loaded.getElectricBoatType());

        // The entity's spawn packet is Forge's SpawnEntity message.
        assertInstanceOf(NetworkHooks.SpawnEntity.class, boat.m_5654_());
    }
}
