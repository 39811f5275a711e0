package com.valvilix.morearrows.compat.jei;

import com.valvilix.morearrows.ArrowType;
import com.valvilix.morearrows.Config;
import com.valvilix.morearrows.ModItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Custom JEI recipe wrapper: one entry per tier, showing
 *   [material] + [N × minecraft:arrow] → [N × morearrows:*_arrows]
 *
 * The output is resolved with the configured craft amount from Config.
 */
public record ArrowRecipeWrapper(ItemStack material, ItemStack inputArrows, ItemStack output) {

    /** Returns null if the tier has no valid material or item (e.g. missing optional mod). */
    public static ArrowRecipeWrapper create(ArrowType type) {
        ItemStack material = resolveMaterial(type);
        if (material.isEmpty()) return null;

        // One amount sets both counts. For example, a configured 4 shows 4 vanilla arrows in and 4
        // tier arrows out.
        int amount = Config.getCraftAmount(type);
        ItemStack output = new ItemStack(ModItems.getArrowItem(type), amount);
        // An amount of zero or less gives an empty stack, which drops the tier.
        if (output.isEmpty()) return null;

        return new ArrowRecipeWrapper(material, new ItemStack(Items.ARROW, amount), output);
    }

    /**
     * A vanilla material takes precedence. Otherwise the material is netherite_diamond_alloy in
     * the required mod's namespace.
     */
    private static ItemStack resolveMaterial(ArrowType type) {
        if (type.getVanillaMaterial() != null) {
            return new ItemStack(type.getVanillaMaterial());
        }
        if (type.requiresMod()) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(
                    type.getRequiredMod(), "netherite_diamond_alloy");
            // Unknown ids come back as AIR, so AIR counts as not found.
            Item item = BuiltInRegistries.ITEM.get(id);
            if (item != null && item != Items.AIR) {
                return new ItemStack(item);
            }
        }
        return ItemStack.EMPTY;
    }
}
