/*
 * Tests the sleeping bags on a TestWorld server. Using a bag at night puts the player to sleep on
 * the spot, with no bed and no spawn point set, and records them in SLEEPING_BAG_USERS. The next
 * server tick then skips to morning once enough players sleep, waking them. Use is refused by day
 * unless it thunders, in dimensions where beds fail, and on the client.
 */
package com.example.worktableaddon;

import static org.junit.jupiter.api.Assertions.*;

import com.example.worktableaddon.item.SleepingBagItem;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.dimension.DimensionType;
import org.junit.jupiter.api.Test;

class SleepingBagTest {
    static final Stat<?> SINCE_REST = Stats.f_12988_.m_12902_(Stats.f_12992_);
    final TestWorld w = new TestWorld();
    final Item bag = ModRegistry.SLEEPING_BAGS.get(DyeColor.RED).get();

    InteractionResultHolder<ItemStack> use(Player player) {
        player.getInventory().m_6836_(0, new ItemStack(bag));
        return bag.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
    }

    @Test
    void aBagSleepsANightAway() {
        // 38000 is the night of the second day, 14000 into it; waking at the next morning makes
        // the time 48000.
        w.server.m_8615_(38000);
        w.player.m_6034_(3.5, 64, 7.5);
        w.player.m_36246_(SINCE_REST);
        InteractionResultHolder<ItemStack> used = use(w.player);
        assertSame(InteractionResult.CONSUME, used.result());
        // The use reports CONSUME, yet the bag stays in the stack, and the sleeping position is
        // the block at the player's feet.
        assertEquals(1, used.object().m_41613_());
        assertEquals(new BlockPos(3, 64, 7), w.player.sleepingPos);
        assertTrue(SleepingBagItem.SLEEPING_BAG_USERS.contains(w.player.m_20148_()));
        assertEquals(1, w.player.stats.get(Stats.f_12982_.m_12902_(bag)));

        w.server.tick();
        assertEquals(48000, w.server.m_46468_());
        assertFalse(w.player.m_5803_());
        assertFalse(SleepingBagItem.SLEEPING_BAG_USERS.contains(w.player.m_20148_()));
        // A completed sleep resets SINCE_REST and drops the player from SLEEPING_BAG_USERS.
        assertEquals(0, w.player.stats.get(SINCE_REST));
    }

    @Test
    void refusedByDayWhereBedsFailAndOnTheClient() {
        // At 1000 it is day, so the use fails with the bed's not_night message key.
        w.server.m_8615_(1000);
        assertSame(InteractionResult.FAIL, use(w.player).result());
        assertEquals("block.minecraft.bed.not_night", w.player.messages.get(0).getString());
        assertFalse(w.player.m_5803_());

        w.server.m_8606_(0, 6000, true, true);
        assertSame(InteractionResult.CONSUME, use(w.player).result());
        assertTrue(w.player.m_5803_(), "a thunderstorm allows it by day");

        w.server.m_8615_(14000);
        // In a dimension type built with false, the bag fails too, with the bed's no_sleep message
        // key.
        w.server.dimensionType = new DimensionType(false);
        ServerPlayer other = new ServerPlayer(w.server);
        assertSame(InteractionResult.FAIL, use(other).result());
        assertEquals("block.minecraft.bed.no_sleep", other.messages.get(0).getString());

        // On the client the use changes nothing and sends no message.
        use(w.localPlayer);
        assertFalse(w.localPlayer.m_5803_());
        assertTrue(w.localPlayer.messages.isEmpty());
    }

    @Test
    void enoughSleepersSkipTheNightAndTheStorm() {
        ServerPlayer other = new ServerPlayer(w.server);
        w.server.m_7967_(other);
        w.server.m_8615_(14000);
        w.server.m_8606_(0, 6000, true, true);
        use(w.player);
        w.player.setRespawnPosition(new BlockPos(1, 2, 3));
        assertNull(w.player.respawnPosition, "a bag sets no spawn");
        w.server.tick();
        // One sleeper out of two players stays short of the required share, so neither the night
        // nor the storm is skipped.
        assertEquals(14000, w.server.m_46468_(), "1 of 2 is not 100%");
        assertTrue(w.server.m_46471_());
        assertTrue(w.player.m_5803_(), "no bed is needed");

        other.spectator = true;
        w.server.tick();
        // With the other player made a spectator, one of one sleeps: 14000 skips to 24000, and the
        // rain and thunder both end.
        assertEquals(24000, w.server.m_46468_());
        assertFalse(w.server.m_46471_() || w.server.m_46470_());
        assertFalse(w.player.m_5803_());

        other.spectator = false;
        // The game rule set here to 50 lets one sleeper out of two skip the night.
        w.server.m_46469_().set(GameRules.f_151486_, 50);
        w.server.m_8615_(38000);
        use(w.player);
        w.server.tick();
        assertEquals(48000, w.server.m_46468_());

        w.server.m_8615_(62000);
        use(w.player);
        w.player.sleepingPos = null; // as damage wakes a sleeper, with no wake-up event
        w.server.tick();
        // The tick finds no sleeper and keeps 62000, yet it still ends the bag's hold, so setting
        // a respawn position works again.
        assertEquals(62000, w.server.m_46468_(), "an awake player is no sleeper");
        w.player.setRespawnPosition(new BlockPos(1, 2, 3));
        assertNotNull(w.player.respawnPosition, "a later bed sets the spawn");
    }
}
