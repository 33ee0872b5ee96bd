// Stand-in for Minecraft (see README).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holds Tags and boxed numbers and strings; type ids as the game's: 3 int, 4 long, 8 string, 9 list, 10 compound. */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128365_(String key, Tag tag) { values.put(key, tag); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    /**
     * Type 99 matches nothing here; in the game it matches any numeric tag.
     */
    public boolean m_128425_(String key, int type) { return typeOf(values.get(key)) == type; }

    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag l && (l.isEmpty() || typeOf(l.get(0)) == type) ? l : new ListTag();
    }

    private static int typeOf(Object v) {
        return v instanceof Integer ? 3 : v instanceof Long ? 4 : v instanceof String ? 8 : v instanceof ListTag ? 9 : v instanceof CompoundTag ? 10 : 0;
    }

    @Override public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
}
