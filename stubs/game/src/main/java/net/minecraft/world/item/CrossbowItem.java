// Stand-in for Minecraft's CrossbowItem: charge duration and shot velocity.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class CrossbowItem extends Item {
    public static final float ARROW_VELOCITY = 3.15F;

    public CrossbowItem(Properties properties) {
        super(properties);
    }

    public static int getChargeDuration(ItemStack stack, LivingEntity entity) {
        return 25;
    }
}
