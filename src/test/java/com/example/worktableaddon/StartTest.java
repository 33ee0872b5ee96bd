/*
 * Checks what loading the mod leaves behind: the gtqola ids in each Forge registry, the network
 * messages in registration order, the creative tab's contents and the worktable's tooltip. The
 * static block builds a TestWorld once, so the launcher has loaded the mod before any test reads a
 * registry.
 */
package com.example.worktableaddon;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.Test;

class StartTest {
    static {
        new TestWorld();
    }

    static Set<String> ids(ForgeRegistry<?> registry) {
        // Only gtqola ids count, so entries the tests register under their own namespace are
        // ignored.
        return registry.entries.keySet().stream().filter(id -> id.namespace().equals("gtqola")).map(ResourceLocation::path).collect(Collectors.toSet());
    }

    static List<String> coloured(String prefix) {
        List<String> ids = new ArrayList<>();
        // One entry per DyeColor value: the prefix followed by the colour's name.
        for (DyeColor color : DyeColor.values()) ids.add(prefix + color.m_41065_());
        return ids;
    }

    @Test
    void loadingRegistersTheModsContent() {
        Set<String> blocks = new java.util.HashSet<>(coloured("elevator_"));
        blocks.add("worktable_plus");
        assertEquals(blocks, ids(ForgeRegistries.BLOCKS));
        Set<String> items = new java.util.HashSet<>(blocks);
        // Every block has an item; on top of those come the coloured sleeping bags and four
        // standalone items.
        items.addAll(coloured("sleeping_bag_"));
        items.addAll(List.of("coin", "electric_scoop", "rubber_boat", "polyethylene_boat"));
        assertEquals(items, ids(ForgeRegistries.ITEMS));
        assertEquals(Set.of("worktable_plus"), ids(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(Set.of("worktable_plus"), ids(ForgeRegistries.MENU_TYPES));
        assertEquals(Set.of("electric_boat"), ids(ForgeRegistries.ENTITY_TYPES));
        // The messages must appear in this order: SetGhostRecipePacket, then ElevatorPacket.
        assertEquals(List.of("SetGhostRecipePacket", "ElevatorPacket"), NetworkRegistry.CHANNELS.get(new ResourceLocation("gtqola", "main"))
                .messages.stream().map(m -> m.type().getSimpleName()).toList());
    }

    @Test
    void creativeTabListsAll37Items() {
        List<ItemStack> entries = ModRegistry.MAIN_TAB.get().buildContents();
        // 37 = 16 elevators + 16 sleeping bags + the worktable + coin, scoop and two boats.
        assertEquals(37, entries.size());
        assertEquals(ids(ForgeRegistries.ITEMS), entries.stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).path()).collect(Collectors.toSet()));
        assertSame(ModRegistry.WORKTABLE_PLUS_ITEM.get(), entries.get(0).m_41720_());
    }

    @Test
    void worktableTooltipIsAGreyDescription() {
        List<Component> tooltip = new ArrayList<>();
        ModRegistry.WORKTABLE_PLUS_ITEM.get().m_7373_(new ItemStack(ModRegistry.WORKTABLE_PLUS_ITEM.get()), null, tooltip, null);
        MutableComponent line = (MutableComponent) tooltip.get(0);
        // The tooltip line is the block's translation key with .desc appended, styled grey.
        assertEquals("block.gtqola.worktable_plus.desc", line.key);
        assertSame(ChatFormatting.GRAY, line.style);
    }
}
