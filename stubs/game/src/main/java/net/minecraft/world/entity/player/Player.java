// Stand-in for Minecraft's Player: inventory, ammunition lookup and dropping stacks.
package net.minecraft.world.entity.player;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingGetProjectileEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public Player(Level level) {
        super(level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The first vanilla arrow stack for a bow or crossbow, as the projectile event leaves it. */
    public ItemStack getProjectile(ItemStack weapon) {
        if (!(weapon.getItem() instanceof BowItem) && !(weapon.getItem() instanceof CrossbowItem)) return ItemStack.EMPTY;
        ItemStack ammo = ItemStack.EMPTY;
        // This stub counts only plain arrows in inventory slots, while Minecraft also checks held
        // items, tipped and spectral arrows, and gives creative players an arrow.
        for (int i = 0; i < inventory.getContainerSize() && ammo.isEmpty(); i++) {
            if (inventory.getItem(i).is(Items.ARROW)) ammo = inventory.getItem(i);
        }
        return NeoForge.EVENT_BUS.post(new LivingGetProjectileEvent(this, weapon, ammo)).getProjectileItemStack();
    }

    public void drop(ItemStack stack, boolean includeThrowerName) {
        level().dropped.add(stack.copy());
    }
}
