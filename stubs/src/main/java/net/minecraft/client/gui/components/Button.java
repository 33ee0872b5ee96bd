// Stand-in for Minecraft (see README).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public final int x, y;
    private final OnPress onPress;

    private Button(Builder b) { onPress = b.onPress; x = b.x; y = b.y; }

    public static Builder m_253074_(Component message, OnPress onPress) { Builder b = new Builder(); b.onPress = onPress; return b; }

    public void onPress() { onPress.onPress(this); }

    public interface OnPress { void onPress(Button button); }

    public static class Builder {
        private OnPress onPress;
        private int x, y;

        /**
         * Width and height are dropped; the game's builder keeps them.
         */
        public Builder m_252987_(int x, int y, int width, int height) { this.x = x; this.y = y; return this; }
        public Button m_253136_() { return new Button(this); }
    }
}
