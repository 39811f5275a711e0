// Stand-in for Minecraft's LivingEntity: the item in use and its remaining use ticks.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;

    protected LivingEntity(Level level) {
        super(level);
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    public void startUsingItem(ItemStack stack) {
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
    }

    /**
     * Never completes the use at zero, whereas Minecraft counts down one per tick and finishes the
     * item there.
     */
    public void tickUsingItem(int ticks) {
        useItemRemaining -= ticks;
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }
}
