/*
 * Registers every block, item, entity type, menu type, block entity type and creative tab of the
 * "gtqola" namespace through Forge deferred registers. Each entry is a lazy supplier held in a
 * RegistryObject, and suppliers that call another entry's get() (block items, the block entity
 * type, the tab's contents) rely on that entry already being registered. Static fields and the two
 * static blocks run in textual order, so each register must be declared above the first entry that
 * uses it. Sleeping bags and elevators are registered once per DyeColor and kept in maps keyed by
 * color.
 */
package com.example.worktableaddon;

import com.example.worktableaddon.block.ElevatorBlock;
import com.example.worktableaddon.block.WorktablePlusBlock;
import com.example.worktableaddon.block.WorktablePlusTile;
import com.example.worktableaddon.entity.ElectricBoatEntity;
import com.example.worktableaddon.item.ElectricBoatItem;
import com.example.worktableaddon.item.ElectricScoopItem;
import com.example.worktableaddon.item.SleepingBagItem;
import com.example.worktableaddon.menu.WorktablePlusMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "gtqola", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModRegistry {
    /**
     * Ids such as "worktable_plus" repeat across BLOCKS, ITEMS, MENUS and BLOCK_ENTITIES; this is
     * allowed because each register targets a separate registry.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "gtqola");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "gtqola");
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "gtqola");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "gtqola");
    /**
     * Creative tabs use the Registries.f_279569_ key rather than a ForgeRegistries constant.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "gtqola");
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "gtqola");

    /**
     * The string passed at the end of the builder chain matches the registry id "electric_boat".
     */
    public static final RegistryObject<EntityType<ElectricBoatEntity>> ELECTRIC_BOAT = ENTITY_TYPES.register("electric_boat", () -> EntityType.Builder.<ElectricBoatEntity>m_20704_(ElectricBoatEntity::new, MobCategory.MISC).m_20699_(1.375F, 0.5625F).m_20702_(10).m_20712_("electric_boat"));
    public static final RegistryObject<Block> WORKTABLE_PLUS = BLOCKS.register("worktable_plus", WorktablePlusBlock::new);
    /**
     * The anonymous BlockItem subclass adds one gray, translated description line to the item's
     * tooltip; WORKTABLE_PLUS.get() only runs when items are built, after blocks exist.
     */
    public static final RegistryObject<Item> WORKTABLE_PLUS_ITEM = ITEMS.register("worktable_plus", () -> new BlockItem(WORKTABLE_PLUS.get(), new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            tooltip.add(Component.m_237115_("block.gtqola.worktable_plus.desc").m_130940_(ChatFormatting.GRAY));
        }
    });

    /**
     * A HashMap, so iterating values (as the creative tab does) follows hash order, not DyeColor
     * declaration order.
     */
    public static final Map<DyeColor, RegistryObject<Item>> SLEEPING_BAGS = new HashMap<>();
    static {
        for (DyeColor color : DyeColor.values()) {
            // The enhanced-for variable is fresh each iteration, so every supplier captures its
            // own color, e.g. "sleeping_bag_red" builds a red SleepingBagItem.
            SLEEPING_BAGS.put(color, ITEMS.register("sleeping_bag_" + color.m_41065_(), () -> new SleepingBagItem(color)));
        }
    }

    public static final Map<DyeColor, RegistryObject<Block>> ELEVATORS = new HashMap<>();
    public static final Map<DyeColor, RegistryObject<Item>> ELEVATOR_ITEMS = new HashMap<>();
    static {
        for (DyeColor color : DyeColor.values()) {
            // The block's RegistryObject is captured so the item supplier below resolves exactly
            // this color's block.
            RegistryObject<Block> block = BLOCKS.register("elevator_" + color.m_41065_(), () -> new ElevatorBlock(color));
            ELEVATORS.put(color, block);
            // Block and item share the id "elevator_<color>" in their separate registries.
            ELEVATOR_ITEMS.put(color, ITEMS.register("elevator_" + color.m_41065_(), () -> new BlockItem(block.get(), new Item.Properties())));
        }
    }

    public static final RegistryObject<Item> COIN = ITEMS.register("coin", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ELECTRIC_SCOOP = ITEMS.register("electric_scoop", ElectricScoopItem::new);
    /**
     * The two boat items differ only in the float given to ElectricBoatItem.
     */
    public static final RegistryObject<Item> RUBBER_BOAT = ITEMS.register("rubber_boat", () -> new ElectricBoatItem(1.75F));
    public static final RegistryObject<Item> POLYETHYLENE_BOAT = ITEMS.register("polyethylene_boat", () -> new ElectricBoatItem(2.5F));

    /**
     * IForgeMenuType.create makes the client build its menu through WorktablePlusMenu::fromNetwork
     * from the extra data sent when the server opens it.
     */
    public static final RegistryObject<MenuType<WorktablePlusMenu>> WORKTABLE_PLUS_MENU = MENUS.register("worktable_plus", () -> IForgeMenuType.create(WorktablePlusMenu::fromNetwork));
    /**
     * The block entity type is valid only on the WORKTABLE_PLUS block, so that block must be
     * registered before this supplier runs.
     */
    public static final RegistryObject<BlockEntityType<WorktablePlusTile>> WORKTABLE_PLUS_TILE = BLOCK_ENTITIES.register("worktable_plus", () -> BlockEntityType.Builder.m_155273_(WorktablePlusTile::new, WORKTABLE_PLUS.get()).m_58966_(null));

    /**
     * The tab uses the worktable item as its icon and lists five fixed items first, then all
     * sleeping bags, then all elevators.
     */
    public static final RegistryObject<CreativeModeTab> MAIN_TAB = CREATIVE_MODE_TABS.register("main_tab", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.gtqola.main_tab"))
            .m_257737_(() -> new ItemStack(WORKTABLE_PLUS_ITEM.get()))
            .m_257501_((params, output) -> {
                output.m_246326_(WORKTABLE_PLUS_ITEM.get());
                output.m_246326_(COIN.get());
                output.m_246326_(ELECTRIC_SCOOP.get());
                output.m_246326_(RUBBER_BOAT.get());
                output.m_246326_(POLYETHYLENE_BOAT.get());
                // Colors appear in HashMap order, so their order in the tab may not match DyeColor
                // order.
                SLEEPING_BAGS.values().forEach(ro -> output.m_246326_(ro.get()));
                ELEVATOR_ITEMS.values().forEach(ro -> output.m_246326_(ro.get()));
            }).m_257652_());
}
