// Stand-in for Minecraft (see README).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    /** One of the two is null: a translatable component has a key, a literal one its text. */
    public final String key, text;
    public ChatFormatting style;

    MutableComponent(String key, String text) { this.key = key; this.text = text; }

    public MutableComponent m_130940_(ChatFormatting style) { this.style = style; return this; }

    @Override public String getString() { return key != null ? key : text; }
}
