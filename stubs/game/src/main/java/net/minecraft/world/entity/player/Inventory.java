// Stand-in for Minecraft's player Inventory: 36 slots of stacks up to 64.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public Inventory() {
        super(36);
    }

    /** Merges into matching stacks, then fills empty slots; the stack keeps what did not fit. */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
                boolean free = items[i].isEmpty();
                if (pass == 0 ? !free && ItemStack.isSameItemSameComponents(items[i], stack) : free) {
                    if (free) items[i] = stack.split(0);
                    int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - items[i].getCount());
                    items[i].setCount(items[i].getCount() + moved);
                    stack.shrink(moved);
                }
            }
        }
        return stack.isEmpty();
    }
}
