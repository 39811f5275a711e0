// Stand-in for Minecraft's SimpleCraftingRecipeSerializer: reads the category, then calls the recipe's constructor.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.Locale;

public class SimpleCraftingRecipeSerializer<T extends CustomRecipe> implements RecipeSerializer<T> {
    private final Factory<T> constructor;

    public SimpleCraftingRecipeSerializer(Factory<T> constructor) {
        this.constructor = constructor;
    }

    @Override
    public T fromJson(JsonObject json) {
        // Accepts any letter case and throws on an unknown name, whereas Minecraft's codec takes
        // only lowercase names.
        String category = json.has("category") ? json.get("category").getAsString() : "misc";
        return constructor.create(CraftingBookCategory.valueOf(category.toUpperCase(Locale.ROOT)));
    }

    @FunctionalInterface
    public interface Factory<T extends CustomRecipe> {
        T create(CraftingBookCategory category);
    }
}
