// Stand-in for Minecraft (see README).
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class Item implements ItemLike {
    final int maxStackSize, maxDamage;
    private final Item craftRemainder;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        maxDamage = properties.maxDamage;
        craftRemainder = properties.craftRemainder;
    }

    @Override public Item m_5456_() { return this; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19098_(player.m_21120_(hand)); }
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) { return false; }
    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }
    public boolean m_142522_(ItemStack stack) { return stack.m_41773_() > 0; }
    public int m_142158_(ItemStack stack) { return Math.round(13.0F - stack.m_41773_() * 13.0F / Math.max(1, maxDamage)); }
    /**
     * Always green in this stub, while Minecraft shifts the colour from green to red as damage
     * grows.
     */
    public int m_142159_(ItemStack stack) { return 0x00FF00; }
    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) { return null; }

    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return craftRemainder == null ? ItemStack.f_41583_ : new ItemStack(craftRemainder);
    }

    /** The first block that is not air along the player's look, from the eyes, within 5 blocks. */
    protected static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluid) {
        double pitch = Math.toRadians(player.xRot), yaw = Math.toRadians(player.m_146908_());
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        Vec3 at = null;
        // Any non-air block counts as a hit and the fluid mode is ignored, while Minecraft's clip
        // follows exact block outlines and the given fluid mode.
        for (double t = 0; t <= 5.0; t += 0.01) {
            at = new Vec3(player.getX() + dx * t, player.getY() + 1.62 + dy * t, player.getZ() + dz * t);
            if (!level.m_8055_(BlockPos.containing(at.f_82479_, at.f_82480_, at.f_82481_)).m_60795_()) return new BlockHitResult(at, HitResult.Type.BLOCK);
        }
        return new BlockHitResult(at, HitResult.Type.MISS);
    }

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        Item craftRemainder;

        /**
         * Accepts a stack size after durability is set, while Minecraft throws for an item with
         * both.
         */
        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41503_(int durability) { maxDamage = durability; maxStackSize = 1; return this; }
        public Properties m_41495_(Item remainder) { craftRemainder = remainder; return this; }
    }
}
