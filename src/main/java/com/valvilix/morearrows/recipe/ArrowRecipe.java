/*
 * Defines a custom shapeless crafting recipe that turns one stack of a tagged material plus one
 * stack of vanilla arrows into the matching special arrow. matches accepts a grid holding exactly
 * those two stacks. assemble finds the arrow type from the material and sizes the output from both
 * stack counts. The serializer is looked up from ModRecipeSerializers.
 */
package com.valvilix.morearrows.recipe;

import com.valvilix.morearrows.ArrowType;
import com.valvilix.morearrows.ArrowTypeHelper;
import com.valvilix.morearrows.Config;
import com.valvilix.morearrows.ModItems;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class ArrowRecipe extends CustomRecipe {

    /**
     * Built once and shared by matches and assemble, so both methods classify stacks the same way.
     */
    private static final Ingredient ARROW_INGREDIENT = Ingredient.of(Items.ARROW);
    private static final Ingredient MATERIAL_INGREDIENT = Ingredient.of(ModItems.MATERIALS_TAG);

    public ArrowRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        int nonEmptyCount = 0;
        boolean hasMaterial = false;
        int arrowCount = 0;

        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (!stack.isEmpty()) {
                nonEmptyCount++;
                // The material test runs first, so an item in both the tag and the arrow
                // ingredient is treated as material.
                if (MATERIAL_INGREDIENT.test(stack)) {
                    hasMaterial = true;
                } else if (ARROW_INGREDIENT.test(stack)) {
                    // Only the latest arrow stack's count is kept; two arrow stacks cannot pass
                    // anyway, since the two-slot limit leaves no room for the material.
                    arrowCount = stack.getCount();
                } else {
                    return false;
                }
            }
        }

        // Any extra item or a missing side fails here, for example a material alone or two
        // material stacks.
        if (nonEmptyCount != 2 || !hasMaterial || arrowCount <= 0) {
            return false;
        }

        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        int materialCount = 0;
        int arrowCount = 0;
        ArrowType type = null;

        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (!stack.isEmpty()) {
                if (MATERIAL_INGREDIENT.test(stack)) {
                    // The type is taken from the material item; a material with no mapped type
                    // makes assemble return an empty stack below.
                    materialCount = stack.getCount();
                    type = ArrowTypeHelper.getTypeByMaterial(stack.getItem());
                } else if (ARROW_INGREDIENT.test(stack)) {
                    arrowCount = stack.getCount();
                }
            }
        }

        if (type == null || materialCount <= 0 || arrowCount <= 0) {
            return ItemStack.EMPTY;
        }

        Item arrowItem = ModItems.getArrowItem(type);
        if (arrowItem == null) {
            return ItemStack.EMPTY;
        }

        // One material per batch; each batch turns craftAmount arrows into craftAmount special arrows
        int craftAmount = Config.getCraftAmount(type);
        // Example: craftAmount 4, 3 materials and 10 arrows give min(3, 10/4 = 2) = 2 batches, so
        // 8 arrows; with fewer than 4 arrows the result has count 0.
        int batches = Math.min(materialCount, arrowCount / craftAmount);
        return new ItemStack(arrowItem, batches * craftAmount);
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // The recipe only needs room for its two input stacks, in any arrangement.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipeSerializers.ARROW_RECIPE.get();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        // Returns the arrow of the first registered type that has an item, as a single generic
        // preview result.
        for (ArrowType type : ModItems.getRegisteredTypes()) {
            Item item = ModItems.getArrowItem(type);
            if (item != null) {
                return new ItemStack(item);
            }
        }
        return ItemStack.EMPTY;
    }
}
