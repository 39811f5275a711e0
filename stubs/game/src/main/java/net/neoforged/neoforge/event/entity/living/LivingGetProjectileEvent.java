// Stand-in for NeoForge's LivingGetProjectileEvent: lets listeners choose the ammunition for a weapon.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

/**
 * Extends Event directly here, whereas NeoForge's LivingGetProjectileEvent extends LivingEvent.
 */
public class LivingGetProjectileEvent extends Event {
    private final LivingEntity entity;
    private final ItemStack weapon;
    private ItemStack projectile;

    public LivingGetProjectileEvent(LivingEntity entity, ItemStack weapon, ItemStack projectile) {
        this.entity = entity;
        this.weapon = weapon;
        this.projectile = projectile;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public ItemStack getProjectileWeaponItemStack() {
        return weapon;
    }

    public ItemStack getProjectileItemStack() {
        return projectile;
    }

    public void setProjectileItemStack(ItemStack projectile) {
        this.projectile = projectile;
    }
}
