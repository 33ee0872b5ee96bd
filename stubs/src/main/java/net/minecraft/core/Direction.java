// Stand-in for Minecraft (see README).
package net.minecraft.core;

public enum Direction {
    DOWN(-1), UP(1);

    final int stepY;

    Direction(int stepY) { this.stepY = stepY; }
}
