// Stand-in for Minecraft (see README).
package net.minecraft.network.chat;

public interface Component {
    /** The literal text, or the key: the stand-in loads no language. */
    String getString();

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, null); }
    static MutableComponent m_237113_(String text) { return new MutableComponent(null, text); }
}
