/*
 * Client-only entry point that registers a config screen factory, so the mod list can open the
 * built-in NeoForge configuration screen for this mod's config.
 */
package com.valvilix.morearrows;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = MoreArrows.MODID, dist = Dist.CLIENT)
public class MoreArrowsClient {

    public MoreArrowsClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
