/*
 * A battery-powered digging tool whose charge lives as a long under ENERGY_TAG in the stack's tag.
 * Mining speed checks the charge, block breaks spend it, and the tooltip and bar show it. The
 * capability provider hands other code an IEnergyStorage built on the same tag name, so outside
 * charging and the static helpers work on one stored value. Breaking a block never checks the
 * block type, so every block costs energy, while the speed bonus goes only to hive blocks.
 */
package com.example.worktableaddon.item;

import com.example.worktableaddon.capability.ItemEnergyStorage;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Electric Scoop Item
 * A powered version of the scoop that mines forestry:hives blocks quickly.
 * Stores energy in NBT tags and only gets its hive mining speed when it has sufficient power.
 */
public class ElectricScoopItem extends Item {
    
    public static final String ENERGY_TAG = "energy";
    public static final String CAPACITY_TAG = "capacity";
    public static final int ENERGY_PER_USE = 100; // Energy consumed per hive break
    
    public ElectricScoopItem() {
        // Stack size 1, so each scoop keeps its own charge.
        super(new Properties().m_41487_(1));
    }
    
    /**
     * Only SHEARS_DIG is reported, so shear-based digging checks pass for this item and every
     * other tool action is refused.
     */
    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        // Behave as shears for dig purposes
        return toolAction.equals(ToolActions.SHEARS_DIG);
    }
    
    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // Consume energy when mining any block
        if (!level.f_46443_ && miner instanceof Player player) {
            long energy = getEnergy(stack);
            if (energy >= ENERGY_PER_USE) {
                consumeEnergy(stack, ENERGY_PER_USE);
            }
        }
        return super.m_6813_(stack, level, state, pos, miner);
    }
    
    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Check if we have enough energy
        long energy = getEnergy(stack);
        // Below one use's worth of charge the tool mines at speed 1.0 on every block, including
        // hives.
        if (energy < ENERGY_PER_USE) {
            return 1.0f;
        }

        // If the block is a forestry hive, return a very high mining speed
        ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        // A block counts as a hive if it is in the forestry hives tag or if its registry id
        // contains "hive" anywhere, so other mods' hive blocks also get the boost.
        if (state.m_204336_(BlockTags.create(new ResourceLocation("forestry", "hives")))
                || blockId.toString().contains("hive")) {
            return 15.0f;
        }
        // Non-hive blocks fall back to the base Item speed even when charged.
        return super.m_8102_(stack, state);
    }
    
    // Energy management methods
    public static long getEnergy(ItemStack stack) {
        return stack.m_41784_().m_128454_(ENERGY_TAG);
    }
    
    public static long getCapacity(ItemStack stack) {
        // Stacks without a capacity entry use 80000, which is 800 breaks at 100 each.
        return stack.m_41784_().m_128441_(CAPACITY_TAG) 
            ? stack.m_41784_().m_128454_(CAPACITY_TAG) 
            : 80000L; // Default capacity: 800 operations (100 EU each)
    }
    
    public static void setEnergy(ItemStack stack, long energy) {
        // Only the upper bound is clamped here, so setting 90000 on a default stack stores 80000.
        // Negative values are kept as given.
        stack.m_41784_().m_128356_(ENERGY_TAG, Math.min(energy, getCapacity(stack)));
    }
    
    public static void consumeEnergy(ItemStack stack, long amount) {
        // The subtraction is floored at zero, so 50 stored minus 100 leaves 0.
        setEnergy(stack, Math.max(0, getEnergy(stack) - amount));
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Energy: " + getEnergy(stack) + " / " + getCapacity(stack) + " EU")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Uses " + ENERGY_PER_USE + " EU per hive break")
                .m_130940_(ChatFormatting.DARK_GREEN));
    }
    
    // Energy bar display
    @Override
    public boolean m_142522_(ItemStack stack) {
        return true;
    }
    
    @Override
    public int m_142158_(ItemStack stack) {
        // The bar width scales the charge onto 0 to 13. For example, 40000 of 80000 gives 6.5,
        // which rounds to 7.
        return Math.round(13.0F * getEnergy(stack) / getCapacity(stack));
    }
    
    @Override
    public int m_142159_(ItemStack stack) {
        return 0xD61414; // Red color for energy bar
    }
    
    // Forge Capability integration
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return new ICapabilityProvider() {
            // The capacity and both transfer limits are read when the optional first resolves. At
            // the default capacity each limit is 80000 / 100 = 800.
            private final LazyOptional<IEnergyStorage> energy = 
                LazyOptional.of(() -> new ItemEnergyStorage(
                    stack,
                    getCapacity(stack),
                    getCapacity(stack) / 100,
                    getCapacity(stack) / 100,
                    ENERGY_TAG
                ));
            
            @Override
            public <T> LazyOptional<T> getCapability(
                @Nonnull Capability<T> cap, 
                @Nullable Direction side
            ) {
                // Only the energy capability is exposed. Any other capability, on any side, gets
                // an empty optional.
                if (cap == ForgeCapabilities.ENERGY) {
                    return energy.cast();
                }
                return LazyOptional.empty();
            }
        };
    }
}
