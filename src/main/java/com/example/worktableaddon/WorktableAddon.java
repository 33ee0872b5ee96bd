/*
 * Hooks the mod into Forge's loading sequence. The constructor attaches every ModRegistry register
 * to the mod event bus, so that blocks, items, menus, block entities, the creative tab and entity
 * types are created when the bus fires its registration events. This attaching has to happen here,
 * before those events fire. Common setup then registers the network messages. Once client setup
 * runs, the client-only nested subscriber links the worktable menu type to WorktablePlusScreen and
 * gives the electric boat a renderer.
 */
package com.example.worktableaddon;

import com.example.worktableaddon.client.WorktablePlusScreen;
import com.example.worktableaddon.network.WorktableAddonNetwork;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.BoatRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("gtqola")
@Mod.EventBusSubscriber(modid = "gtqola", bus = Mod.EventBusSubscriber.Bus.MOD)
public class WorktableAddon {
    public WorktableAddon() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModRegistry.BLOCKS.register(modBus);
        ModRegistry.ITEMS.register(modBus);
        ModRegistry.MENUS.register(modBus);
        ModRegistry.BLOCK_ENTITIES.register(modBus);
        ModRegistry.CREATIVE_MODE_TABS.register(modBus);
        ModRegistry.ENTITY_TYPES.register(modBus);
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        WorktableAddonNetwork.register();
    }

    /**
     * Dist.CLIENT keeps this subscriber, and the client classes it names, off a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = "gtqola", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientSetup {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            MenuScreens.m_96206_(ModRegistry.WORKTABLE_PLUS_MENU.get(), WorktablePlusScreen::new);
            // An entity type with no renderer breaks the client.
            EntityRenderers.m_174036_(ModRegistry.ELECTRIC_BOAT.get(), context -> new BoatRenderer(context, false));
        }
    }
}
