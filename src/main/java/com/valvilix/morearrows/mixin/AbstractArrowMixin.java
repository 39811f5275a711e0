/*
 * Adds an integer synced-data slot to every arrow entity that holds the custom type ordinal, with
 * -1 meaning none.
 */
package com.valvilix.morearrows.mixin;

import com.valvilix.morearrows.ArrowTypeAccessor;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.projectile.AbstractArrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractArrow.class)
public abstract class AbstractArrowMixin {

    /**
     * Initializes the accessor at the end of the arrow class's static setup, so it exists before
     * any instance defines its data.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void morearrows$clinit(CallbackInfo ci) {
        ArrowTypeAccessor.init();
    }

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void morearrows$defineArrowTypeData(SynchedEntityData.Builder builder, CallbackInfo ci) {
        // The default -1 marks a plain arrow until the server writes an ordinal.
        builder.define(ArrowTypeAccessor.get(), -1);
    }
}
