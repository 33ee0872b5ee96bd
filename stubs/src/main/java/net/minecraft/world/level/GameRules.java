// Stand-in for Minecraft (see README).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key<IntegerValue> f_151486_ = new Key<>("playersSleepingPercentage", 100);

    private final Map<Key<?>, Integer> values = new HashMap<>();

    public int m_46215_(Key<IntegerValue> key) { return values.getOrDefault(key, key.defaultValue()); }
    /**
     * Minecraft's GameRules has no such setter.
     */
    public void set(Key<IntegerValue> key, int value) { values.put(key, value); }

    public record Key<T>(String id, int defaultValue) {}

    public static class IntegerValue {}
}
