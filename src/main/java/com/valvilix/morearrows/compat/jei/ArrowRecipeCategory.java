/*
 * Describes a JEI recipe category that lays out each ArrowRecipeWrapper as two input slots and one
 * output slot in a 130 by 36 area. JEI calls setRecipe to place the item stacks and draw on each
 * render to paint the slot frames and separators; both use the same corner constants, so items
 * stay inside their frames when positions change.
 */
package com.valvilix.morearrows.compat.jei;

import com.valvilix.morearrows.MoreArrows;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * One-to-one JEI recipe category showing:
 * <pre>
 *  [material]  +  [arrows]  →  [mod arrows]
 * </pre>
 * Each arrow type gets its own recipe entry so the viewer can see the exact material required.
 */
public class ArrowRecipeCategory implements IRecipeCategory<ArrowRecipeWrapper> {

    // Custom recipe type backed by ArrowRecipeWrapper.
    public static final RecipeType<ArrowRecipeWrapper> TYPE = RecipeType.create(
            MoreArrows.MODID, "arrow_crafting", ArrowRecipeWrapper.class);

    /**
     * Top-left corners of the slot frames, in pixels within the category area; every slot uses
     * INPUT_Y as its row.
     */
    private static final int INPUT_X   = 18;  private static final int INPUT_Y = 9;
    private static final int ARROW_INPUT_X = 50;
    private static final int OUTPUT_X  = 100; private static final int OUTPUT_Y = 9;
    /**
     * The output frame starts at x 100 and is 18 pixels wide, ending at 118, inside the 130-pixel
     * width.
     */
    private static final int WIDTH     = 130;
    private static final int HEIGHT    = 36;

    private final IDrawable icon;
    private final IDrawable slot;

    public ArrowRecipeCategory(IGuiHelper guiHelper) {
        // The category icon is a crafting table, matching the catalyst the plugin registers.
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(Items.CRAFTING_TABLE));
        this.slot = guiHelper.getSlotDrawable();
    }

    @Override public RecipeType<ArrowRecipeWrapper> getRecipeType() { return TYPE; }

    @Override
    public Component getTitle() {
        return Component.translatable("morearrows.jei.category.arrow_crafting");
    }

    @Override public int getWidth()  { return WIDTH; }
    @Override public int getHeight() { return HEIGHT; }

    @Override public IDrawable getIcon() { return icon; }

    /**
     * Each item is placed one pixel right and down from its frame corner, so the 16-pixel item
     * sits centred in the 18-pixel frame painted by draw.
     */
    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ArrowRecipeWrapper recipe, IFocusGroup focuses) {
        // Material slot
        builder.addSlot(RecipeIngredientRole.INPUT, INPUT_X + 1, INPUT_Y + 1)
               .addItemStack(recipe.material());
        // Vanilla arrows slot
        builder.addSlot(RecipeIngredientRole.INPUT, ARROW_INPUT_X + 1, INPUT_Y + 1)
               .addItemStack(recipe.inputArrows());
        // Output slot
        builder.addSlot(RecipeIngredientRole.OUTPUT, OUTPUT_X + 1, INPUT_Y + 1)
               .addItemStack(recipe.output());
    }

    @Override
    public void draw(ArrowRecipeWrapper recipe, IRecipeSlotsView slotsView,
                     GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // The '+' at x 40 and the arrow at x 90 fall in the gaps between frames: the first frame
        // ends at 36 and the second starts at 50, and the second ends at 68 while the output
        // starts at 100.
        slot.draw(guiGraphics, INPUT_X, INPUT_Y);
        slot.draw(guiGraphics, ARROW_INPUT_X, INPUT_Y);
        slot.draw(guiGraphics, OUTPUT_X, INPUT_Y);
        // '+' separator
        guiGraphics.drawString(Minecraft.getInstance().font, "+", 40, 15, 0xFF404040, false);
        // '→' separator
        guiGraphics.drawString(Minecraft.getInstance().font, "→", 90, 15, 0xFF404040, false);
    }
}
