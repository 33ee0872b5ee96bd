package com.example.worktableaddon.item;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSetSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.entity.player.SleepingLocationCheckEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Sleeping Bag Item
 * 
 * A usable item that lets players sleep where they stand in dimensions where
 * beds work, to skip the night or a thunderstorm. This item does NOT set a
 * spawn point, so players will spawn at their bed or world spawn.
 */
public class SleepingBagItem extends Item {
    
    /**
     * Kept per instance, so each dye colour is a separate registered item.
     */
    private final DyeColor color;
    
    // Static set to track players currently using sleeping bags
    public static final Set<UUID> SLEEPING_BAG_USERS = new HashSet<>();
    
    public SleepingBagItem(DyeColor color) {
        super(new Properties().m_41487_(1));
        this.color = color;
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        
        if (level.f_46443_) {
            return InteractionResultHolder.m_19096_(itemstack);
        }
        
        // Uses the dimension's bed-works flag, so the bag fails exactly where a bed would.
        if (!level.m_6042_().f_63858_()) {
            player.m_5661_(Component.m_237115_("block.minecraft.bed.no_sleep"), true);
            return InteractionResultHolder.m_19100_(itemstack);
        }
        
        // Sleeping is allowed at night or during a thunderstorm; daytime rain alone is refused.
        if (level.m_46461_() && !level.m_46470_()) {
            player.m_5661_(Component.m_237115_("block.minecraft.bed.not_night"), true);
            return InteractionResultHolder.m_19100_(itemstack);
        }
        
        if (player instanceof ServerPlayer serverPlayer) {
            // Starts sleep at the player's own position instead of a bed block; the id is recorded
            // so the location check below accepts the spot.
            serverPlayer.m_5802_(player.m_20183_());
            SLEEPING_BAG_USERS.add(player.m_20148_());
        }
        
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        
        return InteractionResultHolder.m_19096_(itemstack);
    }
    
    /**
     * Event handlers for sleeping bag functionality
     */
    @Mod.EventBusSubscriber(modid = "gtqola", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class EventHandler {
        
        @SubscribeEvent
        public static void onSleepingLocationCheck(SleepingLocationCheckEvent event) {
            // Allowing the check stops vanilla waking the player because no bed is present at the
            // sleeping position.
            if (SLEEPING_BAG_USERS.contains(event.getEntity().m_20148_())) {
                event.setResult(Event.Result.ALLOW);
            }
        }
        
        /**
         * Prevent players from using sleeping bags to set spawn point
         */
        @SubscribeEvent
        public static void onPlayerSetSpawn(PlayerSetSpawnEvent event) {
            if (SLEEPING_BAG_USERS.contains(event.getEntity().m_20148_())) {
                // Cancelling keeps a bag sleep from moving the respawn point, as long as the id is
                // still in the set.
                event.setCanceled(true);
            }
        }
        
        /**
         * Track when players wake up from sleeping bag
         */
        @SubscribeEvent
        public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
            Player player = event.getEntity();
            
            if (SLEEPING_BAG_USERS.contains(player.m_20148_())) {
                if (player instanceof ServerPlayer sp) {
                    // Resets the time-since-rest stat so bag sleep counts as rest.
                    sp.m_7166_(Stats.f_12988_.m_12902_(Stats.f_12992_));
                }
                
                // Removed on wake-up so later spawn-setting and location checks behave normally.
                SLEEPING_BAG_USERS.remove(player.m_20148_());
            }
        }
        
        /**
         * Server tick handler to skip night and clear weather when players sleep
         */
        @SubscribeEvent
        public static void onWorldTick(TickEvent.LevelTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            if (!(event.level instanceof ServerLevel world)) return;
            
            List<ServerPlayer> players = world.m_6907_();
            
            if (players.isEmpty()) return;
            
            // Damage wakes a sleeper without the wake-up event, so awake players leave the set here.
            players.stream().filter(p -> !p.m_5803_()).forEach(p -> SLEEPING_BAG_USERS.remove(p.m_20148_()));
            // Bag users sleep like bed users, so one count covers both.
            long totalSleeping = players.stream().filter(LivingEntity::m_5803_).count();
            
            // Spectators are left out of the denominator, and an all-spectator level skips the
            // check so there is no division by zero.
            long activePlayers = players.stream().filter(p -> !p.m_5833_()).count();
            
            if (activePlayers == 0) return;
            
            int percentageNeeded = world.m_46469_().m_46215_(GameRules.f_151486_);
            // For example, 1 sleeper among 2 active players is 50%, which meets a rule of 50.
            float currentPercentage = (float) totalSleeping / activePlayers * 100.0f;
            
            if (totalSleeping > 0 && currentPercentage >= percentageNeeded) {
                if (world.m_46462_()) {
                    long time = world.m_46468_();
                    // Rounds up to the next multiple of 24000 ticks, the start of the next day;
                    // for example, 30000 becomes 48000.
                    world.m_8615_(time - (time % 24000L) + 24000L);
                }
                
                if (world.m_46471_() || world.m_46470_()) {
                    world.m_8606_(0, 0, false, false);
                }
                
                for (ServerPlayer sp : players) {
                    if (sp.m_5803_()) {
                        // Wakes every sleeper, bed or bag, once the vote passes.
                        sp.m_6145_(false, true);
                    }
                }
            }
        }
    }
}
