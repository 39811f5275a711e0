// Stand-in for NeoForge's ConfigurationScreen: lists each entry of the mod's configs by its translated name.
package net.neoforged.neoforge.client.gui;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;

    /**
     * Ignores the parent, which NeoForge's screen returns to when closed.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) {
        this.mod = mod;
    }

    @Override
    public void render(GuiGraphics graphics) {
        for (ModConfig config : mod.getConfigs()) {
            graphics.print(config.getFileName());
            List<String> section = List.of();
            for (ModConfigSpec.ConfigValue<?> value : config.getSpec().getValues()) {
                List<String> path = value.getPath().subList(0, value.getPath().size() - 1);
                if (!path.equals(section)) graphics.print("  [" + String.join(".", section = path) + "]");
                graphics.print("    " + Component.translatable(value.getTranslationKey()).getString() + " = " + value.get());
            }
        }
    }
}
