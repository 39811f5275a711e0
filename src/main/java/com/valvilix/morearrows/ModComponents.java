/*
 * Creates a deferred register for data component types holding one component that attaches an
 * ArrowType to an item stack; nothing registers until MoreArrows attaches COMPONENTS to the mod
 * event bus.
 */
package com.valvilix.morearrows;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModComponents {

    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, MoreArrows.MODID);

    /**
     * Both codecs come from ArrowType.CODEC, so the saved and synced forms match.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ArrowType>> ARROW_TYPE =
            COMPONENTS.register("arrow_type",
                    () -> DataComponentType.<ArrowType>builder()
                            .persistent(ArrowType.CODEC)
                            .networkSynchronized(ByteBufCodecs.fromCodec(ArrowType.CODEC))
                            .build());
}
