/*
 * Re-registers the bow's "pull" model property once ItemProperties has finished its static setup,
 * so its value follows custom draw times. The value is the ticks the bow has been held divided by
 * the configured draw ticks of the player's highest-tier custom arrow. Without such an arrow it
 * divides by 20.
 */
package com.valvilix.morearrows.mixin;

import com.valvilix.morearrows.ArrowType;
import com.valvilix.morearrows.ArrowTypeHelper;
import com.valvilix.morearrows.Config;

import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemProperties.class)
public abstract class ItemPropertiesMixin {

    /**
     * Binds to ItemProperties' private register method so the injected static code can call it.
     */
    @Shadow
    private static void register(Item item, ResourceLocation id,
                                  ClampedItemPropertyFunction function) {
    }

    /**
     * 覆写 "pull" 属性值：根据背包中最高阶箭来计算弓充能比例
     */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void morearrows$registerCustomBowPull(CallbackInfo ci) {
        register(
            Items.BOW,
            ResourceLocation.withDefaultNamespace("pull"),
            (stack, level, entity, seed) -> {
                if (entity == null) {
                    return 0.0F;
                }

                // Reference comparison: only the exact stack being used reports any pull.
                if (entity.getUseItem() != stack) {
                    return 0.0F;
                }

                // Use duration minus remaining ticks is the time held, e.g. duration D with D − 10
                // remaining gives 10.
                float elapsedTicks = stack.getUseDuration(entity) - entity.getUseItemRemainingTicks();

                if (entity instanceof Player player) {
                    ArrowType type = ArrowTypeHelper.findHighestTierArrow(player);
                    if (type != null) {
                        // Max with 1 avoids dividing by zero; 10 ticks held with 10 draw ticks
                        // gives 1.0, and larger values are clamped by ClampedItemPropertyFunction.
                        float divisor = Math.max(Config.getDrawTicks(type), 1);
                        return elapsedTicks / divisor;
                    }
                }

                // 回退：原始行为（20 ticks 满充能）
                return elapsedTicks / 20.0F;
            }
        );
    }
}
