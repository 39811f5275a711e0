// Stand-in for Minecraft's GuiGraphics: prints what would be drawn.
package net.minecraft.client.gui;

import java.io.PrintStream;

public class GuiGraphics {
    private final PrintStream out;

    public GuiGraphics(PrintStream out) {
        this.out = out;
    }

    /**
     * This returns nothing, while Minecraft's drawString returns an int.
     */
    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        out.printf("  text \"%s\" at (%d, %d) colour 0x%08X%s%n", text, x, y, color, dropShadow ? " with shadow" : "");
    }

    public void print(String line) {
        out.println(line);
    }
}
