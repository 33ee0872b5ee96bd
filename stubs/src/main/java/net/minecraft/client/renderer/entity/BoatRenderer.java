// Stand-in for Minecraft (see README).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.vehicle.Boat;

public class BoatRenderer extends EntityRenderer<Boat> {
    public BoatRenderer(EntityRendererProvider.Context context, boolean chest) { super(context); }
}
