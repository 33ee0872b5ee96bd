/*
 * Drives the white elevators in two ways, through client ticks of the local player and through
 * direct ElevatorBlock.teleport calls, then checks where the server player stands and what sounds
 * the server played. Every elevator sits at x 10, z −3, so a rider stands at (10.5, top, −2.5),
 * one above the block.
 */
package com.example.worktableaddon;

import static org.junit.jupiter.api.Assertions.*;

import com.example.worktableaddon.block.ElevatorBlock;
import com.example.worktableaddon.network.ElevatorPacket;
import com.example.worktableaddon.network.WorktableAddonNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import org.junit.jupiter.api.Test;

class ElevatorTest {
    final TestWorld w = new TestWorld();
    final ElevatorBlock white = (ElevatorBlock) ModRegistry.ELEVATORS.get(DyeColor.WHITE).get();

    void elevator(int y) {
        w.place(new BlockPos(10, y, -3), white);
    }

    /** A client tick of the local player with these keys held. */
    void tick(boolean jump, boolean sneak) {
        w.localPlayer.f_108618_.f_108572_ = jump;
        w.localPlayer.f_108618_.f_108573_ = sneak;
        w.localPlayer.m_8119_();
    }

    void assertAt(double y) {
        assertEquals(10.5, w.player.getX());
        assertEquals(y, w.player.getY());
        assertEquals(-2.5, w.player.getZ());
    }

    @Test
    void jumpRidesUpAndSneakRidesDown() {
        elevator(64);
        elevator(70);
        w.moveTo(10.5, 65, -2.5);
        tick(false, false);
        // Jump is released, then pressed: from the elevator at 64 the player rises to the one at
        // 70 and lands at 71, and the sound plays at that block position.
        tick(true, false);
        assertAt(71.0);
        assertEquals(new Level.PlayedSound(new BlockPos(10, 71, -3), SoundEvents.f_11852_), w.server.sounds.get(0));

        w.moveTo(10.5, 65, -2.5);
        // Jump is still held from the last ride, so this is no new press; nothing happens until
        // jump is released and pressed again.
        tick(true, false);
        assertAt(65.0);
        tick(false, false);
        tick(true, false);
        assertAt(71.0);

        w.moveTo(10.5, 71, -2.5);
        tick(false, true);
        assertAt(65.0);
    }

    @Test
    void teleportSkipsOtherColoursAndBlockedElevatorsWithinRange() {
        elevator(64);
        w.place(new BlockPos(10, 67, -3), ModRegistry.ELEVATORS.get(DyeColor.RED).get());
        elevator(70);
        w.place(new BlockPos(10, 72, -3), new Block(BlockBehaviour.Properties.m_284310_()));
        elevator(75);
        w.player.m_6034_(10.5, 65, -2.5);
        // Going up from 64, the player passes the red elevator at 67 and the white one at 70,
        // whose space is cut by the block at 72, and lands on 75; going down from 75 passes 70 the
        // same way and lands on 64.
        ElevatorBlock.teleport(w.player, new BlockPos(10, 64, -3), white, Direction.UP);
        assertAt(76.0);
        ElevatorBlock.teleport(w.player, new BlockPos(10, 75, -3), white, Direction.DOWN);
        assertAt(65.0);

        elevator(108);
        // The elevator at 108 is too far above 75, so the player stays put.
        ElevatorBlock.teleport(w.player, new BlockPos(10, 75, -3), white, Direction.UP);
        assertAt(65.0);
        assertEquals(2, w.server.sounds.size(), "no ride, no sound");
    }

    @Test
    void onlyAPlayerOnAnElevatorRides() {
        elevator(80);
        // This elevator exists only in the server level, so the client tick finds no elevator
        // under the player and the jump rides nowhere.
        w.server.m_7731_(new BlockPos(10, 64, -3), white.m_49966_(), 3);
        w.moveTo(10.5, 65, -2.5);
        tick(false, false);
        tick(true, false);
        assertAt(65.0);

        w.player.m_6034_(10.5, 66, -2.5);
        // The server refuses a packet sent directly while the player stands at 66, one above the
        // elevator's top.
        WorktableAddonNetwork.CHANNEL.sendToServer(new ElevatorPacket(true));
        assertAt(66.0);
        assertTrue(w.server.sounds.isEmpty());
    }
}
