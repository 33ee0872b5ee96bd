// Stand-in for Forge (see README).
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    /** Forge's own spawn packet, which lets a client make a mod's entity type. */
    public record SpawnEntity(Entity entity) implements Packet<ClientGamePacketListener> {}

    private static int lastContainerId;

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return new SpawnEntity(entity); }

    /**
     * Opens the provider's menu for the server player; when that player is this client's, the client's menu is
     * built by the menu type's factory from the written position, and the screen registered for the type opens.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int id = ++lastContainerId;
        player.f_36096_ = provider.m_7208_(id, player.getInventory(), player);
        Minecraft client = Minecraft.m_91087_();
        if (client.server != player) return;
        FriendlyByteBuf buf = new FriendlyByteBuf().m_130064_(pos);
        AbstractContainerMenu menu = player.f_36096_.menuType.create(id, client.f_91074_.getInventory(), buf);
        client.f_91074_.f_36096_ = menu;
        MenuScreens.ScreenConstructor screen = MenuScreens.SCREENS.get(menu.menuType);
        client.setScreen(screen.create(menu, client.f_91074_.getInventory(), provider.m_5446_()));
    }
}
