/*
 * Registers one plain item per ArrowType whose required mod, if any, is loaded, and records the
 * chosen types so other code can look up items by type or map items back to types. The static
 * block runs once on class load, and ITEMS must then be attached to the mod event bus for the
 * holders to resolve.
 */
package com.valvilix.morearrows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MoreArrows.MODID);

    // Tag that identifies items usable as arrow-crafting materials.
    public static final TagKey<Item> MATERIALS_TAG = TagKey.create(
            Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath(MoreArrows.MODID, "materials")
    );

    /**
     * A type whose mod is absent has no entry, so getArrowItem returns null for it.
     */
    private static final Map<ArrowType, DeferredItem<Item>> ARROW_ITEMS = new HashMap<>();
    /**
     * Kept in ArrowType declaration order, since the static block walks values() in order.
     */
    private static final List<ArrowType> REGISTERED_TYPES = new ArrayList<>();

    static {
        for (ArrowType type : ArrowType.values()) {
            if (!type.requiresMod() || ModList.get().isLoaded(type.getRequiredMod())) {
                DeferredItem<Item> item = ITEMS.register(type.getRegistryName(),
                        () -> new Item(new Item.Properties()));
                ARROW_ITEMS.put(type, item);
                REGISTERED_TYPES.add(type);
            }
        }
    }

    public static Item getArrowItem(ArrowType type) {
        DeferredItem<Item> holder = ARROW_ITEMS.get(type);
        return holder != null ? holder.get() : null;
    }

    public static List<ArrowType> getRegisteredTypes() {
        return Collections.unmodifiableList(REGISTERED_TYPES);
    }

    /**
     * Builds a new map on each call; every registered type has a holder, so get(type) here is
     * never null.
     */
    public static Map<Item, ArrowType> buildArrowItemMap() {
        Map<Item, ArrowType> map = new HashMap<>();
        for (ArrowType type : REGISTERED_TYPES) {
            Item item = ARROW_ITEMS.get(type).get();
            map.put(item, type);
        }
        return Collections.unmodifiableMap(map);
    }
}
