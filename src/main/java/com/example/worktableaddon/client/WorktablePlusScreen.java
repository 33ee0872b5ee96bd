/*
 * Draws the worktable screen: a 310×218 background texture, the title and "Craft" and "Tools"
 * labels, and a Clear button. The button resets the ghost recipe to nine empty stacks. It applies
 * that to the local menu at once and sends the same list to the server in a SetGhostRecipePacket,
 * so both sides agree without waiting for a reply.
 */
package com.example.worktableaddon.client;

import com.example.worktableaddon.menu.WorktablePlusMenu;
import com.example.worktableaddon.network.SetGhostRecipePacket;
import com.example.worktableaddon.network.WorktableAddonNetwork;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class WorktablePlusScreen extends AbstractContainerScreen<WorktablePlusMenu> {
    private static final int STORAGE_X = 8;
    private static final int STORAGE_Y = 18;
    /**
     * Pixel offsets within the panel; the label and button positions below are computed from these
     * values.
     */
    private static final int CRAFT_X = 184;
    private static final int CRAFT_Y = 18;
    private static final int RESULT_X = 250;
    private static final int RESULT_Y = 36;
    private static final int TOOLS_X = 184;
    private static final int TOOLS_Y = 104;
    private static final int SLOT_SIZE = 18;

    private static final ResourceLocation TEXTURE = new ResourceLocation("gtqola", "textures/gui/worktable_plus.png");
    private Button clearButton;

    public WorktablePlusScreen(WorktablePlusMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // The 310 and 218 set here are also the drawn size and texture size in m_7286_.
        this.f_97726_ = 310;
        this.f_97727_ = 218;
        this.f_97730_ = 8;
        this.f_97731_ = 110;
        // f_97728_ and f_97729_ are where m_280003_ draws the title.
        this.f_97728_ = 8;
        this.f_97729_ = 6;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Adds the panel origin, so the button sits at 184+64 = 248, 18+58 = 76 inside the panel
        // and stays there wherever the panel is placed; it is 48×16.
        int clearX = f_97735_ + CRAFT_X + 64;
        int clearY = f_97736_ + CRAFT_Y + 58;
        this.clearButton = Button.m_253074_(Component.m_237113_("Clear"), button -> clearRecipe())
                .m_252987_(clearX, clearY, 48, 16)
                .m_253136_();
        m_142416_(this.clearButton);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Draw order matters: the first call paints beneath the container contents drawn by the
        // super render, and the last call paints on top of them.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // The drawn region and the texture size are the same 310×218, so the image maps one to one
        // onto the panel.
        graphics.m_280163_(TEXTURE, f_97735_, f_97736_, 0.0F, 0.0F, f_97726_, f_97727_, f_97726_, f_97727_);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040, false);
        // Label coordinates are relative to the panel; "Tools" sits at y 92, twelve pixels above
        // TOOLS_Y.
        graphics.m_280614_(this.f_96547_, Component.m_237113_("Craft"), CRAFT_X, 6, 0x404040, false);
        graphics.m_280614_(this.f_96547_, Component.m_237113_("Tools"), TOOLS_X, 92, 0x404040, false);
    }

    private void clearRecipe() {
        // Nine entries match the 3×3 ghost grid that the JEI handler builds.
        NonNullList<ItemStack> empty = NonNullList.m_122780_(9, ItemStack.f_41583_);
        this.f_97732_.setGhostRecipe(empty);
        // The tile from the menu tells the server which worktable's ghost recipe to replace.
        WorktableAddonNetwork.CHANNEL.sendToServer(new SetGhostRecipePacket(this.f_97732_.getTile().m_58899_(), empty));
    }

}
