/*
 * Lengthens or shortens a player's crossbow loading time by the configured multiplier for the
 * highest-tier custom arrow they carry, leaving other entities' timing unchanged.
 */
package com.valvilix.morearrows.mixin;

import com.valvilix.morearrows.ArrowType;
import com.valvilix.morearrows.ArrowTypeHelper;
import com.valvilix.morearrows.Config;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CrossbowItem.class)
public abstract class CrossbowItemMixin {

    /**
     * 根据玩家背包中最高阶的自定义箭，按配置倍率调整弩的装填时间（至少 1 刻）
     */
    @Inject(method = "getChargeDuration", at = @At("RETURN"), cancellable = true)
    private static void morearrows$modifyChargeDuration(ItemStack stack, LivingEntity entity,
                                                         CallbackInfoReturnable<Integer> cir) {
        if (!(entity instanceof Player player)) return;

        ArrowType type = ArrowTypeHelper.findHighestTierArrow(player);
        if (type == null) return;

        double multiplier = Config.getCrossbowChargeMultiplier(type);
        int original = cir.getReturnValue();
        // Math.round returns a long, so the cast comes after clamping. Example: 25 × 0.6 rounds to
        // 15, while 25 × 0.01 rounds to 0 and is raised to 1.
        int modified = (int) Math.max(1, Math.round(original * multiplier));
        cir.setReturnValue(modified);
    }
}
