/*
 * Mod entry point that attaches each deferred register (items, data components, recipe
 * serializers, creative tabs) to the mod event bus so their entries get registered, then registers
 * the common config spec and a listener for config events.
 */
package com.valvilix.morearrows;

import com.mojang.logging.LogUtils;
import com.valvilix.morearrows.recipe.ModRecipeSerializers;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(MoreArrows.MODID)
public class MoreArrows {

    public static final String MODID = "morearrows";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MoreArrows(IEventBus modEventBus, ModContainer container) {
        ModItems.ITEMS.register(modEventBus);
        ModComponents.COMPONENTS.register(modEventBus);
        ModRecipeSerializers.SERIALIZERS.register(modEventBus);
        ModCreativeTab.TABS.register(modEventBus);

        // A COMMON config is loaded on both client and server.
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        modEventBus.addListener(Config::onConfigEvent);

        LOGGER.info("More Arrows mod initialized.");
    }
}
