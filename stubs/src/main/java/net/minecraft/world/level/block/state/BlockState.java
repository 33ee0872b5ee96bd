// Stand-in for Minecraft (see README).
package net.minecraft.world.level.block.state;

import java.util.Set;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block m_60734_() { return block; }
    /**
     * Minecraft also counts cave and void air as air.
     */
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public boolean m_204336_(TagKey<Block> tag) { return ForgeRegistries.BLOCKS.tags.getOrDefault(tag, Set.of()).contains(block); }
}
