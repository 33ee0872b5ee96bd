package com.example.worktableaddon;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import stubs.Launcher;

/** The mod loaded by the launcher; a server level and a client level that see the same blocks, with this client's player in each. */
public class TestWorld {
    static {
        try {
            Launcher.load();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static final Item PLANKS = item("planks", new Item.Properties());
    public static final Item TABLE = item("crafting_table", new Item.Properties());
    public static final Ingredient PLANK = Ingredient.m_43927_(new ItemStack(PLANKS));
    /** 4 planks in a 2×2 make a crafting table. */
    public static final ShapedRecipe TABLE_RECIPE = new ShapedRecipe(2, 2, new ItemStack(TABLE), PLANK, PLANK, PLANK, PLANK);

    public final ServerLevel server = new ServerLevel();
    public final Level client = new Level(true);
    public final ServerPlayer player = new ServerPlayer(server);
    public final LocalPlayer localPlayer = new LocalPlayer(client);

    public TestWorld() {
        server.m_7967_(player);
        server.m_7465_().recipes.add(TABLE_RECIPE);
        Minecraft.m_91087_().f_91074_ = localPlayer;
        Minecraft.m_91087_().server = player;
    }

    /** An item registered under the test namespace, so that stacks of it save and load. */
    public static Item item(String name, Item.Properties properties) {
        return item(name, new Item(properties));
    }

    public static Item item(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("test", name), item);
        return item;
    }

    public void place(BlockPos pos, Block block) {
        server.m_7731_(pos, block.m_49966_(), 3);
        client.m_7731_(pos, block.m_49966_(), 3);
    }

    public void moveTo(double x, double y, double z) {
        player.m_6034_(x, y, z);
        localPlayer.m_6034_(x, y, z);
    }
}
