// Stand-in for Minecraft's Screen: something that draws itself.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;

public abstract class Screen {
    public abstract void render(GuiGraphics graphics);
}
