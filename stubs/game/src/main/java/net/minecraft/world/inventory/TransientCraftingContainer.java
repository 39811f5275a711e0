// Stand-in for Minecraft's crafting grid: 3x3 slots.
package net.minecraft.world.inventory;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;

public class TransientCraftingContainer implements Container {
    private final ItemStack[] items = new ItemStack[9];

    public TransientCraftingContainer() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public CraftingInput asCraftInput() {
        return CraftingInput.of(3, 3, List.of(items));
    }
}
