/*
 * Maps items to arrow types in two ways, crafting material to type and arrow item to type, and
 * finds the highest-tier arrow a player carries. Both maps are built once when the class loads,
 * from the types ModItems reports at that moment, and are read-only afterwards. The inventory scan
 * result is memoised for 500 ms for the most recent player.
 */
package com.valvilix.morearrows;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public class ArrowTypeHelper
{
	private static final Map<Item, ArrowType> MATERIAL_TO_TYPE =
			Collections.unmodifiableMap(buildMaterialMap());

	private static final Map<Item, ArrowType> ARROW_ITEM_TO_TYPE =
			Collections.unmodifiableMap(buildArrowItemMap());

	@Nullable
	public static ArrowType getTypeByMaterial(Item item)
	{
		return MATERIAL_TO_TYPE.get(item);
	}

	@Nullable
	public static ArrowType getTypeByArrowItem(Item item)
	{
		return ARROW_ITEM_TO_TYPE.get(item);
	}

	private static Player cachedPlayer = null;
	private static ArrowType cachedHighest = null;
	private static long cachedAtMs = 0;
	private static final long CACHE_TTL_MS = 500;

	@Nullable
	public static ArrowType findHighestTierArrow(Player player)
	{
		// The cache holds one player only: the same player object within 500 ms gets the earlier
		// answer, including a null result, even if the inventory changed meanwhile, and a
		// different player replaces the entry.
		long now = System.currentTimeMillis();
		if (player == cachedPlayer && now - cachedAtMs < CACHE_TTL_MS)
		{
			return cachedHighest;
		}
		ArrowType bestType = null;
		int bestTier = -1;
		for (int i = 0; i < player.getInventory().getContainerSize(); ++i)
		{
			ItemStack stack = player.getInventory().getItem(i);
			if (!stack.isEmpty())
			{
				ArrowType type = ARROW_ITEM_TO_TYPE.get(stack.getItem());
				// Strict > keeps the first stack found at the highest tier, and bestTier starting
				// at -1 lets any type, whose lowest tier is 1, beat having none.
				if (type != null && type.getTier() > bestTier)
				{
					bestType = type;
					bestTier = type.getTier();
				}
			}
		}
		cachedPlayer = player;
		cachedHighest = bestType;
		cachedAtMs = now;
		return bestType;
	}

	private static Map<Item, ArrowType> buildMaterialMap()
	{
		Map<Item, ArrowType> map = new HashMap<>();
		for (ArrowType type : ModItems.getRegisteredTypes())
		{
			Item material = resolveMaterialItem(type);
			// Types whose material resolves to null or to air are left out, so getTypeByMaterial
			// returns null for them.
			if (material != null && material != Items.AIR)
			{
				map.put(material, type);
			}
		}
		return map;
	}

	private static Map<Item, ArrowType> buildArrowItemMap()
	{
		return ModItems.buildArrowItemMap();
	}

	@Nullable
	private static Item resolveMaterialItem(ArrowType type)
	{
		if (type.getVanillaMaterial() != null)
		{
			return type.getVanillaMaterial();
		}
		if (type.requiresMod())
		{
			// Builds an id such as simple_enhancement:netherite_diamond_alloy from the required
			// mod namespace and a fixed path.
			var id = ResourceLocation.parse(type.getRequiredMod() + ":netherite_diamond_alloy");
			return BuiltInRegistries.ITEM.get(id);
		}
		return null;
	}

	private ArrowTypeHelper()
	{
	}
}
