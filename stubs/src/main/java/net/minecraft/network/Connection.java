// Stand-in for Minecraft (see README): the stand-in has no network connection.
package net.minecraft.network;

public class Connection {}
