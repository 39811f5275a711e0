/*
 * JEI plugin that registers the arrow crafting category, ties it to the crafting table as its
 * catalyst, and fills it with one recipe per arrow type that ModItems registered. JEI finds the
 * class through the @JeiPlugin annotation and calls registerCategories before registerRecipes, so
 * the category exists when recipes are added to it.
 */
package com.valvilix.morearrows.compat.jei;

import com.valvilix.morearrows.ModItems;
import com.valvilix.morearrows.MoreArrows;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

@JeiPlugin
public class MoreArrowsJeiPlugin implements IModPlugin {

    /**
     * Identifies this plugin to JEI and must be unique among plugins.
     */
    private static final ResourceLocation UID =
            ResourceLocation.fromNamespaceAndPath(MoreArrows.MODID, "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() { return UID; }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(
                new ArrowRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // The crafting table is the catalyst for the arrow crafting category.
        registration.addRecipeCatalyst(
                new ItemStack(Items.CRAFTING_TABLE),
                ArrowRecipeCategory.TYPE);
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        List<ArrowRecipeWrapper> recipes = new ArrayList<>();
        // ArrowRecipeWrapper.create returns null when a type has no resolvable material or item,
        // so those types are dropped instead of showing an empty slot.
        ModItems.getRegisteredTypes().forEach(type -> {
            ArrowRecipeWrapper recipe = ArrowRecipeWrapper.create(type);
            if (recipe != null) recipes.add(recipe);
        });
        registration.addRecipes(ArrowRecipeCategory.TYPE, recipes);
    }
}
