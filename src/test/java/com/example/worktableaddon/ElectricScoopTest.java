/*
 * Checks ElectricScoopItem through its Forge energy capability and its static energy accessors.
 * The asserted numbers fix its behaviour: a default capacity of 80000, at most 800 energy moved
 * per receive or extract call, and 100 energy per hive broken by a player on the server. Its speed
 * against hives is 15 while at least 100 energy remains. Test blocks are registered under the test
 * namespace as they are made.
 */
package com.example.worktableaddon;

import static org.junit.jupiter.api.Assertions.*;

import com.example.worktableaddon.item.ElectricScoopItem;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ElectricScoopTest {
    final TestWorld w = new TestWorld();
    final ElectricScoopItem scoop = (ElectricScoopItem) ModRegistry.ELECTRIC_SCOOP.get();
    /**
     * hive counts as a hive with no tag at all; nest counts only once hiveSpeedNeedsAHiveAndOneUse
     * adds it to forestry:hives; stone never counts.
     */
    final BlockState hive = block("bee_hive"), nest = block("nest"), stone = block("stone");
    final ItemStack stack = new ItemStack(scoop);

    static BlockState block(String name) {
        Block block = new Block(BlockBehaviour.Properties.m_284310_());
        ForgeRegistries.BLOCKS.register(new ResourceLocation("test", name), block);
        return block.m_49966_();
    }

    static IEnergyStorage energy(ItemStack stack) {
        // Fetches the capability afresh on each call; orElseThrow fails the test if the stack
        // exposes none.
        return stack.getCapability(ForgeCapabilities.ENERGY).resolve().orElseThrow();
    }

    void mine(net.minecraft.world.level.Level level, LivingEntity miner) {
        scoop.m_6813_(stack, level, hive, BlockPos.containing(0, 0, 0), miner);
    }

    @Test
    void chargeThenMineAHive() {
        // Each call takes 800 of the 5000 offered, so 50 calls store 40000, half the capacity.
        for (int i = 0; i < 50; i++) assertEquals(800, energy(stack).receiveEnergy(5000, false));
        assertEquals(40000, energy(stack).getEnergyStored());
        // The bar reads 7 at half charge and 6 after one 100-energy break at 39900, so even a
        // single break can lower it a step.
        assertEquals(7, scoop.m_142158_(stack));
        assertEquals(15.0F, scoop.m_8102_(stack, hive));
        mine(w.server, w.player);
        assertEquals(39900, ElectricScoopItem.getEnergy(stack));
        assertEquals(6, scoop.m_142158_(stack));
    }

    @Test
    void hiveSpeedNeedsAHiveAndOneUse() {
        ForgeRegistries.BLOCKS.tags.put(BlockTags.create(new ResourceLocation("forestry", "hives")), Set.of(nest.m_60734_()));
        // 99 is one short of a break's cost, so the speed falls back to 1.0; 100 is enough.
        ElectricScoopItem.setEnergy(stack, 99);
        assertEquals(1.0F, scoop.m_8102_(stack, hive));
        ElectricScoopItem.setEnergy(stack, 100);
        assertEquals(15.0F, scoop.m_8102_(stack, hive));
        assertEquals(15.0F, scoop.m_8102_(stack, nest));
        assertEquals(1.0F, scoop.m_8102_(stack, stone));
    }

    @Test
    void energyLimits() {
        assertEquals(800, energy(stack).receiveEnergy(5000, true));
        assertEquals(0, energy(stack).getEnergyStored(), "a simulation changes nothing");
        // Extraction is capped by both the stored amount and the limit: 500 stored gives 500,
        // while 5000 stored gives 800 and leaves 4200.
        ElectricScoopItem.setEnergy(stack, 500);
        assertEquals(500, energy(stack).extractEnergy(5000, false));
        ElectricScoopItem.setEnergy(stack, 5000);
        assertEquals(800, energy(stack).extractEnergy(5000, false));
        assertEquals(4200, energy(stack).getEnergyStored());

        ItemStack small = new ItemStack(scoop);
        // The per-call limit follows a capacity set in the tag: 1000 admits 10, just as 80000
        // admitted 800.
        small.m_41784_().m_128356_("capacity", 1000);
        assertEquals(10, energy(small).receiveEnergy(5000, false));
        assertEquals(1000, energy(small).getMaxEnergyStored());

        // Starting from 150, breaks on the client or by a non-player cost nothing. The first
        // server break by the player costs 100, leaving 50; the second, which 50 cannot pay for,
        // takes nothing.
        ElectricScoopItem.setEnergy(stack, 150);
        mine(w.client, w.localPlayer);
        mine(w.server, new LivingEntity(null, w.server) {});
        assertEquals(150, ElectricScoopItem.getEnergy(stack));
        mine(w.server, w.player);
        mine(w.server, w.player);
        assertEquals(50, ElectricScoopItem.getEnergy(stack));

        assertTrue(scoop.canPerformAction(stack, ToolActions.SHEARS_DIG));
        assertFalse(scoop.canPerformAction(stack, ToolAction.get("axe_dig")));
    }

    @Test
    void tooltipAndBarOfANewScoop() {
        List<Component> tooltip = new ArrayList<>();
        // A new scoop shows 0 of 80000 EU in grey and the per-break cost in dark green, and its
        // bar is visible at width 0 with colour 0xD61414.
        scoop.m_7373_(stack, null, tooltip, null);
        assertEquals("Energy: 0 / 80000 EU", tooltip.get(0).getString());
        assertSame(ChatFormatting.GRAY, ((MutableComponent) tooltip.get(0)).style);
        assertEquals("Uses 100 EU per hive break", tooltip.get(1).getString());
        assertSame(ChatFormatting.DARK_GREEN, ((MutableComponent) tooltip.get(1)).style);
        assertTrue(scoop.m_142522_(stack));
        assertEquals(0, scoop.m_142158_(stack));
        assertEquals(0xD61414, scoop.m_142159_(stack));
    }
}
