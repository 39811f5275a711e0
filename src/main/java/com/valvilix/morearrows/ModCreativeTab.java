/*
 * Registers a creative mode tab placed after the vanilla combat tab, whose icon and contents are
 * read from ModItems when the tab is built or shown. Only arrow types that ModItems actually
 * registered appear, so types gated on an absent mod are left out.
 */
package com.valvilix.morearrows;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTab {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MoreArrows.MODID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MORE_ARROWS_TAB =
            TABS.register("morearrows_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.morearrows"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    // Icon: prefer reinforced netherite arrows, then netherite, then iron
                    .icon(() -> {
                        // getArrowItem returns null for a type skipped at registration, so each
                        // null moves on to the next tier.
                        var iconItem = ModItems.getArrowItem(ArrowType.REINFORCED_NETHERITE);
                        if (iconItem == null) iconItem = ModItems.getArrowItem(ArrowType.NETHERITE);
                        if (iconItem == null) iconItem = ModItems.getArrowItem(ArrowType.IRON);
                        return new ItemStack(iconItem);
                    })
                    .displayItems(((parameters, output) -> {
                        // Walks types in registration order, which follows ArrowType.values(), so
                        // the tab lists arrows in enum order.
                        for (var type : ModItems.getRegisteredTypes()) {
                            var item = ModItems.getArrowItem(type);
                            if (item != null) {
                                output.accept(item);
                            }
                        }
                    }))
                    .build());
}
