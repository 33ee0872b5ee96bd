// Stand-in for Forge (see README).
package net.minecraftforge.common;

public class ToolActions {
    public static final ToolAction SHEARS_DIG = ToolAction.get("shears_dig");
}
