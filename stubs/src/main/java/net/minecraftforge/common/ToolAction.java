// Stand-in for Forge (see README).
package net.minecraftforge.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One instance per name. */
public final class ToolAction {
    private static final Map<String, ToolAction> ACTIONS = new ConcurrentHashMap<>();

    private ToolAction() {}

    public static ToolAction get(String name) { return ACTIONS.computeIfAbsent(name, n -> new ToolAction()); }
}
