// Stand-in for Minecraft's crafting grid: 3x3 slots.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.crafting.CraftingInput;

public class TransientCraftingContainer extends SimpleContainer {
    public TransientCraftingContainer() {
        super(9);
    }

    /**
     * Keeps the full 3x3 grid, whereas Minecraft trims empty rows and columns.
     */
    public CraftingInput asCraftInput() {
        return CraftingInput.of(3, 3, List.of(items));
    }
}
