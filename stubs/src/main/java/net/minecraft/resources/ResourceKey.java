// Stand-in for Minecraft (see README).
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {}
