// Stand-in for Minecraft's Ingredient: accepts stacks of given items or of an item tag.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
    private final Predicate<ItemStack> rule;

    private Ingredient(Predicate<ItemStack> rule) {
        this.rule = rule;
    }

    public static Ingredient of(Item... items) {
        return new Ingredient(stack -> List.of(items).contains(stack.getItem()));
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(stack -> stack.is(tag));
    }

    @Override
    public boolean test(ItemStack stack) {
        return !stack.isEmpty() && rule.test(stack);
    }
}
