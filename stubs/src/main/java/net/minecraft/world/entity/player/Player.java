// Stand-in for Minecraft (see README).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.entity.player.SleepingLocationCheckEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class Player extends LivingEntity {
    public AbstractContainerMenu f_36096_;
    /** What displayClientMessage showed the player. */
    public final List<Component> messages = new ArrayList<>();
    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    public boolean spectator;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();

    protected Player(Level level) { super(null, level); }

    public Inventory getInventory() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    /**
     * The off hand is always empty in this stub, while Minecraft reads its own slot.
     */
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(inventory.f_35977_) : ItemStack.f_41583_; }
    @Override public boolean m_5833_() { return spectator; }
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
    /**
     * Ignores randomly and drops at the feet through m_19983_, while Minecraft places it near eye
     * height with a throwing motion.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean randomly) { return m_19983_(stack); }

    /** Forge posts PlayerWakeUpEvent, then the player wakes. */
    public void m_6145_(boolean wakeImmediately, boolean updateLevelForSleepingPlayers) {
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(this));
        sleepingPos = null;
    }

    /** A sleeper needs a bed, and the stand-in has none: it wakes unless SleepingLocationCheckEvent allows the spot. */
    @Override public void m_8119_() {
        super.m_8119_();
        if (!m_5803_()) return;
        SleepingLocationCheckEvent check = new SleepingLocationCheckEvent(this);
        MinecraftForge.EVENT_BUS.post(check);
        if (check.getResult() != Event.Result.ALLOW) m_6145_(true, true);
    }
}
