// Stand-in for Minecraft's TippableArrowRenderer: picks the texture of a flying arrow.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.Arrow;

public class TippableArrowRenderer {
    public static final ResourceLocation NORMAL_ARROW_LOCATION = ResourceLocation.withDefaultNamespace("textures/entity/projectiles/arrow.png");

    public ResourceLocation getTextureLocation(Arrow arrow) {
        return NORMAL_ARROW_LOCATION;
    }
}
