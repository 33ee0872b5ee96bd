// Stand-in for Minecraft (see README).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component f_96539_;
    public final List<Object> renderables = new ArrayList<>();
    public int width, height;
    protected Font f_96547_;

    protected Screen(Component title) { f_96539_ = title; }

    /** Sizes the screen and builds its widgets anew. */
    public void init(Minecraft minecraft, int width, int height) {
        this.width = width;
        this.height = height;
        f_96547_ = minecraft.font;
        renderables.clear();
        m_7856_();
    }

    protected void m_7856_() {}
    /**
     * Draws nothing here; the game's draws each renderable.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {}
    public void m_280273_(GuiGraphics graphics) {}
    protected <T> T m_142416_(T widget) { renderables.add(widget); return widget; }
}
