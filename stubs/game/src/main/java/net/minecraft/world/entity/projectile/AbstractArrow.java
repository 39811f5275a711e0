// Stand-in for Minecraft's AbstractArrow: owner, pickup stack, weapon, damage and shooting.
package net.minecraft.world.entity.projectile;

import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
    private static final EntityDataAccessor<Integer> ID_FLAGS = SynchedEntityData.defineId(AbstractArrow.class, EntityDataSerializers.INT);
    private final LivingEntity owner;
    private final ItemStack pickupItemStack;
    private final ItemStack firedFromWeapon;
    private double baseDamage = 2.0;

    protected AbstractArrow(Level level, LivingEntity owner, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        super(level);
        this.owner = owner;
        this.pickupItemStack = pickupItemStack.copy();
        this.firedFromWeapon = firedFromWeapon.copy();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(ID_FLAGS, 0);
    }

    public Entity getOwner() {
        return owner;
    }

    public ItemStack getPickupItemStackOrigin() {
        return pickupItemStack;
    }

    public boolean shotFromCrossbow() {
        return firedFromWeapon.is(Items.CROSSBOW);
    }

    public double getBaseDamage() {
        return baseDamage;
    }

    public void setBaseDamage(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    /** Sends the arrow along the given direction at the given speed. */
    public void shoot(double x, double y, double z, float velocity) {
        // There is no inaccuracy or random spread in this stub, while Minecraft adds Gaussian
        // spread and sets the arrow's rotation.
        setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity));
    }
}
