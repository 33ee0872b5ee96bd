// Stand-in for Minecraft (see README).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;

/** A level of its own blocks, block entities and entities; a client-side one stands for what a client sees. */
public class Level {
    public record PlayedSound(BlockPos pos, SoundEvent sound) {}

    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public DimensionType dimensionType = new DimensionType(true);
    protected long dayTime;
    protected boolean raining, thundering;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final RecipeManager recipeManager = new RecipeManager();
    private final RegistryAccess registryAccess = new RegistryAccess();

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** A block that is an EntityBlock gets a new block entity; whatever stood there loses its own. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock block) {
            BlockEntity blockEntity = block.m_142194_(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    /** On a server level, the update packet of the block entity here reaches the block entity at its place in this client's level. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        LocalPlayer viewer = Minecraft.m_91087_().f_91074_;
        BlockEntity source = m_7702_(pos);
        if (f_46443_ || viewer == null || source == null || !(source.m_58483_() instanceof ClientboundBlockEntityDataPacket packet)) return;
        BlockEntity target = viewer.m_9236_().m_7702_(packet.pos());
        if (target != null) target.onDataPacket(null, packet);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(new PlayedSound(pos, sound)); }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public DimensionType m_6042_() { return dimensionType; }
    public long m_46468_() { return dayTime; }
    /** Day is the first half of each 24000 ticks. */
    public boolean m_46461_() { return dayTime % 24000L < 12000L; }
    public boolean m_46462_() { return !m_46461_(); }
    public boolean m_46471_() { return raining; }
    public boolean m_46470_() { return thundering; }
    public GameRules m_46469_() { return gameRules; }
    public RecipeManager m_7465_() { return recipeManager; }
    public RegistryAccess m_9598_() { return registryAccess; }
}
