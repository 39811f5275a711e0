/*
 * Holds the mod's recipe serializer registry and its one serializer entry for ArrowRecipe.
 * SERIALIZERS must be registered with the mod event bus before ARROW_RECIPE.get() can resolve.
 */
package com.valvilix.morearrows.recipe;

import com.valvilix.morearrows.MoreArrows;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipeSerializers {

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, MoreArrows.MODID);

    /**
     * SimpleCraftingRecipeSerializer builds each recipe from its crafting book category alone,
     * which matches ArrowRecipe's only constructor.
     */
    public static final Supplier<RecipeSerializer<ArrowRecipe>> ARROW_RECIPE =
            SERIALIZERS.register("arrow_recipe", () -> new SimpleCraftingRecipeSerializer<>(ArrowRecipe::new));
}
