/*
 * Picks the arrow texture on the client from the type ordinal the server wrote into the arrow's
 * synced entity data, so no local inventory is needed. For a custom type it sets the return value
 * and cancels vanilla's texture lookup.
 */
package com.valvilix.morearrows.mixin;

import com.valvilix.morearrows.ArrowType;
import com.valvilix.morearrows.ArrowTypeAccessor;
import com.valvilix.morearrows.MoreArrows;

import net.minecraft.client.renderer.entity.TippableArrowRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.Arrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(TippableArrowRenderer.class)
public abstract class TippableArrowRendererMixin {

    /**
     * 根据箭体实体同步的 arrowType 选择对应贴图
     * arrowType == -1 表示原版箭或未设置，交给原版逻辑
     * arrowType >= 0 表示自定义箭 ordinal，用对应贴图
     * 客户端无需依赖本地物品栏，多人游戏中也能正确显示
     */
    @Inject(method = "getTextureLocation", at = @At("HEAD"), cancellable = true)
    private void morearrows$getTextureLocation(Arrow arrow, CallbackInfoReturnable<ResourceLocation> cir) {
        int typeId = arrow.getEntityData().get(ArrowTypeAccessor.get());
        // Any id outside the enum's range, negative ones included, falls through to vanilla, and
        // the check also keeps the values() index in bounds.
        if (typeId < 0 || typeId >= ArrowType.values().length) return;

        ArrowType type = ArrowType.values()[typeId];
        // The path is built from the type's registry name: a name n gives the mod's
        // textures/entity/n.png.
        cir.setReturnValue(ResourceLocation.fromNamespaceAndPath(
                MoreArrows.MODID, "textures/entity/" + type.getRegistryName() + ".png"));
    }
}
