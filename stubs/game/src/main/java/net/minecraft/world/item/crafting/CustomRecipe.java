// Stand-in for Minecraft's CustomRecipe: a crafting recipe whose rules are code.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class CustomRecipe {
    /**
     * The category is dropped in this stub, whereas Minecraft's CustomRecipe keeps it and returns
     * it from category().
     */
    public CustomRecipe(CraftingBookCategory category) {
    }

    public abstract boolean matches(CraftingInput input, Level level);

    public abstract ItemStack assemble(CraftingInput input, HolderLookup.Provider registries);

    public abstract boolean canCraftInDimensions(int width, int height);

    public abstract RecipeSerializer<?> getSerializer();

    public abstract ItemStack getResultItem(HolderLookup.Provider registries);
}
