/*
 * Turns the item into an ElectricBoatEntity at the point where the player's look ray hits. The ray
 * is traced on both sides, and a miss simply passes. On a hit, only the server builds the boat: it
 * faces the boat like the player, sets its type and stored energy from the item, adds it to the
 * level and, outside creative, uses up the stack.
 */
package com.example.worktableaddon.item;

import com.example.worktableaddon.ModRegistry;
import com.example.worktableaddon.entity.ElectricBoatEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ElectricBoatItem extends Item {
    public ElectricBoatItem(float value) {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Fluid.ANY lets the ray stop on any fluid surface as well as on blocks.
        HitResult hit = m_41435_(level, player, ClipContext.Fluid.ANY);
        if (hit.m_6662_() == HitResult.Type.MISS) {
            return InteractionResultHolder.m_19098_(stack);
        }
        if (!level.f_46443_) {
            Vec3 at = hit.m_82450_();
            ElectricBoatEntity boat = new ElectricBoatEntity(level, at.f_82479_, at.f_82480_, at.f_82481_);
            boat.m_146922_(player.m_146908_());
            // The type picks the item the boat drops, so breaking it gives this item back.
            boat.setElectricBoatType(this == ModRegistry.RUBBER_BOAT.get() ? ElectricBoatEntity.Type.RUBBER : ElectricBoatEntity.Type.POLYETHYLENE);
            // Energy is read whenever a tag exists, but capacity only when its key is present, so
            // a tag without that key leaves the boat at its default capacity.
            CompoundTag tag = stack.m_41783_();
            if (tag != null) {
                boat.setEnergy(tag.m_128454_("energy"));
                if (tag.m_128441_("capacity")) {
                    boat.setCapacity(tag.m_128454_("capacity"));
                }
            }
            level.m_7967_(boat);
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
