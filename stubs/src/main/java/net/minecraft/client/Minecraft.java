// Stand-in for Minecraft (see README).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    /** The server side of this client's connection: what its messages reach. */
    public ServerPlayer server;
    public Screen screen;
    public final Font font = new Font();

    public static Minecraft m_91087_() { return INSTANCE; }

    /** Opens the screen in a window 427 by 240 GUI pixels. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        screen.init(this, 427, 240);
    }
}
