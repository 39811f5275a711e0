/*
 * Gives custom arrows their behaviour through four NeoForge event handlers. When a player uses a
 * bow or crossbow, the highest-tier custom arrow in the inventory is chosen as ammunition. When a
 * bow is loosed, its charge is cached per player, and when the arrow entity joins a server level
 * that cached charge is removed and used to scale the arrow's damage and speed; its type ordinal
 * is also written to synced entity data. Crafting a custom arrow returns spare material and plain
 * arrows and then empties the grid. The charge cache and the processed-arrow set are static state
 * shared by the loose and spawn handlers, so for bows the loose event has to come before the
 * spawn.
 */
package com.valvilix.morearrows.event;

import com.valvilix.morearrows.ArrowType;
import com.valvilix.morearrows.ArrowTypeAccessor;
import com.valvilix.morearrows.ArrowTypeHelper;
import com.valvilix.morearrows.Config;
import com.valvilix.morearrows.MoreArrows;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.world.Container;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingGetProjectileEvent;
import net.neoforged.neoforge.event.entity.player.ArrowLooseEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = MoreArrows.MODID)
public class ArrowEventHandler {

    // 缓存弓充能时间（玩家UUID -> 充能刻数）
    private static final Map<UUID, Integer> BOW_CHARGE_CACHE = new WeakHashMap<>();

    // 防止重复处理（箭实体UUID集合，达到上限时清空）
    private static final Set<UUID> PROCESSED_ARROWS = new HashSet<>();
    /**
     * When the set reaches this size it is cleared completely before the next add, so it never
     * holds more than 1000 ids.
     */
    private static final int MAX_PROCESSED = 1000;

    // ================================================================
    // 1. 弓/弩自动选箭：选用背包中阶级最高的自定义箭
    // 若当前弹药已是自定义箭则不替换
    // ================================================================
    @SubscribeEvent
    public static void onLivingGetProjectile(LivingGetProjectileEvent event) {
        // Only players get automatic selection; other shooters keep the ammunition vanilla picked.
        if (!(event.getEntity() instanceof Player player)) return;

        ItemStack weapon = event.getProjectileWeaponItemStack();
        if (weapon.isEmpty()) return;
        if (!(weapon.getItem() instanceof BowItem) && !(weapon.getItem() instanceof CrossbowItem)) return;

        // 当前弹药已是自定义箭——保持不变
        ItemStack current = event.getProjectileItemStack();
        // A custom arrow already in use is kept even if a higher tier is in the inventory.
        if (!current.isEmpty() && ArrowTypeHelper.getTypeByArrowItem(current.getItem()) != null) return;

        // 扫玩家背包，找阶级最高的自定义箭
        ArrowType bestType = null;
        int bestSlot = -1;
        // Starting at -1 lets any tier of 0 or more win, and the strict > keeps the lowest slot on
        // a tie: tier 2 in slot 5 and tier 2 in slot 9 gives slot 5.
        int bestTier = -1;
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (stack.isEmpty()) continue;
            ArrowType type = ArrowTypeHelper.getTypeByArrowItem(stack.getItem());
            if (type != null && type.getTier() > bestTier) {
                bestType = type;
                bestSlot = slot;
                bestTier = type.getTier();
            }
        }

        if (bestType != null && bestSlot >= 0) {
            // Sets the stack returned for that inventory slot as the projectile, replacing
            // vanilla's choice or an empty result.
            event.setProjectileItemStack(player.getInventory().getItem(bestSlot));
        }
    }

    // ================================================================
    // 2. 记录弓充能时间（发射阶段，不操作箭实体）
    // ================================================================
    @SubscribeEvent
    public static void onArrowLoose(ArrowLooseEvent event) {
        Player player = event.getEntity();
        ItemStack bow = event.getBow();
        // Crossbow shots never add a cache entry; the spawn handler gives them a factor of 1.0
        // instead.
        if (!(bow.getItem() instanceof BowItem)) return;

        // 仅缓存有自定义箭使用的情况，原版箭不处理
        ItemStack arrowStack = player.getProjectile(bow);
        ArrowType type = ArrowTypeHelper.getTypeByArrowItem(arrowStack.getItem());
        // Vanilla ammunition leaves no cache entry.
        if (type == null) return;

        // Overwrites any earlier charge for this player; the spawn handler reads it once and
        // removes it.
        BOW_CHARGE_CACHE.put(player.getUUID(), event.getCharge());
    }

    // ================================================================
    // 3. 箭实体生成：设置自定义箭属性
    // ================================================================
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof Arrow arrow)) return;
        // Damage, speed and synced data are set only on the server copy of the arrow.
        if (event.getLevel().isClientSide()) return;

        UUID arrowId = arrow.getUUID();
        // An arrow recorded earlier keeps its stats instead of being scaled a second time.
        if (PROCESSED_ARROWS.contains(arrowId)) return;

        // 根据箭体记录的原始拾取物品判断箭类型
        ItemStack pickupStack = arrow.getPickupItemStackOrigin();
        // The type comes from the arrow's pickup item, not from the shooter's inventory.
        ArrowType type = ArrowTypeHelper.getTypeByArrowItem(pickupStack.getItem());
        if (type == null) return;

        // 1. 同步箭种到客户端
        arrow.getEntityData().set(ArrowTypeAccessor.get(), type.ordinal());

        // 2. 伤害：（基础伤害 + 自定义加成）× 充能因子
        if (arrow.getOwner() instanceof LivingEntity shooter) {
            double factor;
            if (arrow.shotFromCrossbow()) {
                // 弩：不受充能影响
                factor = 1.0;
            } else {
                // 弓：根据充能时间调整伤害
                Integer charge = BOW_CHARGE_CACHE.remove(shooter.getUUID());
                // With no cached charge the handler exits after the type id is synced, so damage,
                // speed and gravity stay as vanilla set them and the arrow is not recorded.
                if (charge == null) return;
                int drawTicks = Config.getDrawTicks(type);
                // The fraction is capped at 1: charge 10 with 20 draw ticks gives 0.5, and charge
                // 30 gives 1.0.
                factor = Math.min(charge / (double) drawTicks, 1.0);
            }

            double baseDamage = 2.0;
            double damageBonus = Config.getDamageBonus(type);
            // Replaces the base damage vanilla set: a bonus of 1.0 at factor 0.5 gives (2.0 + 1.0)
            // × 0.5 = 1.5.
            arrow.setBaseDamage((baseDamage + damageBonus) * factor);

            // 3. 速度：基础速度 × 自定义速度倍率 × 波动因子
            double speedMultiplier = Config.getSpeedMultiplier(type);
            // 基础速度取 3.0
            double targetSpeed = 3.0 * speedMultiplier * (0.8 + 0.2 * factor);
            // The direction is kept and only the length changes; the charge term runs from 0.8 to
            // 1.0, so multiplier 1.5 at factor 0.5 gives 3.0 × 1.5 × 0.9 = 4.05.
            arrow.setDeltaMovement(arrow.getDeltaMovement().normalize().scale(targetSpeed));

            // 4. 标记已处理
            if (PROCESSED_ARROWS.size() >= MAX_PROCESSED) PROCESSED_ARROWS.clear();
            // Only arrows with a living owner reach this point, so ownerless arrows are never
            // recorded.
            PROCESSED_ARROWS.add(arrowId);

            // 5. 重力：确保箭受重力影响
            arrow.setNoGravity(false);
        }
    }

    // ================================================================
    // 4. 工作台：箭制作 - 剩余箭材料返还 + 超额箭返还
    // ================================================================
    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        // 检查合成产物是否为自定义箭
        ArrowType type = ArrowTypeHelper.getTypeByArrowItem(event.getCrafting().getItem());
        if (type == null) return;

        Player    player  = event.getEntity();
        Container grid    = event.getInventory();

        // 统计网格内的材料和箭
        int  materialCount = 0;
        int  arrowCount    = 0;
        ItemStack materialStack = ItemStack.EMPTY;

        for (int i = 0; i < grid.getContainerSize(); i++) {
            ItemStack stack = grid.getItem(i);
            if (stack.isEmpty()) continue;

            if (ArrowTypeHelper.getTypeByMaterial(stack.getItem()) != null) {
                // Counts are assigned, not summed, so if several slots hold material or arrows,
                // the last slot scanned decides the count.
                materialCount = stack.getCount();
                materialStack  = stack.copy();
            } else if (stack.is(Items.ARROW)) {
                arrowCount = stack.getCount();
            }
        }

        // Without both material and plain arrows in the grid nothing is returned and the grid is
        // left untouched.
        if (materialCount <= 0 || arrowCount <= 0) return;

        int craftAmount = Config.getCraftAmount(type);
        // Integer division floors: with craft amount 4, 3 materials and 10 arrows, batches =
        // min(3, 2) = 2, 8 arrows are needed, and 1 material and 2 arrows are left over.
        int batches     = Math.min(materialCount, arrowCount / craftAmount);
        int neededArrows = batches * craftAmount;

        // 剩余（超额）箭材料数量（1:1消耗）
        int excessMaterials = materialCount - batches;
        // 剩余（超额）箭：实际消耗的箭数 vs 网格中箭数
        int excessArrows = arrowCount - neededArrows;

        // 返还剩余箭材料（1:1消耗后的真正剩余）
        if (excessMaterials > 0 && !materialStack.isEmpty()) {
            // materialStack is a copy, so resizing it does not change the grid slot.
            materialStack.setCount(excessMaterials);
            if (!player.getInventory().add(materialStack)) {
                // Whatever add could not place in the inventory is dropped at the player.
                player.drop(materialStack, false);
            }
        }

        // 返还超额箭（网格中有但本次合成未用到的箭）
        if (excessArrows > 0) {
            ItemStack returnArrows = new ItemStack(Items.ARROW, excessArrows);
            if (!player.getInventory().add(returnArrows)) {
                player.drop(returnArrows, false);
            }
        }

        // 清空网格
        for (int i = 0; i < grid.getContainerSize(); i++) {
            // Every slot is zeroed, including leftovers, because the spare material and arrows
            // were already handed back above.
            grid.getItem(i).setCount(0);
        }
    }
}
